/*
 * Three calls a balance child uses to move the parent's collapsing header and reset refresh.
 */
package com.zallevex.balance;

/**
 * Implemented by BalanceMainFragment; BalanceAccountFragment reports its list to it when that is
 * its parent fragment.
 */
public interface BalanceParentListener {
	void onHeaderOffsetChanged(int anchor);

	void setHeaderExpanded(boolean expanded);

	void scheduleResetRefresh();
}
