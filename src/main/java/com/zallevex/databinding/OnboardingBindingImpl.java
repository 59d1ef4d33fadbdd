/*
 * Concrete AbstractButtonsBinding for a RelativeLayout-rooted onboarding screen, and the only
 * binding in this package whose executeBindings changes views. The constructor marks the binding
 * dirty. On the next rebind, executeBindings sees bit 0x1 and sets a gray arrow drawable on the
 * right side of both buttonFirst and buttonSecond.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public class OnboardingBindingImpl extends AbstractButtonsBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;
	@Nullable
	private static final SparseIntArray viewsWithIds;

	static {
		// Slots 1 and 2 are absent because those two buttons carry binding expressions, so
		// mapBindings finds them by their binding tags instead of by id. The array still needs 7
		// slots to cover indices 0 to 6.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.title, 3);
		viewsWithIds.put(R.id.text, 4);
		viewsWithIds.put(R.id.photo, 5);
		viewsWithIds.put(R.id.button_next, 6);
	}

	private long dirtyFlags = -1;
	@NonNull
	private final RelativeLayout rootLayout;

	public OnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(
				bindingComponent, root, 7, includes, viewsWithIds));
	}

	@Override
	protected void executeBindings() {
		// The flags are copied and the field zeroed under the lock, and the work then runs on the
		// copy outside it. An invalidateAll arriving mid-update therefore sets the field again and
		// is not lost. Both -1 and 1 have bit 0x1 set, so the first rebind always applies the
		// drawables.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		if ((dirtyFlags & 0x1L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.buttonFirst, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonFirst.getContext(), R.drawable.ic_arrow_gray));
			androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.buttonSecond, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.buttonSecond.getContext(), R.drawable.ic_arrow_gray));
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

	private OnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
		super(bindingComponent, root, 0
				, (Button) bindings[1]
				, (Button) bindings[2]
				, (Button) bindings[6]
				, (ImageView) bindings[5]
				, (TextView) bindings[4]
				, (TextView) bindings[3]
		);
		this.buttonFirst.setTag(null);
		this.buttonSecond.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

}
