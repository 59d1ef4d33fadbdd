/*
 * Declares view references for a form screen with a toolbar: two buttons, an edit text, a content
 * ConstraintLayout, a title text and an AppCompat toolbar. A subclass supplies the views through
 * the protected constructor. That constructor passes the component, root and local field count to
 * ViewDataBinding and stores six of the views.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarFormBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonPrimary;

  @NonNull
  public final Button buttonSecondary;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  protected ToolbarFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonPrimary, Button buttonSecondary, ImageButton leftAction, EditText editText,
      LinearLayout flagsLayout, LinearLayout signLayout, ConstraintLayout contentLayout,
      TextView editTextLabel, TextView editTextLabel2, TextView editTextLabel3, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.editText = editText;
    this.contentLayout = contentLayout;
    // The label passed as editTextLabel is stored as titleText.
    this.titleText = editTextLabel;
    this.toolbar = toolbar;
  }
}
