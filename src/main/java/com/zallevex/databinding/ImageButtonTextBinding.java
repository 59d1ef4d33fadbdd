/*
 * Abstract base exposing an image button and a text view, each under two public names. Both names
 * of a pair hold the same view object, assigned once in the constructor.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView textView;
  // The same views under the names the template list reads.
  @NonNull
  public final ImageButton closeButton;
  @NonNull
  public final TextView label;

  protected ImageButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButton, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.textView = textView;
    // These are aliases, not copies: a change made through closeButton is visible through
    // imageButton.
    this.closeButton = imageButton;
    this.label = textView;
  }
}
