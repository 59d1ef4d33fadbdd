/*
 * Abstract binding for a screen that keeps the pay Button, the left and right currency icons and
 * cards, two ZallevexTextFields, two MoneyViews, three TextViews and the Toolbar as public final
 * fields. The protected constructor first hands the component, root and local field count to
 * ViewDataBinding. It then assigns the views, received under their parameter names, to shorter
 * field names.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.transfer.ZallevexTextField;
import com.zallevex.view.MoneyView;
import com.zallevex.view.Toolbar;

public abstract class TransactionBinding extends ViewDataBinding {

    @NonNull
    public final Button payButton;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final CardView leftCard;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final CardView rightCard;
    @NonNull
    public final ZallevexTextField amountField;
    @NonNull
    public final MoneyView amountView;
    @NonNull
    public final MoneyView accountAmountView;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ZallevexTextField recipientField;
    @NonNull
    public final TextView recipientText;
    @NonNull
    public final TextView billText;
    @NonNull
    public final Toolbar toolbar;



    protected TransactionBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , AppBarLayout appbarLayout
        , Button buttonPay
        , ImageView currencyLeftImage
        , CardView currencyLeftView
        , ImageView currencyRightImage
        , CardView currencyRightView
        , ConstraintLayout currencyView
        , ZallevexTextField editTextMessage
        , TextView errorHeader
        , MoneyView moneyViewAccountAmount
        , TextView amountLabel
        , MoneyView moneyViewAmount
        , Guideline moneyViewBottom
        , Guideline moneyViewTop
        , TextView textViewBill
        , TextView textViewDescription
        , ConstraintLayout textViewHeader
        , ZallevexTextField textViewRecipient
        , TextView title
        , TextView titleText
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                // buttonPay becomes payButton, currencyLeftImage and currencyLeftView become
                // leftIcon and leftCard, and the right pair is mapped the same way.
                this.payButton = buttonPay;
                this.leftIcon = currencyLeftImage;
                this.leftCard = currencyLeftView;
                this.rightIcon = currencyRightImage;
                this.rightCard = currencyRightView;
                this.amountField = editTextMessage;
                // amountView receives moneyViewAccountAmount and accountAmountView receives
                // moneyViewAmount, so look up the parameter a field is set from rather than
                // matching by name.
                this.amountView = moneyViewAccountAmount;
                this.accountAmountView = moneyViewAmount;
                this.descriptionText = textViewDescription;
                this.recipientField = textViewRecipient;
                // recipientText takes the title argument and billText takes titleText.
                this.recipientText = title;
                this.billText = titleText;
                this.toolbar = toolbar;
    }
}
