/*
 * Concrete binding for a RelativeLayout-rooted layout holding an app bar, a toolbar and a
 * payment-systems recycler. mapBindings fills a four-slot array from the ID table, with slot 0 for
 * the root. The private constructor casts slots 1, 3 and 2 into the AppBarToolbarRecyclerBinding
 * arguments, links the root view to this binding and marks it dirty. With no expressions bound,
 * executeBindings only resets the flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.view.Toolbar;

public class PaymentSystemsBinding2 extends AppBarToolbarRecyclerBinding {

    /**
     * Null because this layout includes no other bound layouts.
     */
    private static final IncludedLayouts bindingIncludes = null;
    private static final SparseIntArray bindingViewIds = new SparseIntArray();

    static {
        bindingViewIds.put(R.id.appbar_layout, 1);
        bindingViewIds.put(R.id.toolbar, 2);
        bindingViewIds.put(R.id.recycler_payment_systems, 3);
    }

    /**
     * Any nonzero value reads as pending; invalidateAll stores 1L and executeBindings stores 0.
     */
    private long dirtyFlags = -1L;

    private final RelativeLayout rootView;

    public PaymentSystemsBinding2(DataBindingComponent component, View view) {
        // Four slots: the root plus the three IDs above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, bindingIncludes, bindingViewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private PaymentSystemsBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // This is com.zallevex.view.Toolbar, not the appcompat one, so slot 2 must hold that type.
        super(component, view, 0,
                (AppBarLayout) bindings[1], (RecyclerView) bindings[3], (Toolbar) bindings[2]);
        rootView = (RelativeLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
