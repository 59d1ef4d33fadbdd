/*
 * Abstract binding for the R.layout.item_redirect_list row, exposing its ConstraintLayout root, an
 * image, three text views and two alias fields. Callers create it through the static inflate
 * methods, which inflate the layout via inflateInternal and cast the result to this type.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public abstract class RedirectItemBinding extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout root;
	@NonNull
	public final ImageView image;
	@NonNull
	public final TextView tvLink;
	@NonNull
	public final TextView tvName;
	@NonNull
	public final TextView tvBestChoice;
	// The same views under the names the rate link list reads.
	@NonNull
	public final TextView link;
	@NonNull
	public final TextView name;

	protected RedirectItemBinding(Object _bindingComponent, View _root, int _localFieldCount
			, ConstraintLayout root
			, ImageView image
			, TextView tvBestChoice
			, TextView tvLink
			, TextView tvName) {
		super(_bindingComponent, _root, _localFieldCount);
		this.root = root;
		this.image = image;
		this.tvBestChoice = tvBestChoice;
		this.tvLink = tvLink;
		this.tvName = tvName;
		// link and name hold the same objects as tvLink and tvName, so setting text through either
		// name changes the same view.
		this.link = tvLink;
		this.name = tvName;
	}

	@NonNull
	public static RedirectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Supplies DataBindingUtil's default component, which the four-argument overload forwards
		// to inflateInternal.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static RedirectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// The cast throws ClassCastException if the binding produced for this layout is not a
		// RedirectItemBinding.
		return (RedirectItemBinding) inflateInternal(inflater, R.layout.item_redirect_list, root, attachToRoot, component);
	}

}
