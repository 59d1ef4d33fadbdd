/*
 * Binds the intro screen to the fields of IntroFragmentBinding: a MotionLayout root with a Lottie
 * header, an image, a progress bar, two titles, login and sign-up buttons and a set of guidelines.
 * mapBindings fills 16 slots from the view tree, and the private constructor casts each slot to
 * its view type and passes it up. No variables or observed fields exist, so each binding pass only
 * clears the dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class WelcomeBinding extends IntroFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps every view except the root to slots 1 through 15. For example button_login maps to
        // 14, so bindings[14] is the login Button. The root MotionLayout takes slot 0 through its
        // tag.
        sViewsWithIds.put(R.id.earth_zallevex, 1);
        sViewsWithIds.put(R.id.header_zallevex, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.end_guideline, 4);
        sViewsWithIds.put(R.id.start_guideline, 5);
        sViewsWithIds.put(R.id.start_line, 6);
        sViewsWithIds.put(R.id.end_line, 7);
        sViewsWithIds.put(R.id.start_anim_line, 8);
        sViewsWithIds.put(R.id.end_anim_line, 9);
        sViewsWithIds.put(R.id.top_line, 10);
        sViewsWithIds.put(R.id.bottom_line, 11);
        sViewsWithIds.put(R.id.title1, 12);
        sViewsWithIds.put(R.id.title2, 13);
        sViewsWithIds.put(R.id.button_login, 14);
        sViewsWithIds.put(R.id.button_sign_up, 15);
    }

    private long mDirtyFlags = -1L;

    public WelcomeBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots cover indices 0 through 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private WelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. A change to the
        // layout's IDs therefore needs matching changes to both the table and the casts here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
            , (com.zallevex.view.ProgressBar) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            );
        // Clears the root's lookup tag, attaches this binding to it and schedules a first pass.
        this.motionLayout.setTag(null);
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
        // Accepts any variable ID and ignores the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
