/*
 * Abstract base for a PIN keypad layout. It stores two buttons, a check box, the number pad, the
 * PIN view, a text view and a toolbar for subclasses and callers. The guideline argument is not
 * kept.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.NumPadView;
import com.zallevex.view.PinView;
import com.zallevex.view.Toolbar;

public abstract class PinKeypadBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonPrimary;
    @NonNull
    public final Button buttonSecondary;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final NumPadView numPadView;
    @NonNull
    public final PinView pinView;
    @NonNull
    public final TextView textView;
    public final Toolbar toolbar;

    protected PinKeypadBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonPrimary
        , Button buttonSecondary
        , Guideline guideline
        , AppCompatCheckBox checkBox
        , NumPadView numPadView
        , PinView pinView
        , TextView textView
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.checkBox = checkBox;
        this.numPadView = numPadView;
        this.pinView = pinView;
        this.textView = textView;
        this.toolbar = toolbar;
    }
}
