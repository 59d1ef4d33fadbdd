/*
 * Declares a binding for a layout with an image, last and total payment MoneyViews and a last
 * payment caption; the constructor hands ViewDataBinding only the component, root and field count.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MoneyView;

public abstract class MoneyFieldsBinding extends ViewDataBinding {

    protected MoneyFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView imageView1
    , MoneyView moneyLastPayment
    , MoneyView moneyTotalPayment
    , TextView textLastPayment
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
