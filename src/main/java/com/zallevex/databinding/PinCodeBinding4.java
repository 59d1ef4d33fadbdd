/*
 * Keeps typed references to a PIN screen's number pad, PIN display, root layout and toolbar, for a
 * data binding subclass to fill.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.NumPadView;
import com.zallevex.view.PinView;
import com.zallevex.view.Toolbar;

public abstract class PinCodeBinding4 extends ViewDataBinding {
    public final NumPadView numPad;

    public final PinView pinView;

    public final ConstraintLayout rootLayout;

    public final Toolbar toolbar;

    /**
     * The next button, guideline and subtitle arguments are accepted but not stored, so only four
     * of the seven views are reachable through fields.
     */
    protected PinCodeBinding4(Object _bindingComponent, View _root, int _localFieldCount,
        Button nextButton, Guideline pinEntry, NumPadView numPad, PinView pinView,
        ConstraintLayout rootLayout, TextView subtitle, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numPad = numPad;
        this.pinView = pinView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
