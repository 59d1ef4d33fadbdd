/*
 * Holds the EditText and caption TextView of a text field item as public final fields. Static
 * inflate methods create the layout_item_text_field layout and return its binding.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public abstract class TextFieldBindingBase extends ViewDataBinding {
  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView captionText;

  protected TextFieldBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      EditText inputField, TextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.captionText = captionText;
  }

  @NonNull
  public static TextFieldBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.getDefaultComponent(), so both
    // overloads inflate the same layout.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component may be null, as its annotation allows.
   */
  @NonNull
  @Deprecated
  public static TextFieldBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this class, so it holds whichever concrete binding the library maps to
    // this layout. attachToRoot decides whether the inflated view joins root.
    return (TextFieldBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_text_field, root, attachToRoot, component);
  }
}
