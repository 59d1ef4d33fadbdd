/*
 * Abstract data-binding base that exposes a SmallCardView, a MoneyView and a TextView as final
 * fields. Its constructor calls ViewDataBinding with the component, root and local field count
 * before storing them.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MoneyView;
import com.zallevex.view.SmallCardView;

public abstract class SmallCardBindingBase extends ViewDataBinding {

  @NonNull
  public final SmallCardView smallCardView;
  @NonNull
  public final MoneyView moneyView;
  @NonNull
  public final TextView textView;

  /**
   * Of the two TextView arguments, the textView field takes the first, so a subclass must keep
   * that order.
   */
  protected SmallCardBindingBase(
      final Object bindingComponent, final View root, final int localFieldCount,
      @NonNull final SmallCardView smallCardView, @NonNull final ImageView imageView, @NonNull final MoneyView moneyView,
      @NonNull final TextView textView, @NonNull final TextView textView2
  ) {
    super(bindingComponent, root, localFieldCount);
    this.smallCardView = smallCardView;
    this.moneyView = moneyView;
    this.textView = textView;
  }
}
