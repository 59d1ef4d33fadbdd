/*
 * Abstract base holding a title, subtitle, image and money view. Each is exposed under two public
 * names that hold the same view, assigned once in the constructor.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MoneyView;

public abstract class MoneyBalanceBinding extends ViewDataBinding {
  @NonNull
  public final MoneyView balance;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;
  // The same views under the names the account lists reads.
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final MoneyView balanceView;

  /**
   * Parameters arrive in title, subtitle, image, balance order, which differs from the field
   * declaration order. Subclasses must follow the parameter list, since title and subtitle share a
   * type.
   */
  protected MoneyBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView subtitle, ImageView imageView, MoneyView balance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balance = balance;
    this.imageView = imageView;
    this.subtitle = subtitle;
    this.title = title;
    this.titleText = title;
    this.subtitleText = subtitle;
    this.icon = imageView;
    this.balanceView = balance;
  }
}
