/*
 * Wires a trade order dialog to the fields of DialogBaseBinding: price, amount and value input
 * rows, an order button, an order list, a balance row and two action buttons. mapBindings fills a
 * 33-slot array, and the private constructor casts each slot and passes it up. The binding pass
 * then puts a green arrow on the primary button and a red arrow on the secondary one. No variables
 * or observed fields exist, so the initial flags and invalidateAll are the only sources of the bit
 * that applies those drawables.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class TradeOrderBinding extends DialogBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 2 are not listed: slot 0 is the root, and slots 1 and 2 are the two buttons
        // whose drawables executeBindings sets. For example price_field_edit_text maps to 9, so
        // bindings[9] is the price EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.order_container, 6);
        sViewsWithIds.put(R.id.price_container, 7);
        sViewsWithIds.put(R.id.price_field_title, 8);
        sViewsWithIds.put(R.id.price_field_edit_text, 9);
        sViewsWithIds.put(R.id.price_field_symbol, 10);
        sViewsWithIds.put(R.id.price_field_divider, 11);
        sViewsWithIds.put(R.id.amount_container, 12);
        sViewsWithIds.put(R.id.amount_field_title, 13);
        sViewsWithIds.put(R.id.amount_field_edit_text, 14);
        sViewsWithIds.put(R.id.amount_field_symbol, 15);
        sViewsWithIds.put(R.id.amount_field_divider, 16);
        sViewsWithIds.put(R.id.value_container, 17);
        sViewsWithIds.put(R.id.value_field_title, 18);
        sViewsWithIds.put(R.id.value_field_edit_text, 19);
        sViewsWithIds.put(R.id.value_field_symbol, 20);
        sViewsWithIds.put(R.id.value_field_divider, 21);
        sViewsWithIds.put(R.id.button_order, 22);
        sViewsWithIds.put(R.id.column_header, 23);
        sViewsWithIds.put(R.id.price, 24);
        sViewsWithIds.put(R.id.amount, 25);
        sViewsWithIds.put(R.id.value, 26);
        sViewsWithIds.put(R.id.recycler, 27);
        sViewsWithIds.put(R.id.volume_container, 28);
        sViewsWithIds.put(R.id.balance_title, 29);
        sViewsWithIds.put(R.id.balance_image, 30);
        sViewsWithIds.put(R.id.balance_value, 31);
        sViewsWithIds.put(R.id.hidden_text, 32);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll reduces the value to bit 0.
     */
    private long mDirtyFlags = -1L;

    public TradeOrderBinding(DataBindingComponent bindingComponent, View root) {
        // 33 slots cover indices 0 through 32.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private TradeOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. bindings[1] and bindings[2] become
        // buttonPrimary and buttonSecondary, which the tag clearing below relies on.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.zallevex.view.Divider) bindings[16]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (com.zallevex.view.MoneyView) bindings[31]
            , (android.widget.Button) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.zallevex.view.TextViewFixedPadding) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.zallevex.view.Divider) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.zallevex.view.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.zallevex.view.Divider) bindings[21]
            , (android.widget.EditText) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            );
        // Both buttons and the root were located by their tags, which are cleared once the views
        // are held in fields.
        this.buttonPrimary.setTag(null);
        this.buttonSecondary.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding can return it.
        setRootTag(root);
        // Sets bit 0 and schedules the pass that applies the arrow drawables.
        invalidateAll();
    }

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
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable ID and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, and the drawables are applied outside
        // it. An invalidateAll during the pass therefore sets bit 0 again and leads to another
        // pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 comes from the initial value or from invalidateAll, so the arrows are applied on
        // the first pass and again after each later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
                // AppCompatResources resolves each drawable with the button's own context, which
                // also loads vector drawables on older platform versions. setDrawableRight then
                // places it to the right of the text.
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.buttonPrimary, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonPrimary.getContext(), com.zallevex.R.drawable.ic_trade_arrow_green));
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.buttonSecondary, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonSecondary.getContext(), com.zallevex.R.drawable.ic_trade_arrow_red));
        }
    }
}
