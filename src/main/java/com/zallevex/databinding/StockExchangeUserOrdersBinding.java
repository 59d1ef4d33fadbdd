/*
 * Declares the view references for a stock-exchange user orders screen: title text, orders list,
 * tab layout, an included header binding and a toolbar. It also provides static factories that
 * inflate the matching layout. Both factories end in inflateWithComponent, which inflates
 * fragment_stock_exchange_user_orders through ViewDataBinding without a parent.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zallevex.R;
import com.zallevex.view.Toolbar;

public abstract class StockExchangeUserOrdersBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView ordersList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HeaderBinding includedSection;

  @NonNull
  public final Toolbar toolbar;

  /**
   * headerTitle, historyList and tabs are stored as titleText, ordersList and tabLayout.
   */
  protected StockExchangeUserOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView headerTitle, RecyclerView historyList, TabLayout tabs,
      HeaderBinding includedSection, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = headerTitle;
    this.ordersList = historyList;
    this.tabLayout = tabs;
    this.includedSection = includedSection;
    this.toolbar = toolbar;
  }

  @NonNull
  public static StockExchangeUserOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component configured in DataBindingUtil, which is null if none was set.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StockExchangeUserOrdersBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The null parent and false attach flag return a detached root, so the caller must add it to a
    // container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_stock_exchange_user_orders, null, false, bindingComponent);
  }
}
