/*
 * Holds typed references to a single-input form: a Material text field with its layout wrapper, a
 * hint label, a submit button and a toolbar. A concrete subclass passes the views to the protected
 * constructor, which stores them in public final fields named by role rather than by parameter
 * name. For example, button becomes submitButton and textLayout becomes inputLayout.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zallevex.view.Toolbar;

public abstract class TextInputFormBinding extends ViewDataBinding {

    protected TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appbarLayout
            , Button button
            , TextInputEditText editText
            , TextView textHint
            , TextInputLayout textLayout
            , ImageView titleIcon
            , com.zallevex.view.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = button;
        this.inputEditText = editText;
        this.hintText = textHint;
        this.inputLayout = textLayout;
        this.toolbar = toolbar;
    }

    // views
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextInputEditText inputEditText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final com.zallevex.view.Toolbar toolbar;
}
