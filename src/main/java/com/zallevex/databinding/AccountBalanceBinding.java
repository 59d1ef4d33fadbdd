/*
 * Abstract base for the account balance layout binding; its only constructor forwards the binding
 * component, root view and local field count to ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zallevex.view.MoneyView;

public abstract class AccountBalanceBinding extends ViewDataBinding {

	protected AccountBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount
			, MoneyView moneyBalance
			, TextView registredMark
			, TextView textAccount
			, TextView textBalanceSource) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
