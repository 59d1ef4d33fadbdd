/*
 * Binds the tablet-width verification-code layout to PinKeypadBaseBinding and sets the primary
 * button's left drawable on the first binding pass. mapBindings fills eight slots, and the private
 * constructor passes them to the base in its parameter order. It then clears the tags of the root
 * and of the button found by its binding tag, registers the binding and invalidates it.
 * executeBindings takes a snapshot of the dirty bits under the lock and applies the drawable only
 * when bit 0x1 is set.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

/**
 * The layout-sw600dp variant of fragment_verification_code: the same views as
 * PinVerificationBindingImpl without the keyboard guideline, so null is passed for it.
 */
public class FragmentVerificationCodeBindingSw600dpImpl extends PinKeypadBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 is buttonPrimary, which is found by its binding tag; the
        // other views are mapped by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.text_desc, 3);
        sViewsWithIds.put(R.id.pinView, 4);
        sViewsWithIds.put(R.id.numPadView, 5);
        sViewsWithIds.put(R.id.never_send_checkbox, 6);
        sViewsWithIds.put(R.id.buttonSkip, 7);
    }
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public FragmentVerificationCodeBindingSw600dpImpl(DataBindingComponent _bindingComponent, View _root) {
        // Eight slots: the root, buttonPrimary and the six mapped ids.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentVerificationCodeBindingSw600dpImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (android.widget.Button) _bindings[1]
            , (android.widget.Button) _bindings[7]
            , null
            , (androidx.appcompat.widget.AppCompatCheckBox) _bindings[6]
            , (com.zallevex.view.NumPadView) _bindings[5]
            , (com.zallevex.view.PinView) _bindings[4]
            , (android.widget.TextView) _bindings[3]
            , (com.zallevex.view.Toolbar) _bindings[2]
            );
        // mapBindings found buttonPrimary through its binding tag, and clearing that tag leaves
        // the view's tag free for other use.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen in one locked step. An invalidateAll that arrives
            // while the drawable is being set therefore marks a fresh bit for the next pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, which the constructor calls. The drawable is
        // therefore applied on the first pass and again after each full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            // bind the ic_copy drawable to the primary button
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.buttonPrimary, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonPrimary.getContext(), R.drawable.ic_copy));
        }
    }
}
