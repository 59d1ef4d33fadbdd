/*
 * Binds the personal fields form. mapBindings fills four slots: the root RelativeLayout at 0 is
 * kept here, and the recycler, description and save button at 1 to 3 go to ButtonRecyclerBinding.
 * A dirty flag under the instance lock tracks whether a rebind is pending. executeBindings() only
 * clears it, since this binding sets no view values.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;

public class PersonalFieldsBinding extends ButtonRecyclerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.recycler_personal_fields, 1);
    viewIdMap.put(R.id.text_description, 2);
    viewIdMap.put(R.id.button_save, 3);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public PersonalFieldsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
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
    // Marks the binding pending, and hasPendingBindings() stays true until executeBindings()
    // writes 0.
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  private PersonalFieldsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Superclass order: save button (slot 3), recycler (1), description (2).
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (RecyclerView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the root's plain tag; setRootTag() then attaches this binding to the root before
    // invalidateAll() marks it pending.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
