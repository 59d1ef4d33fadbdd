/*
 * Builds a binding whose single root FrameLayout is handed to FragmentContainerBinding's
 * constructor and read back as container. After mapping it clears the frame's tag, ties the root
 * to this binding and queues a rebind. That rebind only clears the dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBindingImpl extends FragmentContainerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public FrameBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // A count of 1 with no id table means the bindings array holds just the root, at index 0.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 1, sIncludes, sViewsWithIds));
    }
    private FrameBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (android.widget.FrameLayout) _bindings[0]
            );
        this.container.setTag(null);
        setRootTag(_root);
        // Runs last, after the views and root tag are in place, since requestRebind can lead to
        // executeBindings on this binding.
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
