/*
 * Gives the create-PIN screen typed fields for its toolbar, PIN view, hint text, number pad and
 * confirm button. It inflates R.layout.fragment_create_pin into the concrete binding for that
 * layout, which supplies the views through the constructor.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public abstract class FragmentCreatePinBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final com.zallevex.view.NumPadView numPad;
    @NonNull
    public final com.zallevex.view.PinView pinView;
    @NonNull
    public final android.widget.TextView pinHintText;
    @NonNull
    public final com.zallevex.view.Toolbar toolbar;

    protected FragmentCreatePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.Button confirmButton
        , androidx.constraintlayout.widget.Guideline guidelineTop
        , com.zallevex.view.NumPadView numPad
        , com.zallevex.view.PinView pinView
        , android.widget.TextView pinHintText
        , com.zallevex.view.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.numPad = numPad;
        this.pinView = pinView;
        this.pinHintText = pinHintText;
        this.toolbar = toolbar;
    }

    /**
     * Delegates with DataBindingUtil's default component. If root is null, nothing is attached,
     * whatever attachToRoot says.
     */
    @NonNull
    public static FragmentCreatePinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast to this abstract type, so inflating works only when the binding made for
     * fragment_create_pin extends it. Otherwise a ClassCastException is thrown.
     */
    @Deprecated
    @NonNull
    public static FragmentCreatePinBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentCreatePinBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_pin, root, attachToRoot, component);
    }
}
