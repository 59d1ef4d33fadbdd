/*
 * Holds the image and MoneyView of the wallet head as final fields, which a subclass fills once
 * through the protected constructor.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MoneyView;

/**
 * Base for a wallet head: an image beside a money amount.
 */
public abstract class ImageMoneyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final MoneyView money;

    /**
     * The binding component, root and local field count pass straight through to ViewDataBinding.
     */
    protected ImageMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView image, MoneyView money) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.money = money;
    }
}
