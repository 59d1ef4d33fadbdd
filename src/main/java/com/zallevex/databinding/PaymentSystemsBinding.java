/*
 * Concrete binding for the payment-systems screen. mapBindings locates eighteen views with ids
 * plus the root, and the constructor casts them and hands them to the parent in its parameter
 * order. The binding has no expressions, so the three overrides only manage one dirty-flag word
 * under the object's lock. invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is nonzero.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class PaymentSystemsBinding extends AccountDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this table, not the parent's parameter order, which is why the casts
        // below start with slots 17 and 16.
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.payment_systems_view, 2);
        sViewsWithIds.put(R.id.hint, 3);
        sViewsWithIds.put(R.id.recycler_payment_systems, 4);
        sViewsWithIds.put(R.id.payment_system_crypto_container, 5);
        sViewsWithIds.put(R.id.recycler_payment_systems_crypto, 6);
        sViewsWithIds.put(R.id.text_receive, 7);
        sViewsWithIds.put(R.id.money_receive, 8);
        sViewsWithIds.put(R.id.image_currency_receive, 9);
        sViewsWithIds.put(R.id.text_type_receive, 10);
        sViewsWithIds.put(R.id.text_send, 11);
        sViewsWithIds.put(R.id.money_send, 12);
        sViewsWithIds.put(R.id.image_account_send, 13);
        sViewsWithIds.put(R.id.text_type_send, 14);
        sViewsWithIds.put(R.id.text_select_payment, 15);
        sViewsWithIds.put(R.id.button_confirm, 16);
        sViewsWithIds.put(R.id.appbar_layout, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1 sets all 64 bits, so pending work is reported from the moment the field initializer runs
     * until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public PaymentSystemsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 equals the highest slot, 18, plus one for the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PaymentSystemsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[17]
            , (Button) bindings[16]
            , (TextView) bindings[3]
            , (ImageView) bindings[13]
            , (ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (com.zallevex.view.MoneyView) bindings[8]
            , (com.zallevex.view.MoneyView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[14]
            , (com.zallevex.view.Toolbar) bindings[18]
            );
        // Slot 0 is the root layout found by mapBindings; it is not passed up and is kept only
        // here.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // Clearing under the lock means an invalidateAll that runs after this point leaves
                // its bit set and its requested rebind still to come.
                dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
