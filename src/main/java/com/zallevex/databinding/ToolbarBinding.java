/*
 * Concrete binding for a toolbar layout with several root views and no blurred background.
 * mapBindings walks all roots into a nine-slot array. The private constructor passes null for
 * ToolbarViewBinding's first view argument, followed by the toolbar and its icon, title, badge and
 * action views. Tags are cleared on the six non-null views, the roots are tagged, and
 * invalidateAll marks the binding dirty. executeBindings only resets the lock-guarded flags.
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

import com.zallevex.R;

public class ToolbarBinding extends ToolbarViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id slot sits one lower than in BlurToolbarBinding because there is no blur view:
        // clickable title 6, arrow 7, badge 8.
        sViewsWithIds.put(R.id.toolbar_clickable_title, 6);
        sViewsWithIds.put(R.id.toolbar_arrow, 7);
        sViewsWithIds.put(R.id.toolbar_badge, 8);
    }

    private long dirtyFlags;

    public ToolbarBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }

    private ToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The leading null fills the parameter that BlurToolbarBinding fills with a BlurringView.
        // That is why blurredBackground is not among the tags cleared below.
        super(bindingComponent, roots[0], 0, null
                , (Toolbar) bindings[0]
                , (ImageView) bindings[7]
                , (ImageView) bindings[1]
                , (TextView) bindings[8]
                , (RelativeLayout) bindings[5]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[6]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
        );
        this.dirtyFlags = -1L;
        this.toolbar.setTag((Object) null);
        this.icon.setTag((Object) null);
        this.container.setTag((Object) null);
        this.content.setTag((Object) null);
        this.actionIcon.setTag((Object) null);
        this.actionText.setTag((Object) null);
        setRootTag(roots);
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
