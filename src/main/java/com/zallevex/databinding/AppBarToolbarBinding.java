/*
 * Abstract binding base that exposes a layout's toolbar, title text, logo image and action button
 * as public final fields for subclasses and callers.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.Toolbar;

public abstract class AppBarToolbarBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView logoImage;
    public final TextView titleText;
    public final Toolbar toolbar;

    /**
     * The appBar argument is accepted but kept in no field here.
     */
    protected AppBarToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, Button buttonAction, ImageView logoImage, TextView textViewTitle, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = buttonAction;
        this.logoImage = logoImage;
        this.titleText = textViewTitle;
        this.toolbar = toolbar;
    }
}
