/*
 * Abstract binding for a header layout that exposes one ConstraintLayout under two field names,
 * while the text views, the expand button and the plain view passed in are not kept.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;
  // The header row under the name the active orders screen reads.
  @NonNull
  public final ConstraintLayout linearLayout;

  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonExpand, ConstraintLayout root, View view, TextView textSubtitle,
      TextView textTitle, TextView textTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    // Both fields refer to the same instance, so a change made through either one affects a single
    // view.
    this.linearLayout = root;
  }
}
