/*
 * Binds the delivery address card by letting mapBindings fill a seven-slot array: slot 0 is the
 * root LinearLayout and slots 1 to 6 follow the numbers in sViewsWithIds, which the constructor
 * passes in the same order to MaterialFormBinding. The dirty flag starts at -1; invalidateAll sets
 * it to 1 and requests a rebind, and hasPendingBindings reports any nonzero value.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

/**
 * Binding for card_item_delivery_address, included by fragment_order_card. The four inputs are
 * the city, the street address, its second line and the postcode (the ids the resident address
 * card uses too), then the form container and the country spinner. No binding expressions here:
 * executeBindings only clears the dirty flag.
 */
public class CardItemDeliveryAddressBindingImpl extends MaterialFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each index here must match the cast at the same slot in the constructor; changing one
        // without the other casts the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editCity, 1);
        sViewsWithIds.put(R.id.editStreetAddress, 2);
        sViewsWithIds.put(R.id.editStreetAddress2, 3);
        sViewsWithIds.put(R.id.editPostcode, 4);
        sViewsWithIds.put(R.id.container_delivery_address, 5);
        sViewsWithIds.put(R.id.spinnerCountry, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CardItemDeliveryAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one more than the highest index, the root taking slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CardItemDeliveryAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[1]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[2]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[3]
            , (com.rengwuxian.materialedittext.MaterialEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.zallevex.view.MaterialBetterSpinner) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared, and setRootTag then marks the root view with this
        // binding so it can be found from the view again.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit, so the first scheduled rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings first runs, since the flag starts at
            // -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
