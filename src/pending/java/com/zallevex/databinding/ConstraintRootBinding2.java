package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout whose only bound view is its ConstraintLayout root.
 */
public class ConstraintRootBinding2 extends ItemBindingBase  {

    private static final ViewDataBinding.d_2 INCLUDES = null;
    /**
     * Null because no child view is looked up by id.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // views
    private final ConstraintLayout root;

    private long dirtyFlags = -1;
    public ConstraintRootBinding2(androidx.databinding.d_2 bindingComponent, View root) {
        // Count 1 covers slot 0, the root, alone.
        this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }
    private ConstraintRootBinding2(androidx.databinding.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        A(root);
        r();
    }

    @Override
    public boolean p() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void r() {
        synchronized (this) {
            // Sets bit 0x1. p() reports pending until h() zeroes it.
            dirtyFlags = 0x1L;
        }
        y();
    }

    @Override
    protected void h() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
