/*
 * Binds a layout that is just a LinearLayout with no mapped children and no expressions.
 * mapBindings fills a one-slot array holding the root, the constructor keeps it and marks the
 * binding dirty, and a rebind only clears the flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearContainerBinding3 extends PlainBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    // With no ids to look up, the array holds just slot 0, the root.
    viewsWithIds = null;
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public LinearContainerBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includedLayouts, viewsWithIds));
  }

  private LinearContainerBinding3(DataBindingComponent bindingComponent, View _view,
      Object[] _bindings) {
    // No child views are passed up, matching the empty id table.
    super(bindingComponent, _view, 0
        );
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
    // There is nothing to bind, so the pass only resets the flag.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
