/*
 * Binds a LinearLayout row holding a title, a badged description and an action button, with no
 * binding expressions of its own. The constructor maps the inflated tree once into a four-slot
 * array, passes slots 1 to 3 to BadgedButtonBinding and keeps slot 0 as the root. After that, the
 * dirty-flag methods only record whether a rebind is pending.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.zallevex.view.BadgedTextView;

public class ActionItemBinding extends BadgedButtonBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    // Maps each child view id to its slot in the array that mapBindings fills; slot 0 is reserved
    // for the root.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.textTitle, 1);
    viewsWithIds.put(R.id.textDescription, 2);
    viewsWithIds.put(R.id.button_action, 3);
  }

  @NonNull
  private final LinearLayout rootLayout;

  /**
   * invalidateAll in the constructor sets this to 0x1, so a new binding reports pending bindings
   * until executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  public ActionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewsWithIds));
  }

  private ActionItemBinding(DataBindingComponent bindingComponent, View _view, Object[] _bindings) {
    // The superclass takes the views in the order button, description, title (slots 3, 2, 1), not
    // in slot order.
    super(bindingComponent, _view, 0
        , (Button) _bindings[3]
        , (BadgedTextView) _bindings[2]
        , (TextView) _bindings[1]
        );
    this.rootLayout = (LinearLayout) _bindings[0];
    // Clears the root's tag once it is captured; setRootTag then ties this binding to the view.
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
        // No expression is bound, so a rebind only clears the flag.
        mDirtyFlags = 0;
    }
  }
}
