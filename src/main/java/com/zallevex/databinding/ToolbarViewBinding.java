/*
 * Abstract binding for R.layout.view_toolbar exposing a blurred background, an androidx Toolbar,
 * icons, title and subtitle texts, and two layouts. The constructor receives ten views and stores
 * most under their parameter names. It then fills five toolbar-prefixed fields, four of which
 * reuse objects it already holds. The static inflate methods inflate the layout with the default
 * or a given component and cast the result to this type.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fivehundredpx.android.blur.BlurringView;
import com.zallevex.R;

public abstract class ToolbarViewBinding extends ViewDataBinding {

	@NonNull
	public final BlurringView blurredBackground;
	@NonNull
	public final ImageView icon;
	@NonNull
	public final TextView title;
	@NonNull
	public final Toolbar toolbar;
	@NonNull
	public final ImageView actionIcon;
	@NonNull
	public final TextView actionText;
	@NonNull
	public final RelativeLayout container;
	@NonNull
	public final ConstraintLayout content;
	@NonNull
	public final TextView subtitle;
	// The same views under the names the Toolbar view reads.
	@NonNull
	public final ImageView toolbarBackButton;
	@NonNull
	public final RelativeLayout toolbarBadgeLayout;
	@NonNull
	public final ConstraintLayout toolbarClickableContainer;
	@NonNull
	public final TextView toolbarClickableTitle;
	@NonNull
	public final TextView toolbarTitle;

	protected ToolbarViewBinding(Object _bindingComponent, View _root, int _localFieldCount
			, BlurringView blurredBackground
			, Toolbar toolbar
			, ImageView shadow
			, ImageView action
			, TextView title
			, RelativeLayout container
			, ConstraintLayout content
			, TextView subtitle
			, ImageView actionIcon
			, TextView actionText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.blurredBackground = blurredBackground;
		this.toolbar = toolbar;
		// The ImageView passed as action is stored as icon; no field keeps the name action.
		this.icon = action;
		this.title = title;
		this.container = container;
		this.content = content;
		this.subtitle = subtitle;
		this.actionIcon = actionIcon;
		this.actionText = actionText;
		// toolbarBackButton is the ImageView passed as shadow, which has no other field. The rest
		// pair up: toolbarBadgeLayout is container, toolbarClickableContainer is content,
		// toolbarClickableTitle is subtitle, and toolbarTitle is actionText. All are final, so
		// each alias and its partner always refer to the same view.
		this.toolbarBackButton = shadow;
		this.toolbarBadgeLayout = container;
		this.toolbarClickableContainer = content;
		this.toolbarClickableTitle = subtitle;
		this.toolbarTitle = actionText;
	}

	@NonNull
	public static ToolbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ToolbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The cast throws ClassCastException if the binding produced for this layout is not a
		// ToolbarViewBinding.
		return (ToolbarViewBinding) inflateInternal(inflater, R.layout.view_toolbar, root, attachToRoot, component);
	}

}
