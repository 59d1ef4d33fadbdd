/*
 * Binds the account number layout: mapBindings fills a four-slot array from the root and three
 * ids, the button, frame and text view go to ActionFrameBinding, and the root CoordinatorLayout
 * stays here. The only binding state is a dirty flag guarded by the instance lock: invalidateAll()
 * sets it and requests a rebind, executeBindings() clears it, and hasPendingBindings() reports
 * whether it is nonzero.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class AccountNumberBinding extends ActionFrameBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.text_view_account_number_value, 1);
    viewIdMap.put(R.id.button_copy_account_number, 2);
    viewIdMap.put(R.id.container_info, 3);
  }

  @NonNull
  private final CoordinatorLayout coordinatorLayout;

  private long dirtyFlags = -1;

  public AccountNumberBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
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

  private AccountNumberBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The arguments follow the superclass signature, not slot order: slot 2 (the copy button) goes
    // first, then slot 3 (the info container), then slot 1 (the number text).
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (FrameLayout) bindings[3]
        , (TextView) bindings[1]
        );
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
