/*
 * Holds the views of a button panel: an action Button, two nested bindings and a LinearLayout,
 * each a final field set once in the constructor after ViewDataBinding receives the component,
 * root and local field count.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final EditTextPairBinding secondaryButton;
    @NonNull
    public final AddressFormBinding2 panel;
    @NonNull
    public final LinearLayout buttonContainer;

    /**
     * The last argument, actionButtonContainer, is stored under the field name buttonContainer.
     */
    protected ButtonPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, EditTextPairBinding secondaryButton, AddressFormBinding2 panel, LinearLayout actionButtonContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.panel = panel;
        this.buttonContainer = actionButtonContainer;
    }
}
