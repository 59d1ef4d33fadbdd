/*
 * Abstract data-binding base that holds direct references to a card layout's four buttons, its
 * title, message, operation-id and amount text views, the card and an image, so code using a
 * subclass reaches them without lookups. A subclass passes the views it has found to the protected
 * constructor. That constructor hands the binding component, root and local field count to
 * ViewDataBinding, then stores each view in a final field.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class CardButtonsBindingBase extends ViewDataBinding {

    @NonNull public final Button buttonFirst;
    @NonNull public final Button buttonSecond;
    @NonNull public final Button buttonThird;
    @NonNull public final Button buttonFourth;
    @NonNull public final TextView textTitle;
    @NonNull public final CardView cardView;
    @NonNull public final ImageView imageView;
    @NonNull public final TextView textMessage;
    @NonNull public final TextView textOperationId;
    @NonNull public final TextView textAmount;

    /**
     * Several arguments share a type (four Buttons, four TextViews), so a subclass that swaps two
     * of them still compiles but binds the wrong view; the order here is the contract.
     */
    protected CardButtonsBindingBase(
            final Object bindingComponent, final View root, final int localFieldCount, @NonNull final Button buttonFirst,
            @NonNull final Button buttonSecond, @NonNull final Button buttonThird, @NonNull final Button buttonFourth,
            @NonNull final TextView textTitle, @NonNull final NestedScrollView nestedScrollView,
            @NonNull final CardView cardView, @NonNull final ImageView imageView, @NonNull final TextView textMessage,
            @NonNull final TextView textOperationId, @NonNull final TextView textAmount
    ) {
        // The super call has to come first, and each field is set exactly once after it and is
        // final from then on.
        super(bindingComponent, root, localFieldCount);
        this.buttonFirst = buttonFirst;
        this.buttonSecond = buttonSecond;
        this.buttonThird = buttonThird;
        this.buttonFourth = buttonFourth;
        this.textTitle = textTitle;
        this.cardView = cardView;
        this.imageView = imageView;
        this.textMessage = textMessage;
        this.textOperationId = textOperationId;
        this.textAmount = textAmount;
    }
}
