/*
 * Concrete binding for a small card item: a LinearLayout root holding a custom card view with a
 * money balance, details text, status image and error text. mapBindings fills six slots, the root
 * in 0 and the id-listed views in 1 to 5, and the private constructor reorders them into the base
 * class's arguments. executeBindings only resets mDirtyFlags, since no expression is bound.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class SmallCardBinding extends SmallCardBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.money_balance, 2);
        sViewsWithIds.put(R.id.text_details, 3);
        sViewsWithIds.put(R.id.image_status, 4);
        sViewsWithIds.put(R.id.text_view_error, 5);
    }
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public SmallCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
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
        // Setting 1 rather than -1 still makes hasPendingBindings return true, since any nonzero
        // value counts as pending.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private SmallCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order versus slots: card (1), status image (4), money balance (2), details text
        // (3), error text (5). The TextViews in 3 and 5 share a type, so swapping them would pass
        // without error and bind the wrong views.
        super(bindingComponent, root, 0
            , (com.zallevex.view.SmallCardView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.zallevex.view.MoneyView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
