/*
 * Binds the rating feedback step. mapBindings fills seven slots, the root ConstraintLayout at 0
 * and six ids at 1 to 6, and all of them go to ReviewStepBinding, which keeps the views. This
 * class keeps only a dirty flag under the instance lock: invalidateAll() sets it and requests a
 * rebind, executeBindings() clears it, and hasPendingBindings() tests it.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zallevex.R;

public class RatingFeedbackBinding extends ReviewStepBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.back_button, 1);
    viewIdMap.put(R.id.ratingBar, 2);
    viewIdMap.put(R.id.dialog_title, 3);
    viewIdMap.put(R.id.input_layout, 4);
    viewIdMap.put(R.id.etComment, 5);
    viewIdMap.put(R.id.send_button, 6);
  }

  private long dirtyFlags = -1;

  public RatingFeedbackBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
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

  private RatingFeedbackBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Superclass order: back button (slot 1), root (0), title (3), comment field (5), input layout
    // (4), rating bar (2), send button (6).
    super(bindingComponent, root, 0
        , (ImageButton) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[3]
        , (TextInputEditText) bindings[5]
        , (TextInputLayout) bindings[4]
        , (AppCompatRatingBar) bindings[2]
        , (Button) bindings[6]
        );
    // The root reaches this class only through the inherited rootLayout field, so its tag is
    // cleared there.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
