/*
 * Concrete AbstractMainScrollBinding for a CoordinatorLayout-rooted tickets screen with no binding
 * expressions. The screen holds an AppBarLayout, a CollapsingToolbarLayout, a Toolbar, a swipe
 * refresh layout, a NestedScrollView, a FrameLayout, a title, a RecyclerView and a Space. Unlike
 * most bindings in this package, it keeps no private root field: the root from slot 0 goes to the
 * parent and is reached as coordinatorLayout. mapBindings fills ten slots, and executeBindings
 * only resets the dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zallevex.R;
import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;
import com.zallevex.view.Toolbar;

public class TicketsBindingImpl extends AbstractMainScrollBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.appbar_layout, 1);
		viewsWithIds.put(R.id.collapsing_toolbar, 2);
		viewsWithIds.put(R.id.toolbar_fake, 3);
		viewsWithIds.put(R.id.swipe_refresh_layout, 4);
		viewsWithIds.put(R.id.tickets_view, 5);
		viewsWithIds.put(R.id.frame_container, 6);
		viewsWithIds.put(R.id.text_view_title, 7);
		viewsWithIds.put(R.id.recycler_view_tickets, 8);
		viewsWithIds.put(R.id.space, 9);
	}

	private long dirtyFlags = -1;

	public TicketsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(
				bindingComponent, root, 10, includes, viewsWithIds));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	private TicketsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// Slot 0, the root, is passed third as the CoordinatorLayout because the arguments follow
		// alphabetical id order. The sequence runs appbar_layout, collapsing_toolbar, the root,
		// frame_container, and so on to toolbar_fake at slot 3.
		super(bindingComponent, root, 0
				, (AppBarLayout) bindings[1]
				, (CollapsingToolbarLayout) bindings[2]
				, (CoordinatorLayout) bindings[0]
				, (FrameLayout) bindings[6]
				, (RecyclerView) bindings[8]
				, (Space) bindings[9]
				, (ThemeAdaptiveSwipeRefreshLayout) bindings[4]
				, (TextView) bindings[7]
				, (NestedScrollView) bindings[5]
				, (Toolbar) bindings[3]
		);
		// Clearing the tag through the parent's coordinatorLayout field works only because slot 0
		// was handed up as that field. setRootTag then receives the View parameter.
		this.coordinatorLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
