/*
 * Holds typed references to one button, one linear container and two text views of a layout, so
 * callers use fields instead of id lookups. A concrete subclass resolves the views and passes them
 * to the constructor, which stores each in the field of the same name after the base constructor
 * has run.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.TextView primaryText;
    @NonNull
    public final android.widget.TextView secondaryText;

    protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.widget.LinearLayout container
        , android.widget.TextView primaryText
        , android.widget.TextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

}
