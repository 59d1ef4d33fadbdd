/*
 * Binds the transfer form screen. The RelativeLayout root takes bindings index 0, and 18 id-mapped
 * views take indexes 1 to 18; these include the amount and sum total text fields, recipient and
 * description texts, balance, currency card and next-step button. The private constructor casts
 * each slot to its view type and passes them to DeepLinkPaymentAccountsBinding in that class's
 * parameter order. No values are bound: the dirty flag only records that invalidateAll() has
 * requested a rebind that executeBindings() has not yet run.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.transfer.ZallevexTextField;
import com.zallevex.view.MoneyView;
import com.zallevex.view.Toolbar;

public class TransferFormBinding2 extends DeepLinkPaymentAccountsBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Ids map to slots 1 to 18 with no slot repeated. Slot 0 is left for the root, and every value
     * must stay below the 19 given to mapBindings.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.appbar_layout, 1);
        VIEWS_WITH_IDS.put(R.id.toolbar, 2);
        VIEWS_WITH_IDS.put(R.id.amount_layout, 3);
        VIEWS_WITH_IDS.put(R.id.amount_text_field, 4);
        VIEWS_WITH_IDS.put(R.id.barrier, 5);
        VIEWS_WITH_IDS.put(R.id.recipient_title, 6);
        VIEWS_WITH_IDS.put(R.id.recipient_description, 7);
        VIEWS_WITH_IDS.put(R.id.description_title, 8);
        VIEWS_WITH_IDS.put(R.id.description, 9);
        VIEWS_WITH_IDS.put(R.id.sum_total_layout, 10);
        VIEWS_WITH_IDS.put(R.id.guideline_second_field, 11);
        VIEWS_WITH_IDS.put(R.id.sum_total_text_field, 12);
        VIEWS_WITH_IDS.put(R.id.balance_text_view, 13);
        VIEWS_WITH_IDS.put(R.id.current_balance, 14);
        VIEWS_WITH_IDS.put(R.id.currency_source_card, 15);
        VIEWS_WITH_IDS.put(R.id.payment_currency, 16);
        VIEWS_WITH_IDS.put(R.id.payment_currency_title, 17);
        VIEWS_WITH_IDS.put(R.id.button_next_step, 18);
    }
    // views
    private final RelativeLayout root;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until
     * executeBindings() clears it.
     */
    private long dirtyFlags = -1;
    public TransferFormBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 19 is the root plus 18 ids. If the layout gains an id, the array size and the casts in
        // the private constructor must change together.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, INCLUDES, VIEWS_WITH_IDS));
    }
    private TransferFormBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // amount_layout at 3 is passed first and the toolbar at 2 last, so the base constructor
        // sets the order, not the indexes. amount_text_field (4) and sum_total_text_field (12) are
        // both cast to ZallevexTextField; a layout that declares either as another type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (ZallevexTextField) bindings[4]
            , (AppBarLayout) bindings[1]
            , (TextView) bindings[13]
            , (Barrier) bindings[5]
            , (Button) bindings[18]
            , (CardView) bindings[15]
            , (MoneyView) bindings[14]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (Guideline) bindings[11]
            , (ImageView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[10]
            , (ZallevexTextField) bindings[12]
            , (Toolbar) bindings[2]
            );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Runs once all fields are set, turning the initial -1 into 0x1 and requesting the first
        // rebind.
        invalidateAll();
    }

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
            // Only bit 0x1 is set. requestRebind() runs after the lock is released.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the same lock that invalidateAll() and hasPendingBindings() use.
            this.dirtyFlags = 0;
        }
    }

}
