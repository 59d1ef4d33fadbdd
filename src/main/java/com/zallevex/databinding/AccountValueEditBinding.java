/*
 * Binds an account value input layout that has no binding expressions. A static id table maps six
 * views to slots 1 to 6 of a 7-slot array, with the root ConstraintLayout in slot 0, and the
 * constructor passes the six views to MonitoredInputBinding. Because nothing is bound,
 * executeBindings only clears the dirty flag; invalidateAll sets it to 1 and requests a rebind,
 * and hasPendingBindings reports whether that pass is still due.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.zallevex.util.MonitoringEditText;

public class AccountValueEditBinding extends MonitoredInputBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.text_value_header, 1);
        sViewsWithIds.put(R.id.edit_account_value, 2);
        sViewsWithIds.put(R.id.button_paste, 3);
        sViewsWithIds.put(R.id.button_own_number, 4);
        sViewsWithIds.put(R.id.divider_account, 5);
        sViewsWithIds.put(R.id.divider_account_selected, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1L sets every bit; the constructor's invalidateAll call replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    public AccountValueEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private AccountValueEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 4,
        // button_own_number, comes first and slot 1, the header text, comes last.
        super(bindingComponent, root, 0, (ImageButton) bindings[4], (ImageButton) bindings[3], (View) bindings[5], (View) bindings[6], (MonitoringEditText) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the binding tag mapBindings used to find this view, once it is
        // mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so clearing the flag under the lock is all a binding
        // pass does.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
