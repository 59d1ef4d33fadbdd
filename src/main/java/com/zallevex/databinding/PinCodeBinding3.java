/*
 * Binds a PIN-entry screen with a toolbar, description text, PIN view, number pad, guideline and a
 * confirm button. Slots 2 to 6 come from view ids. Slot 1, the confirm button, is found by its tag
 * because it carries the screen's one expression, and slot 0 is the root. The constructor marks
 * bit 0x1 dirty and requests a rebind; executeBindings then puts a copy icon at the button's left.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zallevex.R;
import com.zallevex.view.NumPadView;
import com.zallevex.view.PinView;
import com.zallevex.view.Toolbar;

public class PinCodeBinding3 extends PinEntryBinding2 {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    // The confirm button is not listed, because mapBindings finds it in slot 1 by tag.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.toolbar, 2);
    viewsWithIds.put(R.id.text_desc, 3);
    viewsWithIds.put(R.id.pinView, 4);
    viewsWithIds.put(R.id.numPadView, 5);
    viewsWithIds.put(R.id.keyboard_guideline, 6);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public PinCodeBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includedLayouts, viewsWithIds));
  }

  private PinCodeBinding3(DataBindingComponent bindingComponent, View _view, Object[] _bindings) {
    // The superclass takes the button (slot 1) first, then guideline, number pad, PIN view, text
    // and toolbar; the slot numbers do not follow that order.
    super(bindingComponent, _view, 0
        , (Button) _bindings[1]
        , (Guideline) _bindings[6]
        , (NumPadView) _bindings[5]
        , (PinView) _bindings[4]
        , (TextView) _bindings[3]
        , (Toolbar) _bindings[2]
        );
    // Clears the tag that let mapping place the button in slot 1; this runs after super has stored
    // it in confirmButton.
    this.confirmButton.setTag(null);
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
    long dirtyFlags = 0;
    // Snapshot-and-clear under the lock keeps an invalidateAll made during this pass for the next
    // rebind.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Example: right after construction the flags are 0x1, so the icon is applied; a pass with
    // flags 0 skips it.
    if ((dirtyFlags & 0x1L) != 0) {
      // The icon is loaded with the button's context and set as the left compound drawable.
      TextViewBindingAdapter.setDrawableLeft(this.confirmButton, AppCompatResources.getDrawable(this.confirmButton.getContext(), R.drawable.ic_copy));
    }
  }
}
