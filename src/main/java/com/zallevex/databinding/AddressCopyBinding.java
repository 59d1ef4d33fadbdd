/*
 * Binds a layout with a ConstraintLayout root, a LinearLayout, a TextView and two Buttons, and
 * hands the views to DualButtonBinding. One mapBindings walk finds the views. Because nothing is
 * bound to an expression, the only state kept is a dirty flag that invalidateAll sets and
 * executeBindings clears.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class AddressCopyBinding extends DualButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the array mapBindings returns; slot 0 is the root, so four
     * ids need five slots.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.linear_layout, 1);
        viewIdMap.put(R.id.text_ethereum_address, 2);
        viewIdMap.put(R.id.button_copy_address, 3);
        viewIdMap.put(R.id.button_back, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public AddressCopyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, viewIdMap));
    }
    private AddressCopyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ids' alphabetical order, not slot order, so button_back from slot 4
        // goes first.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // dirtyFlags starts with all 64 bits set; this call overwrites it with 0x1 and requests a
        // rebind, so hasPendingBindings stays true until executeBindings zeroes it.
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
