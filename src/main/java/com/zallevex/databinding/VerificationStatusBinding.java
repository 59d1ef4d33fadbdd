/*
 * Abstract binding base for a verification status block holding a title, an authority text, and
 * verified and not-verified pairs of a TextView and a MoneyView. The constructor takes them in a
 * mixed order (authority, notVerifiedMoney, notVerifiedText, verifiedText, title, verifiedMoney)
 * and stores each in its same-named final field.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MoneyView;

public abstract class VerificationStatusBinding extends ViewDataBinding {

	@NonNull
	public final TextView authority;
	@NonNull
	public final MoneyView notVerifiedMoney;
	@NonNull
	public final TextView notVerifiedText;
	@NonNull
	public final TextView title;
	@NonNull
	public final MoneyView verifiedMoney;
	@NonNull
	public final TextView verifiedText;

	protected VerificationStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
			, TextView authority
			, MoneyView notVerifiedMoney
			, TextView notVerifiedText
			, TextView verifiedText
			, TextView title
			, MoneyView verifiedMoney) {
		super(_bindingComponent, _root, _localFieldCount);
		this.authority = authority;
		this.notVerifiedMoney = notVerifiedMoney;
		this.notVerifiedText = notVerifiedText;
		this.verifiedText = verifiedText;
		this.title = title;
		this.verifiedMoney = verifiedMoney;
	}
}
