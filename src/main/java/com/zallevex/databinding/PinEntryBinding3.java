/*
 * Abstract binding base for a PIN entry screen. The constructor stores the next button, title and
 * subtitle texts, number pad, content layout, toolbar and PIN view as public final fields for
 * callers to read. A subclass supplies these views in this parameter order after mapping its
 * layout.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.NumPadView;
import com.zallevex.view.PinView;
import com.zallevex.view.Toolbar;

public abstract class PinEntryBinding3 extends ViewDataBinding {

  public final Button nextButton;

  public final TextView titleText;

  public final NumPadView numPadView;

  public final ConstraintLayout contentLayout;

  public final TextView subtitleText;

  public final Toolbar toolbar;

  public final PinView pinView;

  /**
   * Parameters are matched by position, so passing the two TextViews in swapped order would still
   * compile and run.
   */
  protected PinEntryBinding3(Object _bindingComponent, View _root,
      int _localFieldCount, Button nextButton, TextView titleText, Guideline guideline,
      NumPadView numPadView, ConstraintLayout contentLayout, TextView subtitleText,
      LinearLayout topLayout, Toolbar toolbar, PinView pinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.numPadView = numPadView;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.pinView = pinView;
  }
}
