/*
 * Concrete AbstractEditTextsBinding for a LinearLayout holding three MaterialEditText views, with
 * no binding expressions. mapBindings fills four slots, and the private constructor passes slots
 * 3, 1, 2 to the parent before clearing the root tag and scheduling a rebind.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class PersonalInfoBindingImpl extends AbstractEditTextsBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.editFirstName, 1);
		viewsWithIds.put(R.id.editLastName, 2);
		viewsWithIds.put(R.id.editDateOfBirth, 3);
	}

	private long dirtyFlags = -1;
	@NonNull
	private final LinearLayout rootLayout;

	public PersonalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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

	private PersonalInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// The order follows the ids alphabetically rather than by slot: editDateOfBirth is slot 3
		// and goes first, then editFirstName at slot 1 and editLastName at slot 2. Swapping two of
		// these casts would still compile but would hand the wrong view to each parameter.
		super(bindingComponent, root, 0
				, (MaterialEditText) bindings[3]
				, (MaterialEditText) bindings[1]
				, (MaterialEditText) bindings[2]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
