/*
 * Three calls by which the parent drives a tab's scrolling and selection.
 */
package com.zallevex.balance;

/**
 * A child of BalanceMainFragment that follows the collapsing header.
 */
public interface BalanceTab {
	void ignoreNextScroll();

	void scrollToPosition(int position);

	void onPageSelected(int position);
}
