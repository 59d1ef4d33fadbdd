/*
 * Binds a verification-code screen. mapBindings fills a nine-slot array: the ConstraintLayout root
 * in slot 0, a button in slot 1, and the toolbar, title, subtitle, contact details, PinView,
 * NumPadView and keyboard guideline from the id table. The private constructor hands all nine to
 * the superclass. The only binding is a left drawable on the button, applied whenever
 * invalidateAll has raised bit 0x1, which the constructor does once.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class VerificationCodeBinding extends PinEntryBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table starts at 2 because slot 1, the button, carries a binding expression and is
        // found by its tag instead of an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.contact_details, 5);
        sViewsWithIds.put(R.id.verification_code_view, 6);
        sViewsWithIds.put(R.id.num_pad_view, 7);
        sViewsWithIds.put(R.id.keyboard_guideline, 8);
    }

    public VerificationCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VerificationCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.zallevex.view.NumPadView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (com.zallevex.view.Toolbar) bindings[2]
            , (com.zallevex.view.PinView) bindings[6]
            );
        this.nextButton.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // ic_copy is resolved through AppCompatResources with the button's own context, so it
            // takes that context's theme.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.nextButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(nextButton.getContext(), R.drawable.ic_copy));
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
