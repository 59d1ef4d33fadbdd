/*
 * Abstract data-binding base whose constructor passes the binding component, root view and local
 * field count up to ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding3 extends ViewDataBinding {
  protected ImageTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView customListItemImage, TextView customListItemText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
