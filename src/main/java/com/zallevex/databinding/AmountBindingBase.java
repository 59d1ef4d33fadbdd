/*
 * Abstract base for a binding whose constructor receives a close button, currency image, money
 * view and title text, and only forwards the binding component, root view and local field count to
 * ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MoneyView;

public abstract class AmountBindingBase extends ViewDataBinding {

    protected AmountBindingBase(
            final Object bindingComponent, final View root, final int localFieldCount, @NonNull final ImageButton buttonClose,
            @NonNull final ImageView imageCurrency, @NonNull final MoneyView moneyView, @NonNull final TextView textTitle
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
