/*
 * Binds the payment details screen, whose RelativeLayout root sits at bindings index 0. Its 32
 * id-mapped views, from the app bar and toolbar through the timer, amount, address and optional
 * account fields, take indexes 1 to 32. The public constructor has mapBindings fill a 33-slot
 * array, and the private one casts each slot, hands them to WalletOverviewBindingBase, then tags
 * the root and invalidates. No values are bound into the views here; the dirty flag only records
 * whether a rebind has been requested and not yet run.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.view.MoneyView;
import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;
import com.zallevex.view.Toolbar;

public class PaymentDetailsBinding extends WalletOverviewBindingBase  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Keys are view ids and values are slots in the bindings array. Each value must be below the
     * size passed to mapBindings (33), and no two ids share a slot.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.appbar_layout, 1);
        VIEWS_WITH_IDS.put(R.id.toolbar, 2);
        VIEWS_WITH_IDS.put(R.id.layout_title, 3);
        VIEWS_WITH_IDS.put(R.id.currency, 4);
        VIEWS_WITH_IDS.put(R.id.money_add, 5);
        VIEWS_WITH_IDS.put(R.id.swipe_refresh_layout, 6);
        VIEWS_WITH_IDS.put(R.id.text_status, 7);
        VIEWS_WITH_IDS.put(R.id.progress_payment, 8);
        VIEWS_WITH_IDS.put(R.id.text_payment_status, 9);
        VIEWS_WITH_IDS.put(R.id.how_to_pay_cardview, 10);
        VIEWS_WITH_IDS.put(R.id.title_text_view, 11);
        VIEWS_WITH_IDS.put(R.id.second_title_text_view, 12);
        VIEWS_WITH_IDS.put(R.id.details_container, 13);
        VIEWS_WITH_IDS.put(R.id.title_account_number, 14);
        VIEWS_WITH_IDS.put(R.id.text_account_number, 15);
        VIEWS_WITH_IDS.put(R.id.title_time_left_to_pay, 16);
        VIEWS_WITH_IDS.put(R.id.timer_container, 17);
        VIEWS_WITH_IDS.put(R.id.icon_timer_clock, 18);
        VIEWS_WITH_IDS.put(R.id.text_time_left_to_pay, 19);
        VIEWS_WITH_IDS.put(R.id.title_amount_to_pay, 20);
        VIEWS_WITH_IDS.put(R.id.text_amount_to_pay, 21);
        VIEWS_WITH_IDS.put(R.id.button_copy_amount_to_pay, 22);
        VIEWS_WITH_IDS.put(R.id.title_address_to_pay, 23);
        VIEWS_WITH_IDS.put(R.id.text_address_to_pay, 24);
        VIEWS_WITH_IDS.put(R.id.button_copy_address_to_pay, 25);
        VIEWS_WITH_IDS.put(R.id.text_pay_instructions, 26);
        VIEWS_WITH_IDS.put(R.id.payment_info_container, 27);
        VIEWS_WITH_IDS.put(R.id.middle_guidline, 28);
        VIEWS_WITH_IDS.put(R.id.title_account_number_optional, 29);
        VIEWS_WITH_IDS.put(R.id.text_account_number_optional, 30);
        VIEWS_WITH_IDS.put(R.id.title_amount_optional, 31);
        VIEWS_WITH_IDS.put(R.id.text_amount_optional, 32);
    }
    // views
    private final RelativeLayout root;

    /**
     * All bits are set at start, so hasPendingBindings() reports pending work until
     * executeBindings() clears the flags.
     */
    private long dirtyFlags = -1;
    public PaymentDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 33 is one slot for the root plus one for each of the 32 ids in VIEWS_WITH_IDS; adding an
        // id to the table means raising this count to match.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, INCLUDES, VIEWS_WITH_IDS));
    }
    private PaymentDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order rather than index order; for
        // example, the address copy button at 25 comes before the amount copy button at 22.
        // text_amount_optional at 32 is cast to MoneyView, so the layout must declare that view as
        // a MoneyView or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (Button) bindings[25]
            , (Button) bindings[22]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[13]
            , (CardView) bindings[10]
            , (ImageView) bindings[18]
            , (LinearLayout) bindings[3]
            , (Guideline) bindings[28]
            , (MoneyView) bindings[5]
            , (ConstraintLayout) bindings[27]
            , (ProgressBar) bindings[8]
            , (TextView) bindings[12]
            , (ThemeAdaptiveSwipeRefreshLayout) bindings[6]
            , (TextView) bindings[15]
            , (TextView) bindings[30]
            , (TextView) bindings[24]
            , (MoneyView) bindings[32]
            , (TextView) bindings[21]
            , (TextView) bindings[26]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[19]
            , (ConstraintLayout) bindings[17]
            , (TextView) bindings[14]
            , (TextView) bindings[29]
            , (TextView) bindings[23]
            , (TextView) bindings[31]
            , (TextView) bindings[20]
            , (TextView) bindings[11]
            , (TextView) bindings[16]
            , (Toolbar) bindings[2]
            );
        // The root is kept in a private field here rather than passed to the base constructor.
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        // Links this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, once every view field is assigned, and replaces the initial -1 with 0x1, so
        // hasPendingBindings() still returns true.
        invalidateAll();
    }

    /**
     * Returns true after construction or invalidateAll(), and false after executeBindings() until
     * the next invalidation.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is set. requestRebind() is called outside the lock.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing else is applied, because no view in this layout receives a bound value; clearing
        // the flag is the whole rebind.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
