/*
 * Concrete binding for the delivery address form, rooted in a LinearLayout. The public constructor
 * has mapBindings fill a nine-slot array: slot 0 is the root and slots 1 to 8 are the views found
 * by the ids in sViewsWithIds. The private constructor reorders those slots into
 * AddressFormBinding2's parameter order, so they are stored with their alias names. It then keeps
 * the root, clears its tag and calls invalidateAll. Dirty flags are a single lock-guarded long
 * that executeBindings resets to 0 without updating any view.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.zallevex.view.MaterialBetterSpinner;
import com.rengwuxian.materialedittext.MaterialEditText;

public class DeliveryAddressBinding extends AddressFormBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinnerCountry, 1);
        sViewsWithIds.put(R.id.editCity, 2);
        sViewsWithIds.put(R.id.editStreetAddress, 3);
        sViewsWithIds.put(R.id.editStreetAddress2, 4);
        sViewsWithIds.put(R.id.editPostcode, 5);
        sViewsWithIds.put(R.id.container_delivery_options, 6);
        sViewsWithIds.put(R.id.spinnerDeliveryType, 7);
        sViewsWithIds.put(R.id.switchDeliverToDifferentAddress, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public DeliveryAddressBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DeliveryAddressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. container comes from slot 6, editCity from 2,
        // editPostcode from 5, editStreetAddress from 3, editStreetAddress2 from 4, spinnerCountry
        // from 1, spinnerDeliveryType from 7 and the switch from 8. A change to sViewsWithIds
        // needs the same change here.
        super(bindingComponent, root, 0, (LinearLayout) bindings[6]
                , (MaterialEditText) bindings[2]
                , (MaterialEditText) bindings[5]
                , (MaterialEditText) bindings[3]
                , (MaterialEditText) bindings[4]
                , (MaterialBetterSpinner) bindings[1]
                , (MaterialBetterSpinner) bindings[7]
                , (SwitchCompat) bindings[8]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
