/*
 * Binds the stock exchange container layout, which exposes one FrameLayout, and offers static
 * inflate methods that return the binding for a newly inflated copy of that layout.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public abstract class StockExchangeContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  protected StockExchangeContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
  }

  @NonNull
  public static StockExchangeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil.getDefaultComponent() and delegates to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts a null component, as its annotation allows.
   */
  @NonNull
  @Deprecated
  public static StockExchangeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it when attachToRoot is true. The
    // result is cast to this type, so a layout bound to another binding class would fail the cast.
    return (StockExchangeContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_stock_exchange_main_container, root, attachToRoot, component);
  }
}
