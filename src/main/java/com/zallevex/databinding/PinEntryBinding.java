/*
 * Binds the PIN-entry layout whose root is a RelativeLayout. It hands the app bar, guideline,
 * number pad, PIN view, hint and toolbar to PinEntryBaseBinding. The layout has no root
 * ConstraintLayout and no re-enter-PIN text, so both are passed as null and the base class's root
 * field stays null. No values are bound: the constructor requests a rebind, and executeBindings
 * only clears mDirtyFlags.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.view.NumPadView;
import com.zallevex.view.PinView;
import com.zallevex.view.Toolbar;

public class PinEntryBinding extends PinEntryBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps six ids to slots 1 to 6; slot 0 is the tagged RelativeLayout root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_hint, 1);
        sViewsWithIds.put(R.id.pin_view, 2);
        sViewsWithIds.put(R.id.num_pad_view, 3);
        sViewsWithIds.put(R.id.keyboard_guideline, 4);
        sViewsWithIds.put(R.id.appbar_layout, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public PinEntryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the highest index, 6, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PinEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow PinEntryBaseBinding's parameter order. The two nulls fill the root
        // ConstraintLayout and re-enter-PIN text that this layout lacks, so code that reads root
        // must handle null.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[5]
            , (Guideline) bindings[4]
            , (NumPadView) bindings[3]
            , (PinView) bindings[2]
            , null
            , (TextView) bindings[1]
            , null
            , (Toolbar) bindings[6]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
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
