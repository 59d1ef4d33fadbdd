/*
 * Binds a secret-code recovery screen with account and secret-code inputs, a recall button, a next
 * button, hint and info texts, an info icon and a toolbar. mapBindings fills eleven slots; slots 1
 * to 10 go to RecoverPasswordBinding and slot 0 stays here as the root. With no expressions, the
 * dirty flag only records that a rebind is pending.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zallevex.R;
import com.zallevex.view.Toolbar;

public class SecretCodeRecoveryBinding extends RecoverPasswordBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    // Slot numbers follow this listing; the constructor passes the views to the superclass in a
    // different order.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.hint, 1);
    viewsWithIds.put(R.id.input_layout_account, 2);
    viewsWithIds.put(R.id.edit_text_account, 3);
    viewsWithIds.put(R.id.button_recall, 4);
    viewsWithIds.put(R.id.input_layout_secret_code, 5);
    viewsWithIds.put(R.id.edit_text_secret_code, 6);
    viewsWithIds.put(R.id.iv_info, 7);
    viewsWithIds.put(R.id.info, 8);
    viewsWithIds.put(R.id.button_next, 9);
    viewsWithIds.put(R.id.toolbar, 10);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public SecretCodeRecoveryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includedLayouts, viewsWithIds));
  }

  private SecretCodeRecoveryBinding(DataBindingComponent bindingComponent, View _view,
      Object[] _bindings) {
    // Arguments follow the alphabetical order of the id names, not slot order. Several pairs share
    // a type (Button 9 and 4, TextInputEditText 3 and 6, TextView 1 and 8, TextInputLayout 2 and
    // 5), so swapping a pair still compiles but binds the wrong view.
    super(bindingComponent, _view, 0
        , (Button) _bindings[9]
        , (Button) _bindings[4]
        , (TextInputEditText) _bindings[3]
        , (TextInputEditText) _bindings[6]
        , (TextView) _bindings[1]
        , (TextView) _bindings[8]
        , (TextInputLayout) _bindings[2]
        , (TextInputLayout) _bindings[5]
        , (ImageView) _bindings[7]
        , (Toolbar) _bindings[10]
        );
    // Slot 0 is the root ConstraintLayout, which is kept here rather than passed up.
    this.rootLayout = (ConstraintLayout) _bindings[0];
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
    synchronized(this) {
        // There are no expressions, so only the flag is reset.
        mDirtyFlags = 0;
    }
  }
}
