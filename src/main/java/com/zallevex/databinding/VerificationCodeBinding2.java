/*
 * Binds a verification code screen to the fields of PinEntryBinding3: a ConstraintLayout root
 * holding a title, subtitle, contact details, code entry view and number pad. Its binding pass
 * sets a copy icon on the left of the next button, and nothing else is bound from data.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class VerificationCodeBinding2 extends PinEntryBinding3 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are not listed: slot 0 is the root layout and slot 1 is the next button,
        // both found by tag. For example num_pad_view maps to 7, which puts the NumPadView in
        // bindings[7].
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.contact_details, 5);
        sViewsWithIds.put(R.id.verification_code_view, 6);
        sViewsWithIds.put(R.id.num_pad_view, 7);
        sViewsWithIds.put(R.id.keyboard_guideline, 8);
    }

    private long mDirtyFlags = -1L;

    public VerificationCodeBinding2(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover indices 0 through 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VerificationCodeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // nextButton and contentLayout are fields the superclass constructor sets. Their lookup
        // tags are cleared before setRootTag attaches this binding to the root.
        this.nextButton.setTag(null);
        this.contentLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the lock, so an invalidateAll that arrives during the
        // pass is kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // The icon is resolved through AppCompatResources with the button's context, so
                // vector drawables load on older versions.
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.nextButton, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.nextButton.getContext(), com.zallevex.R.drawable.ic_copy));
        }
    }
}
