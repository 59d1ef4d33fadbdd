/*
 * Abstract binding base for a money list item whose protected constructor forwards the binding
 * component, root and field count to ViewDataBinding and stores only the last view parameter as
 * dividerView.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MoneyView;

public abstract class MoneyItemBinding extends ViewDataBinding {

    public final View dividerView;

    protected MoneyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView, MoneyView amountText, TextView titleText, TextView subtitleText, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = view;
    }
}
