/*
 * Abstract base that forwards the binding component, root view and local field count to
 * ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBindingBase extends ViewDataBinding {
  /**
   * Takes no view arguments, so subclasses keep their views themselves.
   */
  protected ItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
