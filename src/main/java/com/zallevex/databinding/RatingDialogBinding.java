/*
 * Binds a rating dialog layout rooted at a ConstraintLayout. mapBindings fills seven slots: slot 0
 * is the root and slots 1 to 6 are the views mapped by id. They are passed to the base class in
 * its parameter order. The root tag is then cleared and a first pass is requested, which only
 * resets the dirty bits since nothing is bound from data.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class RatingDialogBinding extends ReviewStepOneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.dialog_title, 1);
        viewsWithIds.put(R.id.dialog_subtitle, 2);
        viewsWithIds.put(R.id.ratingBar, 3);
        viewsWithIds.put(R.id.divider, 4);
        viewsWithIds.put(R.id.skip_button, 5);
        viewsWithIds.put(R.id.next_button, 6);
    }

    private long dirtyFlags = -1;

    public RatingDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private RatingDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (dialog_subtitle) is passed before slot 1 (dialog_title), and slot 6
        // (next_button) before slot 5 (skip_button). Each pair shares a type, so swapping either
        // pair compiles but binds the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[6]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[3]
            , (android.widget.Button) bindings[5]
            );
        // rootLayout is inherited and came from slot 0.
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
