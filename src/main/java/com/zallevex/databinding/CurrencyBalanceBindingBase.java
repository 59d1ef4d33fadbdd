/*
 * Holds the currency name text, the money balance view and the currency image of a balance card as
 * public final fields. It publishes the same three objects under a second set of names, all
 * assigned once in the constructor after the ViewDataBinding superclass is initialised.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MoneyView;

public abstract class CurrencyBalanceBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView currencyNameText;

  @NonNull
  public final MoneyView moneyBalanceView;

  @NonNull
  public final ImageView currencyImage;
  // The same views under the names the exchange screen reads.
  @NonNull
  public final MoneyView balanceValue;
  @NonNull
  public final TextView balanceLabel;
  @NonNull
  public final ImageView balanceIcon;

  protected CurrencyBalanceBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currencyNameText, LinearLayout linearLayout, MoneyView moneyBalanceView,
      CardView cardView, Guideline guideline, ImageView currencyImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currencyNameText = currencyNameText;
    this.moneyBalanceView = moneyBalanceView;
    this.currencyImage = currencyImage;
    // balanceValue, balanceLabel and balanceIcon are the same references as moneyBalanceView,
    // currencyNameText and currencyImage, so a change made through one name shows through the
    // other.
    this.balanceValue = moneyBalanceView;
    this.balanceLabel = currencyNameText;
    this.balanceIcon = currencyImage;
  }
}
