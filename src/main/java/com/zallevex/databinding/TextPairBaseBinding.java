/*
 * Abstract binding base that adds no fields; its constructor hands the component, root view and
 * local field count to ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBaseBinding extends ViewDataBinding {

  protected TextPairBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
