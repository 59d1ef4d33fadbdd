/*
 * Abstract binding base whose only view is a ThemeAdaptiveSwipeRefreshLayout, exposed as a public
 * final field and set once when a subclass constructor passes it in.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;

public abstract class SwipeRefreshBinding extends ViewDataBinding {

  public final ThemeAdaptiveSwipeRefreshLayout swipeRefreshLayout;

  protected SwipeRefreshBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ThemeAdaptiveSwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
