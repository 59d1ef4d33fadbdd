/*
 * Connects the active-orders screen to TabbedListBaseBinding. The app bar, linear layout,
 * recycler, tab layout and toolbar are found by id, while slot 1 holds the included list header,
 * which mapBindings builds as its own HeaderBinding. Because the header is a child binding, each
 * step is passed on to it: invalidateAll invalidates it too, hasPendingBindings also asks it, and
 * executeBindings runs its pending bindings after clearing this binding's flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

/**
 * Binding for fragment_stock_exchange_active_orders: tabs over the order list, with the list
 * header included as its own binding. No binding expressions here: executeBindings only runs
 * the header's pending bindings.
 */
public class FragmentStockExchangeActiveOrdersBindingImpl extends TabbedListBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 7 covers slots 0 to 6. Index 0 in setIncludes names the root as the parent of the
        // include, and slot 1 receives the binding built from
        // item_stock_exchange_user_orders_list_header.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"item_stock_exchange_user_orders_list_header"},
            new int[] {1}, new int[] {R.layout.item_stock_exchange_user_orders_list_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 2);
        sViewsWithIds.put(R.id.linear_layout, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FragmentStockExchangeActiveOrdersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentStockExchangeActiveOrdersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed as the local field count gives the base one observed field. Bit 0x1 of the
        // dirty flags belongs to that field, so a full invalidation uses 0x2.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (com.zallevex.databinding.HeaderBinding) bindings[1]
            , (com.zallevex.view.Toolbar) bindings[6]
            );
        // Marks the header as contained in this binding, so a rebind the header requests is routed
        // through this binding.
        setContainedBinding(this.content);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header can be dirty while this binding's own flag is clear, so both must be checked.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings as part of this pass, so one executePendingBindings
        // on the parent also updates the header.
        ViewDataBinding.executeBindingsOn(content);
    }
}
