/*
 * Declares a binding for a layout with two images and a payment systems text; its constructor
 * forwards only the component, root and field count to ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageIconsBinding extends ViewDataBinding {

    protected ImageIconsBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView imageViewFirst
    , ImageView imageViewSecond
    , TextView textPaymentSystemsList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
