/*
 * Binds the splash animation layout. Three guidelines and an animation view are looked up by id
 * into slots 1 to 4, and the root constraint layout from slot 0 goes to the superclass instead of
 * being kept here. A dirty flag, set by invalidateAll() and cleared by executeBindings() under the
 * object's lock, only records that a rebind is pending.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class AnimationBinding extends SplashBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.center_line, 1);
        sViewsWithIds.put(R.id.header_zallevex, 2);
        sViewsWithIds.put(R.id.start_anim_line, 3);
        sViewsWithIds.put(R.id.end_anim_line, 4);
    }

    /**
     * Starts at -1 with every bit set, and the constructor's invalidateAll() replaces it with 0x1.
     */
    private long dirtyFlags = -1;
    public AnimationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AnimationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        // rootLayout is not declared in this class, so it is the superclass's field, filled from
        // slot 0 by the call above.
        this.rootLayout.setTag(null);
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
