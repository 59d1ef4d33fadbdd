/*
 * Abstract binding base for a dialog layout. Its protected constructor takes the root and the
 * dialog's views, forwards the root and observable-field count to ViewDataBinding, and keeps
 * buttonPrimary and buttonSecondary in public final fields. A subclass must pass every view in the
 * declared order after it has mapped the layout.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {

    public final Button buttonPrimary;
    public final Button buttonSecondary;

    /**
     * Several parameters share a type (Button, TextView, ImageView, EditText, Divider,
     * ConstraintLayout), so a subclass that swaps two of them still compiles but wires the wrong
     * view, for example primaryButton in place of buttonPrimary.
     */
    protected DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonPrimary
        , android.widget.Button buttonSecondary
        , android.widget.TextView comment
        , androidx.constraintlayout.widget.ConstraintLayout commentContainer
        , com.zallevex.view.Divider divider
        , android.widget.EditText editTextSecondary
        , android.widget.ImageView elementIcon
        , android.widget.TextView elementSecondaryText
        , com.google.android.material.appbar.AppBarLayout layoutAppbar
        , android.widget.ImageView layoutTitleIcon
        , android.widget.TextView layoutTitleText
        , com.zallevex.view.MoneyView label
        , android.widget.Button primaryButton
        , androidx.constraintlayout.widget.ConstraintLayout primaryButtonLayout
        , com.zallevex.view.TextViewFixedPadding primaryButtonText
        , androidx.constraintlayout.widget.ConstraintLayout primaryElement
        , android.widget.TextView primaryElementText
        , androidx.constraintlayout.widget.ConstraintLayout rowInputSecond
        , com.zallevex.view.Divider rowInputSecondDivider
        , android.widget.EditText rowInputSecondInput
        , android.widget.ImageView rowInputSecondPreview
        , android.widget.TextView rowInputSecondTextview
        , androidx.recyclerview.widget.RecyclerView rvReports
        , androidx.constraintlayout.widget.ConstraintLayout secondaryButtonLayout
        , com.zallevex.view.Toolbar toolbar
        , android.widget.TextView validationMessage
        , androidx.constraintlayout.widget.ConstraintLayout willPayLayout
        , com.zallevex.view.Divider willPayLayoutDivider
        , android.widget.EditText willPayLayoutInput
        , android.widget.ImageView willPayLayoutIv
        , android.widget.TextView willPayLayoutTv
        , androidx.constraintlayout.widget.ConstraintLayout willReceiveLayout
        ) {
        // ViewDataBinding sizes its table of observed objects from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
    }

}
