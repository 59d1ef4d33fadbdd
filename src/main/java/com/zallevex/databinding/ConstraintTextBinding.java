/*
 * Declares a binding for a title and value text pair; each text view is reachable under two field
 * names, and both names of a pair hold the same TextView object.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBinding extends ViewDataBinding {

    /**
     * Views arrive in the order container, title, value, so a subclass must pass them in that
     * sequence.
     */
    protected ConstraintTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ConstraintLayout constraintLayout
    , TextView textTitle
    , TextView textValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textTitle = textTitle;
        this.textValue = textValue;
        this.titleText = textTitle;
        this.valueText = textValue;
    }
    public final TextView textTitle;
    public final TextView textValue;
    // The same views under the names the message list reads.
    public final TextView titleText;
    public final TextView valueText;

}
