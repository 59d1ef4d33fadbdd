/*
 * Binds a login layout rooted at a MotionLayout. mapBindings resolves twenty slots: slot 0 is the
 * root and slots 1 to 19 are the views listed by id. The constructor passes them to the base class
 * in its parameter order rather than slot order, then clears the root tag and registers the
 * binding on the root view. Nothing is bound from data, so the rebind pass requested at
 * construction only clears the dirty bits.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class LoginBinding extends LoginFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Each id maps to one slot, and the cast at that slot in the constructor must match the
        // view's real type; a mismatch throws ClassCastException when the binding is built.
        viewsWithIds.put(R.id.appbar_layout, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.end_guideline, 3);
        viewsWithIds.put(R.id.start_guideline, 4);
        viewsWithIds.put(R.id.text_welcome, 5);
        viewsWithIds.put(R.id.input_layout_account, 6);
        viewsWithIds.put(R.id.edit_text_account, 7);
        viewsWithIds.put(R.id.input_layout_password, 8);
        viewsWithIds.put(R.id.edit_text_password, 9);
        viewsWithIds.put(R.id.button_forgot_password, 10);
        viewsWithIds.put(R.id.start_anim_line, 11);
        viewsWithIds.put(R.id.end_anim_line, 12);
        viewsWithIds.put(R.id.top_line, 13);
        viewsWithIds.put(R.id.bottom_line, 14);
        viewsWithIds.put(R.id.button_login, 15);
        viewsWithIds.put(R.id.button_sign_up, 16);
        viewsWithIds.put(R.id.header_zallevex, 17);
        viewsWithIds.put(R.id.title1, 18);
        viewsWithIds.put(R.id.title2, 19);
    }

    private long dirtyFlags = -1;

    public LoginBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the highest slot here, 19, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewsWithIds));
    }
    private LoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. For example, slot 14 (bottom_line) is
        // passed second and slot 0 (the MotionLayout) thirteenth. Six Guidelines, three Buttons
        // and three TextViews share types, so swapping their indexes compiles but binds the wrong
        // view.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.zallevex.view.Toolbar) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            );
        // motionLayout is the inherited field set from slot 0; clearing its tag removes the marker
        // mapBindings used to find the root.
        this.motionLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
