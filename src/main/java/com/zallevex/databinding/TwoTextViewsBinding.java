/*
 * Base type for a layout with two text items. Its constructor only forwards the binding component,
 * root view and local field count to ViewDataBinding and keeps no view references.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextViewsBinding extends ViewDataBinding {

    protected TwoTextViewsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView textItemFirst
            , TextView textItemSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
