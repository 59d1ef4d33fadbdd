/*
 * Declares the view fields of a wallet overview screen: payment details, amounts and fee, a
 * loading state, a swipe-refresh container, cancel and confirm buttons, and a toolbar. A concrete
 * subclass maps the layout and calls the constructor with every mapped view. The constructor keeps
 * nineteen of them as public final fields and discards the rest. The class adds no dirty-flag or
 * rebind logic; that stays with the subclass and ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.MoneyView;
import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;
import com.zallevex.view.Toolbar;

public abstract class WalletOverviewBindingBase extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MoneyView totalView;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final ThemeAdaptiveSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final MoneyView amountView;

  @NonNull
  public final TextView feeView;

  @NonNull
  public final TextView rateView;

  @NonNull
  public final TextView limitView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments are positional and many share a type (about twenty TextViews, two MoneyViews, three
   * ConstraintLayouts), so an argument in the wrong place still compiles but binds the wrong view.
   * The app bar, header card, icon, buttons container, guideline, details text, root layout and
   * every title text are accepted but not stored.
   */
  protected WalletOverviewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, Button cancelButton, Button confirmButton, ImageView logoImage,
      ConstraintLayout contentLayout, CardView headerCard, ImageView iconView,
      LinearLayout buttonsContainer, Guideline contentGuideline, MoneyView totalView,
      ConstraintLayout loadingLayout, ProgressBar progressBar, TextView statusView,
      ThemeAdaptiveSwipeRefreshLayout swipeRefreshLayout, TextView dateView, TextView nameView,
      TextView numberView, MoneyView amountView, TextView feeView, TextView rateView,
      TextView limitView, TextView detailsView, TextView descriptionView, ConstraintLayout rootLayout,
      TextView dateTitleView, TextView nameTitleView, TextView footerView,
      TextView debitTitleView, TextView feeTitleView, TextView rateTitleView,
      TextView creditTitleView, Toolbar toolbar) {
    // The local field count is passed straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.totalView = totalView;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.statusView = statusView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.dateView = dateView;
    this.nameView = nameView;
    this.numberView = numberView;
    this.amountView = amountView;
    this.feeView = feeView;
    this.rateView = rateView;
    this.limitView = limitView;
    this.descriptionView = descriptionView;
    this.footerView = footerView;
    this.toolbar = toolbar;
  }
}
