/*
 * Abstract binding base for a PIN entry screen that keeps the confirm button, number pad, PIN view
 * and toolbar as public final fields. The constructor forwards the binding component, root and
 * field count to ViewDataBinding before assigning those four fields.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.NumPadView;
import com.zallevex.view.PinView;
import com.zallevex.view.Toolbar;

public abstract class PinEntryBinding2 extends ViewDataBinding {

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final NumPadView numPad;
    @NonNull
    public final PinView pinView;
    public final Toolbar toolbar;

    protected PinEntryBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , Button confirmButton, Guideline guideline, NumPadView numPad, PinView pinView, TextView textView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.numPad = numPad;
        this.pinView = pinView;
        this.toolbar = toolbar;
    }
}
