package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.NumPadView;
import com.zallevex.view.PinView;

/**
 * Base for the card data code screen: a button, the number pad and PIN view, two texts and the
 * toolbar.
 */
public abstract class PinCodeBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final NumPadView numPadView;
    @NonNull
    public final PinView pinView;
    @NonNull
    public final TextView textDesc;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final Toolbar toolbar;

    protected PinCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button button, NumPadView numPadView, PinView pinView, TextView textDesc, TextView textTitle
            , Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.numPadView = numPadView;
        this.pinView = pinView;
        this.textDesc = textDesc;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
    }
}
