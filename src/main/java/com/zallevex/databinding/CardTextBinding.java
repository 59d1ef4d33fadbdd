/*
 * Holds typed references to a card, its title text and the title icon, stored by the protected
 * constructor from views a concrete subclass has already located.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardTextBinding extends ViewDataBinding {

    /**
     * The three view parameters all have different types, so passing them in a swapped order fails
     * to compile instead of wiring the wrong view.
     */
    protected CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView
            , TextView textTitle
            , ImageView titleIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardView;
        this.titleText = textTitle;
        this.iconImage = titleIcon;
    }

    // views
    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
}
