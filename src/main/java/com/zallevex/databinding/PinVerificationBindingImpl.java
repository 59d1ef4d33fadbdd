/*
 * Builds a PinKeypadBaseBinding for a ConstraintLayout screen with a toolbar, description, PIN
 * view, number pad, checkbox, skip button, guideline and a primary button. The primary button has
 * no id entry, has its tag cleared, and is the one view the bindings write to. Each full rebind
 * sets a left drawable on it.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class PinVerificationBindingImpl extends PinKeypadBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 to 8; slot 0 is the root and slot 1, which has no id here, is the
        // primary button, so mapBindings is asked for 9 slots.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.text_desc, 3);
        sViewsWithIds.put(R.id.pinView, 4);
        sViewsWithIds.put(R.id.numPadView, 5);
        sViewsWithIds.put(R.id.never_send_checkbox, 6);
        sViewsWithIds.put(R.id.buttonSkip, 7);
        sViewsWithIds.put(R.id.keyboard_guideline, 8);
    }
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public PinVerificationBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
    }
    private PinVerificationBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (android.widget.Button) _bindings[1]
            , (android.widget.Button) _bindings[7]
            , (androidx.constraintlayout.widget.Guideline) _bindings[8]
            , (androidx.appcompat.widget.AppCompatCheckBox) _bindings[6]
            , (com.zallevex.view.NumPadView) _bindings[5]
            , (com.zallevex.view.PinView) _bindings[4]
            , (android.widget.TextView) _bindings[3]
            , (com.zallevex.view.Toolbar) _bindings[2]
            );
        this.buttonPrimary.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        this.root.setTag(null);
        setRootTag(_root);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the flags under the lock, then works on the copy outside it; an
        // invalidateAll arriving meanwhile sets the bit again and queues another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 comes from the initial -1 or from invalidateAll, so the drawable is applied on
        // the first pass and after each full invalidation: flags 0x1 & 0x1 is 1 and the drawable
        // is set, while a later pass with flags 0 skips it.
        if ((dirtyFlags & 0x1L) != 0) {
            // bind the ic_copy drawable to the primary button
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.buttonPrimary, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonPrimary.getContext(), R.drawable.ic_copy));
        }
    }
}
