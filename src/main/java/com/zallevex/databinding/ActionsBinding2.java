/*
 * Holds the views of a form layout for a subclass. The protected constructor receives the root, a
 * button, six included sub-form bindings and a LinearLayout container, passes the root on to
 * ViewDataBinding and stores each view in a public final field. Seven of the views are stored
 * twice, once under a generic name and once under a form-specific name. Both names point to the
 * same object, so code using either set reads and changes the same view.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActionsBinding2 extends ViewDataBinding {

    public final android.widget.Button actionButton;
    public final CardLimitsBindingBase primaryInput;
    public final SpinnerPairBinding secondaryInput;
    public final MaterialFormBinding optionSwitch;
    public final EditTextPairBinding optionCheck;
    public final AbstractEditTextsBinding optionDropdown;
    public final AddressFormBinding2 optionIcon;
    public final android.widget.LinearLayout actionsContainer;
    // The same views under the names the order card form reads.
    public final android.widget.Button submitButton;
    public final CardLimitsBindingBase termsLayout;
    public final SpinnerPairBinding cardLayout;
    public final MaterialFormBinding deliveryAddressLayout;
    public final EditTextPairBinding contactsLayout;
    public final AbstractEditTextsBinding personalLayout;
    public final AddressFormBinding2 residenceAddressLayout;

    protected ActionsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , CardLimitsBindingBase primaryInput
        , SpinnerPairBinding secondaryInput
        , MaterialFormBinding optionSwitch
        , EditTextPairBinding optionCheck
        , AbstractEditTextsBinding optionDropdown
        , AddressFormBinding2 optionIcon
        , android.widget.LinearLayout actionsContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this. actionButton = actionButton;
        this. primaryInput = primaryInput;
        this. secondaryInput = secondaryInput;
        this. optionSwitch = optionSwitch;
        this. optionCheck = optionCheck;
        this. optionDropdown = optionDropdown;
        this. optionIcon = optionIcon;
        this. actionsContainer = actionsContainer;
        // Each second name takes the same parameter as its generic twin, so submitButton ==
        // actionButton, termsLayout == primaryInput, and so on down the list; actionsContainer is
        // the only view without a second name.
        this.submitButton = actionButton;
        this.termsLayout = primaryInput;
        this.cardLayout = secondaryInput;
        this.deliveryAddressLayout = optionSwitch;
        this.contactsLayout = optionCheck;
        this.personalLayout = optionDropdown;
        this.residenceAddressLayout = optionIcon;
    }

}
