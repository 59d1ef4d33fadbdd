/*
 * Binds a transaction row: a LinearLayout root with an amount view and status, comment, details
 * and description texts. mapBindings fills six slots; slots 1 to 5 go to MoneySummaryBinding and
 * slot 0 is kept as the root. There are no expressions, so invalidation only schedules a rebind
 * that clears the dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.zallevex.view.MoneyView;

public class TransactionItemBinding2 extends MoneySummaryBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    // Maps ids to slots 1 to 5; slot 0 is the root row.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.money, 1);
    viewsWithIds.put(R.id.textStatus, 2);
    viewsWithIds.put(R.id.textComment, 3);
    viewsWithIds.put(R.id.textDetails, 4);
    viewsWithIds.put(R.id.textDescription, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public TransactionItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewsWithIds));
  }

  private TransactionItemBinding2(DataBindingComponent bindingComponent, View _view,
      Object[] _bindings) {
    // After the amount come four TextViews in the alphabetical order of their ids: comment (3),
    // description (5), details (4), status (2). They are told apart only by position.
    super(bindingComponent, _view, 0
        , (MoneyView) _bindings[1]
        , (TextView) _bindings[3]
        , (TextView) _bindings[5]
        , (TextView) _bindings[4]
        , (TextView) _bindings[2]
        );
    // The root is cast to LinearLayout, so the layout's outermost element must be one.
    this.rootLayout = (LinearLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(_view);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Queues the rebind that resets the flag set above.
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
    // There is nothing to bind, so the pass clears the flag.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
