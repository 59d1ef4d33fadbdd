/*
 * Concrete binding for a stock orders screen that embeds a header layout through an include.
 * mapBindings builds the header's own binding into slot 1, and this class forwards it with the
 * other views to the parent. Because the header is a contained binding, each dirty-flag method
 * also reaches into it. invalidateAll invalidates it, executeBindings runs its pending work, and
 * hasPendingBindings counts its pending state.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class StockOrdersBinding extends StockExchangeUserOrdersBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots, and setIncludes on slot 0 says the root holds one include whose
        // binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"item_stock_exchange_user_orders_list_header"},
            new int[] {1}, new int[] {R.layout.item_stock_exchange_user_orders_list_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tab_layout, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.message, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1;

    public StockOrdersBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StockOrdersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (com.zallevex.databinding.HeaderBinding) bindings[1]
            , (com.zallevex.view.Toolbar) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the header as a contained binding so that it follows this binding's lifecycle
        // owner; this must come after super has set includedSection.
        setContainedBinding(this.includedSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                dirtyFlags = 0;
        }
        // Runs the header's pending bindings now rather than waiting for its own scheduled pass.
        ViewDataBinding.executeBindingsOn(includedSection);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while its header is pending, even if its own flags are
        // clear.
        if (includedSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // The header is invalidated before this binding requests its rebind, so the coming pass
        // finds header work to execute.
        includedSection.invalidateAll();
        requestRebind();
    }
}
