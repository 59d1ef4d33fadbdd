/*
 * Abstract binding base for a wallet card that holds three icons, two money amounts and two labels
 * in public final fields. The arguments arrive in the order icons, amounts, then labels, and each
 * is copied once into its same-named field.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MoneyView;

public abstract class WalletCardBinding extends ViewDataBinding {

	@NonNull
	public final ImageView firstIcon;
	@NonNull
	public final ImageView secondIcon;
	@NonNull
	public final ImageView thirdIcon;
	@NonNull
	public final MoneyView firstAmount;
	@NonNull
	public final MoneyView secondAmount;
	@NonNull
	public final TextView firstLabel;
	@NonNull
	public final TextView secondLabel;
	// The payment system icon under the name the history list reads.
	@NonNull
	public final ImageView image;

	protected WalletCardBinding(Object _bindingComponent, View _root, int _localFieldCount
			, ImageView firstIcon
			, ImageView secondIcon
			, ImageView thirdIcon
			, MoneyView firstAmount
			, MoneyView secondAmount
			, Flow flow
			, RelativeLayout layout
			, TextView firstLabel
			, TextView secondLabel) {
		super(_bindingComponent, _root, _localFieldCount);
		this.firstIcon = firstIcon;
		this.secondIcon = secondIcon;
		this.thirdIcon = thirdIcon;
		this.firstAmount = firstAmount;
		this.secondAmount = secondAmount;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		// image is the same ImageView object as firstIcon, so code reading either field sees one
		// view. Changing what is passed as firstIcon changes both.
		this.image = firstIcon;
	}
}
