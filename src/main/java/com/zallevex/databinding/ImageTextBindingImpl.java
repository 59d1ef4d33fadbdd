/*
 * Builds an ImageTextBinding for a ConstraintLayout root holding an image and a text. The views
 * are found by id, cast to their types and passed to the base constructor. The binding then queues
 * a rebind that has no expressions to apply.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class ImageTextBindingImpl extends ImageTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 1 and 2 of a 3-slot array; the ConstraintLayout root fills slot 0.
        sViewsWithIds.put(R.id.imageView2, 1);
        sViewsWithIds.put(R.id.textView3, 2);
    }
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public ImageTextBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }
    private ImageTextBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // If a view of another type carries one of these ids, the matching cast throws
        // ClassCastException while the binding is being built.
        super(_bindingComponent, _root, 0
            , (android.widget.ImageView) _bindings[1]
            , (android.widget.TextView) _bindings[2]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        this.root.setTag(null);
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
