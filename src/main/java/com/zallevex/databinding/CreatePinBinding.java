/*
 * Binds a PIN-creation screen of hint text, PIN display, create button, number pad, keyboard
 * guideline, app bar and toolbar by id, passing those views to the superclass and keeping the root
 * RelativeLayout from slot 0 in a private field. No variables are bound, so the dirty flag only
 * records a pending first or forced rebind.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class CreatePinBinding extends FragmentCreatePinBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_hint, 1);
        sViewsWithIds.put(R.id.pin_view, 2);
        sViewsWithIds.put(R.id.button_create_code, 3);
        sViewsWithIds.put(R.id.num_pad_view, 4);
        sViewsWithIds.put(R.id.keyboard_guideline, 5);
        sViewsWithIds.put(R.id.appbar_layout, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
    }

    /**
     * Starts at -1, every bit set, so a binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;

    public CreatePinBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    private CreatePinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the ids' alphabetical order, not slot order: app bar (6), button (3),
        // guideline (5), number pad (4), PIN view (2), hint (1), toolbar (7).
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.zallevex.view.NumPadView) bindings[4]
            , (com.zallevex.view.PinView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.zallevex.view.Toolbar) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's plain tag once mapBindings has placed it at slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
