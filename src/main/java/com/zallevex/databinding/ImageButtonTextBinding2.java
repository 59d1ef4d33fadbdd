/*
 * Holds typed references to a bar made of one image button and one text label. A concrete subclass
 * passes in the left button and the toolbar text, which the constructor stores as actionButton and
 * labelText.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonTextBinding2 extends ViewDataBinding {

    protected ImageButtonTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton buttonLeft
            , TextView textToolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = buttonLeft;
        this.labelText = textToolbar;
    }

    // views
    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final TextView labelText;
}
