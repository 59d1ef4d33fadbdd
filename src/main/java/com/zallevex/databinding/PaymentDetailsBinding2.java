/*
 * Binds a payment-details screen on a RelativeLayout root. It covers an app bar with toolbar and
 * title, a swipe-refresh area with payment status and progress, and a how-to-pay card. It also
 * covers account, amount and address rows with copy buttons, a countdown timer row and an optional
 * payment-info block. mapBindings fills a 32-slot array from the root and the id table, and the
 * private constructor casts the slots with ids into the superclass and keeps the root. No
 * variables are bound, so executeBindings writes nothing to the views and only clears the flag
 * that invalidateAll raised.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class PaymentDetailsBinding2 extends WalletOverviewBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a distinct slot from 1 to 31; slot 0 is the root, which is why the array
        // size passed below is 32.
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
    // views
    private final android.widget.RelativeLayout rootLayout;

    public PaymentDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private PaymentDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order, so each index must be
        // checked against its id. For example, the address copy button is slot 25 and the amount
        // copy button slot 22; both are Buttons, so swapping them compiles but reverses the two.
        // Every slot from 1 to 31 is passed exactly once. The ninth argument is null because the
        // layout has no view for that parameter, so whatever the superclass stores from it is null
        // here.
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
        // The root is kept so its tag can be cleared before setRootTag stores this binding on it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
