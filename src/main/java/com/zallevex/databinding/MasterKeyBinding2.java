/*
 * Binds a master-key entry screen of title, prompt, a PinView showing the key and a number pad by
 * id, handing all of them and the root ConstraintLayout to the superclass. No variables are bound,
 * so the dirty flag only tracks whether the initial or a forced rebind is pending.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class MasterKeyBinding2 extends PinBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_view_master_key, 1);
        sViewsWithIds.put(R.id.text_view_enter_master_key, 2);
        sViewsWithIds.put(R.id.master_key_view, 3);
        sViewsWithIds.put(R.id.num_pad_view, 4);
    }

    private long mDirtyFlags = -1L;

    public MasterKeyBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private MasterKeyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the ids' alphabetical order with the root in third place: key view (3),
        // number pad (4), root (0), prompt (2), then title (1); the two TextViews share a type, so
        // swapping them compiles.
        super(bindingComponent, root, 0
            , (com.zallevex.view.PinView) bindings[3]
            , (com.zallevex.view.NumPadView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // rootLayout is the superclass field just filled from slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
