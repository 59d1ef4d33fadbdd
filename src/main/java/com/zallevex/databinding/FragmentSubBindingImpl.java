/*
 * Builds the binding for the fragment_sub layout, whose root frame is its only view. It maps that
 * frame, clears its tag, ties the root to this binding and queues a rebind. The rebind has nothing
 * to apply and just resets the dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentSubBindingImpl extends FragmentSubBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public FragmentSubBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // One slot and no id table: the root frame is the only view and sits at index 0.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentSubBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (android.widget.FrameLayout) _bindings[0]
            );
        // Clears the layout tag on the frame now that mapBindings has used it; setRootTag then
        // links the root view to this binding.
        this.container.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
