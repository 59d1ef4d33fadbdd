/*
 * Abstract binding base whose constructor forwards the component, root and local field count to
 * ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextAndViewBaseBinding extends ViewDataBinding {

  protected TextAndViewBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView, View view) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
