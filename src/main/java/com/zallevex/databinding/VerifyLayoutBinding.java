/*
 * Abstract base that keeps the toolbar and a button, exposing the button under two public names
 * that hold the same object. Both fields are assigned once in the constructor.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.Toolbar;

public abstract class VerifyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonVerify;

  @NonNull
  public final Toolbar toolbar;
  // The verify button under the name the status screen reads.
  @NonNull
  public final Button verifyButton;

  /**
   * Parameters run app bar, button, icon, message, title, toolbar. Subclasses must pass views in
   * this order, since the two TextViews can be swapped without a compile error.
   */
  protected VerifyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, Button buttonVerify, ImageView imageIcon, TextView textMessage,
      TextView textTitle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonVerify = buttonVerify;
    this.toolbar = toolbar;
    this.verifyButton = buttonVerify;
  }
}
