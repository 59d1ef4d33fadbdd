/*
 * Abstract binding that takes two image views and a text view but stores none of them, so only the
 * component, root and local field count reach the parent.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePairBinding extends ViewDataBinding {
  protected ImagePairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, ImageView imageRight, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
