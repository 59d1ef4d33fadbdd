/*
 * Binds a screen that has an app bar, a toolbar and an accounts list. mapBindings fills a 4-slot
 * array from the root, the private constructor passes slots 1 to 3 to the superclass and keeps
 * slot 0 as the root layout, and one dirty flag under the object's lock tracks whether a rebind is
 * pending.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class AccountsBinding2 extends PayoutExchangeAccountsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recycler_accounts, 3);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Every bit is set until invalidateAll() at the end of the constructor writes 0x1.
     */
    private long dirtyFlags = -1;
    public AccountsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0 plus the three views with ids at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AccountsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order, not slot order, so the list in slot 3 comes
        // before the toolbar in slot 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.zallevex.view.Toolbar) bindings[2]);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so a pass does nothing but clear the pending flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
