/*
 * Abstract binding for a password form with a toolbar, three edit fields, several text views and a
 * PasswordInput view model. Subclasses must implement setViewModel, and getViewModel returns
 * whatever sits in the protected field. The constructor does not store the buttons layout passed
 * to it.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallevex.login.fragments.PasswordChangeFragment.PasswordInput;
import com.zallevex.view.Toolbar;

public abstract class PasswordFormBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final EditText passwordField;

  @NonNull
  public final EditText repeatField;

  @NonNull
  public final TextView titleText;

  /**
   * This field stays null until a subclass assigns it, so getViewModel can return null.
   */
  protected PasswordInput viewModel;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final Toolbar toolbar;

  protected PasswordFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, LinearLayout linearButtons, EditText emailField, EditText passwordField,
      EditText repeatField, TextView titleText, TextView hintText, TextView errorText,
      TextView linkText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.emailField = emailField;
    this.passwordField = passwordField;
    this.repeatField = repeatField;
    this.titleText = titleText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.linkText = linkText;
    this.toolbar = toolbar;
  }

  /**
   * Accepts null, and the override decides how the value is stored and bound.
   */
  public abstract void setViewModel(@Nullable PasswordInput viewModel);

  @Nullable
  public PasswordInput getViewModel() {
    return viewModel;
  }
}
