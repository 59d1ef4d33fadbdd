/*
 * Binds a success dialog layout. mapBindings fills eight slots from the root, and the private
 * constructor passes the root and seven views with ids, including a close button and a rate list,
 * to the superclass. No data is bound, so a dirty flag under the object's lock only records that a
 * rebind is pending.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class SuccessDialogBinding extends ReviewStepRedirectBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_success, 1);
        sViewsWithIds.put(R.id.dialog_title, 2);
        sViewsWithIds.put(R.id.dialog_subtitle, 3);
        sViewsWithIds.put(R.id.layout_links, 4);
        sViewsWithIds.put(R.id.tvListTitle, 5);
        sViewsWithIds.put(R.id.rvRateList, 6);
        sViewsWithIds.put(R.id.close_button, 7);
    }

    private long dirtyFlags = -1;
    public SuccessDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0 and the ids at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SuccessDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root constraint layout in slot 0 also goes to the superclass, which is why
        // rootLayout is used below without being declared in this class.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]);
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
        // Clearing the flag is the whole pass, after which hasPendingBindings() returns false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
