/*
 * Holds the views of the layout_item_complete_fields layout, a dropdown field and its label, as
 * public final references set once in the constructor. Callers get an instance through inflate:
 * the three-argument form supplies the default binding component and hands off to the deprecated
 * four-argument form, which inflates the layout and casts the result.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public abstract class CompleteFieldsBinding extends ViewDataBinding {

  public final AutoCompleteTextView dropdownField;

  public final TextView labelText;

  protected CompleteFieldsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoCompleteTextView dropdownField, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropdownField = dropdownField;
    this.labelText = labelText;
  }

  public static CompleteFieldsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the component from
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompleteFieldsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast works only if the binding created for this layout is a CompleteFieldsBinding
    // subtype; otherwise it throws ClassCastException.
    return (CompleteFieldsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_complete_fields, root, attachToRoot, component);
  }
}
