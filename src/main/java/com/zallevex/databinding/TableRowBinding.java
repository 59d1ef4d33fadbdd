/*
 * Binds a row of four title TextViews and a plain View inside a root ConstraintLayout, passing
 * them to HeaderBinding in that class's parameter order. Nothing is data-bound, so the
 * constructor's invalidateAll leads to an executeBindings that only zeroes mDirtyFlags.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class TableRowBinding extends HeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 come from these ids, and slot 0 is the tagged root. mapBindings is told 6
        // slots to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dummy_image, 1);
        sViewsWithIds.put(R.id.type_title, 2);
        sViewsWithIds.put(R.id.amount_title, 3);
        sViewsWithIds.put(R.id.price_title, 4);
        sViewsWithIds.put(R.id.value_title, 5);
    }

    private long mDirtyFlags = -1L;

    public TableRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to View rather than a subtype, so any view type placed at dummy_image is
        // accepted.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        // root is the inherited field for the ConstraintLayout; its binding tag is cleared once
        // the lookup is done.
        this.root.setTag(null);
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
