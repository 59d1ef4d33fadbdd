/*
 * Declares a binding for a layout with one button and one caption text, exposing both as final
 * fields that the subclass constructor fills once.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends ViewDataBinding {

    protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    , Button actionButton
    , TextView captionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.captionText = captionText;
    }
    public final Button actionButton;
    public final TextView captionText;

}
