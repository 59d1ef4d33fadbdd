/*
 * Maps the wide-screen PIN layout through mapBindings into a six-slot array and hands slots 0 to 5
 * to PinEntryBaseBinding, with null in the two positions this layout lacks. The root
 * ConstraintLayout from slot 0 becomes the base's root field, which the constructor then untags.
 * The dirty flag runs as in the other bindings: -1 at start, 1 after invalidateAll, 0 once
 * executeBindings has run.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.view.NumPadView;
import com.zallevex.view.PinView;
import com.zallevex.view.Toolbar;

/**
 * The layout-sw600dp variant of fragment_change_pin: the same views as PinEntryBinding without the
 * keyboard guideline, so null is passed for it; its root is the ConstraintLayout root.
 */
public class FragmentChangePinBindingSw600dpImpl extends PinEntryBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_hint, 1);
        sViewsWithIds.put(R.id.pin_view, 2);
        sViewsWithIds.put(R.id.num_pad_view, 3);
        sViewsWithIds.put(R.id.appbar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    private long mDirtyFlags = -1L;

    public FragmentChangePinBindingSw600dpImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChangePinBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Code using the base must allow null in the second and seventh view positions, since this
        // layout passes none there.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[4]
            , null
            , (NumPadView) bindings[3]
            , (PinView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , null
            , (Toolbar) bindings[5]
            );
        // this.root is the base's field holding the slot 0 ConstraintLayout; the View parameter of
        // the same name shadows it inside this constructor.
        this.root.setTag(null);
        setRootTag(root);
        // Runs last, once the root is tagged, so the requested rebind sees a fully built binding.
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
