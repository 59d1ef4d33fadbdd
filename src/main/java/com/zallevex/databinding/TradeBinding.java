/*
 * Concrete binding for a RelativeLayout-rooted trade form with an app bar, toolbar, tab layout,
 * three TradeField inputs, a fee text, an order button and a balance text. mapBindings fills ten
 * slots from the ID table. The private constructor casts them in TradeFormBinding's argument
 * order, ties the root view to this binding and calls invalidateAll. executeBindings only resets
 * the dirty flag, since nothing is bound by expression.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zallevex.R;
import com.zallevex.view.TradeField;

public class TradeBinding extends TradeFormBinding {

  private long dirtyFlags = -1L;
  private final RelativeLayout rootView;

  public TradeBinding(DataBindingComponent component, View view) {
    // Ten slots: the root at 0 plus the nine IDs numbered 1 to 9 below.
    this(component, view, ViewDataBinding.mapBindings(component, view, 10, bindingIncludes, bindingViewIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  private static final IncludedLayouts bindingIncludes = null;

  private static final SparseIntArray bindingViewIds = new SparseIntArray();

  static {
    bindingViewIds.put(R.id.appbar_layout, 1);
    bindingViewIds.put(R.id.toolbar, 2);
    bindingViewIds.put(R.id.tab_layout, 3);
    bindingViewIds.put(R.id.field_first, 4);
    bindingViewIds.put(R.id.field_price, 5);
    bindingViewIds.put(R.id.field_second, 6);
    bindingViewIds.put(R.id.fee_value, 7);
    bindingViewIds.put(R.id.button_order, 8);
    bindingViewIds.put(R.id.balance, 9);
  }

  private TradeBinding(DataBindingComponent component, View view, Object[] bindings) {
    // Argument order differs from slot order. Balance (slot 9) is passed second, and the three
    // TradeFields go in as first, price, second from slots 4, 5, 6, so reordering the table means
    // updating these casts.
    super(component, view, 0,
        (AppBarLayout) bindings[1], (TextView) bindings[9], (Button) bindings[8], (TextView) bindings[7], (TradeField) bindings[4],
        (TradeField) bindings[5], (TradeField) bindings[6], (TabLayout) bindings[3], (Toolbar) bindings[2]);
    rootView = (RelativeLayout) bindings[0];
    rootView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
}
