/*
 * Binds a bank-card layout whose one expression sets the divider's background to a card drawable.
 * Slots 2 to 5 are found by view id. Slot 1, the divider, has no entry in the id table and is
 * found through its tag, and slot 0 is the root. The constructor calls invalidateAll, which marks
 * bit 0x1 dirty and requests a rebind; executeBindings then applies the background and clears the
 * flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zallevex.R;
import com.zallevex.view.MoneyView;

public class BankCardBinding extends MoneyItemBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    // The divider is absent here because mapBindings locates it by tag, not by id.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.text_header, 2);
    viewsWithIds.put(R.id.money_balance, 3);
    viewsWithIds.put(R.id.text_card_no, 4);
    viewsWithIds.put(R.id.image_mastercard_logo, 5);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public BankCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewsWithIds));
  }

  private BankCardBinding(DataBindingComponent bindingComponent, View _view, Object[] _bindings) {
    super(bindingComponent, _view, 0
        , (ImageView) _bindings[5]
        , (MoneyView) _bindings[3]
        , (TextView) _bindings[4]
        , (TextView) _bindings[2]
        , (View) _bindings[1]
        );
    this.rootLayout = (ConstraintLayout) _bindings[0];
    this.rootLayout.setTag(null);
    // The divider's tag placed it in slot 1 during mapping and is cleared once the view is
    // captured.
    this.dividerView.setTag(null);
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
    // Flags are copied and cleared under the lock, so an invalidateAll that arrives after this
    // point is kept for the next pass rather than lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Example: after construction dirtyFlags is 0x1, so the background is set; a later pass with
    // no invalidateAll in between sees 0 and leaves the background alone.
    if ((dirtyFlags & 0x1L) != 0) {
      // The drawable is resolved through the divider's own context.
      ViewBindingAdapter.setBackground(this.dividerView, AppCompatResources.getDrawable(this.dividerView.getContext(), R.drawable.ic_card_large));
    }
  }
}
