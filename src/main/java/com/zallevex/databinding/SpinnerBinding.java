/*
 * Binds a layout of two MaterialBetterSpinner views, one for card type and one for currency, by
 * id, passing them to the superclass and keeping the root LinearLayout from slot 0 privately. No
 * variables are bound, so the dirty flag only marks a pending first or forced rebind.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class SpinnerBinding extends SpinnerPairBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.spinnerTypeCard, 1);
        sViewsWithIds.put(R.id.spinnerCurrency, 2);
    }

    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public SpinnerBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root plus the two spinner ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private SpinnerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // spinnerCurrency (slot 2) goes before spinnerTypeCard (slot 1), the ids' alphabetical
        // order; both are the same type, so swapping them would compile and bind each spinner to
        // the other's field.
        super(bindingComponent, root, 0
            , (com.zallevex.view.MaterialBetterSpinner) bindings[2]
            , (com.zallevex.view.MaterialBetterSpinner) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
