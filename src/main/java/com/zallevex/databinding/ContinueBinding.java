/*
 * Binds a ConstraintLayout screen holding an AppBarLayout with a Toolbar, an ImageView, four
 * TextViews and a continue Button, and hands them to VerificationPhoneBinding. The views come from
 * one mapBindings walk keyed by viewIdMap. After that the only state is the dirty flag, which
 * invalidateAll sets and executeBindings clears.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.view.Toolbar;

public class ContinueBinding extends VerificationPhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.icon, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.subtitle, 3);
        viewIdMap.put(R.id.number, 4);
        viewIdMap.put(R.id.promt, 5);
        viewIdMap.put(R.id.button_continue, 6);
        viewIdMap.put(R.id.appbar_layout, 7);
        viewIdMap.put(R.id.toolbar, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ContinueBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                sIncludes, viewIdMap));
    }
    private ContinueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out in the ids' alphabetical order, from appbar_layout in slot 7 to toolbar in
        // slot 8; the toolbar must be a com.zallevex.view.Toolbar or this cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[7]
            , (Button) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (Toolbar) bindings[8]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // No view is bound to an expression, so a pass only zeroes the flag that invalidateAll set
        // to 0x1.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
