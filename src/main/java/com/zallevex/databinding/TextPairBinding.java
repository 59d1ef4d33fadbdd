/*
 * Holds a primary and a secondary TextView for a data binding subclass, which passes both through
 * the protected constructor after ViewDataBinding has recorded the root view.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    public final TextView primaryText;

    public final TextView secondaryText;

    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView primaryText, TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
