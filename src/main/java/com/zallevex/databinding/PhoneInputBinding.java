/*
 * Concrete binding for a phone number entry screen. It has a ConstraintLayout root with a Material
 * text input layout wrapping its edit text, a continue button, and an app bar with a toolbar.
 * mapBindings fills a six-slot array, with the root in slot 0 and the five id-listed views in
 * slots 1 to 5. The private constructor casts these into the argument order InputFormBindingBase
 * expects. No expressions are bound, so the dirty flags only signal pending work.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class PhoneInputBinding extends InputFormBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The input layout (1) and its edit text (2) occupy distinct slots. The edit text is cast
        // to TextInputEditText, so the layout must declare that type for this id or construction
        // fails with ClassCastException.
        sViewsWithIds.put(R.id.input_layout_phone, 1);
        sViewsWithIds.put(R.id.edit_text_phone, 2);
        sViewsWithIds.put(R.id.button_continue, 3);
        sViewsWithIds.put(R.id.appbar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    private final ConstraintLayout rootLayout;

    /**
     * -1L sets all 64 bits, so a freshly built instance reports pending bindings before
     * invalidateAll narrows the value to 1.
     */
    private long mDirtyFlags = -1L;

    public PhoneInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private PhoneInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            , (com.zallevex.view.Toolbar) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll calls requestRebind, which schedules executeBindings rather than running
        // it inside this constructor.
        invalidateAll();
    }

}
