/*
 * Concrete binding for a RelativeLayout-rooted result layout. It shows an icon, an amount block
 * with a currency icon and money view, title, operation-id and message texts, and a close button.
 * mapBindings fills nine slots from the ID table, and the private constructor casts them into
 * TransferCompletedBinding's arguments, links the root view to this binding and marks it dirty.
 * executeBindings only clears the flag because no expressions are bound.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.zallevex.view.MoneyView;

public class ResultDialogBinding extends TransferCompletedBinding {

    private long dirtyFlags = -1L;
    private final RelativeLayout rootView;

    public ResultDialogBinding(DataBindingComponent component, View view) {
        // Nine slots: the root at 0 and the eight IDs numbered 1 to 8 below.
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, bindingIncludes, bindingViewIds));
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
        bindingViewIds.put(R.id.image_icon, 1);
        bindingViewIds.put(R.id.amount_container, 2);
        bindingViewIds.put(R.id.currency_icon, 3);
        bindingViewIds.put(R.id.money, 4);
        bindingViewIds.put(R.id.text_title, 5);
        bindingViewIds.put(R.id.text_operation_id, 6);
        bindingViewIds.put(R.id.text_message, 7);
        bindingViewIds.put(R.id.button_close, 8);
    }

    private ResultDialogBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The two ImageView slots are easy to swap: slot 3 (currency_icon) comes before slot 1
        // (image_icon) in the argument list, and the three TextViews run 7, 6, 5 (message,
        // operation id, title).
        super(component, view, 0,
                (ConstraintLayout) bindings[2], (Button) bindings[8], (ImageView) bindings[3], (ImageView) bindings[1]
                , (MoneyView) bindings[4], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[5]);
        rootView = (RelativeLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
