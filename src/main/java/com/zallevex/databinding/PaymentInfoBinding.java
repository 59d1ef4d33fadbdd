/*
 * Wires the payment details screen to the typed fields of WalletOverviewBindingBase: a
 * RelativeLayout root holding a toolbar, payment status, account number, amount, address, a timer
 * and copy buttons. The public constructor has mapBindings walk the view tree and put each view
 * into a 32-slot array at the index the static table gives its ID. The private constructor casts
 * those slots and hands them up. No variables or observed fields exist, so each binding pass only
 * clears the dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class PaymentInfoBinding extends WalletOverviewBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot. Slot 0 is not listed because the root is found by its
        // tag. For example R.id.currency maps to 4, so the ImageView with that ID lands in
        // bindings[4].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.layout_title, 3);
        sViewsWithIds.put(R.id.currency, 4);
        sViewsWithIds.put(R.id.money_add, 5);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.text_status, 7);
        sViewsWithIds.put(R.id.progress_payment, 8);
        sViewsWithIds.put(R.id.text_payment_status, 9);
        sViewsWithIds.put(R.id.how_to_pay_cardview, 10);
        sViewsWithIds.put(R.id.title_text_view, 11);
        sViewsWithIds.put(R.id.second_title_text_view, 12);
        sViewsWithIds.put(R.id.details_container, 13);
        sViewsWithIds.put(R.id.title_account_number, 14);
        sViewsWithIds.put(R.id.text_account_number, 15);
        sViewsWithIds.put(R.id.title_time_left_to_pay, 16);
        sViewsWithIds.put(R.id.timer_container, 17);
        sViewsWithIds.put(R.id.icon_timer_clock, 18);
        sViewsWithIds.put(R.id.text_time_left_to_pay, 19);
        sViewsWithIds.put(R.id.title_amount_to_pay, 20);
        sViewsWithIds.put(R.id.text_amount_to_pay, 21);
        sViewsWithIds.put(R.id.button_copy_amount_to_pay, 22);
        sViewsWithIds.put(R.id.title_address_to_pay, 23);
        sViewsWithIds.put(R.id.text_address_to_pay, 24);
        sViewsWithIds.put(R.id.button_copy_address_to_pay, 25);
        sViewsWithIds.put(R.id.text_pay_instructions, 26);
        sViewsWithIds.put(R.id.payment_info_container, 27);
        sViewsWithIds.put(R.id.title_account_number_optional, 28);
        sViewsWithIds.put(R.id.text_account_number_optional, 29);
        sViewsWithIds.put(R.id.title_amount_optional, 30);
        sViewsWithIds.put(R.id.text_amount_optional, 31);
    }

    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to bit 0, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public PaymentInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 32 is one more than the highest index in sViewsWithIds (31), so every mapped view has a
        // slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private PaymentInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. The ninth view argument
        // is passed as null, so the superclass field it fills gets no view from this layout.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[3]
            , null
            , (com.zallevex.view.MoneyView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (com.zallevex.view.MoneyView) bindings[31]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (com.zallevex.view.Toolbar) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag by which mapBindings located the root view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock pairs with the ones in hasPendingBindings and executeBindings, so readers see
        // a consistent flag.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable ID as accepted and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so clearing the flag is the whole pass; after it,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
