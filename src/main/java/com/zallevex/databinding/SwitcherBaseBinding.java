/*
 * Abstract binding for a switcher screen with two cards, their texts, a MotionLayout, a switch, a
 * button and a toolbar, all stored as public fields. Subclasses must pass the constructor
 * parameters in this fixed order. The coordinator, both images and the root parameter are not
 * stored. switchContainer is filled from the eighth parameter, whatever view the subclass passes
 * there.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.Toolbar;

public abstract class SwitcherBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final CardView cardLeft;

  @NonNull
  public final CardView cardRight;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final MotionLayout motion;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final SwitchCompat switcher;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set from the switchContainer parameter, not from root; both parameters have the same type, so
   * swapping them still compiles.
   */
  @NonNull
  public final ConstraintLayout switchContainer;

  protected SwitcherBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, CoordinatorLayout coordinator, CardView cardLeft, CardView cardRight,
      ImageView imageLeft, ImageView imageRight, TextView leftText,
      ConstraintLayout switchContainer, MotionLayout motion, TextView rightText,
      ConstraintLayout root, SwitchCompat switcher, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.cardLeft = cardLeft;
    this.cardRight = cardRight;
    this.leftText = leftText;
    this.switchContainer = switchContainer;
    this.motion = motion;
    this.rightText = rightText;
    this.switcher = switcher;
    this.toolbar = toolbar;
  }
}
