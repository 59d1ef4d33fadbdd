/*
 * Declares a binding for a currency exchange layout: send and receive money fields, a currency
 * chooser, an exchange button, captions and an AppCompat toolbar. The constructor stores each kept
 * view once under its layout name and again under a second name, so both names of a pair refer to
 * the same object. Either name may be read.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.CurrencyChooser;
import com.zallevex.view.MoneyView;

public abstract class CurrencyExchangeBinding extends ViewDataBinding {

    /**
     * This toolbar is the AppCompat one, not the com.zallevex.view.Toolbar used elsewhere, so the
     * subclass cast must match.
     */
    protected CurrencyExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount
    , Button buttonExchange
    , LinearLayout contentLayout
    , CurrencyChooser currencyChooser
    , LinearLayout layoutFieldCurrency
    , MoneyView moneyFrom
    , MoneyView moneyTo
    , View roundBackground
    , TextView textCurrencyExchange
    , TextView textFieldReceive
    , TextView textFieldSend
    , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonExchange = buttonExchange;
        this.currencyChooser = currencyChooser;
        this.layoutFieldCurrency = layoutFieldCurrency;
        this.moneyFrom = moneyFrom;
        this.moneyTo = moneyTo;
        this.textCurrencyExchange = textCurrencyExchange;
        this.textFieldReceive = textFieldReceive;
        this.textFieldSend = textFieldSend;
        this.toolbar = toolbar;
        // The second names pair as follows: submitButton with buttonExchange, amountLayout with
        // layoutFieldCurrency, senderMoney with moneyFrom, receiverMoney with moneyTo, titleText
        // with the heading, subtitleText with the receive caption and hintText with the send
        // caption.
        this.submitButton = buttonExchange;
        this.amountLayout = layoutFieldCurrency;
        this.senderMoney = moneyFrom;
        this.receiverMoney = moneyTo;
        this.titleText = textCurrencyExchange;
        this.subtitleText = textFieldReceive;
        this.hintText = textFieldSend;
    }
    /**
     * Every field is final and set only in the constructor, so the views a binding exposes do not
     * change after it is created.
     */
    public final Button buttonExchange;
    public final CurrencyChooser currencyChooser;
    public final LinearLayout layoutFieldCurrency;
    public final MoneyView moneyFrom;
    public final MoneyView moneyTo;
    public final TextView textCurrencyExchange;
    public final TextView textFieldReceive;
    public final TextView textFieldSend;
    public final Toolbar toolbar;
    // The same views under the names the payment screen reads.
    public final Button submitButton;
    public final LinearLayout amountLayout;
    public final MoneyView senderMoney;
    public final MoneyView receiverMoney;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;

}
