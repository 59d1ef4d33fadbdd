/*
 * Abstract base that forwards the binding component, root and local field count to ViewDataBinding
 * and keeps neither view argument.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TwoViewBindingBase extends ViewDataBinding {
  /**
   * Subclasses must still pass a foreground and a background view, even though this constructor
   * does not store them.
   */
  protected TwoViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View foregroundView, View backgroundView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
