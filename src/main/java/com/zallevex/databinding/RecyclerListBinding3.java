/*
 * Binds a layout whose root is itself the RecyclerView, so mapBindings needs a single slot and no
 * id map, and that slot goes to RecyclerListBinding2. The only state kept here is a dirty flag
 * under the instance lock, set by invalidateAll() and cleared by executeBindings().
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListBinding3 extends RecyclerListBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = null;

  private long dirtyFlags = -1;

  public RecyclerListBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot: the root at 0. The null id map adds no others.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIdMap));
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

  private RecyclerListBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[0]
        );
    // The superclass holds the root as recyclerView, so its tag is cleared through that field.
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
