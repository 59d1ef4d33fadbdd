package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zallevex.view.TradeField;

/**
 * Base for the new order form: tabs, three trade fields, the fee and balance texts and the order
 * button under an app bar.
 */
public abstract class TradeFormBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final TextView balance;
    @NonNull
    public final Button buttonOrder;
    @NonNull
    public final TextView feeValue;
    @NonNull
    public final TradeField fieldFirst;
    @NonNull
    public final TradeField fieldPrice;
    @NonNull
    public final TradeField fieldSecond;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;

    protected TradeFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appbarLayout, TextView balance, Button buttonOrder, TextView feeValue
            , TradeField fieldFirst, TradeField fieldPrice, TradeField fieldSecond, TabLayout tabLayout
            , Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.balance = balance;
        this.buttonOrder = buttonOrder;
        this.feeValue = feeValue;
        this.fieldFirst = fieldFirst;
        this.fieldPrice = fieldPrice;
        this.fieldSecond = fieldSecond;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }
}
