/*
 * Binds a layout with a title text, a recycler and two buttons. The constructor takes the views
 * from the slot array, clears their binding tags and calls invalidateAll, which sets the single
 * dirty bit and asks the library for a rebind. When that pass reaches executeBindings, the dirty
 * bits are copied and cleared under the lock. If bit 0x1 was set, the arrow drawable goes on the
 * right side of both buttons. hasPendingBindings reports whether any bit is still set.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class AccountsBinding extends ButtonsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2 are not in this map, so the two buttons must reach the array through their
        // binding tags, and slot 0 holds the root.
        viewsWithIds.put(R.id.text_title, 3);
        viewsWithIds.put(R.id.recycler_accounts, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 before any pass
     * reads it.
     */
    private long dirtyFlags = -1;

    public AccountsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private AccountsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Drops the tags mapBindings used to find these views, so they do not stay on the views
        // after construction.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock. An invalidateAll arriving during
            // this pass sets the bit again and schedules another pass, so it is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.cancelButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(cancelButton.getContext(), R.drawable.ic_arrow));
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.confirmButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(confirmButton.getContext(), R.drawable.ic_arrow));
        }
    }
}
