/*
 * Concrete RedirectItemBinding whose root ConstraintLayout is stored in the parent's root field
 * rather than in a private one. mapBindings fills five slots, with slot 0 the root. The private
 * constructor passes all five to the parent, then clears the root tag and schedules a rebind.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class RedirectItemBindingImpl extends RedirectItemBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.image, 1);
		viewsWithIds.put(R.id.tvName, 2);
		viewsWithIds.put(R.id.tvLink, 3);
		viewsWithIds.put(R.id.tvBestChoice, 4);
	}

	private long dirtyFlags = -1;

	public RedirectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(
				bindingComponent, root, 5, includes, viewsWithIds));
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

	private RedirectItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// Slots go in as 0, 1, 4, 3, 2 because the parent takes tvBestChoice before tvLink and
		// tvName. R.id.tvName is slot 2 and lands last.
		super(bindingComponent, root, 0
				, (ConstraintLayout) bindings[0]
				, (ImageView) bindings[1]
				, (TextView) bindings[4]
				, (TextView) bindings[3]
				, (TextView) bindings[2]
		);
		// this.root is the parent's ConstraintLayout field from slot 0. The bare root passed to
		// setRootTag is the constructor's View parameter, which shadows that field.
		this.root.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
