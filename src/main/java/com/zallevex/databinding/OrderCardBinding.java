/*
 * Concrete binding for an order-card layout rooted in a NestedScrollView. mapBindings fills two
 * slots, with the root at 0 and the order button found by id at 1. The button goes to
 * SingleButtonBinding2's constructor, and the root is kept privately. Dirty flags are one
 * lock-guarded long: -1 during construction, 1 after invalidateAll and 0 once executeBindings
 * runs, which sets no view values.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class OrderCardBinding extends SingleButtonBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_order_card, 1);
    }

    @NonNull
    private final NestedScrollView scrollView;
    private long dirtyFlags;

    public OrderCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 2 must stay one past the highest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OrderCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
        );
        this.dirtyFlags = -1L;
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag((Object) null);
        setRootTag(root);
        // invalidateAll runs last, so the rebind it requests sees every field already assigned.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
