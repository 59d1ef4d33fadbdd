/*
 * Binds a portfolio list item whose root view is itself a CardView holding a trend image, three
 * value texts and a delete button. mapBindings fills six slots, and all six go to CardItemBinding,
 * slot 0 as the card. There are no expressions, so the dirty flag only tracks a pending rebind.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class PortfolioItemBinding extends CardItemBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    // Slots 1 to 5 come from these ids; slot 0 is the root card.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.image_trend, 1);
    viewsWithIds.put(R.id.amount, 2);
    viewsWithIds.put(R.id.price, 3);
    viewsWithIds.put(R.id.value, 4);
    viewsWithIds.put(R.id.button_delete, 5);
  }

  /**
   * No separate root field exists here, since the root is passed up as the card.
   */
  private long mDirtyFlags = -1L;

  public PortfolioItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewsWithIds));
  }

  private PortfolioItemBinding(DataBindingComponent bindingComponent, View _view,
      Object[] _bindings) {
    // Argument order is amount, delete button, trend image, card, price, value; the three
    // TextViews differ only by position.
    super(bindingComponent, _view, 0
        , (TextView) _bindings[2]
        , (Button) _bindings[5]
        , (ImageView) _bindings[1]
        , (CardView) _bindings[0]
        , (TextView) _bindings[3]
        , (TextView) _bindings[4]
        );
    // Clears the root's tag through the field the superclass filled from slot 0.
    this.cardView.setTag(null);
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
        // The pass only clears the flag.
        mDirtyFlags = 0;
    }
  }
}
