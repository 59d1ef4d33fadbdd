/*
 * Concrete binding for the PIN login screen, whose private constructor follows the parent class's
 * parameter order. mapBindings fills seven slots, with the root in slot 0 and six id-mapped views
 * in slots 1 to 6, and the casts pass them up. No expressions are bound, so the dirty-flag methods
 * only track whether a rebind was requested.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class LoginPinBinding extends PinCodeBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide which array element each cast below reads, so changing one
        // means changing its cast as well.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text_view_enter_pin, 2);
        sViewsWithIds.put(R.id.pin_view, 3);
        sViewsWithIds.put(R.id.button_log_in, 4);
        sViewsWithIds.put(R.id.keyboard_guideline, 5);
        sViewsWithIds.put(R.id.num_pad_view, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public LoginPinBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginPinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is handed to the parent and is also kept in rootLayout below.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.zallevex.view.NumPadView) bindings[6]
            , (com.zallevex.view.PinView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (com.zallevex.view.Toolbar) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // There is nothing to bind, so clearing the flag is the whole pass.
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // The value is assigned, not combined with earlier bits, and any nonzero value means a
            // rebind is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
