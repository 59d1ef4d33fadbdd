/*
 * Binds a currency card showing icon, name, trend image, rate and graph by id and hands the views
 * to the superclass, whose cardView field is the CardView root from slot 0. No variables are
 * bound, so the dirty flag only records whether the initial or a forced rebind is pending;
 * executeBindings merely clears it.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class CryptoTradeBinding extends CardBalanceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.crypto_trade_relative_layout, 1);
        sViewsWithIds.put(R.id.crypto_trade_graph, 2);
        sViewsWithIds.put(R.id.crypto_trade_rate, 3);
        sViewsWithIds.put(R.id.trend_image, 4);
        sViewsWithIds.put(R.id.crypto_trade, 5);
        sViewsWithIds.put(R.id.currency_icon, 6);
        sViewsWithIds.put(R.id.currency_name, 7);
    }

    private long mDirtyFlags = -1L;

    public CryptoTradeBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings hold when
        // writing it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private CryptoTradeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is the crypto_trade text (5), then the root card (0); the rest run
        // graph (2), rate (3), inner layout (1), icon (6), name (7), trend (4), in the
        // alphabetical order of their ids.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.zallevex.view.MoneyView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
