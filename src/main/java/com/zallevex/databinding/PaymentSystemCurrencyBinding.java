/*
 * Declares a binding for the dialog_payment_system_select_currency layout, a title above a balance
 * list; both views are public final fields, and static inflate methods build the binding.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaymentSystemCurrencyBinding extends ViewDataBinding {

    protected PaymentSystemCurrencyBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TextView dialogTitle
    , RecyclerView recyclerBalance
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogTitle = dialogTitle;
        this.recyclerBalance = recyclerBalance;
    }
    public final TextView dialogTitle;
    public final RecyclerView recyclerBalance;

    /**
     * Delegates with DataBindingUtil's default component and keeps the caller's parent and attach
     * choice.
     */
    public static PaymentSystemCurrencyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PaymentSystemCurrencyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters and the caller attaches the view.
        return ViewDataBinding.inflateInternal(inflater, com.zallevex.R.layout.dialog_payment_system_select_currency, root, attachToRoot, component);
    }

}
