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
  private static final ViewDataBinding.d_2 includes = null;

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
   * The -1 is replaced by r() in the constructor, so p() reports pending right after construction.
   */
  private long dirtyFlags = -1;

  public TelegramContactBinding(@NonNull androidx.databinding.d_2 bindingComponent, @NonNull View root) {
    // The 6 covers the root at index 0 plus the five viewIdMap entries at 1 to 5.
    this(bindingComponent, root, ViewDataBinding.u(bindingComponent, root, 6, includes, viewIdMap));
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
      // Any nonzero value makes p() return true until h() resets it to 0.
      dirtyFlags = 1;
    }
    y();
  }

  private TelegramContactBinding(@NonNull androidx.databinding.d_2 bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Casts follow viewIdMap: index 5 is the continue button, 3 the image, 4 the message text and
    // 2 the toolbar.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (Button) bindings[5]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (Toolbar) bindings[2]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    A(root);
    r();
  }
}
