/*
 * Binds a screen in a RelativeLayout made of an appcompat Toolbar, a shadow view, three TextViews,
 * two LinearLayouts, a CurrencyChooser, two MoneyViews and a pay Button, all handed to
 * CurrencyExchangeBinding. The public constructor finds them in one mapBindings walk. The private
 * one casts each slot, tags the root with this binding and marks it dirty until executeBindings
 * runs.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.zallevex.view.CurrencyChooser;
import com.zallevex.view.MoneyView;

public class TransferBinding extends CurrencyExchangeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven ids take slots 1 to 11 and the RelativeLayout root takes slot 0, so twelve slots are
     * requested.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.shadow, 2);
        viewIdMap.put(R.id.text_view_recipient, 3);
        viewIdMap.put(R.id.text_view_description, 4);
        viewIdMap.put(R.id.text_view_bill, 5);
        viewIdMap.put(R.id.container_pref_email_address, 6);
        viewIdMap.put(R.id.money_view_amount, 7);
        viewIdMap.put(R.id.layout_choose_account, 8);
        viewIdMap.put(R.id.currency_chooser_account, 9);
        viewIdMap.put(R.id.money_view_account_amount, 10);
        viewIdMap.put(R.id.button_pay, 11);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public TransferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12,
                sIncludes, viewIdMap));
    }
    private TransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out in alphabetical id order, so button_pay from slot 11 comes first and
        // toolbar from slot 1 last; the Toolbar cast here targets
        // androidx.appcompat.widget.Toolbar, and any other class in that slot throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (Button) bindings[11]
            , (LinearLayout) bindings[6]
            , (CurrencyChooser) bindings[9]
            , (LinearLayout) bindings[8]
            , (MoneyView) bindings[10]
            , (MoneyView) bindings[7]
            , (View) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // After this the flag is 0x1 instead of all ones, and hasPendingBindings stays true until
        // the first pass sets it to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
