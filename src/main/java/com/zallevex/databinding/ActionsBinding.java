/*
 * Binds a panel of three action buttons, each a LinearLayout with an icon and a label, by finding
 * its views by id and handing them to the superclass. No variables or observables are bound, so
 * the dirty flag only records whether the initial or a forced rebind is still due, and
 * executeBindings just clears it.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class ActionsBinding extends BalanceActionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the array mapBindings fills; slot 0 holds the root, so the ten
     * slots are the root plus these nine views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.button_add, 1);
        sViewsWithIds.put(R.id.image_view_add_money, 2);
        sViewsWithIds.put(R.id.text_view_add_money, 3);
        sViewsWithIds.put(R.id.button_transfer, 4);
        sViewsWithIds.put(R.id.image_view_outgoing_transfers, 5);
        sViewsWithIds.put(R.id.text_view_outgoing_transfers, 6);
        sViewsWithIds.put(R.id.button_exchange, 7);
        sViewsWithIds.put(R.id.image_view_exchange, 8);
        sViewsWithIds.put(R.id.text_view_exchange, 9);
    }

    /**
     * -1 has every bit set, so hasPendingBindings returns true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;

    public ActionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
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

    private ActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ids' alphabetical order, which groups them by type: buttons from
        // slots 1, 7, 4, icons from 2, 8, 5, labels from 3, 9, 6, each as add, exchange, transfer.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
