/*
 * Binds a transfer form with destination and source sections, each with a text field, balance
 * label, money view, currency image in a card and account text. The form also has a rate row, a
 * next-step button, an app bar and a toolbar. mapBindings fills twenty-two slots: slot 0 is the
 * RelativeLayout root, kept in this class's own field, and the rest are found by the ids mapped
 * below. The constructor passes those to the base class, clears the root tag, registers the
 * binding and requests a pass. Nothing is bound from data, so that pass only resets the dirty
 * bits.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class TransferBinding2 extends TransactionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 12 hold the destination section, with the rate row at 8 and 9, and slots 13
        // to 20 hold the source section. A new view needs a fresh slot, and the count passed to
        // mapBindings must grow with it.
        viewsWithIds.put(R.id.appbar_layout, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.destination_layout, 3);
        viewsWithIds.put(R.id.guideline_first_field, 4);
        viewsWithIds.put(R.id.dst_text_field, 5);
        viewsWithIds.put(R.id.give_balance_textview, 6);
        viewsWithIds.put(R.id.give_current_balance, 7);
        viewsWithIds.put(R.id.rate_textview, 8);
        viewsWithIds.put(R.id.rate_value, 9);
        viewsWithIds.put(R.id.currency_destination_card, 10);
        viewsWithIds.put(R.id.currency_destination, 11);
        viewsWithIds.put(R.id.text_destination_account, 12);
        viewsWithIds.put(R.id.source_layout, 13);
        viewsWithIds.put(R.id.guideline_second_field, 14);
        viewsWithIds.put(R.id.src_text_field, 15);
        viewsWithIds.put(R.id.get_balance_textview, 16);
        viewsWithIds.put(R.id.get_current_balance, 17);
        viewsWithIds.put(R.id.currency_source_card, 18);
        viewsWithIds.put(R.id.currency_source, 19);
        viewsWithIds.put(R.id.text_source_account, 20);
        viewsWithIds.put(R.id.button_next_step, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public TransferBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the highest mapped slot, 21, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
    }
    /**
     * The balance label and money view from slots 16 and 17 are passed before the pair from slots
     * 6 and 7. The rate label and value, slots 8 and 9, are both TextViews and follow the two
     * Guidelines.
     */
    private TransferBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass constructor, not the slots: the Button from slot 21 comes
        // second. Many arguments share a type (two ZallevexTextFields, two MoneyViews, two
        // CardViews, two Guidelines, two ConstraintLayouts, two ImageViews, six TextViews).
        // Swapping destination and source indexes compiles and silently binds the wrong side.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.zallevex.transfer.ZallevexTextField) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (com.zallevex.view.MoneyView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (com.zallevex.view.MoneyView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.zallevex.transfer.ZallevexTextField) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (com.zallevex.view.Toolbar) bindings[2]
            );
        // The root is not passed to the base class, so this private field is the class's only
        // reference to it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Called at the end of construction, so a new binding reports pending bindings until its
        // first pass runs.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
