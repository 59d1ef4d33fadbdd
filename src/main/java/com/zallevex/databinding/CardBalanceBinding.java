/*
 * Gives a balance card layout typed fields for its title, card, icons, amount view and currency
 * label. A concrete subclass resolves the views and supplies them through the constructor.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardBalanceBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView cardIcon;
    @NonNull
    public final com.zallevex.view.MoneyView balance;
    @NonNull
    public final android.widget.ImageView currencyIcon;
    @NonNull
    public final android.widget.TextView currencyText;
    @NonNull
    public final android.widget.ImageView arrowIcon;

    /**
     * The parameter order must match what the subclass passes. titleText and currencyText are both
     * TextViews, and cardIcon, currencyIcon and arrowIcon are all ImageViews, so a swap still
     * compiles but binds the wrong view.
     */
    protected CardBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView cardIcon
        , com.zallevex.view.MoneyView balance
        , androidx.constraintlayout.widget.ConstraintLayout balanceInfoContainer
        , android.widget.ImageView currencyIcon
        , android.widget.TextView currencyText
        , android.widget.ImageView arrowIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.cardView = cardView;
        this.cardIcon = cardIcon;
        this.balance = balance;
        this.currencyIcon = currencyIcon;
        this.currencyText = currencyText;
        this.arrowIcon = arrowIcon;
    }

}
