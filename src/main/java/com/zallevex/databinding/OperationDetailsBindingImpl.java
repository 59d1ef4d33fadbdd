/*
 * Concrete AbstractBalanceBinding for a RelativeLayout-rooted operation details screen with no
 * binding expressions. mapBindings fills ten slots from the view tree. The private constructor
 * passes slots 1 to 9 to the parent and keeps slot 0 as rootLayout. invalidateAll then schedules a
 * rebind whose executeBindings only resets the flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.view.MoneyView;
import com.zallevex.view.Toolbar;

public class OperationDetailsBindingImpl extends AbstractBalanceBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		// Ids take slots 1 to 9 in the order listed, so the count given to mapBindings is 10.
		// Adding a view means adding a slot and raising that count by one.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.appbar_layout, 1);
		viewsWithIds.put(R.id.toolbar, 2);
		viewsWithIds.put(R.id.layout_title, 3);
		viewsWithIds.put(R.id.currency, 4);
		viewsWithIds.put(R.id.money_add, 5);
		viewsWithIds.put(R.id.card_view, 6);
		viewsWithIds.put(R.id.text_view_operation_details_title, 7);
		viewsWithIds.put(R.id.recycler_details, 8);
		viewsWithIds.put(R.id.button_send_money, 9);
	}

	private long dirtyFlags = -1;
	@NonNull
	private final RelativeLayout rootLayout;

	public OperationDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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

	private OperationDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// Arguments follow the alphabetical order of the ids, not slot order. For example,
		// R.id.button_send_money has slot 9 and is passed second as the Button, and R.id.card_view
		// has slot 6 and comes third as the CardView.
		super(bindingComponent, root, 0
				, (AppBarLayout) bindings[1]
				, (Button) bindings[9]
				, (CardView) bindings[6]
				, (ImageView) bindings[4]
				, (LinearLayout) bindings[3]
				, (MoneyView) bindings[5]
				, (RecyclerView) bindings[8]
				, (TextView) bindings[7]
				, (Toolbar) bindings[2]
		);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
