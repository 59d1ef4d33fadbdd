package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListBinding3 extends RecyclerListBinding2 {
  @Nullable
  private static final ViewDataBinding.d_2 includes = null;

  /**
   * With no id map and no includes, the single slot counted below is the root itself.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = null;

  private long dirtyFlags = -1;

  public RecyclerListBinding3(@NonNull androidx.databinding.d_2 bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 1, includes, viewIdMap));
  }

  @Override
  protected void h() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean p() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void r() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    y();
  }

  private RecyclerListBinding3(@NonNull androidx.databinding.d_2 bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The root RecyclerView at index 0 is handed to the superclass, and its tag is then cleared
    // through the inherited field.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[0]
        );
    this.recyclerView.setTag(null);
    A(root);
    r();
  }
}
