/*
 * Binds a card-ordering form built from six included sub-layouts and an order button; the includes
 * sit in a LinearLayout container under a RelativeLayout root. The constructor finds nine views or
 * nested bindings by slot, passes them to the parent class, registers the six nested bindings as
 * contained ones and schedules a first bind. Invalidation, the pending check and binding execution
 * fan out to those six nested bindings. This class has no variables of its own, so its own pass
 * only clears its dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class CardItemsBinding extends ActionsBinding2  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    static {
        // There are nine slots in total: 0 is the root, 1 is the include container, 2 to 7 are the
        // included layouts and 8 is the order button.
        includes = new ViewDataBinding.IncludedLayouts(9);
        // Each included layout name pairs with the slot at the same position in the second array
        // and the resource in the third array. For example, card_item_card_type lands in slot 3
        // and card_item_card_limits in slot 7; the leading 1 is the container slot that holds
        // them.
        includes.setIncludes(1, new String[] {"card_item_personal_information", "card_item_card_type", "card_item_resident_address", "card_item_delivery_address", "card_item_notifications", "card_item_card_limits"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {R.layout.card_item_personal_information, R.layout.card_item_card_type, R.layout.card_item_resident_address, R.layout.card_item_delivery_address, R.layout.card_item_notifications, R.layout.card_item_card_limits});
        viewIds = new SparseIntArray();
        // The order button is looked up by its view id and placed in slot 8.
        viewIds.put(R.id.button_order_card, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public CardItemsBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }
    private CardItemsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[8]
            , (CardLimitsBindingBase) bindings[7]
            , (SpinnerPairBinding) bindings[3]
            , (MaterialFormBinding) bindings[5]
            , (EditTextPairBinding) bindings[6]
            , (AbstractEditTextsBinding) bindings[2]
            , (AddressFormBinding2) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Registers this binding as the container of each nested binding before the first bind is
        // requested.
        setContainedBinding(this.primaryInput);
        setContainedBinding(this.secondaryInput);
        setContainedBinding(this.optionSwitch);
        setContainedBinding(this.optionCheck);
        setContainedBinding(this.optionDropdown);
        setContainedBinding(this.optionIcon);
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.actionsContainer.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x40 is set. Any nonzero value makes hasPendingBindings return true
                // until executeBindings resets the flags to 0.
                mDirtyFlags = 0x40L;
        }
        this.optionDropdown.invalidateAll();
        this.secondaryInput.invalidateAll();
        this.optionIcon.invalidateAll();
        this.optionSwitch.invalidateAll();
        this.optionCheck.invalidateAll();
        this.primaryInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first and then each nested binding. It returns false
        // only when all seven are clear.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (optionDropdown.hasPendingBindings()) {
            return true;
        }
        if (secondaryInput.hasPendingBindings()) {
            return true;
        }
        if (optionIcon.hasPendingBindings()) {
            return true;
        }
        if (optionSwitch.hasPendingBindings()) {
            return true;
        }
        if (optionCheck.hasPendingBindings()) {
            return true;
        }
        if (primaryInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags first, then runs each nested binding's pending work in place through
        // executeBindingsOn.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(optionDropdown);
        executeBindingsOn(secondaryInput);
        executeBindingsOn(optionIcon);
        executeBindingsOn(optionSwitch);
        executeBindingsOn(optionCheck);
        executeBindingsOn(primaryInput);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
