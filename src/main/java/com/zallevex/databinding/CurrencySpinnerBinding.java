/*
 * Binds a currency-spinner layout whose root is a NestedScrollView. mapBindings collects the root
 * and two views with ids into a three-slot array. The private constructor hands the LinearLayout
 * in slot 2 and the spinner in slot 1 to the superclass, and keeps the root itself. With no bound
 * variables, invalidateAll and executeBindings only set and clear a single dirty bit.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class CurrencySpinnerBinding extends SpinnerBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner_currency, 1);
        sViewsWithIds.put(R.id.container_bottom, 2);
    }
    // views
    private final androidx.core.widget.NestedScrollView containerBottom;

    public CurrencySpinnerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CurrencySpinnerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.zallevex.view.MaterialBetterSpinner) bindings[1]
            );
        this.containerBottom = (androidx.core.widget.NestedScrollView) bindings[0];
        this.containerBottom.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the lone flag; requestRebind schedules the pass that clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
