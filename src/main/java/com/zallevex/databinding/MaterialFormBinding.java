/*
 * Holds typed references to a form of four MaterialEditText fields, the LinearLayout that contains
 * them, and a MaterialBetterSpinner. The constructor stores every view under two field names, a
 * generic one and an address one, so both names point at the same view object.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MaterialBetterSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class MaterialFormBinding extends ViewDataBinding {

    /**
     * All four text fields share one type, so a subclass that passes them out of order still
     * compiles, and both name sets then point at the wrong views.
     */
    protected MaterialFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialEditText editText1
            , MaterialEditText editText2
            , MaterialEditText editText3
            , MaterialEditText editText4
            , LinearLayout sourceLayout
            , MaterialBetterSpinner spinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstField = editText1;
        this.secondField = editText2;
        this.thirdField = editText3;
        this.fourthField = editText4;
        this.fieldContainer = sourceLayout;
        this.currencySpinner = spinner;
        // The pairs are: editText1 is firstField and cityInput, editText2 is secondField and
        // addressInput, editText3 is thirdField and address2Input, editText4 is fourthField and
        // zipCodeInput, and the spinner is both currencySpinner and countrySpinner.
        this.cityInput = editText1;
        this.addressInput = editText2;
        this.address2Input = editText3;
        this.zipCodeInput = editText4;
        this.countrySpinner = spinner;
        this.deliveryAddressContainer = sourceLayout;
    }

    // views
    @NonNull
    public final MaterialEditText firstField;
    @NonNull
    public final MaterialEditText secondField;
    @NonNull
    public final MaterialEditText thirdField;
    @NonNull
    public final MaterialEditText fourthField;
    @NonNull
    public final LinearLayout fieldContainer;
    @NonNull
    public final MaterialBetterSpinner currencySpinner;
    // The same views under the names the order card form reads.
    @NonNull
    public final MaterialEditText cityInput;
    @NonNull
    public final MaterialEditText addressInput;
    @NonNull
    public final MaterialEditText address2Input;
    @NonNull
    public final MaterialEditText zipCodeInput;
    @NonNull
    public final MaterialBetterSpinner countrySpinner;
    @NonNull
    public final LinearLayout deliveryAddressContainer;
}
