/*
 * Declares the view fields of an exchange and transfer form and fills them once from the views a
 * concrete binding passes to the constructor; that subclass also supplies the lookup and rebind
 * methods ViewDataBinding leaves abstract. Field names often differ from the parameter names they
 * are set from, and several fields share one view, so changing a view through either name affects
 * the same widget. A subclass must pass every view in exactly the parameter order, since many
 * parameters share a type.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.Toolbar;

/**
 * Every field is final, so each must be assigned exactly once in the constructor; a new field
 * needs an assignment there or the class stops compiling.
 */
public abstract class ExchangeBinding extends ViewDataBinding {
    public final Button nextButton;
    public final RelativeLayout rootLayout;
    public final ImageView sourceIcon;
    public final CardView sourceCurrencyCard;
    public final ImageView destinationIcon;
    public final CardView destinationCurrencyCard;
    public final EditText sourceEditText;
    public final EditText destinationEditText;
    public final com.zallevex.view.MoneyView rateView;
    /**
     * Typed LinearLayout, so it is set from the sourceAccountLayout argument; the ConstraintLayout
     * parameter also named sourceLayout is a different view.
     */
    public final LinearLayout sourceLayout;
    /**
     * Set from destinationAccountLayout, the LinearLayout argument, not from a parameter of this
     * name.
     */
    public final LinearLayout destinationLayout;
    public final androidx.recyclerview.widget.RecyclerView paramsRecycler;
    public final LinearLayout paramsLayout;
    /**
     * Set from currencyTextField; the other ZallevexTextField argument, the parameter named
     * destinationLayout, goes to feeTextField.
     */
    public final com.zallevex.transfer.ZallevexTextField amountTextField;
    public final TableLayout paramsTable;
    public final View divider;
    /**
     * Holds the MoneyView passed as destinationBalance; the other MoneyView, sourceBalanceView,
     * goes to rateView.
     */
    public final com.zallevex.view.MoneyView balanceView;
    /**
     * Set from the destinationCurrencySpinner argument.
     */
    public final com.zallevex.view.SelectableAgainSpinner currencySpinner;
    public final com.zallevex.transfer.ZallevexTextField feeTextField;
    public final EditText amountEditText;
    public final androidx.appcompat.widget.SwitchCompat primarySwitch;
    public final androidx.appcompat.widget.SwitchCompat secondarySwitch;
    public final TextView destinationAccountLabel;
    public final TextView sourceAccountLabel;
    /**
     * Holds the same TextView as rateLabel; the argument actually named hintLabel ends up in
     * subtitleLabel.
     */
    public final TextView hintLabel;
    public final TextView feeLabel;
    /**
     * Same object as currentBalanceLabel; both take the currentBalanceLabel argument.
     */
    public final TextView balanceLabel;
    public final TextView rateLabel;
    public final TextView exchangeLabel;
    public final Toolbar toolbar;
    // The same views under the names the transfer form reads.
    public final androidx.appcompat.widget.SwitchCompat protectionSwitch;
    /**
     * Same object as feeLabel.
     */
    public final android.widget.TextView titleLabel;
    /**
     * Same object as exchangeLabel.
     */
    public final android.widget.TextView valueLabel;
    /**
     * Holds the hintLabel argument: at its assignment the unqualified name is the parameter, which
     * shadows the field set from rateLabel.
     */
    public final android.widget.TextView subtitleLabel;
    public final android.widget.TextView currentBalanceLabel;

    /**
     * Takes the ViewDataBinding arguments and then forty views by position; with nine TextView,
     * three EditText, three LinearLayout and three ConstraintLayout parameters, a subclass that
     * passes two same-typed views in the wrong order still compiles and stores the wrong widget.
     */
    protected ExchangeBinding(Object bindingComponent, View root, int localFieldCount,
                              androidx.constraintlayout.widget.ConstraintLayout middleLayout,
                              androidx.constraintlayout.widget.ConstraintLayout bottomLayout,
                              com.google.android.material.appbar.AppBarLayout appBarLayout,
                              androidx.constraintlayout.widget.Barrier destinationBarrier,
                              android.widget.Button nextButton,
                              android.widget.RelativeLayout rootLayout,
                              android.widget.ImageView sourceIcon,
                              androidx.cardview.widget.CardView sourceCurrencyCard,
                              android.widget.ImageView destinationCurrencyIcon,
                              androidx.cardview.widget.CardView destinationCurrencyCard,
                              com.zallevex.view.MoneyView destinationBalance,
                              android.widget.TextView subtitleLabel,
                              com.zallevex.transfer.ZallevexTextField currencyTextField,
                              android.widget.EditText feeEditText,
                              android.widget.TextView currentBalanceLabel,
                              android.widget.EditText amountEditText,
                              android.widget.TextView destinationAccountLabel,
                              android.widget.EditText rateEditText,
                              android.widget.TextView sourceAccountLabel,
                              androidx.constraintlayout.widget.Guideline sourceGuideline,
                              androidx.constraintlayout.widget.Guideline destinationGuideline,
                              android.widget.ImageView rightIcon,
                              android.widget.LinearLayout destinationAccountLayout,
                              android.widget.LinearLayout sourceAccountLayout,
                              android.widget.TableLayout paramsTable,
                              android.widget.LinearLayout paramsLayout,
                              com.zallevex.view.MoneyView sourceBalanceView,
                              androidx.constraintlayout.widget.ConstraintLayout sourceLayout,
                              android.view.View divider,
                              androidx.recyclerview.widget.RecyclerView paramsRecycler,
                              com.zallevex.view.SelectableAgainSpinner destinationCurrencySpinner,
                              com.zallevex.transfer.ZallevexTextField destinationLayout,
                              androidx.appcompat.widget.SwitchCompat primarySwitch,
                              androidx.appcompat.widget.SwitchCompat secondarySwitch,
                              android.widget.TextView feeLabel,
                              android.widget.TextView hintLabel,
                              android.widget.TextView rateLabel,
                              android.widget.TextView exchangeLabel,
                              android.widget.TextView textView32,
                              com.zallevex.view.Toolbar toolbar) {
        // Several fields take an argument with a different name: rateView from sourceBalanceView,
        // sourceEditText from feeEditText, destinationEditText from rateEditText, hintLabel from rateLabel. Read these
        // assignments, not the names, to see which view a field holds.
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.rootLayout = rootLayout;
        this.sourceIcon = sourceIcon;
        this.sourceCurrencyCard = sourceCurrencyCard;
        this.destinationIcon = destinationCurrencyIcon;
        this.destinationCurrencyCard = destinationCurrencyCard;
        this.balanceView = destinationBalance;
        this.amountTextField = currencyTextField;
        this.sourceEditText = feeEditText;
        this.balanceLabel = currentBalanceLabel;
        this.amountEditText = amountEditText;
        this.destinationAccountLabel = destinationAccountLabel;
        this.destinationEditText = rateEditText;
        this.sourceAccountLabel = sourceAccountLabel;
        this.destinationLayout = destinationAccountLayout;
        this.sourceLayout = sourceAccountLayout;
        this.paramsTable = paramsTable;
        this.paramsLayout = paramsLayout;
        this.rateView = sourceBalanceView;
        this.divider = divider;
        this.paramsRecycler = paramsRecycler;
        this.currencySpinner = destinationCurrencySpinner;
        // Unqualified, destinationLayout here is the ZallevexTextField parameter, not the
        // LinearLayout field assigned above.
        this.feeTextField = destinationLayout;
        this.primarySwitch = primarySwitch;
        this.secondarySwitch = secondarySwitch;
        this.feeLabel = feeLabel;
        this.hintLabel = rateLabel;
        this.rateLabel = rateLabel;
        this.exchangeLabel = exchangeLabel;
        this.toolbar = toolbar;
        // These second-name fields reuse views already stored above, except subtitleLabel, which
        // is the only field holding the hintLabel argument.
        this.protectionSwitch = secondarySwitch;
        this.titleLabel = feeLabel;
        this.valueLabel = exchangeLabel;
        this.subtitleLabel = hintLabel;
        this.currentBalanceLabel = currentBalanceLabel;
    }
}
