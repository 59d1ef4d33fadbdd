/*
 * Binds a layout whose root is a scroll view holding one filter button. mapBindings fills two
 * slots, the button in slot 1 goes to the superclass, and the scroll view in slot 0 is kept here.
 * Nothing is bound to data, so the dirty flag only marks a rebind as pending.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class FilterBinding extends SingleButtonBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button_filter, 1);
    }
    // views
    private final androidx.core.widget.NestedScrollView scrollView;

    /**
     * Every bit is set until the constructor's invalidateAll() call replaces them with 0x1.
     */
    private long dirtyFlags = -1;
    public FilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root at 0 and the button at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        // The root is cast to NestedScrollView, so changing the layout's root view type makes this
        // cast fail.
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
