/*
 * Base of the account card binding: it passes the binding component, root and local field count to
 * ViewDataBinding and exposes the card's image and title views as public final fields, set once in
 * the constructor.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AccountCardBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView accountImage;

  @NonNull
  public final TextView titleText;

  protected AccountCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView accountImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountImage = accountImage;
    this.titleText = titleText;
  }
}
