/*
 * Holds direct references to the views of an account screen: an action button, two images, two
 * MoneyView amounts, a history RecyclerView, five text views and a toolbar, each exposed as a
 * public final field. The class is abstract and its constructor is protected, so a subclass
 * creates the views and passes them in. This class hands the binding component, root view and
 * local field count to ViewDataBinding and then stores the views.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.MoneyView;
import com.zallevex.view.Toolbar;

public abstract class AccountDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconStart;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final MoneyView primaryAmount;

  @NonNull
  public final MoneyView secondaryAmount;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters arrive under layout-style names and are stored under neutral field names. For
   * example, deposit becomes actionButton, memberInternalBalance becomes primaryAmount and terms
   * becomes footerText.
   */
  protected AccountDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Button deposit, TextView header, ImageView icon, ImageView image,
      FrameLayout layoutHeader, MoneyView memberInternalBalance, MoneyView memberAccountBalance,
      LinearLayout paymentsLayout, NestedScrollView scrollView, RecyclerView historyList,
      RecyclerView paymentsList, TextView statementTitle, TextView statementLabel,
      TextView statementValue, TextView statementHint, TextView terms, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = deposit;
    // icon goes to iconStart and image to iconEnd. A subclass that passed the two ImageViews in
    // the other order would swap which field reaches each one.
    this.iconStart = icon;
    this.iconEnd = image;
    this.primaryAmount = memberInternalBalance;
    this.secondaryAmount = memberAccountBalance;
    this.historyList = historyList;
    this.titleText = statementTitle;
    this.labelText = statementLabel;
    this.valueText = statementValue;
    this.hintText = statementHint;
    this.footerText = terms;
    this.toolbar = toolbar;
  }
}
