/*
 * Declares the view fields of the stock exchange screen's binding and two factories that inflate
 * its layout. The constructor takes its views by position and stores several of them twice, once
 * under a general name and once under an exchange name, so both fields point to the same object.
 * The inflate overloads delegate to the library's inflation with
 * R.layout.fragment_stock_exchange_main and cast the result to this type.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zallevex.R;
import com.zallevex.view.MoneyView;
import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;
import com.zallevex.view.Toolbar;

public abstract class StockExchangeMainBinding extends ViewDataBinding {

    public final CurrencyBalanceBindingBase balanceBadge;

    public final ConstraintLayout balanceLayout;

    public final MoneyView balanceMoneyCardView;

    public final MoneyView balanceMoneyView;

    public final Button buyButton;

    public final ConstraintLayout contentLayout;

    public final FormBinding headerInclude;

    public final ImageView iconImage;

    public final ImageView logoImage;

    public final MoneyView masterCardMoneyView;

    public final CurrencyBalanceBindingBase masterCardBadge;

    public final MotionLayout motionLayout;

    public final MoneyView accountMoneyView;

    public final Button sellButton;

    public final ThemeAdaptiveSwipeRefreshLayout swipeRefreshLayout;

    public final TabLayout tabLayout;

    public final TextView subtitleTextView;

    public final TextView titleTextView;

    public final Toolbar toolbar;

    public final ViewPager tradeViewPager;
    // The same views under the names the exchange screen reads.
    public final FormBinding stockExchangeOrderContainer;
    public final CurrencyBalanceBindingBase leftExchangeCurrencyBalance;
    public final CurrencyBalanceBindingBase rightExchangeCurrencyBalance;
    public final ConstraintLayout mainContainer;
    public final TextView exchangeFee;
    public final MoneyView lastPriceMoneyView;
    public final MoneyView bidMoneyView;
    public final MoneyView askMoneyView;

    /**
     * Parameter positions, not names, decide which view lands in which field. The assignments
     * below do not follow parameter order, so a subclass must pass its views exactly as this list
     * gives them.
     */
    protected StockExchangeMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button buyButton, ConstraintLayout constraintLayout, ImageView imageView,
        Button sellButton, TextView textView, MoneyView moneyView,
        TextView textView2, MoneyView moneyView2, TextView textView3,
        ConstraintLayout constraintLayout2, TextView textView4,
        LinearLayout linearLayout, TextView textView5, MoneyView moneyView3,
        MoneyView moneyView4, CurrencyBalanceBindingBase currencyBalanceBinding2,
        ConstraintLayout constraintLayout3, MotionLayout motionLayout,
        CurrencyBalanceBindingBase currencyBalanceBinding, ConstraintLayout constraintLayout4,
        FormBinding headerInclude, ThemeAdaptiveSwipeRefreshLayout themeAdaptiveSwipeRefreshLayout,
        TabLayout tabLayout, Toolbar toolbar, LinearLayout linearLayout2, ImageView imageView2,
        ViewPager tradeViewPager, ImageView logoImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buyButton = buyButton;
        this.logoImage = logoImage;
        // balanceBadge and leftExchangeCurrencyBalance both take currencyBalanceBinding2, and
        // masterCardBadge and rightExchangeCurrencyBalance both take currencyBalanceBinding.
        this.balanceBadge = currencyBalanceBinding2;
        this.balanceLayout = constraintLayout2;
        // moneyView4 serves as both balanceMoneyCardView and lastPriceMoneyView, so a value set
        // through one name is what the other name shows.
        this.balanceMoneyCardView = moneyView4;
        this.balanceMoneyView = moneyView3;
        this.iconImage = imageView2;
        this.motionLayout = motionLayout;
        this.swipeRefreshLayout = themeAdaptiveSwipeRefreshLayout;
        // headerInclude and stockExchangeOrderContainer are the same FormBinding.
        this.headerInclude = headerInclude;
        this.sellButton = sellButton;
        this.titleTextView = textView3;
        this.contentLayout = constraintLayout3;
        // moneyView2 backs both masterCardMoneyView and bidMoneyView.
        this.masterCardMoneyView = moneyView2;
        this.masterCardBadge = currencyBalanceBinding;
        this.tabLayout = tabLayout;
        // moneyView backs both accountMoneyView and askMoneyView.
        this.accountMoneyView = moneyView;
        this.tradeViewPager = tradeViewPager;
        this.toolbar = toolbar;
        // textView4 serves as both subtitleTextView and exchangeFee.
        this.subtitleTextView = textView4;
        this.stockExchangeOrderContainer = headerInclude;
        this.leftExchangeCurrencyBalance = currencyBalanceBinding2;
        this.rightExchangeCurrencyBalance = currencyBalanceBinding;
        // mainContainer is set from constraintLayout4, which no other field takes.
        this.mainContainer = constraintLayout4;
        this.exchangeFee = textView4;
        this.lastPriceMoneyView = moneyView4;
        this.bidMoneyView = moneyView2;
        this.askMoneyView = moneyView;
    }

    /**
     * z is passed through as the attach-to-parent flag, and the library's default binding
     * component is used.
     */
    public static StockExchangeMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StockExchangeMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // The cast succeeds only if the binding the library creates for this layout id extends
        // this class.
        return (StockExchangeMainBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_stock_exchange_main, viewGroup, z, obj);
    }
}
