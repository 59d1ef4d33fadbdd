/*
 * Base binding for an item layout; its constructor forwards component, root and field count to
 * ViewDataBinding and stores none of the three views it is given.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBinding extends ViewDataBinding {

    protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image, ImageButton imageButton, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
