/*
 * Concrete VerificationStatusBinding for a LinearLayout-rooted block with six identified views and
 * no binding expressions. mapBindings fills seven slots. The private constructor casts slots 1 to
 * 6 into the parent's constructor and keeps slot 0 as rootLayout. executeBindings only resets the
 * dirty flag.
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

public class VerificationStatusBindingImpl extends VerificationStatusBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.title, 1);
		viewsWithIds.put(R.id.authority, 2);
		viewsWithIds.put(R.id.text_not_verified_value, 3);
		viewsWithIds.put(R.id.not_verified_money_value, 4);
		viewsWithIds.put(R.id.text_verified_value, 5);
		viewsWithIds.put(R.id.verified_money_value, 6);
	}

	/**
	 * Stays nonzero until executeBindings runs, so hasPendingBindings reports true right after
	 * construction.
	 */
	private long dirtyFlags = -1;
	@NonNull
	private final LinearLayout rootLayout;

	public VerificationStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(
				bindingComponent, root, 7, includes, viewsWithIds));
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

	private VerificationStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// Slots reach the parent in its parameter order. R.id.authority at slot 2 becomes
		// authority, not_verified_money_value at 4 becomes notVerifiedMoney,
		// text_not_verified_value at 3 becomes notVerifiedText, text_verified_value at 5 becomes
		// verifiedText, title at 1 becomes title, and verified_money_value at 6 comes last.
		super(bindingComponent, root, 0
				, (TextView) bindings[2]
				, (MoneyView) bindings[4]
				, (TextView) bindings[3]
				, (TextView) bindings[5]
				, (TextView) bindings[1]
				, (MoneyView) bindings[6]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
