/*
 * Binds a transfer form by id: app bar and toolbar, destination and source blocks (text field,
 * currency card and icon, account label), the current balance, a parameters list and a next
 * button. mapBindings fills 19 slots, the root RelativeLayout at 0, which stays in a private field
 * while the other 18 views go to the superclass. No variables are bound, so the dirty flag only
 * records whether the initial or a forced rebind is pending.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class TransferBinding3 extends FragmentAddMoneyAccountsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.dest_linear_layout, 3);
        sViewsWithIds.put(R.id.guideline_first_field, 4);
        sViewsWithIds.put(R.id.dst_text_field, 5);
        sViewsWithIds.put(R.id.current_balance_textview, 6);
        sViewsWithIds.put(R.id.current_balance, 7);
        sViewsWithIds.put(R.id.currency_destination_card, 8);
        sViewsWithIds.put(R.id.currency_destination, 9);
        sViewsWithIds.put(R.id.text_destination_account, 10);
        sViewsWithIds.put(R.id.source_layout, 11);
        sViewsWithIds.put(R.id.guideline_second_field, 12);
        sViewsWithIds.put(R.id.src_text_field, 13);
        sViewsWithIds.put(R.id.currency_source_card, 14);
        sViewsWithIds.put(R.id.currency_source, 15);
        sViewsWithIds.put(R.id.text_source_account, 16);
        sViewsWithIds.put(R.id.recycler_params, 17);
        sViewsWithIds.put(R.id.button_next_step, 18);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public TransferBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private TransferBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ids' alphabetical order, so currency_destination (9) precedes
        // currency_destination_card (8) and current_balance (7) precedes current_balance_textview
        // (6). Views come in same-typed pairs, two each of CardView, ImageView, ConstraintLayout,
        // Guideline and ZallevexTextField, plus three TextViews, so a swapped destination and
        // source argument compiles and binds the wrong side.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.Button) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (com.zallevex.view.MoneyView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.zallevex.transfer.ZallevexTextField) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.zallevex.transfer.ZallevexTextField) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (com.zallevex.view.Toolbar) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests its first rebind after every field is set.
        invalidateAll();
    }
}
