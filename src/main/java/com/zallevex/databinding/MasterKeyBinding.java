/*
 * Binds a master-key entry layout. mapBindings fills five slots, the root plus four id-mapped
 * views, and the constructor hands all five to the superclass, including the root in slot 0. The
 * flag methods only track a pending rebind; executeBindings clears it and sets nothing on the
 * views.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zallevex.R;

public class MasterKeyBinding extends PinBindingBase  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_view_master_key, 1);
        sViewsWithIds.put(R.id.text_view_enter_master_key, 2);
        sViewsWithIds.put(R.id.master_key_view, 3);
        sViewsWithIds.put(R.id.num_pad_view, 4);
    }
    private long mDirtyFlags = -1L;

    public MasterKeyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MasterKeyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is PIN view, number pad, root, then the two texts, so slots 3, 4,
        // 0, 2 and 1 are passed in that order. R.id.master_key_view sits in slot 3 and becomes the
        // PinView.
        super(bindingComponent, root, 0
            , (com.zallevex.view.PinView) bindings[3]
            , (com.zallevex.view.NumPadView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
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
            mDirtyFlags = 0L;
        }
    }

}
