/*
 * Abstract binding for the secret-word recovery screen, inflated from
 * fragment_recover_secret_word1. It exposes the submit button, four text input fields and the
 * toolbar as public final views. It also holds a RecoverSecretWordRequest variable: setRequest is
 * left to a subclass, while getRequest returns whatever mRequest currently holds.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zallevex.R;
import com.zallevex.model.RecoverSecretWordRequest;
import com.zallevex.view.Toolbar;

public abstract class RecoverSecretWordBinding extends ViewDataBinding {

  /**
   * Null until something assigns it, so getRequest() returns null before the first setRequest.
   */
  protected RecoverSecretWordRequest mRequest;

  public final Button submitButton;

  public final TextInputEditText firstField;

  public final TextInputEditText secondField;

  public final TextInputEditText thirdField;

  public final TextInputEditText fourthField;

  public final Toolbar toolbar;

  protected RecoverSecretWordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button submitButton, TextInputEditText firstField,
      TextInputEditText secondField, TextInputEditText thirdField, TextInputEditText fourthField,
      TextView helpTextView, TextInputLayout firstFieldLayout, TextInputLayout secondFieldLayout,
      TextInputLayout thirdFieldLayout, TextInputLayout fourthFieldLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.firstField = firstField;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.fourthField = fourthField;
    this.toolbar = toolbar;
  }

  /**
   * Delegating keeps a single inflation path, so both overloads produce the same binding for the
   * same layout.
   */
  public static RecoverSecretWordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Takes the component from DataBindingUtil.getDefaultComponent() and delegates to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecoverSecretWordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates fragment_recover_secret_word1 with the given component. The cast throws
    // ClassCastException if that layout's binding is not a RecoverSecretWordBinding.
    return (RecoverSecretWordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recover_secret_word1, root, attachToRoot, component);
  }

  /**
   * Declared abstract, so assigning mRequest, and any rebinding that follows, is left to each
   * subclass.
   */
  public abstract void setRequest(RecoverSecretWordRequest request);

  public RecoverSecretWordRequest getRequest() {
    return this.mRequest;
  }
}
