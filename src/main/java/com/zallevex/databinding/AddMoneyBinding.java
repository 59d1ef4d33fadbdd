/*
 * Binds a layout of a button, a RelativeLayout, two texts, an image and a linear layout to its
 * base class. mapBindings fills six slots: slot 0 is the root and the other five come from the ids
 * mapped below. No expressions are bound, so executeBindings only clears the dirty bits. The
 * constructor's invalidateAll leaves one such pass pending.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class AddMoneyBinding extends RelativeActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slot numbers index the array mapBindings returns, and each must match the cast at that
        // index in the constructor; for example, slot 5 becomes the first view argument, a Button.
        viewsWithIds.put(R.id.text_linear_layout, 1);
        viewsWithIds.put(R.id.image_view_add_money, 2);
        viewsWithIds.put(R.id.text_view_load_your_account, 3);
        viewsWithIds.put(R.id.first_transaction_hint, 4);
        viewsWithIds.put(R.id.button_add_money, 5);
    }

    /**
     * Reset to 0x1 by the constructor's invalidateAll; nonzero means a rebind is still owed.
     */
    private long dirtyFlags = -1;

    public AddMoneyBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private AddMoneyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // headerLayout is inherited and was set by super from bindings[0].
        this.headerLayout.setTag(null);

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
        // With nothing to bind, clearing the flags is the whole pass, and it makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
