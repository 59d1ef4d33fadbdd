/*
 * Holds the PIN entry view, the number pad and the root ConstraintLayout of a PIN layout as public
 * final fields. Each is set once in the constructor, after the ViewDataBinding superclass receives
 * the binding component, the root view and the local field count.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.NumPadView;
import com.zallevex.view.PinView;

public abstract class PinBindingBase extends ViewDataBinding {
  @NonNull
  public final PinView pinView;

  @NonNull
  public final NumPadView numPadView;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected PinBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      PinView pinView, NumPadView numPadView, ConstraintLayout rootLayout, TextView textViewOne,
      TextView textViewTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinView = pinView;
    this.numPadView = numPadView;
    this.rootLayout = rootLayout;
  }
}
