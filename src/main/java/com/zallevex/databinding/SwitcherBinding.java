/*
 * Concrete binding for the switcher screen. mapBindings places the root in slot 0 and twelve
 * id-mapped views in slots 1 to 12. The private constructor passes them to SwitcherBaseBinding in
 * its parameter order. The only per-view work is clearing the tag of the view stored as
 * switchContainer. There are no binding expressions, so the flag methods only record and clear a
 * pending rebind.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class SwitcherBinding extends SwitcherBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.switch_container, 2);
        sViewsWithIds.put(R.id.left_text_view, 3);
        sViewsWithIds.put(R.id.switcher, 4);
        sViewsWithIds.put(R.id.right_text_view, 5);
        sViewsWithIds.put(R.id.coordinator, 6);
        sViewsWithIds.put(R.id.motion, 7);
        sViewsWithIds.put(R.id.image_card_left, 8);
        sViewsWithIds.put(R.id.image_left, 9);
        sViewsWithIds.put(R.id.image_card_right, 10);
        sViewsWithIds.put(R.id.image_right, 11);
        sViewsWithIds.put(R.id.button, 12);
    }

    public SwitcherBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 covers the root plus twelve ids, indexes 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SwitcherBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match SwitcherBaseBinding's constructor. Slot 0, the root, goes in as
        // switchContainer (ThemeChooseActivity colors the whole screen through it), and slot 2 as
        // the root parameter.
        super(bindingComponent, root, 0
            , (Button) bindings[12]
            , (CoordinatorLayout) bindings[6]
            , (CardView) bindings[8]
            , (CardView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (MotionLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (com.zallevex.view.Toolbar) bindings[1]
            );
        // switchContainer holds slot 0, the root, so this clears the root's layout tag before
        // setRootTag marks the root with this binding.
        this.switchContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                // There are no expressions, so the pass only clears the flag.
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
            // The flag is set rather than combined, and hasPendingBindings stays true until
            // executeBindings runs on the scheduled pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
