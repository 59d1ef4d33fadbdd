/*
 * Concrete binding for a RelativeLayout-rooted screen with a toolbar, money view, currency
 * chooser, number pad and next-step button. mapBindings fills a six-slot array using the ID table.
 * The private constructor casts each slot to the type CurrencyChooserBinding's constructor
 * expects, then clears the root's tag and calls setRootTag and invalidateAll. executeBindings just
 * resets the dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.zallevex.view.CurrencyChooser;
import com.zallevex.view.MoneyView;
import com.zallevex.view.NumPadView;

public class CurrencyExchangeBinding2 extends CurrencyChooserBinding {

    private long dirtyFlags = -1L;
    private final RelativeLayout rootView;

    public CurrencyExchangeBinding2(DataBindingComponent component, View view) {
        // Six slots: 0 for the root and 1 to 5 for the IDs below, so the count is the highest
        // table value plus one.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, bindingIncludes, bindingViewIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private static final IncludedLayouts bindingIncludes = null;

    private static final SparseIntArray bindingViewIds = new SparseIntArray();

    static {
        bindingViewIds.put(R.id.toolbar, 1);
        bindingViewIds.put(R.id.money_amount, 2);
        bindingViewIds.put(R.id.button_currency, 3);
        bindingViewIds.put(R.id.numpad_view, 4);
        bindingViewIds.put(R.id.button_next_step, 5);
    }

    private CurrencyExchangeBinding2(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order differs from the superclass parameter order. For example, the currency
        // chooser comes from slot 3 (button_currency) but is passed first, and the toolbar from
        // slot 1 is passed last, so changing the table means changing these indices too.
        super(component, view, 0,
                (CurrencyChooser) bindings[3], (Button) bindings[5], (MoneyView) bindings[2], (NumPadView) bindings[4]
                , (Toolbar) bindings[1]);
        rootView = (RelativeLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
