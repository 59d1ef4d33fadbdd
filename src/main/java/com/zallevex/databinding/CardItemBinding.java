/*
 * Abstract binding base for a card item that stores an amount text, action button, icon image,
 * card view, subtitle and title text as public final fields. The protected constructor forwards
 * the binding component, root and local field count to ViewDataBinding, then assigns each view
 * once.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView amountText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Parameter names differ from field names here: textView becomes subtitleText and cardDetails
     * becomes titleText.
     */
    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView amountText, Button button, ImageView imageView, CardView cardView, TextView textView, TextView cardDetails) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.actionButton = button;
        this.iconImage = imageView;
        this.cardView = cardView;
        this.subtitleText = textView;
        this.titleText = cardDetails;
    }
}
