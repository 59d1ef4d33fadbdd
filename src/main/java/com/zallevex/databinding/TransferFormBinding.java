/*
 * Binds a money-transfer form with these parts: destination and source account blocks with
 * currency cards and text fields, a templates spinner and parameter list, fee and balance
 * displays, a protection section with code and days inputs and a picker, a comment section, a next
 * button and an app bar. mapBindings fills a forty-slot array, with the root RelativeLayout at
 * slot 0 and the ids in the static block at slots 1 to 39. The private constructor casts each slot
 * into ExchangeBinding's parameter order. The layout has no binding expressions, so the dirty-flag
 * methods only record and clear a pending rebind.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.transfer.ZallevexTextField;
import com.zallevex.view.MoneyView;
import com.zallevex.view.SelectableAgainSpinner;
import com.zallevex.view.Toolbar;

public class TransferFormBinding extends ExchangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's number is its slot in the array, and the highest is 39, which is why
        // mapBindings below is asked for 40 slots. A new id needs the next free number and a
        // matching rise in that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_destination, 1);
        sViewsWithIds.put(R.id.guideline_first_field, 2);
        sViewsWithIds.put(R.id.dst_text_field, 3);
        sViewsWithIds.put(R.id.currency_destination_card, 4);
        sViewsWithIds.put(R.id.currency_destination, 5);
        sViewsWithIds.put(R.id.text_destination_account, 6);
        sViewsWithIds.put(R.id.layout_templates, 7);
        sViewsWithIds.put(R.id.text_value_header, 8);
        sViewsWithIds.put(R.id.spinner_templates, 9);
        sViewsWithIds.put(R.id.recycler_params, 10);
        sViewsWithIds.put(R.id.account_source, 11);
        sViewsWithIds.put(R.id.guideline_second_field, 12);
        sViewsWithIds.put(R.id.src_text_field, 13);
        sViewsWithIds.put(R.id.barrier, 14);
        sViewsWithIds.put(R.id.current_balance_textview, 15);
        sViewsWithIds.put(R.id.current_balance, 16);
        sViewsWithIds.put(R.id.text_zallevex_fee_header, 17);
        sViewsWithIds.put(R.id.money_zallevex_fee, 18);
        sViewsWithIds.put(R.id.currency_source_card, 19);
        sViewsWithIds.put(R.id.currency_source, 20);
        sViewsWithIds.put(R.id.text_source_account, 21);
        sViewsWithIds.put(R.id.layout_protect, 22);
        sViewsWithIds.put(R.id.switch_protection_header, 23);
        sViewsWithIds.put(R.id.switch_protection, 24);
        sViewsWithIds.put(R.id.layout_protect_content, 25);
        sViewsWithIds.put(R.id.edit_protect_code_header, 26);
        sViewsWithIds.put(R.id.edit_protect_days_header, 27);
        sViewsWithIds.put(R.id.edit_protect_code, 28);
        sViewsWithIds.put(R.id.protect_days_container, 29);
        sViewsWithIds.put(R.id.edit_protect_days, 30);
        sViewsWithIds.put(R.id.image_select_days, 31);
        sViewsWithIds.put(R.id.protect_days_picker, 32);
        sViewsWithIds.put(R.id.layout_comment, 33);
        sViewsWithIds.put(R.id.edit_comment_header, 34);
        sViewsWithIds.put(R.id.switch_comment, 35);
        sViewsWithIds.put(R.id.edit_comment, 36);
        sViewsWithIds.put(R.id.button_next_step, 37);
        sViewsWithIds.put(R.id.appbar_layout, 38);
        sViewsWithIds.put(R.id.toolbar, 39);
    }

    private long dirtyFlags = -1L;

    public TransferFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private TransferFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ExchangeBinding's parameter order, not slot order. The first two are
        // the destination (slot 1) and source (slot 11) account layouts, the third is the app bar
        // (slot 38), and the root from slot 0 is the sixth. Each cast throws ClassCastException if
        // the layout declares a different view type for that id. Slot 32, the days picker, is
        // passed only as a View.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[11]
                , (AppBarLayout) bindings[38]
                , (Barrier) bindings[14]
                , (Button) bindings[37]
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[5]
                , (CardView) bindings[4]
                , (ImageView) bindings[20]
                , (CardView) bindings[19]
                , (MoneyView) bindings[16]
                , (TextView) bindings[15]
                , (ZallevexTextField) bindings[3]
                , (EditText) bindings[30]
                , (TextView) bindings[34]
                , (EditText) bindings[36]
                , (TextView) bindings[26]
                , (EditText) bindings[28]
                , (TextView) bindings[27]
                , (Guideline) bindings[2]
                , (Guideline) bindings[12]
                , (ImageView) bindings[31]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[22]
                , (TableLayout) bindings[25]
                , (LinearLayout) bindings[7]
                , (MoneyView) bindings[18]
                , (ConstraintLayout) bindings[29]
                , (View) bindings[32]
                , (RecyclerView) bindings[10]
                , (SelectableAgainSpinner) bindings[9]
                , (ZallevexTextField) bindings[13]
                , (SwitchCompat) bindings[35]
                , (SwitchCompat) bindings[24]
                , (TextView) bindings[23]
                , (TextView) bindings[6]
                , (TextView) bindings[17]
                , (TextView) bindings[21]
                , (TextView) bindings[8]
                , (com.zallevex.view.Toolbar) bindings[39]
        );
        // rootLayout is the superclass field filled from slot 0 by the call above, so this line
        // has to follow super. Clearing its tag and then tagging the root with this binding lets
        // the binding be fetched from the root view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only flag bit this layout uses and asks for a rebind pass; executeBindings
            // clears it again.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work only while the flag set by invalidateAll, or the initial -1,
            // has not yet been cleared by executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
