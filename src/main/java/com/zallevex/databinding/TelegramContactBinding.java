/*
 * Binds the Telegram contact screen. mapBindings fills six slots: the root RelativeLayout at 0 is
 * kept here, and the app bar, toolbar, image, message and continue button at 1 to 5 go to
 * AppBarToolbarBinding. A dirty flag under the instance lock records whether a rebind is pending.
 * executeBindings() only resets it, since no view values are bound.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.view.Toolbar;

public class TelegramContactBinding extends AppBarToolbarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.appbar_layout, 1);
    viewIdMap.put(R.id.toolbar, 2);
    viewIdMap.put(R.id.image_zallevex_telegram, 3);
    viewIdMap.put(R.id.text_view_message, 4);
    viewIdMap.put(R.id.button_continue, 5);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * The -1 is replaced by invalidateAll() in the constructor, so hasPendingBindings() reports
   * pending right after construction.
   */
  private long dirtyFlags = -1;

  public TelegramContactBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six is the root slot plus the five ids listed above.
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
      // Any nonzero value makes hasPendingBindings() return true until executeBindings() resets it
      // to 0.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  private TelegramContactBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Superclass order: app bar (slot 1), continue button (5), image (3), message (4), toolbar
    // (2).
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (Button) bindings[5]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (Toolbar) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    // The root's plain tag is cleared before setRootTag() links the root to this binding and
    // invalidateAll() marks it pending.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
