/*
 * Abstract base holding one non-null RelativeLayout reference. It is set once in the constructor
 * after ViewDataBinding receives the binding component, root and local field count.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBinding2 extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  protected RelativeLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
