/*
 * Declares the view fields of a two-account transfer form and fills each once from the views a
 * concrete binding passes in; that subclass also supplies the lookup and rebind methods. Several
 * fields take arguments of a different name, and three of the four second-name fields alias views
 * other fields already hold, so one widget can be reached under two names.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FormBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout destinationLayout;
    public final android.widget.ImageView destinationCardIcon;
    public final android.widget.ImageView sourceCardIcon;
    /**
     * Set from the currentBalanceLabel argument; the parameter named balanceLabel is a different
     * view.
     */
    public final android.widget.TextView balanceLabel;
    public final android.widget.Button nextButton;
    public final androidx.constraintlayout.widget.ConstraintLayout sourceLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final ConstraintContentBinding toolbar;
    public final com.zallevex.transfer.ZallevexTextField destinationTextField;
    public final com.zallevex.transfer.ZallevexTextField sourceTextField;
    /**
     * Holds the same view as destinationTextField; the argument named amountTextField is stored in
     * valueTextField instead.
     */
    public final com.zallevex.transfer.ZallevexTextField amountTextField;
    // The same views under the names the exchange screen reads.
    public final androidx.constraintlayout.widget.ConstraintLayout balanceContainer;
    /**
     * Same object as destinationCardIcon.
     */
    public final android.widget.ImageView balanceIcon;
    /**
     * Same object as sourceCardIcon.
     */
    public final android.widget.ImageView balanceUnderline;
    /**
     * The only field holding the amountTextField argument.
     */
    public final com.zallevex.transfer.ZallevexTextField valueTextField;

    /**
     * Three parameters are ZallevexTextField and three are ConstraintLayout. A subclass passing them
     * in the wrong order compiles and binds the wrong field.
     */
    protected FormBinding(Object bindingComponent, View root, int localFieldCount,
                          com.zallevex.transfer.ZallevexTextField destinationTextField,
                          androidx.constraintlayout.widget.ConstraintLayout destinationLayout,
                          android.widget.ImageView destinationCardIcon,
                          android.widget.TextView balanceLabel,
                          android.widget.ImageView sourceCardIcon,
                          android.widget.TextView currentBalanceLabel,
                          android.widget.Button nextButton,
                          androidx.cardview.widget.CardView sourceCard,
                          ConstraintContentBinding toolbar,
                          com.zallevex.view.TextViewFixedPadding leadingIcon,
                          androidx.constraintlayout.widget.ConstraintLayout sourceLayout,
                          androidx.constraintlayout.widget.ConstraintLayout destinationContainer,
                          com.zallevex.transfer.ZallevexTextField sourceTextField,
                          androidx.recyclerview.widget.RecyclerView recyclerView,
                          com.zallevex.transfer.ZallevexTextField amountTextField) {
        super(bindingComponent, root, localFieldCount);
        this.destinationTextField = destinationTextField;
        this.destinationLayout = destinationLayout;
        this.destinationCardIcon = destinationCardIcon;
        this.sourceCardIcon = sourceCardIcon;
        this.balanceLabel = currentBalanceLabel;
        this.nextButton = nextButton;
        this.toolbar = toolbar;
        this.sourceLayout = sourceLayout;
        this.sourceTextField = sourceTextField;
        this.recyclerView = recyclerView;
        // The unqualified name is the parameter, so this stores the view just put in
        // destinationTextField.
        this.amountTextField = destinationTextField;
        this.balanceContainer = destinationLayout;
        this.balanceIcon = destinationCardIcon;
        this.balanceUnderline = sourceCardIcon;
        // Here amountTextField is the parameter, shadowing the field assigned earlier.
        this.valueTextField = amountTextField;
    }
}
