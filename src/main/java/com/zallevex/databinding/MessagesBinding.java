/*
 * Concrete binding for a ticket messages screen. It has a RelativeLayout root with a coordinator
 * container, a collapsing toolbar, and a swipe-refresh scroll view holding the message list and an
 * empty-state text. It also has two app bar and toolbar pairs, named with and without the _fake
 * suffix. mapBindings fills an eleven-slot array, with the root in slot 0 and the id-listed views
 * in slots 1 to 10. No expressions are bound, so executeBindings only resets the flags.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class MessagesBinding extends ListScreenBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ten ids take slots 1 to 10. Adding a view means extending this map and raising the 11
        // passed to mapBindings so the array stays large enough.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.appbar_layout_fake, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_fake, 4);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(R.id.recycler_view_messages, 7);
        sViewsWithIds.put(R.id.text_view_empty_message, 8);
        sViewsWithIds.put(R.id.appbar_layout, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
    }
    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public MessagesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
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

    private MessagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Same-typed pairs are told apart only by slot. The AppBarLayout in 9 (appbar_layout)
        // precedes the one in 2 (appbar_layout_fake), and the Toolbar in 10 (toolbar) precedes the
        // one in 4 (toolbar_fake). Swapping either pair still compiles and casts without error.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.zallevex.view.Toolbar) bindings[10]
            , (com.zallevex.view.Toolbar) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass once the root tag is set, so the binding is findable from its
        // root before any rebind runs.
        invalidateAll();
    }

}
