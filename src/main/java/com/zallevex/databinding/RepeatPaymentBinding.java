/*
 * Binds a repeat-payment screen whose root is an AppBarLayout containing a toolbar, a title row, a
 * currency chooser, an amount view, a details list and a repeat button. mapBindings fills seven
 * slots, slots 1 to 6 go to CurrencyExchangeBinding3, and slot 0 stays here as the root. There are
 * no expressions, so a rebind only clears the dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.view.CurrencyChooser;
import com.zallevex.view.MoneyView;

public class RepeatPaymentBinding extends CurrencyExchangeBinding3 {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    // Each id maps to the slot later cast in the constructor; slot 0 is the root.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar, 1);
    viewsWithIds.put(R.id.layout_title, 2);
    viewsWithIds.put(R.id.currency, 3);
    viewsWithIds.put(R.id.money, 4);
    viewsWithIds.put(R.id.recycler_details, 5);
    viewsWithIds.put(R.id.button_repeat_payment, 6);
  }

  @NonNull
  private final AppBarLayout rootLayout;

  private long mDirtyFlags = -1L;

  public RepeatPaymentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewsWithIds));
  }

  private RepeatPaymentBinding(DataBindingComponent bindingComponent, View _view,
      Object[] _bindings) {
    // Slot 1 is cast to the androidx.appcompat Toolbar rather than com.zallevex.view.Toolbar, so the
    // layout must use that class.
    super(bindingComponent, _view, 0
        , (Button) _bindings[6]
        , (CurrencyChooser) _bindings[3]
        , (LinearLayout) _bindings[2]
        , (MoneyView) _bindings[4]
        , (RecyclerView) _bindings[5]
        , (Toolbar) _bindings[1]
        );
    // The root slot is cast to AppBarLayout, so the layout's outermost element must be one.
    this.rootLayout = (AppBarLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(_view);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings; until it runs, hasPendingBindings returns true.
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
