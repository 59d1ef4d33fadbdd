/*
 * Binds a divider layout with a FrameLayout root at bindings index 0 and two views found by id:
 * divider_vertical at index 1 and divider_horizontal at index 2. Both views are handed to
 * TwoViewBindingBase. The constructor ends with invalidateAll(), executeBindings() clears the flag
 * without touching any view, and hasPendingBindings() reports whether the flag is set.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class DividerLayoutBinding extends TwoViewBindingBase  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.divider_vertical, 1);
        VIEWS_WITH_IDS.put(R.id.divider_horizontal, 2);
    }
    // views
    private final FrameLayout root;

    private long dirtyFlags = -1;
    public DividerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Size 3 covers the root plus the two ids mapped in VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    private DividerLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 (divider_horizontal) is passed before index 1 (divider_vertical); swapping them
        // would hand each view to the other's parameter.
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (View) bindings[1]
            );
        this.root = (FrameLayout) bindings[0];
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
            // Only bit 0x1 is set. requestRebind() runs after the lock is released.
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
