/*
 * Concrete binding for a LinearLayout-rooted layout with two MaterialEditText fields. The public
 * constructor has mapBindings walk the view tree into an array, and the private constructor casts
 * its slots into the EditTextPairBinding arguments, clears the root tag, links the root to this
 * binding and marks it dirty. No expressions are bound, so executeBindings only clears the flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ContactEditBinding extends EditTextPairBinding {

    /**
     * Nonzero means a rebind is pending; it starts at -1 (all bits set), and the constructor's
     * invalidateAll then replaces that with 1.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootView;

    public ContactEditBinding(DataBindingComponent component, View view) {
        // Three slots: 0 is the root LinearLayout, 1 and 2 are editEmail and editPhone as numbered
        // in the static table.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, bindingIncludes, bindingViewIds));
    }

    @Override
    protected void executeBindings() {
        // Each read and write of dirtyFlags happens under this object's lock, so invalidateAll and
        // executeBindings cannot interleave on it.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    private static final IncludedLayouts bindingIncludes = null;

    private static final SparseIntArray bindingViewIds = new SparseIntArray();

    static {
        bindingViewIds.put(R.id.editEmail, 1);
        bindingViewIds.put(R.id.editPhone, 2);
    }

    private ContactEditBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (MaterialEditText) bindings[1], (MaterialEditText) bindings[2]
        );
        rootView = (LinearLayout) bindings[0];
        rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
