/*
 * Abstract binding for a progress layout that keeps only the LinearLayout container, and does not
 * store the ThemeAdaptiveProgressBar or text view passed to the constructor.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.ThemeAdaptiveProgressBar;

public abstract class ProgressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ThemeAdaptiveProgressBar progress, TextView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
