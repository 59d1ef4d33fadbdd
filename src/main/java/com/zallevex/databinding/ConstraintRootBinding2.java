/*
 * Binds a layout whose only mapped view is its ConstraintLayout root, with no includes and no id
 * table, so the bindings array has one slot. The constructor maps the view tree, clears the root's
 * tag, links the binding to the root, then calls invalidateAll(), which sets a dirty bit and
 * requests a rebind. executeBindings() only clears that bit, and hasPendingBindings() reports
 * whether it is still set. Each read and write of the flag in these methods is synchronized on the
 * binding.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ConstraintRootBinding2 extends ItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    private final ConstraintLayout root;

    private long dirtyFlags = -1;
    public ConstraintRootBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 1 leaves room for index 0 only, which holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }
    private ConstraintRootBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x1. hasPendingBindings() reports pending until executeBindings() zeroes it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
