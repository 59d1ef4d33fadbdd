/*
 * Binds a currency spinner row. Slot 0 is the root ConstraintLayout, and slots 1 to 3 are the two
 * images and the title; all of them go to RootLayoutBinding's constructor. No values are bound, so
 * a rebind only resets mDirtyFlags to zero after invalidateAll has set it to 1.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class CurrencySpinnerItemBinding extends RootLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.currency_image, 1);
        sViewsWithIds.put(R.id.currency_title, 2);
        sViewsWithIds.put(R.id.spinner_dropdown_item, 3);
    }

    /**
     * Starts at -1 (all bits set), so the binding counts as pending from construction until the
     * first executeBindings. The constructor's invalidateAll at once narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public CurrencySpinnerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CurrencySpinnerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            );
        // Clears the binding tag by which mapBindings found the root; setRootTag then stores this
        // binding on the root view.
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
