/*
 * Exposes the toolbar's money display as toolbarInclude, a nested MoneyItemBinding, so callers
 * bind that included layout through its own binding object rather than through views of this one.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarWithButtonBinding extends ViewDataBinding {

    protected ToolbarWithButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton buttonLeft
            , MoneyItemBinding toolbarMoney
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarInclude = toolbarMoney;
    }

    // views
    @NonNull
    public final MoneyItemBinding toolbarInclude;
}
