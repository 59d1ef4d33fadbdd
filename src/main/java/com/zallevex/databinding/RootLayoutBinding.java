/*
 * Abstract binding that stores only the ConstraintLayout passed as root, while the image, title
 * text and state icon given to the constructor go no further than its parameters.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  protected RootLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView textTitle, ConstraintLayout root, ImageView stateIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }
}
