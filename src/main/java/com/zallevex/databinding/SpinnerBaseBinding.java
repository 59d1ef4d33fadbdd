/*
 * Abstract binding base that keeps a layout's LinearLayout container and its MaterialBetterSpinner
 * dropdown as public final fields, assigned once from the views a subclass constructor supplies.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MaterialBetterSpinner;

public abstract class SpinnerBaseBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final MaterialBetterSpinner dropdown;

  protected SpinnerBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container,
      MaterialBetterSpinner dropdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dropdown = dropdown;
  }
}
