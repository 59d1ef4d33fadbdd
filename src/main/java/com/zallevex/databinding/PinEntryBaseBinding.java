/*
 * Abstract base for PIN-entry layouts. It keeps the number pad, PIN view, toolbar and an optional
 * root ConstraintLayout. The app bar, guideline and two hint texts it receives are not stored.
 * Subclasses whose layout has no root ConstraintLayout pass null for it.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.NumPadView;
import com.zallevex.view.PinView;
import com.zallevex.view.Toolbar;

public abstract class PinEntryBaseBinding extends ViewDataBinding {
    @NonNull
    public final NumPadView numPadView;
    @NonNull
    public final PinView pinView;
    // only the layout-sw600dp variant has it
    @Nullable
    public final ConstraintLayout root;
    @NonNull
    public final Toolbar toolbar;

    protected PinEntryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appbarLayout
        , Guideline keyboardGuideline
        , NumPadView numPadView
        , PinView pinView
        , ConstraintLayout root
        , TextView textHint
        , TextView textReEnterPin
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numPadView = numPadView;
        this.pinView = pinView;
        // May be null; PinEntryBinding passes null here.
        this.root = root;
        this.toolbar = toolbar;
    }
}
