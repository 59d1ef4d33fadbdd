/*
 * Concrete AbstractCardsListBinding for a layout rooted in an AppBarLayout, with a CardView, a
 * Toolbar and a RecyclerView and no binding expressions. mapBindings fills a four-slot array. The
 * private constructor casts slots 1 to 3 into the parent's constructor and keeps slot 0 as the
 * root. invalidateAll then marks a pending rebind whose executeBindings only resets the flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;

public class CardRecyclerBindingImpl extends AbstractCardsListBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.card_toolbar, 1);
		viewsWithIds.put(R.id.toolbar, 2);
		viewsWithIds.put(R.id.recycler, 3);
	}

	private long dirtyFlags = -1;
	@NonNull
	private final AppBarLayout rootLayout;

	public CardRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(
				bindingComponent, root, 4, includes, viewsWithIds));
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

	private CardRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// The arguments go in card, recycler, toolbar order, so the slots appear as 1, 3, 2 rather
		// than ascending. R.id.recycler maps to slot 3 and lands in the RecyclerView position.
		super(bindingComponent, root, 0
				, (CardView) bindings[1]
				, (RecyclerView) bindings[3]
				, (Toolbar) bindings[2]
		);
		this.rootLayout = (AppBarLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
