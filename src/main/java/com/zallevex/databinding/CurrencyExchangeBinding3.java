/*
 * Abstract binding base whose protected constructor takes a button, a currency chooser, a linear
 * layout, a money view, a recycler and a toolbar. It forwards only the binding component, root
 * view and local field count to ViewDataBinding and declares no view fields.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.view.CurrencyChooser;
import com.zallevex.view.MoneyView;

public abstract class CurrencyExchangeBinding3 extends ViewDataBinding {

    protected CurrencyExchangeBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , Button button, CurrencyChooser currencyChooser, LinearLayout linearLayout, MoneyView moneyText, RecyclerView recycler
            , Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
