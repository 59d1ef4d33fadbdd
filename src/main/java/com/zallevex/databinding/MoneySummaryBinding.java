/*
 * Abstract binding base whose protected constructor forwards the binding component, root view and
 * local field count to ViewDataBinding; it declares no view fields.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MoneyView;

public abstract class MoneySummaryBinding extends ViewDataBinding {

    protected MoneySummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MoneyView amountText, TextView cardText, TextView titleText, TextView subtitleText, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
