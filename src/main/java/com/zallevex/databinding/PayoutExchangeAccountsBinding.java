/*
 * Exposes the RecyclerView and toolbar of the fragment_payout_exchange_internal_accounts layout;
 * inflate builds the tree through ViewDataBinding.inflateInternal, which calls the protected
 * constructor with the views.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.view.Toolbar;

public abstract class PayoutExchangeAccountsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final Toolbar toolbar;

    /**
     * appbarLayout is received but not stored.
     */
    protected PayoutExchangeAccountsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbarLayout, RecyclerView itemsList
        , com.zallevex.view.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemsList = itemsList;
        this.toolbar = toolbar;
    }

    @NonNull
    public static PayoutExchangeAccountsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PayoutExchangeAccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root's layout attributes have no
        // parent to apply to and the caller adds the returned root where it is needed.
        return ViewDataBinding.<PayoutExchangeAccountsBinding>inflateInternal(inflater, R.layout.fragment_payout_exchange_internal_accounts, null, false, component);
    }
}
