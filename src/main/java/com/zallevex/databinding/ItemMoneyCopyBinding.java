/*
 * Binds a money item layout that has a copy button and no binding expressions. Five ids map to
 * slots 1 to 5 of a 6-slot array, with the root ConstraintLayout in slot 0, and the constructor
 * hands the button, guideline, MoneyView, description and title to MoneyButtonBinding.
 * invalidateAll sets the dirty flag to 1 and requests a rebind; executeBindings only clears it,
 * and hasPendingBindings reports whether it is still set.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.zallevex.view.MoneyView;

public class ItemMoneyCopyBinding extends MoneyButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 5 must stay below 6, the array size given to mapBindings; slot 0 is left for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.guideline_column_item_two, 2);
        sViewsWithIds.put(R.id.money, 3);
        sViewsWithIds.put(R.id.text_description, 4);
        sViewsWithIds.put(R.id.button_copy_item, 5);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1L sets every bit; the constructor's invalidateAll call replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    public ItemMoneyCopyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemMoneyCopyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass, not the slots: 5, 2, 3, 4 and then 1, so the copy
        // button comes first and the title last.
        super(bindingComponent, root, 0, (Button) bindings[5], (Guideline) bindings[2], (MoneyView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tag mapBindings used to find the root, once it is mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply, so clearing the flag under the lock ends the pending
        // state.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
