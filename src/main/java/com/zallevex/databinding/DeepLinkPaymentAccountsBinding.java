/*
 * Declares the view fields of the deep-link payment-accounts screen and the factory that inflates
 * it. The constructor receives every view the layout maps but keeps only the eleven that callers
 * use, such as the account and secret-code fields, the account card with its balance, and the
 * submit button. Both inflate overloads end in inflateInternal with the
 * fragment_deep_link_payment_accounts layout, which returns the concrete binding subclass
 * registered for that layout.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.transfer.ZallevexTextField;
import com.zallevex.view.MoneyView;
import com.zallevex.view.Toolbar;

public abstract class DeepLinkPaymentAccountsBinding extends ViewDataBinding {
  @NonNull
  public final ZallevexTextField accountField;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CardView accountCard;

  @NonNull
  public final MoneyView balanceView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final ZallevexTextField secretCodeField;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The arguments are positional. Several share a type (TextView, ZallevexTextField), so swapping
   * two still compiles but binds the wrong view. Only the views stored below become fields.
   */
  protected DeepLinkPaymentAccountsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout amountFieldLayout, ZallevexTextField accountField, AppBarLayout appbarLayout,
      TextView companyView, Barrier confirmButtonBarrier, Button submitButton, CardView accountCard,
      MoneyView balanceView, TextView titleView, TextView subtitleView, Guideline feeGuideline,
      ImageView iconView, TextView hintView, TextView infoView, TextView remainView,
      ConstraintLayout rootLayout, ZallevexTextField secretCodeField, Toolbar toolbar) {
    // The local field count goes to ViewDataBinding unchanged; this class adds no dirty-flag state
    // of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountField = accountField;
    this.submitButton = submitButton;
    this.accountCard = accountCard;
    this.balanceView = balanceView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.hintView = hintView;
    this.infoView = infoView;
    this.secretCodeField = secretCodeField;
    this.toolbar = toolbar;
  }

  @NonNull
  public static DeepLinkPaymentAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeepLinkPaymentAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns the inflated tree unattached, and the caller
    // adds the root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_deep_link_payment_accounts, null, false, component);
  }
}
