/*
 * Declares the view fields shared by the crypto deposit bindings. A subclass passes the views it
 * found to the protected constructor, which stores each one once. The constructor also forwards
 * the binding component, root and local field count to ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.view.Toolbar;

/**
 * Base for the crypto deposit screen: the currency logo, the minimum and maximum amounts, a
 * warning text and the list of addresses.
 */
public abstract class LimitBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageViewLogo;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView textViewMaxValue;
    @NonNull
    public final TextView textViewMinValue;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView warning;

    /**
     * Subclasses depend on this parameter order: FragmentRegisterCryptoBindingImpl passes slots 1
     * to 6 in exactly this order.
     */
    protected LimitBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageViewLogo, RecyclerView recycler, TextView textViewMaxValue
            , TextView textViewMinValue, Toolbar toolbar, TextView warning) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewLogo = imageViewLogo;
        this.recycler = recycler;
        this.textViewMaxValue = textViewMaxValue;
        this.textViewMinValue = textViewMinValue;
        this.toolbar = toolbar;
        this.warning = warning;
    }
}
