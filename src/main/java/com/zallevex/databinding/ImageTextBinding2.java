/*
 * Declares an abstract binding with no view fields of its own; its protected constructor hands
 * only the component, root and local field count to ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding2 extends ViewDataBinding {


    protected ImageTextBinding2(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , ImageView titleImage
        , TextView headerField
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
