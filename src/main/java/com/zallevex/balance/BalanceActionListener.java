package com.zallevex.balance;

import com.zallevex.model.Currency;

/**
 * Implemented by the host context; EmptyBalanceFragment throws in onAttach() when its context does not
 * implement it.
 */
public interface BalanceActionListener {
	void onCurrencyDeposit(Currency account);

	void onCurrencyWithdraw(Currency account);

	void onFirstTransaction(Currency account);
}
