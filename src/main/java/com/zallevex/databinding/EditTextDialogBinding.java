/*
 * Concrete binding for a dialog layout with a title, an edit text and a divider, rooted at a
 * ConstraintLayout. mapBindings fills a four-slot array in which the root itself is slot 0. That
 * root is handed to the base class rather than kept in a field of this class. No expressions
 * exist, so the dirty flags only drive hasPendingBindings and rebind scheduling.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class EditTextDialogBinding extends ConstraintBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }

    private long mDirtyFlags = -1L;

    public EditTextDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root in 0 plus the three id-listed views in 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private EditTextDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // constraintLayout is the base-class reference to slot 0, the root. Its binding tag is
        // cleared before setRootTag associates this binding with the root.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
