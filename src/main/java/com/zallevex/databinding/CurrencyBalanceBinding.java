/*
 * Binds a currency balance card. mapBindings fills seven slots, the root card at 0 and six ids at
 * 1 to 6. Every slot, the root included, goes to AccountDashboardItemBinding, so this class stores
 * no views. It keeps only a dirty flag under the instance lock: invalidateAll() sets it before
 * requesting a rebind, executeBindings() clears it, and hasPendingBindings() tests it for nonzero.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class CurrencyBalanceBinding extends AccountDashboardItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.container, 1);
    viewIdMap.put(R.id.image, 2);
    viewIdMap.put(R.id.currency_name, 3);
    viewIdMap.put(R.id.currency_shortcut, 4);
    viewIdMap.put(R.id.money_balance, 5);
    viewIdMap.put(R.id.money_balance_detail, 6);
  }

  private long dirtyFlags = -1;

  public CurrencyBalanceBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven is the root slot plus the six ids listed above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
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
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  private CurrencyBalanceBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Superclass order differs from slot order: card (0), container (1), name (3), shortcut (4),
    // image (2), then the two balance texts (5, 6).
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (ImageView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        );
    // The root goes to the superclass, so its tag is cleared through the inherited cardRoot
    // field.
    this.cardRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
