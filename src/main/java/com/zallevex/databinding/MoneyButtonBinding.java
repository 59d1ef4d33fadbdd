/*
 * Holds a button row with a MoneyView balance, a title and a subtitle, each a final field set once
 * in the constructor.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MoneyView;

public abstract class MoneyButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final MoneyView balanceView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * The guideline argument gets no field; the other four views are stored in parameter order,
     * and titleText and subtitleText share a type, so swapping them still compiles.
     */
    protected MoneyButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, Guideline guideline, MoneyView balanceView, TextView titleText
        , TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.balanceView = balanceView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
