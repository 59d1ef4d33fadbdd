/*
 * Abstract layout binding whose constructor passes only the component, root and local field count
 * up, and stores neither the card nor the money view.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MoneyView;
import com.zallevex.view.SmallCardView;

public abstract class CardMoneyBinding extends ViewDataBinding {
  protected CardMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmallCardView cardView, MoneyView moneyView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
