/*
 * Concrete binding for a LinearLayout-rooted layout with four identified child views and no
 * binding expressions. The public constructor lets mapBindings fill a five-slot array from the
 * view tree. The private constructor then casts each slot to its view type and marks the binding
 * dirty. executeBindings only clears the dirty flag, so a rebind changes no view.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.zallevex.view.MoneyView;

public class AccountBalanceBindingImpl extends AccountBalanceBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		// Maps each child view id to its slot in the bindings array. Slot 0 is reserved for the
		// root, so the count passed to mapBindings is the highest slot plus one, here 4 + 1 = 5.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.text_account, 1);
		viewsWithIds.put(R.id.registred_mark, 2);
		viewsWithIds.put(R.id.text_balance_source, 3);
		viewsWithIds.put(R.id.moneyBalance, 4);
	}

	private long dirtyFlags = -1;
	@NonNull
	private final LinearLayout rootLayout;

	public AccountBalanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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

	private AccountBalanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		super(bindingComponent, root, 0
				, (MoneyView) bindings[4]
				, (TextView) bindings[2]
				, (TextView) bindings[1]
				, (TextView) bindings[3]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
