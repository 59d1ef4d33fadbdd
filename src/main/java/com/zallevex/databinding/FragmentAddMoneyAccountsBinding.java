/*
 * Gives the add-money accounts screen typed fields for its views. Callers build it with inflate,
 * which inflates R.layout.fragment_add_money_accounts through ViewDataBinding.inflateInternal and
 * casts the result to this abstract type. The concrete binding created for that layout passes the
 * resolved views to the constructor, which copies the exposed ones into public final fields.
 * Callers then read the views from those fields instead of looking them up by id.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public abstract class FragmentAddMoneyAccountsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button addButton;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final androidx.cardview.widget.CardView firstCard;
    @NonNull
    public final android.widget.ImageView secondIcon;
    @NonNull
    public final androidx.cardview.widget.CardView secondCard;
    @NonNull
    public final com.zallevex.view.MoneyView balance;
    /**
     * accountField and searchField share a type. Which view each receives is decided only by the
     * order of the constructor arguments.
     */
    @NonNull
    public final com.zallevex.transfer.ZallevexTextField accountField;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView accountList;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final com.zallevex.transfer.ZallevexTextField searchField;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final com.zallevex.view.Toolbar toolbar;

    /**
     * Views arrive already resolved. Several parameters share a type, such as the two CardViews,
     * ImageViews and ZallevexTextFields. A swapped argument still compiles but binds the wrong view.
     */
    protected FragmentAddMoneyAccountsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.Button addButton
        , android.widget.ImageView icon
        , androidx.cardview.widget.CardView firstCard
        , android.widget.ImageView secondIcon
        , androidx.cardview.widget.CardView secondCard
        , com.zallevex.view.MoneyView balance
        , android.widget.TextView balanceText
        , androidx.constraintlayout.widget.ConstraintLayout balanceTransferPair
        , com.zallevex.transfer.ZallevexTextField accountField
        , androidx.constraintlayout.widget.Guideline guidelineLeft
        , androidx.constraintlayout.widget.Guideline guidelineRight
        , androidx.recyclerview.widget.RecyclerView accountList
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , com.zallevex.transfer.ZallevexTextField searchField
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , com.zallevex.view.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.icon = icon;
        this.firstCard = firstCard;
        this.secondIcon = secondIcon;
        this.secondCard = secondCard;
        this.balance = balance;
        this.accountField = accountField;
        this.accountList = accountList;
        this.contentLayout = contentLayout;
        this.searchField = searchField;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

    /**
     * Uses DataBindingUtil's default component. root may be null; the inflated view is added to
     * root only when root is non-null and attachToRoot is true, as with LayoutInflater.
     */
    @NonNull
    public static FragmentAddMoneyAccountsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated, yet inflate delegates here, and component may be null. The cast succeeds
     * only if the binding created for fragment_add_money_accounts extends this class; otherwise it
     * throws ClassCastException.
     */
    @Deprecated
    @NonNull
    public static FragmentAddMoneyAccountsBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAddMoneyAccountsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_money_accounts, root, attachToRoot, component);
    }
}
