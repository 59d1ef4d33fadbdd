/*
 * Binds a stock-exchange order screen that includes a header layout as a child binding. Given the
 * include table and the id table, mapBindings fills a fifteen-slot array: the root at slot 0, the
 * included header's binding at slot 1, and the views with ids at slots 2 to 14. The constructor
 * hands these to FormBinding and registers the child binding. From then on, invalidation, the
 * pending check and each rebind pass are forwarded to that child as well as handled here.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.transfer.ZallevexTextField;
import com.zallevex.view.TextViewFixedPadding;

public class StockExchangeOrderBinding extends FormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include is declared inside slot 0 and lands in slot 1. The count of 15 must match
        // the array size passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0
                , new String[]{"item_stock_exchange_main_list_header"}
                , new int[]{1}
                , new int[]{R.layout.item_stock_exchange_main_list_header});

        // Id slots start at 2 because slots 0 and 1 are taken by the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_container, 2);
        sViewsWithIds.put(R.id.price_text_field, 3);
        sViewsWithIds.put(R.id.amount_text_field, 4);
        sViewsWithIds.put(R.id.value_text_field, 5);
        sViewsWithIds.put(R.id.button_order, 6);
        sViewsWithIds.put(R.id.card_orders, 7);
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.balance_container, 9);
        sViewsWithIds.put(R.id.balance_underline, 10);
        sViewsWithIds.put(R.id.balance_title, 11);
        sViewsWithIds.put(R.id.balance_image, 12);
        sViewsWithIds.put(R.id.balance_value, 13);
        sViewsWithIds.put(R.id.hidden_text, 14);
    }

    private long dirtyFlags = -1L;

    public StockExchangeOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private StockExchangeOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is passed. Slot 1 already arrives as a ConstraintContentBinding, not as a
        // View.
        super(bindingComponent, root, 1
                , (ZallevexTextField) bindings[4]
                , (ConstraintLayout) bindings[9]
                , (ImageView) bindings[12]
                , (TextView) bindings[11]
                , (ImageView) bindings[10]
                , (TextView) bindings[13]
                , (Button) bindings[6]
                , (CardView) bindings[7]
                , (ConstraintContentBinding) bindings[1]
                , (TextViewFixedPadding) bindings[14]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[2]
                , (ZallevexTextField) bindings[3]
                , (RecyclerView) bindings[8]
                , (ZallevexTextField) bindings[5]
        );
        // Registering the child makes its rebind requests go through this binding, so a change
        // inside the header schedules a pass on the whole screen.
        setContainedBinding(this.toolbar);
        this.sourceLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding dirty. The child binding is invalidated as
            // well, because its flags are kept separately and would otherwise stay clean.
            dirtyFlags = 0x2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen still counts as pending when only the header has work left, even after this
        // binding's own flag has been cleared.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // the included header layout binds itself
        executeBindingsOn(this.toolbar);
    }
}
