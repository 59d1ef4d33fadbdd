/*
 * Exposes one ImageView field so callers can set the icon without an id lookup. A concrete
 * subclass resolves the view and passes it to the constructor.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class IconBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView icon;

    protected IconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

}
