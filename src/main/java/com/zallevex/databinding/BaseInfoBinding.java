/*
 * Holds typed references to a title, subtitle and value TextView plus their ConstraintLayout, as a
 * data binding base that a concrete subclass fills through the protected constructor.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseInfoBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView valueText;

    /**
     * Parameters arrive in a different order from the field declarations, and each view is stored
     * after ViewDataBinding has recorded the root.
     */
    protected BaseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, ConstraintLayout rootLayout, TextView subtitleText,
        TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}
