/*
 * Concrete AbstractAppBarBinding for a RelativeLayout-rooted screen with an AppBarLayout, a
 * Toolbar and a FrameLayout container, and no binding expressions. mapBindings fills four slots.
 * The private constructor hands slots 1 to 3 to the parent and keeps slot 0 as rootLayout.
 * executeBindings only clears the dirty flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.view.Toolbar;

public class NewOrderBindingImpl extends AbstractAppBarBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.appbar_layout, 1);
		viewsWithIds.put(R.id.toolbar, 2);
		viewsWithIds.put(R.id.new_order_container, 3);
	}

	/**
	 * Starts at -1, with all bits set, so hasPendingBindings reports true from construction.
	 * invalidateAll then sets it to 1, and executeBindings sets it to 0.
	 */
	private long dirtyFlags = -1;
	@NonNull
	private final RelativeLayout rootLayout;

	public NewOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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

	private NewOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// The FrameLayout from R.id.new_order_container, in slot 3, goes second, between the
		// AppBarLayout and the Toolbar.
		super(bindingComponent, root, 0
				, (AppBarLayout) bindings[1]
				, (FrameLayout) bindings[3]
				, (Toolbar) bindings[2]
		);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
