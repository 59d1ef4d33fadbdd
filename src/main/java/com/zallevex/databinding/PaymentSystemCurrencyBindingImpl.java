/*
 * Builds a PaymentSystemCurrencyBinding for a LinearLayout root with a dialog title and a balance
 * list. It maps both views by id and casts them to TextView and RecyclerView for the base
 * constructor. It then ties the root to this binding and queues a rebind that only clears the
 * dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class PaymentSystemCurrencyBindingImpl extends PaymentSystemCurrencyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title takes slot 1 and the list slot 2; slot 0 holds the root, so three slots are
        // mapped.
        sViewsWithIds.put(R.id.dialog_title, 1);
        sViewsWithIds.put(R.id.recycler_balance, 2);
    }
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout root;

    public PaymentSystemCurrencyBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }
    private PaymentSystemCurrencyBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (android.widget.TextView) _bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) _bindings[2]
            );
        this.root = (android.widget.LinearLayout) _bindings[0];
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
        // Read under the same lock that invalidateAll and executeBindings use to write the flag,
        // so a caller on another thread sees the latest value.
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
