/*
 * Base type for a layout with a currency chooser, an amount view, a number pad, a next button and
 * an AppCompat toolbar. Its constructor only forwards the binding component, root and local field
 * count to ViewDataBinding, so this type has no view fields of its own.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.CurrencyChooser;
import com.zallevex.view.MoneyView;
import com.zallevex.view.NumPadView;

public abstract class CurrencyChooserBinding extends ViewDataBinding {

    protected CurrencyChooserBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CurrencyChooser currencyChooser
            , Button buttonNext
            , MoneyView currencyChooserAmount
            , NumPadView numPadView
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
