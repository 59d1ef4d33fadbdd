/*
 * Declares a binding for an image and text pair; the constructor takes both views but passes only
 * the component, root and field count to ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView imageView2
    , TextView textView3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
