/*
 * Abstract binding base that exposes a layout's ConstraintLayout container as a public final
 * field, set once when a subclass constructor passes its views up.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintContentBinding extends ViewDataBinding {

  public final ConstraintLayout container;

  protected ConstraintContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView button, ConstraintLayout container, TextView text,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
