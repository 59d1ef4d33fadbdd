/*
 * Binds the card limits layout. mapBindings fills six slots: slots 0 and 1 are the outer and inner
 * LinearLayouts kept here, and slots 2 to 5 come from the id map and go to CardLimitsBindingBase.
 * A lone dirty flag, guarded by the instance lock, is set by invalidateAll(), cleared by
 * executeBindings() and read by hasPendingBindings().
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class CardLimitsBinding extends CardLimitsBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Numbering starts at 2 because slots 0 and 1 are filled without an id entry: 0 is the root
    // and 1 is the inner LinearLayout.
    viewIdMap.put(R.id.container_current_card_limits, 2);
    viewIdMap.put(R.id.text_current_limit, 3);
    viewIdMap.put(R.id.switchTermsAndConditions, 4);
    viewIdMap.put(R.id.text_card_license, 5);
  }

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final LinearLayout innerLayout;

  private long dirtyFlags = -1;

  public CardLimitsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIdMap));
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

  private CardLimitsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Passed in superclass order: container (slot 2), switch (4), licence text (5), limit text
    // (3).
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (SwitchCompat) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.innerLayout = (LinearLayout) bindings[1];
    this.innerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
