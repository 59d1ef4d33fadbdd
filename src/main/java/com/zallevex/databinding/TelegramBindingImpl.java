/*
 * Concrete AbstractEditBinding for a RelativeLayout-rooted screen with an AppBarLayout, a toolbar,
 * a LinearLayout container, a text view, an edit text and a button, and no binding expressions.
 * mapBindings fills seven slots. The private constructor passes slots 1 to 6 to the parent and
 * keeps slot 0 as rootLayout. invalidateAll then marks a rebind that only clears the flag.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.view.Toolbar;

public class TelegramBindingImpl extends AbstractEditBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.appbar_layout, 1);
		viewsWithIds.put(R.id.toolbar, 2);
		viewsWithIds.put(R.id.container_telegram, 3);
		viewsWithIds.put(R.id.text_view_telegram, 4);
		viewsWithIds.put(R.id.edit_text_telegram, 5);
		viewsWithIds.put(R.id.button_continue, 6);
	}

	private long dirtyFlags = -1;
	@NonNull
	private final RelativeLayout rootLayout;

	public TelegramBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Seven slots cover the root at 0 plus the six ids mapped to slots 1 to 6.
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

	private TelegramBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		// Arguments run in alphabetical order of their ids, so the slots appear as 1, 6, 3, 5, 4,
		// 2. R.id.button_continue, at slot 6, is passed second as the Button.
		super(bindingComponent, root, 0
				, (AppBarLayout) bindings[1]
				, (Button) bindings[6]
				, (LinearLayout) bindings[3]
				, (EditText) bindings[5]
				, (TextView) bindings[4]
				, (Toolbar) bindings[2]
		);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
