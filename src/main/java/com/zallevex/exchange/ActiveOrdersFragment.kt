/*
 * Shows the user's active exchange orders under three tabs (all, buy, sell) and lets them refund
 * one after confirming in a dialog. Selecting a tab clears the adapter and calls
 * fetchActiveOrders, whose callback hands the result to showOrders. showOrders sets the empty or
 * list state and the title, builds a fresh adapter, and attaches a load-more listener that calls
 * reloadOrders to append the page after the last shown order. One HiddenWaitDialog is shown before
 * each request and dismissed in its callback. The tab index comes from arguments in onCreate and
 * is written to default shared preferences in onPause.
 */
package com.zallevex.exchange

import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.zallevex.R
import com.zallevex.api2.DataRepository
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.TabbedListBaseBinding
import com.zallevex.model.ActiveOrder
import com.zallevex.model.SimpleSuccessableResponse
import com.zallevex.model.StockExchangeActiveOrdersResponse
import com.zallevex.util.BackPressListener
import com.zallevex.util.addLoadMoreListener
import com.zallevex.view.HiddenWaitDialog
import com.zallevex.view.topSnackBar.TopSnackBarUtils

	/**
	 * Also acts as a BackPressListener by passing back requests on to the parent's refund
	 * listener.
	 */
	class ActiveOrdersFragment : BaseCounterActivity(), BackPressListener {
		private lateinit var binding: TabbedListBaseBinding
		/**
		 * Set only when the parent fragment implements OnOrderRefundedListener; while it is null,
		 * back requests and refund notices are dropped.
		 */
		private var refundListener: OnOrderRefundedListener? = null
		/**
		 * Null until the first non-empty load, so tab-switch clearing and paging do nothing before
		 * then; showOrders replaces it on each non-empty result.
		 */
		private var adapter: ActiveOrdersAdapter2? = null
		/**
		 * Bundle.getInt gives 0 when the argument is missing, so the "all" tab is the default.
		 */
		private var selectedTab = 0
		/**
		 * Created in onCreateView; every request path shows it and every callback dismisses it.
		 */
		private lateinit var dialog: HiddenWaitDialog

		/**
		 * Reselecting the current tab does nothing, so only a switch to another tab reloads the
		 * first page.
		 */
		private val tabListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
			override fun onTabSelected(tab: TabLayout.Tab) {
				adapter?.clearOrders()
				fetchActiveOrders()
			}

			override fun onTabUnselected(tab: TabLayout.Tab) {}
			override fun onTabReselected(tab: TabLayout.Tab) {}
		}
		private var orderSelectedListener: ChartIndexListener? = null

		/**
		 * Extends BackPressListener so the same parent also receives back requests.
		 */
		interface OnOrderRefundedListener : BackPressListener {
			fun onOrderRefunded()
		}

		override fun onBackRequested() {
			refundListener?.onBackRequested()
		}

		/**
		 * The empty view and the list are mutually exclusive: empty shows the outer linearLayout
		 * and hides the content header and the recycler.
		 */
		private fun applyEmptyState(empty: Boolean) {
			if (empty) {
				binding.linearLayout.visibility = View.VISIBLE
				binding.content.linearLayout.visibility = View.GONE
				binding.recyclerView.visibility = View.GONE
			} else {
				binding.linearLayout.visibility = View.GONE
				binding.content.linearLayout.visibility = View.VISIBLE
				binding.recyclerView.visibility = View.VISIBLE
			}
		}

		/**
		 * A null id (no adapter yet or no last order) returns before the dialog is shown. Tab 0
		 * pages with getActiveOrdersById, and tabs 1 and 2 use getActiveOrdersByType with "buy" or
		 * "sell".
		 */
		private fun reloadOrders(lastOrderId: String?) {
			if (lastOrderId == null) {
				return
			}
			dialog.show()
			when (binding.tabLayout.selectedTabPosition) {
				0 -> {
					context?.let {
						DataRepository.from(it)
							.zallevexApi
							.getActiveOrdersById(lastOrderId)
							.setCallback { error: Throwable?, response: StockExchangeActiveOrdersResponse?, _ ->
								dialog.dismiss()
								// The error and the result are checked separately, so a snackbar
								// can appear while a returned page is still appended.
								if (error != null) {
									TopSnackBarUtils.showErrorMessage(binding.root, error.message)
								}
								// Appends rather than replaces, so the rows already shown stay in
								// place.
								if (response?.result != null) {
									adapter?.addOrders(response.result.activeOrderList)
								}
							}
							.setRegistry(this)
					}
				}
				1 -> {
					context?.let {
						DataRepository.from(it)
							.zallevexApi
							.getActiveOrdersByType("buy", lastOrderId)
							.setCallback { error: Throwable?, response: StockExchangeActiveOrdersResponse?, _ ->
								dialog.dismiss()
								if (error != null) {
									TopSnackBarUtils.showErrorMessage(binding.root, error.message)
								}
								if (response?.result != null) {
									adapter?.addOrders(response.result.activeOrderList)
								}
							}
							.setRegistry(this)
					}
				}
				2 -> {
					context?.let {
						DataRepository.from(it)
							.zallevexApi
							.getActiveOrdersByType("sell", lastOrderId)
							.setCallback { error: Throwable?, response: StockExchangeActiveOrdersResponse?, _ ->
								dialog.dismiss()
								if (error != null) {
									TopSnackBarUtils.showErrorMessage(binding.root, error.message)
								}
								if (response?.result != null) {
									adapter?.addOrders(response.result.activeOrderList)
								}
							}
							.setRegistry(this)
					}
				}
			}
		}

		/**
		 * toIntOrNull turns a null or non-numeric count into 0, which shows the "no active orders"
		 * title; "12" gives a title with 12.
		 */
		private fun showOrders(result: StockExchangeActiveOrdersResponse.Result) {
			val ordersEmpty = result.activeOrderList.isNullOrEmpty()
			applyEmptyState(ordersEmpty)
			updateTitle(result.count?.toIntOrNull() ?: 0)
			// On an empty result the previous adapter stays attached but hidden, and no load-more
			// listener is added.
			if (ordersEmpty) {
				return
			}
			val recyclerView = binding.recyclerView
			// thisApply keeps this particular adapter, so the post-refund refresh updates the
			// adapter that owned the clicked row.
			adapter = ActiveOrdersAdapter2().also {
				recyclerView.adapter = it
				recyclerView.setHasFixedSize(true)
				recyclerView.isNestedScrollingEnabled = false
				val thisApply = it
				it.setOrders(result.activeOrderList)
				it.setOnOrderClickListener(object : ActiveOrdersAdapter2.OrderClickListener {
					override fun onOrderClick(activeOrder: ActiveOrder, position: Int) {
						context?.let { c ->
							MaterialAlertDialogBuilder(c)
								.setMessage(R.string.refund_active_order_message)
								.setPositiveButton(R.string.refund_order) { _, _ ->
									dialog.show()
									// The refund runs only after the user confirms; the negative
									// button just closes the dialog.
									DataRepository.from(c)
										.zallevexApi
										.refundActiveOrder(activeOrder.id)
										.setCallback { throwable: Throwable?, response: SimpleSuccessableResponse?, _ ->
											dialog.dismiss()
											if (throwable != null) {
												TopSnackBarUtils.showErrorMessage(binding.root, throwable.message)
											}
											// Only an explicit success of true triggers the
											// refresh; false or null success leaves the list
											// unchanged.
											if (response != null && response.result != null && response.result.success == true) {
												dialog.show()
												// The refresh always requests the unfiltered list,
												// whatever tab is selected.
												DataRepository.from(c)
													.zallevexApi
													.getActiveOrdersList()
													.setCallback { error: Throwable?, response1: StockExchangeActiveOrdersResponse?, _ ->
														dialog.dismiss()
														if (error != null) {
															TopSnackBarUtils.showErrorMessage(binding.root, error.message)
														}
														if (response1?.result != null) {
															// A null list leaves the adapter untouched, while an
															// empty list switches to the empty state.
															response1.result.activeOrderList?.let { t ->
																thisApply.setOrders(t)
																applyEmptyState(t.isEmpty())
															}
															try {
																if (response1.result.count != null) {
																	val counter = response1.result.count
																	// "7" sets a title of 7, while an empty count or one
																	// like "-1" leaves the title unchanged; a null count
																	// resets it to the empty title.
																	if (!TextUtils.isEmpty(counter) && TextUtils.isDigitsOnly(counter)) {
																		updateTitle(counter.toInt())
																	}
																} else {
																	updateTitle(0)
																}
															} catch (e: NumberFormatException) {
																e.printStackTrace()
															}
														}
													}
													.setRegistry(this@ActiveOrdersFragment)
												// The parent is notified as soon as the refresh
												// request is started, not when it completes.
												refundListener?.onOrderRefunded()
											}
										}
								}
								.setNegativeButton(R.string.cancel, null)
								.show()
						}
					}
				})
			}
			// Load the next page starting after the last shown order
			binding.recyclerView.addLoadMoreListener(dialog = dialog) {
				reloadOrders(adapter?.getLastOrderId())
			}
		}

		override fun onCreate(savedInstanceState: Bundle?) {
			super.onCreate(savedInstanceState)
			// The tab index is applied only later, at the end of onCreateView.
			arguments?.let { arg ->
				this.selectedTab = arg.getInt("selected_tab_user_active_orders")
			}
		}

		override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
			binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stock_exchange_active_orders, container, false)
			dialog = HiddenWaitDialog(context, R.string.loading)
			// Shown before the tabs exist; the fetch triggered by selecting a tab is what
			// dismisses it.
			dialog.show()
			// Both listeners are optional and depend on the parent's type; the toolbar buttons do
			// nothing when they are absent.
			if (parentFragment is ChartIndexListener) {
				orderSelectedListener = parentFragment as ChartIndexListener?
			}
			if (parentFragment is OnOrderRefundedListener) {
				refundListener = parentFragment as OnOrderRefundedListener?
			}
			val toolbar = binding.toolbar
			toolbar.setButtonBackClickListener { v: View? ->
				refundListener?.onBackRequested()
			}
			if (toolbar.context != null) {
				toolbar.setOptionalDrawable(ContextCompat.getDrawable(toolbar.context, R.drawable.ic_history_transactions_button))
			}
			// Reports the currently selected tab position to the parent.
			toolbar.setButtonOptionalClickListener { v: View? ->
				if (orderSelectedListener != null) {
					orderSelectedListener!!.onIndexChanged(binding.tabLayout.selectedTabPosition)
				}
			}
			val tabLayout = binding.tabLayout
			tabLayout.addOnTabSelectedListener(tabListener)
			// Adding with false selects nothing, so no fetch runs until the explicit select below.
			tabLayout.addTab(tabLayout.newTab().apply { setText(R.string.action_order_all) }, false)
			tabLayout.addTab(tabLayout.newTab().apply { setText(R.string.exchange_buy) }, false)
			tabLayout.addTab(tabLayout.newTab().apply { setText(R.string.exchange_sell) }, false)
			// Space out every tab except the last one
			val tabsCount = tabLayout.tabCount - 1
			if (tabsCount > 0) {
				for (i in 0 until tabsCount) {
					// The TabLayout's first child holds the tab views; with 3 tabs, tabsCount is
					// 2, so tabs 0 and 1 get a right margin of padding_md.
					val tabCell = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
					val layoutParams = tabCell.layoutParams as ViewGroup.MarginLayoutParams
					layoutParams.setMargins(0, 0, tabLayout.context.resources.getDimension(R.dimen.padding_md).toInt(), 0)
					tabCell.requestLayout()
				}
			}
			// Selecting fires tabListener and so the first fetch; an index outside 0–2 gives null,
			// and nothing is selected or loaded.
			tabLayout.getTabAt(selectedTab)?.select()
			return binding.root
		}

		override fun onPause() {
			// Dismissed here so the wait dialog does not outlive the visible screen while a
			// request is pending.
			dialog.dismiss()
			// Saved under the same key name that onCreate reads from the arguments.
			PreferenceManager.getDefaultSharedPreferences(context?.applicationContext)
				.edit()
				.putInt("selected_tab_user_active_orders", binding.tabLayout.selectedTabPosition)
				.apply()
			super.onPause()
		}

		/**
		 * Loads the first page for the current tab: tab 0 uses getActiveOrdersList, and tabs 1 and
		 * 2 use getActiveOrders with "buy" or "sell". Each result goes to showOrders, which
		 * rebuilds the adapter.
		 */
		private fun fetchActiveOrders() {
			when (binding.tabLayout.selectedTabPosition) {
				0 -> {
					context?.let {
						DataRepository.from(it)
							.zallevexApi
							.getActiveOrdersList()
							.setCallback { error: Throwable?, response: StockExchangeActiveOrdersResponse?, _ ->
								dialog.dismiss()
								if (error != null) {
									TopSnackBarUtils.showErrorMessage(binding.root, error.message)
								}
								if (response?.result != null) {
									showOrders(response.result)
								}
							}
							.setRegistry(this)
					}
				}
				1 -> {
					context?.let {
						DataRepository.from(it)
							.zallevexApi
							.getActiveOrders("buy")
							.setCallback { error: Throwable?, response: StockExchangeActiveOrdersResponse?, _ ->
								dialog.dismiss()
								if (error != null) {
									TopSnackBarUtils.showErrorMessage(binding.root, error.message)
								}
								if (response?.result != null) {
									showOrders(response.result)
								}
							}
							.setRegistry(this)
					}
				}
				2 -> {
					context?.let {
						DataRepository.from(it)
							.zallevexApi
							.getActiveOrders("sell")
							.setCallback { error: Throwable?, response: StockExchangeActiveOrdersResponse?, _ ->
								dialog.dismiss()
								if (error != null) {
									TopSnackBarUtils.showErrorMessage(binding.root, error.message)
								}
								if (response?.result != null) {
									showOrders(response.result)
								}
							}
							.setRegistry(this)
					}
				}
			}
		}

		/**
		 * Any count of 0 or less shows the no-orders title; nothing changes when there is no
		 * context.
		 */
		private fun updateTitle(count: Int) {
			context?.let {
				val newTitle = if (count > 0) it.getString(R.string.title_active_orders_count, count) else it.getString(R.string.title_no_active_orders)
				binding.toolbar.setTitleText(newTitle)
			}
		}
	}
