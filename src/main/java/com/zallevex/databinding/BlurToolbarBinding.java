/*
 * Concrete binding for a toolbar layout with a blurred background and several root views. The
 * public constructor has ViewDataBinding.mapBindings walk all roots into a ten-slot array. The
 * private constructor casts those slots into ToolbarViewBinding's constructor, clears binding tags
 * and marks the binding dirty. Binding state is one long of dirty flags guarded by the instance
 * lock. invalidateAll sets it to 1 and requests a rebind, executeBindings resets it to 0 without
 * touching any view, and hasPendingBindings reports whether it is non-zero.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fivehundredpx.android.blur.BlurringView;
import com.zallevex.R;

public class BlurToolbarBinding extends ToolbarViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id land in these fixed slots of the bindings array; mapBindings fills the
        // unlisted slots from the views' binding tags.
        sViewsWithIds.put(R.id.toolbar_clickable_title, 7);
        sViewsWithIds.put(R.id.toolbar_arrow, 8);
        sViewsWithIds.put(R.id.toolbar_badge, 9);
    }

    private long dirtyFlags;


    public BlurToolbarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The count 10 is one more than the highest slot used, 9, so every slot fits in the array.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
    }

    private BlurToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0, (BlurringView) bindings[0]
                , (Toolbar) bindings[1]
                , (ImageView) bindings[8]
                , (ImageView) bindings[2]
                , (TextView) bindings[9]
                , (RelativeLayout) bindings[6]
                , (ConstraintLayout) bindings[4]
                , (TextView) bindings[7]
                , (ImageView) bindings[5]
                , (TextView) bindings[3]
        );
        // -1 sets every flag bit during construction; invalidateAll at the end narrows it to 1.
        this.dirtyFlags = -1L;
        // The binding tags were only needed to locate these views during mapping, so they are
        // cleared here; setRootTag then tags the roots with this binding.
        this.blurredBackground.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        this.icon.setTag((Object) null);
        this.container.setTag((Object) null);
        this.content.setTag((Object) null);
        this.actionIcon.setTag((Object) null);
        this.actionText.setTag((Object) null);
        setRootTag(roots);
        // Marks the binding dirty and schedules executeBindings, which here only clears the flags.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
