/*
 * Runs a two-mode trading screen for one currency pair. MAIN mode shows the ticker, interval
 * charts and both balances. ORDER mode shows an order book and price, amount and total fields.
 * Data reaches the screen by two routes, loadPairs → applyIntervals or loadData →
 * applyDetailResult, and both end in applyPairDetail, which sets currencyOut, currencyIn, the
 * price precision and the balances. Pressing buy or sell sets orderType and animates into ORDER,
 * where refreshOrderBook fills the list. There, text watchers record which field was edited and
 * debounce a fee request whose result fills the opposite field, while the flags feeUpdatePending
 * and focusPending keep the code's own writes from triggering more requests.
 */
package com.zallevex.exchange

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zallevex.MainActivity
import com.zallevex.R
import com.zallevex.api2.DataRepository
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.StockExchangeMainBinding
import com.zallevex.model.Currency
import com.zallevex.model.DetailResponse
import com.zallevex.model.MarketTicker
import com.zallevex.model.SimpleTradeBalance
import com.zallevex.model.StockExchangeOrderFeeResponse
import com.zallevex.model.StockExchangeOrderResponce
import com.zallevex.model.StockExchangeResponse
import com.zallevex.util.AmountTextWatcher
import com.zallevex.util.BackPressListener
import com.zallevex.util.CurrencyViews
import com.zallevex.util.KeyboardUtils
import com.zallevex.util.OrderCountFormatter
import com.zallevex.util.RecyclerScrollUtils
import com.zallevex.util.ScreenCallback
import com.zallevex.util.ViewStateUtils
import com.zallevex.util.addLoadMoreListener
import com.zallevex.util.createFormat
import com.zallevex.util.createScaledFormat
import com.zallevex.util.formatCurrency
import com.zallevex.util.formatCurrencyWithScale
import com.zallevex.util.parseAmount
import com.zallevex.util.space
import com.zallevex.view.HiddenWaitDialog
import com.zallevex.view.MoneyView
import com.zallevex.view.WaitDialog
import com.zallevex.view.currency.PairSelectListener
import com.zallevex.view.topSnackBar.TopSnackBarUtils
import java.math.BigDecimal
import java.util.HashMap
import java.util.Locale

/**
 * Holds all screen state across lifecycle callbacks. currencyOut and currencyIn stay unset until a
 * ticker or a pair selection arrives, which is why several methods check isInitialized before
 * touching them.
 */
class ExchangeFragment : BaseCounterActivity(), PairSelectListener {
	private lateinit var binding: StockExchangeMainBinding

	/**
	 * Symmetric map from each currency to the currencies it trades against, built by buildPairMap.
	 * It stays null until the first stock exchange response, and openOrdersDialog then falls back
	 * to an empty map.
	 */
	private var currencyPairs: Map<Currency, Set<Currency>>? = null

	/**
	 * Implemented by the parent fragment, as onAttach enforces. closeExchange is called by back in
	 * MAIN mode, and openExchangeInfo by the optional toolbar button once both currencies are
	 * known.
	 */
	interface ExchangeCallbacks : BackPressListener {
		fun closeExchange()
		fun openExchangeInfo()
	}

	/**
	 * Copied from the repository's isStockExchangeRefreshing in applyIntervals. It decides whether
	 * the stock exchange response feeds the charts directly or loadData fetches the detail
	 * separately.
	 */
	private var intervalsEnabled: Boolean = false
	private var callbacks: ExchangeCallbacks? = null
	private var bottomNavCallback: ScreenCallback? = null

	private lateinit var amountWatcher: AmountTextWatcher
	private lateinit var totalWatcher: AmountTextWatcher
	private lateinit var priceWatcher: AmountTextWatcher

	private var orderAdapter: StockExchangeOrderAdapter? = null
	private lateinit var viewPagerAdapter: GraphPagerAdapter

	private var loading: Boolean = false
	/**
	 * Balance last shown in the order form. fillMaxInput copies it into an input field, and
	 * showBalance hides the underline when it equals zero.
	 */
	private var lastBalance: BigDecimal? = null
	private lateinit var dialogHided: HiddenWaitDialog
	private lateinit var dialog: WaitDialog
	/**
	 * Set when a load-more page comes back empty, so submitOrderAmount stops requesting pages
	 * until setupOrderList resets it on the next order book load.
	 */
	private var noOrders: Boolean = false
	/**
	 * Set by a tap on an order row and consumed by the next watcher call through onTextFocus.
	 * While it is true, the afterTextChanged handlers leave the submit button enabled and
	 * submitOrder does not disable it.
	 */
	private var focusPending: Boolean = false
	/**
	 * While true, the amount and total watchers ignore changes, so text written by a fee result or
	 * a row tap does not start another fee request. requestFee sets it before each call and
	 * applyFeeResult clears it after writing. It starts true, so typing is ignored until
	 * showMainContainer or applyPairDetail clears it.
	 */
	private var feeUpdatePending: Boolean = true
	/**
	 * The pair last read from the repository by loadPairs, which is the only place that updates
	 * these two fields.
	 */
	private var lastFirstCurrency: Currency? = null
	private var lastSecondCurrency: Currency? = null
	/**
	 * The last amount typed into the amount or total field. requestFee sends it, unless a row tap
	 * left feeUpdatePending set, in which case requestFee reads the amount field instead.
	 */
	private var lastAmount: BigDecimal = BigDecimal.ZERO
	/**
	 * Decimal places for prices, taken from the ticker. It stays 2 until a detail arrives and
	 * formats the prices of order rows and the prefilled last price.
	 */
	private var pricePrecision: Int = 2
	/**
	 * The ticker's sell currency, used for the amount field. currencyIn is the buy currency, used
	 * for the price and total fields.
	 */
	private lateinit var currencyOut: Currency
	private lateinit var currencyIn: Currency
	/**
	 * MAIN until switchToOrder sets ORDER. switchToMain only restores MAIN 400 ms after it is
	 * called.
	 */
	private var mode: ExchangeMode = ExchangeMode.MAIN
	/**
	 * NOTHING until buy or sell is pressed, and reset to NOTHING when back leaves ORDER mode. It
	 * selects the endpoints, hints, balance side and button states.
	 */
	private var orderType: TradeSide = TradeSide.NOTHING
	/**
	 * True when the amount field drives the fee calculation and the total is filled from the
	 * result. False when the total drives it and the amount is filled. clearFocusAll resets it to
	 * true.
	 */
	private var lastEditedOut: Boolean = true
	/**
	 * Chart page saved in onPause. The value -1 means nothing is saved yet, and applyPairDetail
	 * then uses defaultTabIndex.
	 */
	private var currentPage: Int = -1
	private var defaultTabIndex: Int = 0
	/**
	 * Interval map from the latest stock exchange response, passed to the chart adapter by
	 * applyDetailResult.
	 */
	private var intervals: HashMap<String, String> = hashMapOf()
	/**
	 * Interval given to the chart adapter by applyDetailResult. It is replaced by the response's
	 * default interval only when intervalsEnabled is true.
	 */
	private var selectedInterval = "3d"
	/**
	 * Both animators are created in onViewCreated and rotate the toolbar back button between 0°
	 * and 90° over 600 ms. switchToOrder uses the 90° one and switchToMain the 0° one.
	 */
	private lateinit var rotateToZeroAnimator: ObjectAnimator
	private lateinit var rotateToNinetyAnimator: ObjectAnimator

	/**
	 * Registered whenever the chart adapter is wired and removed in saveCurrentPage. Reselecting
	 * the current page does nothing. A new page marks the adapter uninitialised and selects the
	 * interval at that position.
	 */
	private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
		override fun onPageSelected(position: Int) {
			if (currentPage == position) return
			currentPage = position
			viewPagerAdapter.setInitialized(false)
			viewPagerAdapter.selectIntervalAt(position)
		}

		override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
		override fun onPageScrollStateChanged(state: Int) = Unit
	}

	/**
	 * Parses "X_Y" strings into a two-way adjacency map, using sets so duplicate pairs collapse.
	 * For example, "A_B" and "B_C" give A→{B}, B→{A,C} and C→{B}. An entry without exactly one
	 * underscore becomes an INVALID pair and is dropped, as is any entry where createValue returns
	 * INVALID for either part.
	 */
	private fun buildPairMap(list: List<String>) {
		currencyPairs = list.map { pair ->
			val parts = pair.split("_")
			if (parts.size == 2) {
				Currency.createValue(parts[0]) to Currency.createValue(parts[1])
			} else {
				Currency.INVALID to Currency.INVALID
			}
		}
			.filterNot { it.first == Currency.INVALID || it.second == Currency.INVALID }
			.fold(mutableMapOf<Currency, MutableSet<Currency>>()) { acc, (cur1, cur2) ->
				acc.getOrPut(cur1) { mutableSetOf() }.add(cur2)
				acc.getOrPut(cur2) { mutableSetOf() }.add(cur1)
				acc
			}
	}


	private fun buildTitle(): SpannableStringBuilder? {
		return CurrencyViews.createPairLabel(currencyOut, currencyIn)
	}

	// immediate = true skips the transition and back button animation
	private fun switchToOrder(immediate: Boolean = false) {
		// mode becomes ORDER and the transition starts at once on both paths. Only
		// showMainContainer, which loads the order book, is delayed by 750 ms on the animated
		// path. The immediate path sets the button rotation directly instead of using the
		// animator.
		with(requireNavCallback()) {
			val cb = this
			onLoadingChanged(false)
			if (immediate) {
				with(binding.motionLayout) {
					setTransitionDuration(1)
				}
				binding.toolbar.backButton?.rotation = 90f
				showMainContainer()
			} else {
				with(binding.motionLayout) {
					setTransitionDuration(400)
				}
				Handler(Looper.getMainLooper()).postDelayed({
					cb.onMenuItemSelected(MainActivity.VisibilityAnimation.SMOOTH_INVISIBLE)
					rotateToNinetyAnimator.start()
					showMainContainer()
				}, 750L)
			}
			binding.motionLayout.transitionToEnd()
			mode = ExchangeMode.ORDER
			binding.root.clearFocus()

			updateActionTitle()
			updateEndIcons()
		}
	}

	/**
	 * Handler for swipe-to-refresh. In MAIN it drops the cached stock exchange and graph data and
	 * reloads the detail. In ORDER it drops input focus and reloads the order book.
	 */
	private fun resetMode() {
		when (mode) {
			ExchangeMode.MAIN -> {
				val repo = DataRepository.from(requireContext())
				repo.clearStockExchange()
				repo.clearStockGraph()
				loadData()
			}

			else -> {
				clearFocusAll()
				refreshOrderBook()
			}
		}
	}

	/**
	 * Converts the screen height to dp and divides it into parts. For example, 2400 px at density
	 * 3.0 is 800 dp, and with a split of 3 the result is 266 after truncation. It returns 0 when
	 * there is no context.
	 */
	private fun computeItemCount(screenHeightSplit: Int): Int {
		val displayMetrics = context?.resources?.displayMetrics ?: return 0
		return (displayMetrics.heightPixels / displayMetrics.density / screenHeightSplit).toInt()
	}

	/**
	 * Resetting lastEditedOut makes the next fee request amount-driven unless the user then edits
	 * the total field.
	 */
	private fun clearFocusAll() {
		with(binding.stockExchangeOrderContainer) {
			valueTextField.clearFocus()
			amountTextField.clearFocus()
			sourceTextField.clearFocus()
		}
		lastEditedOut = true
	}

	/**
	 * Acts once per row tap. Posting the focus request delays it until the current text callback
	 * has returned.
	 */
	private fun onTextFocus(text: EditText) {
		if (!focusPending) return
		focusPending = false
		orderAdapter?.clearSelection()
		Handler(Looper.getMainLooper()).post { text.requestFocus() }
	}

	/**
	 * Counterpart of bindClicks. onPause removes what onResume adds, so each resume attaches one
	 * set of watchers.
	 */
	private fun detachWatchers() {
		with(binding.stockExchangeOrderContainer) {
			amountTextField.removeTextWatcher(amountWatcher)
			sourceTextField.removeTextWatcher(priceWatcher)
			valueTextField.removeTextWatcher(totalWatcher)
			valueTextField.removeEditorActionListener()
		}
	}

	/**
	 * The list adapter is dropped at once. After 400 ms the layout returns to its start and mode
	 * becomes MAIN. After 750 ms the dialogs close, the buttons are refreshed and the pairs
	 * reload. onBackAction sets orderType to NOTHING right after this returns, so the delayed
	 * updateButtonStates enables both buttons.
	 */
	private fun switchToMain() {
		binding.stockExchangeOrderContainer.recyclerView.adapter = null

		requireNavCallback().onMenuItemSelected(MainActivity.VisibilityAnimation.SMOOTH_VISIBLE)
		with(binding.motionLayout) {
			setTransitionDuration(400)
		}
		Handler(Looper.getMainLooper()).postDelayed({
			binding.motionLayout.transitionToStart()
			mode = ExchangeMode.MAIN
		}, 400L)
		Handler(Looper.getMainLooper()).postDelayed({

			dismissDialogs()
			updateButtonStates()
			loadPairs()

		}, 750L)
		rotateToZeroAnimator.start()
		clearFocusAll()
		binding.swipeRefreshLayout.isEnabled = true
	}

	/**
	 * Throws once onDetach has cleared callbacks, or before onAttach has run.
	 */
	private fun requireCallbacks(): ExchangeCallbacks {
		return callbacks ?: throw IllegalStateException("Fragment $this not attached to a context.")
	}

	private fun requireNavCallback(): ScreenCallback {
		return bottomNavCallback ?: throw IllegalStateException("Fragment $this not attached to a context.")
	}


	/**
	 * Updates the order-form balance row and stores lastBalance. It also repaints the matching
	 * large balance in the header: the left one when the currency is currencyOut, and the right
	 * one for any other currency.
	 */
	private fun showBalance(currency: Currency, balance: BigDecimal) {
		binding.stockExchangeOrderContainer.balanceContainer.visibility = View.VISIBLE
		binding.stockExchangeOrderContainer.balanceIcon.setImageResource(CurrencyViews.getIconRes(currency))
		binding.stockExchangeOrderContainer.balanceLabel.text = balance.formatCurrency()
		lastBalance = balance
		if (currencyOut == currency) {
			setBalanceFontSize(binding.leftExchangeCurrencyBalance.balanceValue, currencyOut)
			binding.leftExchangeCurrencyBalance.balanceValue.setCurrencyAmount(currencyOut, balance)
		} else {
			setBalanceFontSize(binding.rightExchangeCurrencyBalance.balanceValue, currencyIn)
			binding.rightExchangeCurrencyBalance.balanceValue.setCurrencyAmount(currencyIn, balance)
		}
		binding.stockExchangeOrderContainer.balanceUnderline.visibility =
			if (lastBalance == BigDecimal.ZERO) View.GONE
			else View.VISIBLE
	}

	/**
	 * Called from onResume in MAIN and after returning from ORDER. The subscription is tied to
	 * this fragment through setRegistry. On success it configures the intervals and charts and
	 * rebuilds the pair map, then ends the refresh spinner. On error it shows a snackbar and
	 * returns before reaching those steps.
	 */
	private fun loadPairs() {
		val context = context ?: return
		val repo = DataRepository.from(context)
		val (firstCurrency, secondCurrency) = repo.getCurrencyPair()
		if (firstCurrency != lastFirstCurrency ||
			secondCurrency != lastSecondCurrency) {

			lastFirstCurrency = firstCurrency
			lastSecondCurrency = secondCurrency
		}
		repo.subscribeStockExchange { ex, data, _ ->
			// Сначала закрываем диалог, потом проверяем результат
			dismissDialogs()
			if (ex != null) {
				TopSnackBarUtils.showError(binding.root, R.string.connection_error)
				return@subscribeStockExchange
			}
			data?.result?.let { applyIntervals(it) }
			data?.result?.pairs?.let { buildPairMap(it) }
			loading = false
			binding.tradeViewPager.invalidate()
			binding.swipeRefreshLayout.isRefreshing = false
		}.setRegistry(this)
	}


	/**
	 * SELL shows the sell side of the balance. BUY and NOTHING both show the buy side.
	 */
	private fun showTradeBalance(balance: SimpleTradeBalance) {
		val currency: Currency
		val amount: BigDecimal
		if (orderType == TradeSide.SELL) {
			currency = balance.sellCurrency
			amount = balance.sellAmount
		} else {
			currency = balance.buyCurrency
			amount = balance.buyAmount
		}
		showBalance(currency, amount)
	}


	/**
	 * SELL uses the amount currency and every other side uses the volume currency. A null currency
	 * maps to INVALID and hides the balance row.
	 */
	private fun showOrderBalance(result: StockExchangeOrderResponce.Result) {
		val currency: Currency = if (orderType == TradeSide.SELL) {
			result.amountCurrency ?: Currency.INVALID
		} else {
			result.volumeCurrency ?: Currency.INVALID
		}

		if (currency == Currency.INVALID) {
			binding.stockExchangeOrderContainer.balanceContainer.visibility = View.GONE
			return
		}

		showBalance(currency, result.balance)
	}


	/**
	 * Runs on every order book load and builds a new layout manager, adapter and paging listener
	 * each time. Clearing noOrders first lets paging restart for the new list.
	 */
	private fun setupOrderList(result: StockExchangeOrderResponce.Result) {
		noOrders = false

		val recyclerView = binding.stockExchangeOrderContainer.recyclerView
		recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

		orderAdapter = StockExchangeOrderAdapter(orderType == TradeSide.BUY)
		recyclerView.adapter = orderAdapter

		recyclerView.setHasFixedSize(true)

		recyclerView.addLoadMoreListener(
			dialog = dialog
		) {
			// The next page is requested from the last price the adapter holds.
			submitOrderAmount(orderAdapter?.lastPrice())
		}

		// Swipe-to-refresh is allowed only while the list is scrolled to its top, so pulling down
		// inside the list scrolls it instead of refreshing.
		recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				binding.swipeRefreshLayout.isEnabled =
					RecyclerScrollUtils.isAtTop(binding.stockExchangeOrderContainer.recyclerView)
			}
		})

		orderAdapter?.let { adapter ->
			result.orderList?.let(adapter::setOrders)
			adapter.setPriceCurrency(result.priceCurrency)
			adapter.setAmountCurrency(result.amountCurrency)
			adapter.setSumCurrency(result.valueCurrency)

			val priceFormatter = createScaledFormat(pricePrecision, true, true)
			val amountFormatter = createFormat(result.amountCurrency, true, true)
			// A row tap copies the row's price and amount into the form. feeUpdatePending makes
			// the amount watcher ignore its write. The price watcher still runs, and because
			// focusPending is set it schedules a fee request. requestFee then reads the amount
			// straight from the field.
			adapter.setOnItemClick {
				clearFocusAll()
				KeyboardUtils.hideKeyboardFromView(view)
				feeUpdatePending = true
				focusPending = true
				with(binding.stockExchangeOrderContainer) {
					sourceTextField.setText(priceFormatter.format(it.price).trim())
					amountTextField.setText(amountFormatter.format(it.amount).trim())
				}
				updateActionText(it.amount)

			}
		}
	}

	private fun setSubmitEnabled(enabled: Boolean) {
		ViewStateUtils.setButtonEnabled(binding.stockExchangeOrderContainer.nextButton, enabled)
	}

	/**
	 * Runs once the screen is in ORDER mode. It loads the book and syncs buttons and hints, then
	 * clears feeUpdatePending so typed input starts fee requests.
	 */
	private fun showMainContainer() {
		binding.mainContainer.visibility = View.VISIBLE

		refreshOrderBook()
		updateButtonStates()

		updateHints()
		feeUpdatePending = false
	}

	/**
	 * The enabled state comes from hasValidInputs, so the amount appears only when all three
	 * fields hold non-zero values. The label is the action text plus the amount formatted with
	 * Locale.US and the currencyOut name, for example "<sell action> 1.5 <currency>". Otherwise
	 * only the currency name follows the action text.
	 */
	private fun updateActionTitle() {
		setSubmitEnabled(hasValidInputs())
		val builder = StringBuilder()
		val resId = if (orderType == TradeSide.BUY) {
			R.string.exchange_buy_action
		} else {
			R.string.exchange_sell_action
		}
		builder.append(getString(resId))

		if (::currencyOut.isInitialized && currencyOut != Currency.INVALID) {
			val shouldShowAmount = binding.stockExchangeOrderContainer.nextButton.isEnabled
			if (shouldShowAmount) {
				val amountText = createFormat(currency = currencyOut, locale = Locale.US)
					.format(binding.stockExchangeOrderContainer.amountTextField.decimal)
					.trim()
				builder.append(String.space()).append(amountText).append(String.space()).append(currencyOut.displayString)
			} else {
				builder.append(String.space()).append(currencyOut.displayString)
			}
		}

		binding.stockExchangeOrderContainer.nextButton.text = builder.toString()
	}


	/**
	 * Same label as updateActionTitle, but it forces the button on and formats the given amount
	 * rather than the field, for a row tap made before the fields settle.
	 */
	private fun updateActionText(amount: BigDecimal) {
		setSubmitEnabled(true)
		val builder = StringBuilder()
		val resId = if (orderType == TradeSide.BUY) {
			R.string.exchange_buy_action
		} else {
			R.string.exchange_sell_action
		}
		builder.append(getString(resId))

		if (::currencyOut.isInitialized && currencyOut != Currency.INVALID) {
			val shouldShowAmount = binding.stockExchangeOrderContainer.nextButton.isEnabled
			if (shouldShowAmount) {
				val amountText = createFormat(currency = currencyOut, locale = Locale.US)
					.format(amount)
					.trim()
				builder.append(String.space()).append(amountText).append(String.space()).append(currencyOut.displayString)
			} else {
				builder.append(String.space()).append(currencyOut.displayString)
			}
		}

		binding.stockExchangeOrderContainer.nextButton.text = builder.toString()
	}

	/**
	 * Kept as fields so removeCallbacks can find the same Runnable instance that postDelayed
	 * queued.
	 */
	private val feeUpdateTask = Runnable { requestFee() }

	private val refreshTask = Runnable { refreshOrderBook() }


	/**
	 * Debounce: each call cancels the pending request, so the fee is fetched 1300 ms after the
	 * last change. Changes at 0, 500 and 900 ms give a single request at 2200 ms.
	 */
	private fun scheduleFeeTask() {
		with(binding.root) {
			removeCallbacks(feeUpdateTask)
			postDelayed(feeUpdateTask, 1300L)
		}
	}

	/**
	 * Same 1300 ms debounce, used to reload the order book after an order has been placed.
	 */
	private fun scheduleRefresh() {
		with(binding.root) {
			removeCallbacks(refreshTask)
			postDelayed(refreshTask, 1300L)
		}
	}

	/**
	 * applyCurrencyBalances must run first because it sets currencyOut, which showBalance compares
	 * against via showTradeBalance. A non-numeric active order count becomes 0. In MAIN the amount
	 * and total are cleared, and the method ends by clearing feeUpdatePending.
	 */
	private fun applyPairDetail(detail: MarketTicker) {
		pricePrecision = detail.pricePrecision
		applyCurrencyBalances(detail)
		applyLastPrice(detail)
		updateOrdersCounts(detail)
		showTradeBalance(detail.balance)
		setActiveOrdersBadge(detail.activeOrders?.toIntOrNull() ?: 0)
		binding.exchangeFee.text = requireContext().getString(R.string.exchange_fee_value, detail.fee)


		// A saved page takes priority over the default tab. It is saved in onPause.
		if (currentPage != -1) {
			viewPagerAdapter.selectIntervalAt(currentPage)
			binding.tradeViewPager.currentItem = currentPage
		} else {
			binding.tradeViewPager.currentItem = defaultTabIndex
		}
		if (mode == ExchangeMode.MAIN) {
			with(binding.stockExchangeOrderContainer) {
				amountTextField.clearText()
				valueTextField.clearText()
			}
		}
		feeUpdatePending = false
	}


	/**
	 * Handles the loadData result. It wires the chart adapter with the stored intervals and the
	 * selected interval before applying the ticker.
	 */
	private fun applyDetailResult(detail: DetailResponse.DetailResult) {
		viewPagerAdapter.setIntervals(intervals)
		viewPagerAdapter.setPairData(detail.detail)
		viewPagerAdapter.setCurrentInterval(selectedInterval)
		viewPagerAdapter.selectIntervalAt(defaultTabIndex)
		viewPagerAdapter.setInitialized(false)
		binding.tradeViewPager.adapter = viewPagerAdapter
		binding.tradeViewPager.addOnPageChangeListener(pageChangeListener)
		binding.tabLayout.setupWithViewPager(binding.tradeViewPager)

		applyPairDetail(detail.detail)
	}

	/**
	 * The default tab index is looked up through the adapter before the adapter receives the new
	 * intervals. When the repository reports refreshing, this response's own detail drives the
	 * charts and ticker. Otherwise loadData fetches the detail through the exchange rates
	 * subscription.
	 */
	private fun applyIntervals(result: StockExchangeResponse.Result) {
		val context = context ?: return
		intervals = result.intervals
		defaultTabIndex = viewPagerAdapter.indexOfInterval(result.defaultInterval)
		intervalsEnabled = DataRepository.from(context).isStockExchangeRefreshing()
		if (intervalsEnabled) {
			with(viewPagerAdapter) {
				setIntervals(result.intervals)
				setPairData(result.detail)
				selectedInterval = result.defaultInterval
				setCurrentInterval(result.defaultInterval)
				setDefaultInterval(result.defaultInterval)
				setInitialized(false)
			}
			binding.tradeViewPager.adapter = viewPagerAdapter
			binding.tabLayout.setupWithViewPager(binding.tradeViewPager)
			binding.tradeViewPager.addOnPageChangeListener(pageChangeListener)
			applyPairDetail(result.detail)
		} else {
			loadData()
		}
	}

	/**
	 * Returns early when the fragment is not added, because getString needs a context. A missing
	 * context also makes the formatted count an empty string.
	 */
	private fun updateOrdersCounts(detail: MarketTicker) {
		if (!isAdded) return

		val buyCount = detail.buyOrdersCount
		val buyFormatted =
			context?.let { OrderCountFormatter().oFormatOrderCount(it, buyCount) } ?: ""
		binding.buyButton.text = getString(R.string.action_exchange_buy_orders, buyFormatted)

		val sellCount = detail.sellOrdersCount
		val sellFormatted =
			context?.let { OrderCountFormatter().oFormatOrderCount(it, sellCount) } ?: ""
		binding.sellButton.text = getString(R.string.action_exchange_sell_orders, sellFormatted)
	}

	/**
	 * Same button labels as updateOrdersCounts, but built from the numeric counts of the order
	 * book response, which are turned into strings first.
	 */
	private fun updateOrdersButtons(result: StockExchangeOrderResponce.Result) {
		if (!isAdded) return
		val sellText =
			getString(R.string.action_exchange_sell_orders, context?.let {
				OrderCountFormatter().oFormatOrderCount(it, result.sellOrdersCount.toString())
			})
		val buyText =
			getString(R.string.action_exchange_buy_orders, context?.let {
				OrderCountFormatter().oFormatOrderCount(
					it,
					result.buyOrdersCount.toString()
				)
			})
		binding.sellButton.text = sellText
		binding.buyButton.text = buyText
	}


	/**
	 * Called after a successful order. The price is kept. updateActionTitle then disables the
	 * button because the cleared fields fail hasValidInputs.
	 */
	private fun clearInputs() {
		with(binding.stockExchangeOrderContainer) {
			amountTextField.clearText()
			amountTextField.clearFocus()
			valueTextField.clearText()
			valueTextField.clearFocus()
		}
		updateActionTitle()
	}

	/**
	 * The amount field shows the currencyOut icon, and the price and total fields show currencyIn.
	 * It does nothing until both currencies are set.
	 */
	private fun updateEndIcons() {
		if (::currencyOut.isInitialized && ::currencyIn.isInitialized) {
			with(binding.stockExchangeOrderContainer) {
				amountTextField.setEndIconDrawable(CurrencyViews.getCardIconRes(currencyOut))
				sourceTextField.setEndIconDrawable(CurrencyViews.getCardIconRes(currencyIn))
				valueTextField.setEndIconDrawable(CurrencyViews.getCardIconRes(currencyIn))
			}
		}
	}


	/**
	 * BUY puts the "buying" hint on the amount field and "selling" on the total field, and SELL
	 * swaps them. NOTHING leaves both hints empty.
	 */
	private fun updateHints() {
		if (!::binding.isInitialized) return
		var meaning: CharSequence = ""
		var currency: CharSequence = ""
		when (orderType) {
			TradeSide.BUY -> {
				meaning = getText(R.string.buying)
				currency = getText(R.string.selling)
			}

			TradeSide.SELL -> {
				meaning = getText(R.string.selling)
				currency = getText(R.string.buying)
			}

			TradeSide.NOTHING -> Unit
		}
		binding.stockExchangeOrderContainer.amountTextField.setHint(meaning)
		binding.stockExchangeOrderContainer.valueTextField.setHint(currency)
	}

	private fun setBalanceFontSize(balance: MoneyView, currency: Currency) {
		if (currency.isCrypto) {
			balance.setFractionalTextSize(12f)
		} else {
			balance.setFractionalTextSize(26f)
		}
	}

	/**
	 * Prefills the price with the price of the last order in the list. This write goes through the
	 * price watcher. An empty or missing list leaves the price untouched.
	 */
	private fun showLastPrice(result: StockExchangeOrderResponce.Result) {
		val lastOrder = result.orderList?.lastOrNull()
		if (lastOrder != null) {
			val precision = pricePrecision
			val priceFormat = createScaledFormat(precision, true, true)
			val priceText = priceFormat.format(lastOrder.price).trim()
			binding.stockExchangeOrderContainer.sourceTextField.setText(priceText)
		}
	}

	/**
	 * Called from every onResume. The watchers added here are removed again by detachWatchers in
	 * onPause.
	 */
	private fun bindClicks() {
		with(binding.stockExchangeOrderContainer) {
			nextButton.setOnClickListener { submitOrder() }
			balanceContainer.setOnClickListener { fillMaxInput() }

			sourceTextField.addTextWatcher(priceWatcher)
			amountTextField.addTextWatcher(amountWatcher)
			valueTextField.addTextWatcher(totalWatcher)
			valueTextField.installEditorActionListener()
		}
	}

	private fun setTextSizes() {
		with(binding.stockExchangeOrderContainer) {
			sourceTextField.setTextSize(14f)
			amountTextField.setTextSize(14f)
			valueTextField.setTextSize(14f)
		}
	}

	/**
	 * The tints match the icons from updateEndIcons. It reads both currencies, so it runs only
	 * after applyCurrencyBalances or an order book load.
	 */
	private fun applyCurrencyColors() {
		val context = context ?: return
		with(binding.stockExchangeOrderContainer) {
			sourceTextField.setEndIconColor(
				ContextCompat.getColor(context, CurrencyViews.getColorRes(currencyIn))
			)
			amountTextField.setEndIconColor(
				ContextCompat.getColor(context, CurrencyViews.getColorRes(currencyOut))
			)
			valueTextField.setEndIconColor(
				ContextCompat.getColor(context, CurrencyViews.getColorRes(currencyIn))
			)
		}

	}

	/**
	 * Not shown while the activity is finishing. The loadPairs callback dismisses it.
	 */
	private fun showDialogHided() {
		val activity = activity ?: return
		if (!activity.isFinishing) {
			dialogHided.show()
		}
	}

	private fun dismissDialogs() {
		dialog.dismiss()
		dialogHided.dismiss()
	}

	private fun showDialog() {
		val activity: Activity? = activity
		if (activity != null && !activity.isFinishing) {
			dialog.show()
		}
	}


	/**
	 * Ignored until both currencies are known. From MAIN it animates into ORDER, and the book
	 * loads after the transition. In ORDER it reloads the book and labels for the new side. The
	 * fee label is hidden here and shown again by onBackAction.
	 */
	private fun onOrderTypeChanged() {
		if (!hasCurrencies()) return
		when (mode) {
			ExchangeMode.MAIN -> {
				switchToOrder()
			}

			else -> {
				updateActionTitle()
				refreshOrderBook()
				updateEndIcons()
				updateHints()
			}
		}
		binding.exchangeFee.visibility = View.GONE
		updateButtonStates()
	}

	private fun setActiveOrdersBadge(count: Int) {
		binding.toolbar.setOptionalButtonBadge(count)
	}

	/**
	 * Clears the stored exchange rates for the current pair and subscribes again. Success goes
	 * through applyDetailResult. An error shows a snackbar and returns before the spinner is
	 * stopped.
	 */
	fun loadData() {
		val context = context ?: return
		val (firstCurrency, secondCurrency) = DataRepository.from(context).getCurrencyPair()
		val repo = DataRepository.from(context)
		repo.clearExchangeRates()
		repo.subscribeExchangeRates(firstCurrency, secondCurrency) { ex, data, _ ->
			dismissDialogs()
			if (ex != null) {
				TopSnackBarUtils.showError(binding.root, R.string.connection_error)
				return@subscribeExchangeRates
			}
			data?.result?.let { applyDetailResult(it) }
			loading = false
			binding.tradeViewPager.invalidate()
			binding.swipeRefreshLayout.isRefreshing = false
		}.setRegistry(this)
	}

	/**
	 * Called after a successful order. It drops the stock exchange, overview and history data the
	 * repository holds.
	 */
	private fun refreshBalances() {
		val context = context ?: return
		val repo = DataRepository.from(context)
		repo.clearStockExchange()
		repo.clearOverview()
		repo.clearHistory()
	}

	@SuppressLint("StringFormatInvalid")
	private fun applyLastPrice(detail: MarketTicker) {
		val context = context ?: return
		val colorRes = CurrencyViews.getColorRes(detail.lastPriceCurrency)
		val priceColor = ContextCompat.getColor(context, colorRes)
		binding.lastPriceMoneyView.setCurrencyAmountWithPrecision(detail.lastPriceCurrency, detail.lastPriceValue, detail.pricePrecision)

		binding.balanceMoneyView.setCurrencyAmountWithPrecision(detail.lastPriceCurrency, detail.lastPriceValue, detail.pricePrecision)
		binding.balanceMoneyView.setTextColors(priceColor, priceColor, priceColor)

		binding.bidMoneyView.setCurrencyAmountWithPrecision(detail.bidCurrency, detail.bidValue, detail.pricePrecision)

		binding.iconImage.setImageResource(CurrencyViews.getIconRes(detail.volumeCurrency))

		binding.askMoneyView.setCurrencyAmountWithPrecision(detail.askCurrency, detail.askValue, detail.pricePrecision)
		val delta = detail.delta.formatCurrencyWithScale(detail.pricePrecision)
		val priceText = getString(
			R.string.price_delta_percent,
			detail.lastPriceCurrency.symbol,
			delta,
			detail.percent.toString()
		)
		val colorRes2 = if (detail.trend == "up") R.color.green else R.color.red
		val color = ContextCompat.getColor(context, colorRes2)
		binding.titleTextView.text = priceText
		binding.titleTextView.setTextColor(color)
		val pricePlusIcon =
			if (detail.trend == "up") R.drawable.ic_arrow_up_regular else R.drawable.ic_arrow_down_regular
		binding.logoImage.setImageResource(pricePlusIcon)
		updateEndIcons()
	}

	/**
	 * Clears only the amount and total, so the price survives a pair change.
	 */
	private fun clearAmountFields() {
		with(binding.stockExchangeOrderContainer) {
			valueTextField.clearText()
			amountTextField.clearText()
		}

	}

	/**
	 * Maps the ticker's sell side to currencyOut and the left card, and the buy side to currencyIn
	 * and the right card. If the fragment is not added it returns before assigning either
	 * currency.
	 */
	private fun applyCurrencyBalances(detail: MarketTicker) {
		if (!isAdded) return
		updateOrdersCounts(detail)
		currencyOut = detail.sellCurrency
		setBalanceFontSize(binding.leftExchangeCurrencyBalance.balanceValue, currencyOut)
		binding.leftExchangeCurrencyBalance.balanceLabel.text =
			getString(
				R.string.exchange_currency_balance,
				detail.sellCurrency.displayString
			)
		binding.leftExchangeCurrencyBalance.balanceValue.setCurrencyAmount(
			currencyOut,
			detail.balance.sellAmount
		)
		binding.leftExchangeCurrencyBalance.balanceIcon.setImageResource(CurrencyViews.getIconRes(detail.sellCurrency))
		currencyIn = detail.buyCurrency
		setBalanceFontSize(binding.rightExchangeCurrencyBalance.balanceValue, currencyIn)
		binding.rightExchangeCurrencyBalance.balanceLabel.text =
			getString(
				R.string.exchange_currency_balance,
				detail.buyCurrency.displayString
			)

		binding.rightExchangeCurrencyBalance.balanceValue.setCurrencyAmount(
			currencyIn,
			detail.balance.buyAmount
		)

		binding.rightExchangeCurrencyBalance.balanceIcon.setImageResource(CurrencyViews.getIconRes(detail.buyCurrency))
		updateToolbarTitle()

		applyCurrencyColors()
	}


	/**
	 * Runs in onPause. Removing the listener here keeps the next adapter setup from registering it
	 * a second time.
	 */
	private fun saveCurrentPage() {
		currentPage = binding.tradeViewPager.currentItem
		binding.tradeViewPager.removeOnPageChangeListener(pageChangeListener)
	}

	/**
	 * Gate for the submit button. The amount, price and total must all be non-empty and differ
	 * from BigDecimal.ZERO.
	 */
	private fun hasValidInputs(): Boolean =
		with(binding.stockExchangeOrderContainer) {
			amountTextField.text.isNotEmpty() && amountTextField.decimal != BigDecimal.ZERO &&
					sourceTextField.text.isNotEmpty() && sourceTextField.decimal != BigDecimal.ZERO &&
					valueTextField.text.isNotEmpty() && valueTextField.decimal != BigDecimal.ZERO
		}

	/**
	 * Both sides send the same arguments, amount in currencyOut at price in currencyIn, to the buy
	 * or sell endpoint. Either outcome re-enables the button. Success clears the repository data,
	 * shows the server's message, schedules a book reload and clears the inputs. NOTHING sends
	 * nothing.
	 */
	private fun submitOrder() {

		val amount = binding.stockExchangeOrderContainer.amountTextField.decimal
		val price = binding.stockExchangeOrderContainer.sourceTextField.decimal
		if (!focusPending) setSubmitEnabled(false)
		val stockExchangeService = DataRepository.from(requireContext()).zallevexApi
		when (orderType) {
			TradeSide.BUY -> {
				stockExchangeService.buy(
					amount,
					currencyOut,
					price,
					currencyIn
				).apply {
					setCallback { ex, data, _ ->
						dismissDialogs()

						setSubmitEnabled(true)
						if (ex != null) {
							TopSnackBarUtils.showErrorMessage(binding.root, ex.message)
							return@setCallback
						}
						if (data?.result != null) {
							refreshBalances()
							TopSnackBarUtils.showInfoMessage(binding.root, data.result.result)
							scheduleRefresh()
							clearInputs()
						}
					}
					setRegistry(this@ExchangeFragment)
				}
			}

			TradeSide.SELL -> {
				stockExchangeService.sellOrder(
					amount,
					currencyOut,
					price,
					currencyIn
				).apply {
					setCallback { ex, data, _ ->
						dismissDialogs()

						setSubmitEnabled(true)
						if (ex != null) {
							TopSnackBarUtils.showErrorMessage(binding.root, ex.message)
							return@setCallback
						}
						if (data?.result != null) {
							refreshBalances()
							TopSnackBarUtils.showInfoMessage(binding.root, data.result.result)
							scheduleRefresh()
							clearInputs()
						}
					}
					setRegistry(this@ExchangeFragment)
				}
			}

			TradeSide.NOTHING -> Unit
		}
	}

	/**
	 * isBuyInput true means the amount was edited, so the total is filled from result.total:
	 * cleared if the amount field is empty, and "0" if the total equals zero. False fills the
	 * amount from result.amount, but only when the total field is non-empty. The cursor is moved
	 * to the end after each write. An error still lets a present result be applied.
	 */
	private fun applyFeeResult(
		isBuyInput: Boolean,
		feeError: Throwable?,
		feeResponse: StockExchangeOrderFeeResponse?
	) {
		if (feeError != null) {
			TopSnackBarUtils.showThrowableError(
				binding.root,
				feeError,
				R.string.service_error
			)
		}
		val feeResult: StockExchangeOrderFeeResponse.Result? = feeResponse?.result
		if (feeResult != null) {
			with(binding.stockExchangeOrderContainer) {
				if (isBuyInput) {
					if (amountTextField.text.isEmpty()) {
						valueTextField.clearText()
					} else if (feeResult.total == BigDecimal.ZERO) {
						valueTextField.setText("0")
						valueTextField.setSelection(valueTextField.text.length)
					} else {
						valueTextField.setText(feeResult.total?.toPlainString().toString())
						valueTextField.setSelection(valueTextField.text.length)
					}
				} else if (valueTextField.text.toString().isNotEmpty()) {
					amountTextField.setText(feeResult.amount?.toPlainString().toString())
					amountTextField.setSelection(amountTextField.text.length)
				}
			}
		}
		feeUpdatePending = false
		updateActionTitle()
	}

	/**
	 * Chooses one of four endpoints. BUY uses getBuyFeeByAmount when the amount was edited and
	 * getBuyFee when the total was. SELL uses getSellFee and getTradeSellFee in the same way.
	 * Setting feeUpdatePending before the call makes the amount and total watchers ignore typing
	 * until applyFeeResult clears it.
	 */
	private fun requestFee() {
		val context = context ?: return
		var amount: BigDecimal = lastAmount
		val price: BigDecimal = binding.stockExchangeOrderContainer.sourceTextField.decimal
		if (feeUpdatePending) {
			amount = binding.stockExchangeOrderContainer.amountTextField.decimal
		}

		feeUpdatePending = true

		val stockExchangeService = DataRepository.from(context).zallevexApi

		when (orderType) {
			TradeSide.BUY -> {
				if (lastEditedOut) {
					stockExchangeService.getBuyFeeByAmount(
						amount,
						currencyOut,
						price,
						currencyIn
					).apply {
						setCallback { error, response, _ ->
							applyFeeResult(true, error, response)
						}
						setRegistry(this@ExchangeFragment)
					}
				} else {
					stockExchangeService.getBuyFee(
						amount,
						currencyOut,
						price,
						currencyIn
					).apply {
						setCallback { error, response, _ ->
							applyFeeResult(false, error, response)
						}
						setRegistry(this@ExchangeFragment)
					}
				}
			}

			TradeSide.SELL -> {
				if (lastEditedOut) {
					stockExchangeService.getSellFee(
						amount,
						currencyOut,
						price,
						currencyIn
					).apply {
						setCallback { error, response, _ ->
							applyFeeResult(true, error, response)
						}
						setRegistry(this@ExchangeFragment)
					}
				} else {
					stockExchangeService.getTradeSellFee(
						amount,
						currencyOut,
						price,
						currencyIn
					).apply {
						setCallback { error, response, _ ->
							applyFeeResult(false, error, response)
						}
						setRegistry(this@ExchangeFragment)
					}
				}
			}

			TradeSide.NOTHING -> Unit
		}
	}

	/**
	 * BUY writes lastBalance into the total field and SELL writes it into the amount field.
	 * Because setText goes through the watchers, this starts a fee request as typing would.
	 */
	private fun fillMaxInput() {
		when (orderType) {
			TradeSide.BUY -> binding.stockExchangeOrderContainer.valueTextField.let {
				it.setText(lastBalance?.toPlainString().toString())
				it.setSelection(it.text.length)
			}

			TradeSide.SELL -> binding.stockExchangeOrderContainer.amountTextField.let {
				it.setText(lastBalance?.toPlainString().toString())
				it.setSelection(it.text.length)
			}

			TradeSide.NOTHING -> Unit
		}
	}

	/**
	 * The wait dialog is shown before the context check. The stored pair is used, falling back to
	 * currencyOut and currencyIn when either part is null. Both sides apply the response in the
	 * same order: list, badge, balance, counts, last price, title and colors. They differ only in
	 * how they report errors.
	 */
	private fun refreshOrderBook() {
		showDialog()

		val context = context ?: return
		val repo = DataRepository.from(context)
		val main = repo.getCurrencyPair()
		var currencyFrom = main.first
		var currencyTo = main.second
		if (currencyFrom == null || currencyTo == null) {
			currencyFrom = currencyOut
			currencyTo = currencyIn
		}

		when (orderType) {
			TradeSide.BUY -> repo.zallevexApi.getBuyOrders(currencyFrom, currencyTo).apply {
				setCallback { error, response, _ ->
					dismissDialogs()
					if (error != null) {
						TopSnackBarUtils.showThrowableError(
							binding.root,
							error,
							R.string.connection_error
						)
					}
					response?.result?.let {
						setupOrderList(it)
						setActiveOrdersBadge(it.activeOrders)
						showOrderBalance(it)
						updateOrdersButtons(it)
						showLastPrice(it)
						updateToolbarTitle()
						applyCurrencyColors()
					}
					binding.swipeRefreshLayout.isRefreshing = false
				}
				setRegistry(this@ExchangeFragment)
			}

			TradeSide.SELL -> repo.zallevexApi.getSellOrdersList(currencyFrom, currencyTo).apply {
				setCallback { error, response, _ ->
					dismissDialogs()
					if (error != null) {
						TopSnackBarUtils.showErrorMessage(binding.root, error.message)
					}
					response?.result?.let {
						setupOrderList(it)
						setActiveOrdersBadge(it.activeOrders)
						showOrderBalance(it)
						updateOrdersButtons(it)
						showLastPrice(it)
						updateToolbarTitle()
						applyCurrencyColors()
					}
					binding.swipeRefreshLayout.isRefreshing = false
				}
				setRegistry(this@ExchangeFragment)
			}

			TradeSide.NOTHING -> Unit
		}
	}

	/**
	 * The keyboard and focus are cleared even when the fragment is no longer added and the dialog
	 * is skipped.
	 */
	private fun openOrdersDialog() {
		KeyboardUtils.hideKeyboard(activity)
		clearFocusAll()
		if (!isAdded) return
		ActiveOrdersDialog.newInstance(currencyPairs ?: emptyMap())
			.show(childFragmentManager, ActiveOrdersDialog::class.java.name)
	}

	/**
	 * Loads the next page of the book from the adapter's last price. An empty page sets noOrders,
	 * so later calls return at once until setupOrderList resets it. NOTHING only closes the wait
	 * dialog.
	 */
	private fun submitOrderAmount(amount: BigDecimal?) {
		val context = context ?: return
		if (noOrders) {
			return
		}
		showDialog()

		val repo = DataRepository.from(context)
		when (orderType) {
			TradeSide.BUY -> repo.zallevexApi
				.createBuyOrder(currencyOut, currencyIn, amount).apply {
					setCallback { error, response, _ ->
						dismissDialogs()
						if (error != null) {
							TopSnackBarUtils.showThrowableError(
								binding.root,
								error,
								R.string.connection_error
							)
						}
						response?.result?.let {
							if (it.orderList?.isEmpty() == true) noOrders = true
							if (!noOrders) it.orderList?.let { list -> orderAdapter?.addOrders(list) }
						}
					}
					setRegistry(this@ExchangeFragment)
				}

			TradeSide.SELL -> repo.zallevexApi
				.getSellOrders(currencyOut, currencyIn, amount).apply {
					setCallback { error, response, _ ->
						dismissDialogs()
						if (error != null) {
							TopSnackBarUtils.showErrorMessage(binding.root, error.message)
						}
						response?.result?.let {
							if (it.orderList?.isEmpty() == true) noOrders = true
							if (!noOrders) it.orderList?.let { list -> orderAdapter?.addOrders(list) }
						}
					}
					setRegistry(this@ExchangeFragment)
				}

			TradeSide.NOTHING -> dismissDialogs()
		}
	}

	/**
	 * Disables the button of the active side. NOTHING enables both, and the method does nothing
	 * before the view is bound.
	 */
	private fun updateButtonStates() {
		if (!::binding.isInitialized) return

		when (orderType) {
			TradeSide.BUY -> {
				binding.buyButton.isEnabled = false
				binding.sellButton.isEnabled = true
			}

			TradeSide.SELL -> {
				binding.buyButton.isEnabled = true
				binding.sellButton.isEnabled = false

			}

			TradeSide.NOTHING -> {
				binding.buyButton.isEnabled = true
				binding.sellButton.isEnabled = true
			}
		}
	}

	private fun updateToolbarTitle() {
		binding.toolbar.setTitleText(buildTitle() ?: getString(R.string.action_order))
	}

	/**
	 * In ORDER, back restores the fee label, animates to MAIN and resets the side. In MAIN it asks
	 * the parent to close the screen.
	 */
	fun onBackAction() {
		when (mode) {
			ExchangeMode.ORDER -> {
				binding.exchangeFee.visibility = View.VISIBLE
				switchToMain()
				orderType = TradeSide.NOTHING
			}

			ExchangeMode.MAIN -> {
				requireCallbacks().closeExchange()
				updateButtonStates()
			}
		}
	}

	/**
	 * In MAIN the hidden wait dialog stays up until the loadPairs callback dismisses it. Focus
	 * clearing and watcher binding happen in either mode.
	 */
	override fun onResume() {
		super.onResume()
		if (mode == ExchangeMode.MAIN) {
			showDialogHided()
			loadPairs()
		}
		clearFocusAll()
		bindClicks()
	}

	/**
	 * If mode is still ORDER when the view is created again, it jumps straight to the order form.
	 * That immediate path never uses the animators, which are only created afterwards. Buy and
	 * sell presses are ignored while a refresh is running.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (mode == ExchangeMode.ORDER) {
			binding.stockExchangeOrderContainer.nextButton.isEnabled = false
			switchToOrder(true)
		} else {
			binding.mainContainer.visibility = View.VISIBLE
		}
		requireNavCallback().onMenuItemSelected(MainActivity.VisibilityAnimation.FAST_VISIBLE)
		rotateToNinetyAnimator =
			ObjectAnimator.ofFloat(binding.toolbar.backButton, View.ROTATION, 0f, 90f)
				.also { it.duration = 600 }
		rotateToZeroAnimator =
			ObjectAnimator.ofFloat(binding.toolbar.backButton, View.ROTATION, 90f, 0f)
				.also { it.duration = 600 }
		binding.buyButton.setOnClickListener {
			if (!binding.swipeRefreshLayout.isRefreshing) {
				orderType = TradeSide.BUY
				onOrderTypeChanged()
			}
		}
		binding.sellButton.setOnClickListener {
			if (!binding.swipeRefreshLayout.isRefreshing) {
				orderType = TradeSide.SELL
				onOrderTypeChanged()
			}
		}
		setTextSizes()

		binding.swipeRefreshLayout.setOnRefreshListener { resetMode() }
	}

	/**
	 * The parent fragment must implement both ExchangeCallbacks and ScreenCallback, otherwise
	 * attaching throws.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		val parent = parentFragment
		if (parent !is ExchangeCallbacks) {
			throw RuntimeException(
				"$parent must implement ${ExchangeCallbacks::class.simpleName}"
			)
		}
		callbacks = parent
		if (parent is ScreenCallback) {
			bottomNavCallback = parent
		} else {
			throw RuntimeException(
				"$parent must implement ${ScreenCallback::class.simpleName}"
			)
		}
	}

	/**
	 * The watchers are created here but only attached in onResume. The chart adapter gets a third
	 * of the screen height in dp.
	 */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {

		binding = StockExchangeMainBinding.inflate(inflater, container, false)

		with(binding.toolbar) {
			clickableContainer?.setOnClickListener {
				openOrdersDialog()
			}
			setButtonBackClickListener {
				KeyboardUtils.hideKeyboard(activity)
				onBackAction()
			}
			setButtonOptionalClickListener {
				if (hasCurrencies()) {
					callbacks?.openExchangeInfo()
				}
			}
		}

		dialogHided = HiddenWaitDialog(context, R.string.loading)
		dialog = WaitDialog(context, R.string.loading)

		viewPagerAdapter =
			GraphPagerAdapter(childFragmentManager, computeItemCount(3))

		// Any change disables submit unless a row tap is pending, until a fee result calls
		// updateActionTitle. Clearing the amount clears the total. Otherwise the typed amount
		// becomes lastAmount, the amount side drives the fee, and a request is scheduled.
		amountWatcher = object : AmountTextWatcher(binding.stockExchangeOrderContainer.amountTextField.editText) {
			override fun afterTextChanged(s: Editable?) {
				if (!focusPending) setSubmitEnabled(false)
				super.afterTextChanged(s)
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				Log.d("amount order", s.toString())
				if (feeUpdatePending) return
				onTextFocus(editText)
				if (s.isNullOrEmpty()) {
					binding.stockExchangeOrderContainer.valueTextField.clearText()
					return
				}
				lastAmount = editText.parseAmount()
				lastEditedOut = true
				scheduleFeeTask()
			}
		}

		// Unlike the other two watchers, it keeps going while feeUpdatePending is set. A non-zero
		// amount takes priority. For example, amount 2 gives lastAmount 2 with lastEditedOut true,
		// and an empty amount with total 100 gives lastAmount 100 with lastEditedOut false. If
		// both are zero and no tap is pending, nothing is scheduled.
		priceWatcher = object : AmountTextWatcher(binding.stockExchangeOrderContainer.sourceTextField.editText) {
			override fun afterTextChanged(s: Editable?) {
				if (!focusPending) setSubmitEnabled(false)
				super.afterTextChanged(s)
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				if (!feeUpdatePending) onTextFocus(editText)
				if (s.isNullOrEmpty()) return
				val destAmount = binding.stockExchangeOrderContainer.amountTextField.decimal
				val amountVal = binding.stockExchangeOrderContainer.valueTextField.decimal
				when {
					destAmount != BigDecimal.ZERO -> {
						lastAmount = destAmount
						lastEditedOut = true
					}

					amountVal != BigDecimal.ZERO -> {
						lastAmount = amountVal
						lastEditedOut = false
					}
				}
				if (destAmount != BigDecimal.ZERO || amountVal != BigDecimal.ZERO || focusPending) {
					scheduleFeeTask()
				}
			}
		}

		// Mirrors the amount watcher, with the total driving the fee. Clearing the total clears
		// the amount.
		totalWatcher = object : AmountTextWatcher(binding.stockExchangeOrderContainer.valueTextField.editText) {
			override fun afterTextChanged(s: Editable?) {
				if (!focusPending) setSubmitEnabled(false)
				super.afterTextChanged(s)
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				Log.d("total order", s.toString())
				if (feeUpdatePending) return
				onTextFocus(editText)
				if (s.isNullOrEmpty()) {
					binding.stockExchangeOrderContainer.amountTextField.clearText()
					return
				}
				lastEditedOut = false
				lastAmount = editText.parseAmount()
				scheduleFeeTask()
			}
		}

		return binding.root
	}

	override fun onDetach() {
		super.onDetach()
		callbacks = null
	}

	/**
	 * Dialogs are closed, the chart page is saved and the watchers are removed before the base
	 * pause runs.
	 */
	override fun onPause() {
		dismissDialogs()
		saveCurrentPage()
		detachWatchers()
		super.onPause()

	}

	private fun hasCurrencies(): Boolean = ::currencyOut.isInitialized && ::currencyIn.isInitialized

	/**
	 * The pair is stored in the repository and its cached data cleared before reloading. The
	 * ticker that loadData applies later replaces currencyOut and currencyIn with its own sell and
	 * buy currencies. In ORDER the book and labels are refreshed right away as well.
	 */
	override fun onPairSelected(firstCurrency: Currency, secondCurrency: Currency) {
		clearAmountFields()
		currencyOut = firstCurrency
		currencyIn = secondCurrency
		context?.let {
			val repo = DataRepository.from(it)
			repo.setCurrencyPair(Pair(firstCurrency, secondCurrency))
			repo.clearStockExchange()
			repo.clearStockGraph()
		}
		when (mode) {
			ExchangeMode.MAIN -> loadData()

			else -> {
				loadData()
				updateActionTitle()
				refreshOrderBook()
				updateEndIcons()
			}
		}
	}
}
