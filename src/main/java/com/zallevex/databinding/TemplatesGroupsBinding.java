/*
 * Binds a layout of an app bar, toolbar, swipe-refresh container, recycler and empty-list message
 * under a RelativeLayout root. mapBindings fills six slots: five by the ids mapped below and slot
 * 0 from the root's tag. The root is kept in this class's own field and the rest go to the base
 * class. Nothing is bound from data, so the pass requested at construction only resets the dirty
 * bits.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class TemplatesGroupsBinding extends RecyclerRefreshBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.appbar_layout, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.swipe_refresh_layout, 3);
        viewsWithIds.put(R.id.recycler_templates_groups, 4);
        viewsWithIds.put(R.id.text_view_no_templates, 5);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public TemplatesGroupsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private TemplatesGroupsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order differs from the slots: the recycler (slot 4) precedes the swipe-refresh
        // layout (slot 3), and the message (slot 5) precedes the toolbar (slot 2).
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.zallevex.view.Toolbar) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing the bit is enough because this binding tracks a single
        // flag.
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
