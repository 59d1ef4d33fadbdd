/*
 * Abstract base binding for an address form. It holds final references to the city, postcode and
 * two street-address fields, the country and delivery-type spinners, the delivery-options
 * container and the deliver-to-different-address switch. A subclass such as DeliveryAddressBinding
 * maps the inflated views and passes them into the protected constructor. That constructor stores
 * each view under its primary name and again under alias names. The aliases are copies of the same
 * references, so every name for a view points at one object.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MaterialBetterSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

public abstract class AddressFormBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final MaterialEditText editCity;
    @NonNull
    public final MaterialEditText editPostcode;
    @NonNull
    public final MaterialEditText editStreetAddress;
    @NonNull
    public final MaterialEditText editStreetAddress2;
    @NonNull
    public final MaterialBetterSpinner spinnerCountry;
    @NonNull
    public final MaterialBetterSpinner spinnerDeliveryType;
    @NonNull
    public final SwitchCompat switchDeliverToDifferentAddress;
    // The same views under the names the order card and verify card forms read.
    @NonNull
    public final MaterialEditText cityInput;
    @NonNull
    public final MaterialEditText addressInput;
    @NonNull
    public final MaterialEditText address2Input;
    @NonNull
    public final MaterialEditText zipCodeInput;
    @NonNull
    public final SwitchCompat separateDeliveryCheckBox;
    @NonNull
    public final MaterialBetterSpinner countrySpinner;
    @NonNull
    public final MaterialBetterSpinner deliveryTypeSpinner;
    @NonNull
    public final LinearLayout deliveryTypeContainer;
    @NonNull
    public final MaterialEditText city;
    @NonNull
    public final MaterialEditText address;
    @NonNull
    public final MaterialEditText address2;
    @NonNull
    public final MaterialEditText zipCode;
    @NonNull
    public final LinearLayout hiddenField;

    protected AddressFormBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container, MaterialEditText editCity, MaterialEditText editPostcode, MaterialEditText editStreetAddress
            , MaterialEditText editStreetAddress2, MaterialBetterSpinner spinnerCountry, MaterialBetterSpinner spinnerDeliveryType
            , SwitchCompat switchDeliverToDifferentAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.editCity = editCity;
        this.editPostcode = editPostcode;
        this.editStreetAddress = editStreetAddress;
        this.editStreetAddress2 = editStreetAddress2;
        this.spinnerCountry = spinnerCountry;
        this.spinnerDeliveryType = spinnerDeliveryType;
        this.switchDeliverToDifferentAddress = switchDeliverToDifferentAddress;
        // Each alias is the same object as its primary field. For example, cityInput, city and
        // editCity all refer to the one editCity view, so a listener or text set through one name
        // shows through all three.
        this.cityInput = editCity;
        this.addressInput = editStreetAddress;
        this.address2Input = editStreetAddress2;
        this.zipCodeInput = editPostcode;
        this.separateDeliveryCheckBox = switchDeliverToDifferentAddress;
        this.countrySpinner = spinnerCountry;
        this.deliveryTypeSpinner = spinnerDeliveryType;
        // The container is exposed three times: as container, deliveryTypeContainer and
        // hiddenField.
        this.deliveryTypeContainer = container;
        this.city = editCity;
        this.address = editStreetAddress;
        this.address2 = editStreetAddress2;
        this.zipCode = editPostcode;
        this.hiddenField = container;
    }
}
