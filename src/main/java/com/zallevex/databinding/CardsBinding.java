/*
 * Concrete binding for a cards dashboard layout whose only binding expression puts a gray arrow
 * drawable on the right side of a button. mapBindings fills a seven-slot array: slot 0 is the root
 * LinearLayout, slot 1 the tagged button, and slots 2 to 6 the id-listed containers and lists.
 * invalidateAll sets bit 0 and schedules a rebind. executeBindings then reads and clears the flags
 * under the lock, and applies the drawable only when bit 0 was set.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class CardsBinding extends DashboardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_accounts, 2);
        sViewsWithIds.put(R.id.cards_main_container, 3);
        sViewsWithIds.put(R.id.cards_container, 4);
        sViewsWithIds.put(R.id.layout_no_cards, 5);
        sViewsWithIds.put(R.id.recyclerCards, 6);
    }
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public CardsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock and the work is done outside it. An
        // invalidateAll arriving mid-pass therefore marks a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction mDirtyFlags is 1, so 1 & 1 is nonzero and the drawable
        // is set. A later pass with no invalidation sees 0 and skips it.
        if ((dirtyFlags & 0x1L) != 0) {
            // AppCompatResources loads the drawable through the button's own context, so it
            // resolves against that view's context.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.button, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.button.getContext(), R.drawable.ic_arrow_gray));
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private CardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // The button carries a binding tag from the layout; clearing it after mapping leaves its
        // tag free.
        this.button.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
