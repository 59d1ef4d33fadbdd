/*
 * Binds a PIN login layout. The toolbar, prompt text, PIN view, login button and number pad sit in
 * slots 1 to 5 under a ConstraintLayout root at slot 0, and all of them go to PinCodeBinding4.
 * Nothing is data-bound, so construction ends in invalidateAll and executeBindings only resets
 * mDirtyFlags.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.zallevex.view.NumPadView;
import com.zallevex.view.PinView;
import com.zallevex.view.Toolbar;

public class PinLoginBinding extends PinCodeBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text_view_enter_pin, 2);
        sViewsWithIds.put(R.id.pin_view, 3);
        sViewsWithIds.put(R.id.button_log_in, 4);
        sViewsWithIds.put(R.id.num_pad_view, 5);
    }

    private long mDirtyFlags = -1L;

    public PinLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PinLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second argument is null because this layout supplies no view for that parameter.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , null
            , (NumPadView) bindings[5]
            , (PinView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            );
        // rootLayout is inherited, not declared here. Its binding tag is cleared first, and the
        // binding is then stored on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // Nonzero from construction until the scheduled rebind runs, since mDirtyFlags starts
            // at -1 and invalidateAll sets it to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
