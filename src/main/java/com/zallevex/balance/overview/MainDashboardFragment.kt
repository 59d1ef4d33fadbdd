/*
 * Builds an account dashboard from the overview response that DataRepository delivers to
 * subscribers. The response fills the balances, the message and ticket badges, a trade pager and a
 * child fragment placed in the layout. onCreateView inflates the binding and calls loadOverview,
 * which binds the click listeners and shows tab 1. onStart subscribes again to update the badges,
 * balance and icon, and also handles a pending deep link and pending notification ids.
 * Pull-to-refresh locks the screen, clears the cached overview and subscribes again through
 * registerCompletionCallback, whose completion callback stops the spinner and unlocks;
 * currentFragment, currentTab and isCardsDisabled are shared by all of these paths.
 */
package com.zallevex.balance.overview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.zallevex.MainActivity
import com.zallevex.R
import com.zallevex.account.AccountInfoActivity
import com.zallevex.api2.DataRepository
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.MainPagerBinding
import com.zallevex.deeplink.DeepLinkHolder
import com.zallevex.deeplink.model.DeepLinkType
import com.zallevex.messages.MessagesActivity
import com.zallevex.model.AccountBalance
import com.zallevex.model.CardBalance
import com.zallevex.model.Currency
import com.zallevex.model.OverviewResponse
import com.zallevex.model.SimpleTrade
import com.zallevex.model.TradeInfo
import com.zallevex.payments.DeepLinkPaymentActivity
import com.zallevex.settings.SettingsActivity
import com.zallevex.tickets.TicketsActivity
import com.zallevex.util.CallbackRegistry
import com.zallevex.util.CompletionCallback
import com.zallevex.util.CurrencyViews
import com.zallevex.util.Lockable
import com.zallevex.util.ScreenCallback
import com.zallevex.util.emptyString
import com.zallevex.view.topSnackBar.TopSnackBarUtils

class MainDashboardFragment : BaseCounterActivity(), CallbackRegistry, Lockable {

    /**
     * Inflated in onCreateView; lock checks isInitialized first, but unlock and every subscription
     * callback assume it is already set.
     */
    private lateinit var mBinding: MainPagerBinding
    /**
     * Set in onAttach only when the host implements the interface and cleared in onDetach; callers
     * use ?. so events are dropped while it is null.
     */
    private var dashboardListener: MainDashboardFragment.DashboardListener? = null
    private var overviewListener: MainDashboardFragment.OverviewListener? = null
    /**
     * The child placed by showTab; dispatchRefresh, lock and unlock forward to it according to its
     * type.
     */
    private var currentFragment: Fragment? = null
    /**
     * Copied from cardBalances.cardsDisabled and passed to newInstance in showTab, so it only
     * affects children created after it changes.
     */
    private var isCardsDisabled = false
    /**
     * -1 means no tab is shown; registerCompletionCallback compares it with getDefaultTab to
     * decide between replacing the child and refreshing it in place.
     */
    private var currentTab = -1

    /**
     * First load: on success it fills the whole screen and shows tab 1; on failure it arranges for
     * the next pull-to-refresh to rerun this whole load.
     */
    private fun loadOverview() {
        context?.let {
            DataRepository.from(it).subscribeOverview { throwable, response, token ->
                if (throwable != null) {
                    // Errors on the initial load show a message, and pull-to-refresh loads again.
                    TopSnackBarUtils.showThrowableError(mBinding.root, throwable, R.string.error_getting_balance)
                    // This error-path listener stops the spinner at once, drops the cached
                    // overview and calls loadOverview again; a later successful load replaces it
                    // in bindClickListeners.
                    mBinding.refreshLayout.setOnRefreshListener {
                        mBinding.refreshLayout.isRefreshing = false
                        DataRepository.from(it).clearOverview()
                        loadOverview()
                    }
                    return@subscribeOverview
                }

                val result = response.result
                // When cardBalances is null, isCardsDisabled keeps its previous value and
                // overviewListener is not told about the response.
                if (result.cardBalances != null) {
                    isCardsDisabled = result.cardBalances.cardsDisabled
                    overviewListener?.onOverviewReceived(response)
                }

                saveAccountNumber(result.accountNumber)
                // Binding here replaces any refresh listener installed by an earlier failed load
                // with the lock-and-refresh one.
                bindClickListeners(result)
                updateBalances(response)
                updateBadges(result.messages, result.tickets)

                // Runs after every successful load and replaces the child even if tab 1 is already
                // shown.
                showTab(1, false)
                // With no trade data the pager keeps its current adapter and margin.
                response.result?.trade?.let { updateTradePager(it) }
            }.setRegistry(this)
        }
    }

    private fun updateBadges(messages: Int, tickets: Int) {
        setMessagesCount(messages)
        setTicketsCount(tickets)
    }

    /**
     * Passes a refresh to the current child. A BalanceOverviewFragment gets the result (null after
     * an error) and the callback. Any other CallbackRegistry runs its own refresh with the
     * callback. Any other child, or none, completes at once, so the spinner stops and the screen
     * unlocks.
     */
    private fun dispatchRefresh(result: OverviewResponse.Result?, callback: CompletionCallback) {
        when (val fragment = currentFragment) {
            is BalanceOverviewFragment -> {
                fragment.bindAndNotify(result, callback)
            }
            is CallbackRegistry -> {
                fragment.registerCompletionCallback(callback)
            }
            else -> callback.onComplete()
        }
    }

    /**
     * With count 3 the top bar, badge and text "3" become visible; with 0 only the count and badge
     * are hidden, and the bar keeps its visibility. The !! throws if the layout has no top bar.
     */
    private fun setMessagesCount(count: Int) {
        if (count > 0) {
            mBinding.topBar!!.root.visibility = View.VISIBLE
            mBinding.topBar!!.count.visibility = View.VISIBLE
            mBinding.topBar!!.badge.visibility = View.VISIBLE
            mBinding.topBar!!.count.text = count.toString()
        } else {
            mBinding.topBar!!.count.visibility = View.GONE
            mBinding.topBar!!.badge.visibility = View.GONE
        }
    }

    /**
     * Same rules as setMessagesCount, applied to the bottom bar for tickets.
     */
    private fun setTicketsCount(count: Int) {
        if (count > 0) {
            mBinding.bottomBar!!.root.visibility = View.VISIBLE
            mBinding.bottomBar!!.count.visibility = View.VISIBLE
            mBinding.bottomBar!!.badge.visibility = View.VISIBLE
            mBinding.bottomBar!!.count.text = count.toString()
        } else {
            mBinding.bottomBar!!.count.visibility = View.GONE
            mBinding.bottomBar!!.badge.visibility = View.GONE
        }
    }

    /**
     * An empty currencyList leaves the pager as it is. Otherwise the lastPriceMap entries are
     * sorted by CurrencyComparator and each value becomes one page in that order.
     */
    private fun setupTradePager(info: TradeInfo) {
        if (info.currencyList.size > 0) {
            mBinding.pager?.let { view ->
                val items = ArrayList<SimpleTrade>()
                val lastPriceMap = info.lastPriceMap.toSortedMap(MainDashboardFragment.CurrencyComparator())
                for (simpleTrade in lastPriceMap) {
                    items.add(simpleTrade.value)
                }
                view.adapter = TradePagerAdapter(childFragmentManager, items)
            }
        }
    }

    /**
     * PAYMENT opens the payment screen and leaves the stored data for it. NONE shows an error,
     * re-enables the holder and clears the data. Other types are ignored.
     */
    private fun handleDeepLink() {
        val deepLinkData = DeepLinkHolder.getDeepLinkData()
        if (deepLinkData != null) {
            when (deepLinkData.getType()) {
                DeepLinkType.PAYMENT -> {
                    startActivity(Intent(this@MainDashboardFragment.context, DeepLinkPaymentActivity::class.java))
                }
                DeepLinkType.NONE -> {
                    TopSnackBarUtils.showErrorMessage(mBinding.root, getString(R.string.message_unsupported_deep_link))
                    DeepLinkHolder.setEnabled(true)
                    DeepLinkHolder.clearDeepLinkData()
                }
                else -> {
                }
            }
        }
    }

    private fun bindClickListeners(result: OverviewResponse.Result) {
        mBinding.refreshLayout.setOnRefreshListener {
            // Locked until the callback below runs, which happens only through the completion
            // paths of registerCompletionCallback and dispatchRefresh.
            lock()
            registerCompletionCallback {
                mBinding.refreshLayout.isRefreshing = false
                unlock()
            }
        }

        mBinding.balancesLayout.setOnClickListener {
            dashboardListener?.onReplenishRequested()
        }

        mBinding.tabsLayout.setOnClickListener {
            dashboardListener?.onCardSelected(null)
        }

        mBinding.headerLayout.setOnClickListener { openAccountInfo() }
        mBinding.backButton.setOnClickListener {
            // Zeroes the count on the captured result object only; the badge view stays until the
            // next update.
            result.messages = 0
            openMessages()
        }
        mBinding.menuButton.setOnClickListener { openTickets() }
        mBinding.refreshButton.setOnClickListener { openSettings() }

        mBinding.titleText.text = result.accountNumber
    }

    private fun updateTradePager(info: TradeInfo) {
        // The adapter is set first, then the page margin from padding_lg.
        setupTradePager(info)
        mBinding.pager?.apply {
            pageMargin = resources.getDimension(R.dimen.padding_lg).toInt()
        }
    }

    private fun openAccountInfo() {
        startActivity(Intent(activity, AccountInfoActivity::class.java))
    }

    private fun openMessages() {
        startActivity(Intent(activity, MessagesActivity::class.java))
    }

    private fun openSettings() {
        startActivity(Intent(activity, SettingsActivity::class.java))
    }

    private fun openTickets() {
        startActivity(Intent(activity, TicketsActivity::class.java))
    }

    /**
     * For each store, a non-empty id is reset to empty before the screen is started, so the same
     * notification does not open again on the next onStart. Both screens can start in one call.
     */
    private fun handleNotifications() {
        context?.let {
            val notificationTicketSharedPreferences: SharedPreferences = it.getSharedPreferences("notification_ticket", Context.MODE_PRIVATE)
            var ticketUpdateId = notificationTicketSharedPreferences.getString("id", String.emptyString())
            if (!ticketUpdateId.isNullOrEmpty()) {
                val intent = Intent(this@MainDashboardFragment.context, TicketsActivity::class.java)
                intent.setAction("action_ticket_update").putExtra("ticket_update_id", ticketUpdateId)
                notificationTicketSharedPreferences.edit().putString("id", String.emptyString()).apply()
                startActivity(intent)
            }
            val notificationMessageSharedPreferences = it.getSharedPreferences("notification_message", Context.MODE_PRIVATE)
            val newMessageId = notificationMessageSharedPreferences.getString("id", String.emptyString())
            if (!newMessageId.isNullOrEmpty()) {
                val intent = Intent(this@MainDashboardFragment.context, MessagesActivity::class.java)
                intent.setAction("action_new_message").putExtra("new_message_id", newMessageId)
                notificationMessageSharedPreferences.edit().putString("id", String.emptyString()).apply()
                startActivity(intent)
            }
        }
    }

    /**
     * Stores the same number under both keys.
     */
    private fun saveAccountNumber(number: String) {
        context?.let {
            val sharedPreferences = it.getSharedPreferences("account_data", Context.MODE_PRIVATE)
            sharedPreferences.edit()
                    .putString("number", number)
                    .putString("notification_number", number)
                    .apply()
        }
    }

    // Tab 0 shows the hello screen, tab 1 the balance overview; any other value is ignored
    private fun showTab(tab: Int, animate: Boolean) {
        // Set before validation and reset to -1 for an unknown tab, which returns without a
        // transaction.
        currentTab = tab
        val fragment = when (tab) {
            0 -> DashboardHelloFragment.newInstance(isCardsDisabled)
            1 -> BalanceOverviewFragment.newInstance(isCardsDisabled)
            else -> {
                currentTab = -1
                return
            }
        }

        // Tracked before commit. commit is asynchronous, so the child may not be attached yet when
        // dispatchRefresh reaches it.
        this.currentFragment = fragment
        val transaction = childFragmentManager.beginTransaction()
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        // The child goes into the container whose id is that of the divider view.
        transaction.replace(mBinding.divider.id, fragment)
        transaction.commit()
    }

    /**
     * Sets reset_cookie to true in the user preferences each time the view is created.
     */
    private fun resetCookieFlag() {
        context?.let {
            val preferences: SharedPreferences = it.getSharedPreferences("user", Context.MODE_PRIVATE)
            preferences.edit().putBoolean("reset_cookie", true).apply()
        }
    }

    /**
     * The secondary balance always shows the total with '.' as separator. The tab area is hidden
     * when cardBalances is null, empty or disabled, and in that case the primary balance keeps its
     * old text.
     */
    private fun updateBalances(response: OverviewResponse) {
        response.result.apply {
            mBinding.secondaryBalance.setCurrencyAmountWithSeparator(balance.all.currency, balance.all.amount, '.')
            if (cardBalances == null || cardBalances.list.isEmpty() || cardBalances.cardsDisabled) {
                mBinding.tabsLayout.visibility = View.GONE
            } else {
                mBinding.tabsLayout.visibility = View.VISIBLE
                mBinding.primaryBalance.setCurrencyAmount(cardBalances.all.currency, cardBalances.all.amount)
            }
        }
    }

    /**
     * Handles the deep link before subscribing. Errors are ignored here, and this path shows the
     * balance without the separator, unlike updateBalances. handleNotifications runs after each
     * successful delivery.
     */
    override fun onStart() {
        super.onStart()

        handleDeepLink()
        context?.let {
            DataRepository.from(it).subscribeOverview { throwable, response, token ->
                if (throwable != null) {
                    return@subscribeOverview
                }

                response?.result?.let { result ->
                    if (result.cardBalances != null) {
                        isCardsDisabled = result.cardBalances.cardsDisabled
                    }

                    updateBadges(result.messages, result.tickets)
                    mBinding.secondaryBalance.setCurrencyAmount(result.balance.all.currency, result.balance.all.amount)
                    mBinding.avatarImage?.setImageDrawable(ContextCompat.getDrawable(it, CurrencyViews.getIconRes(result.balance.all.currency)))
                    handleNotifications()
                }
            }.setRegistry(this)
        }
    }

    /**
     * Drops the cached overview first so the subscription gets fresh data. After an error the
     * child still receives the callback with a null result, so the lock is released. If
     * getDefaultTab (always 1) differs from currentTab, for example -1, the tab is replaced and
     * the callback completes at once; otherwise the child refreshes in place.
     */
    override fun registerCompletionCallback(listener: CompletionCallback) {
        context?.let { context ->
            DataRepository.from(context).clearOverview()

            DataRepository.from(context).subscribeOverview { throwable, response, token ->
                if (throwable != null) {
                    TopSnackBarUtils.showThrowableError(mBinding.root, throwable, R.string.error_getting_balance)
                    dispatchRefresh(null, listener)
                    return@subscribeOverview
                }

                updateBalances(response)
                updateBadges(response.result.messages, response.result.tickets)
                response.result?.trade?.let { setupTradePager(it) }

                val requiredTab = getDefaultTab()
                if (requiredTab != currentTab) {
                    showTab(requiredTab, false)
                    listener.onComplete()
                } else {
                    dispatchRefresh(response.result, listener)
                }
            }.setRegistry(this)
        }
    }

    /**
     * Only refreshes the two badges; unlike the other subscribers it does not check throwable
     * before reading the response.
     */
    override fun onCountersUpdated() {
        context?.let { context ->
            DataRepository.from(context).subscribeOverview { throwable, response, token ->
                setTicketsCount(response.result.tickets)
                setMessagesCount(response.result.messages)
            }.setRegistry(this)
        }
    }

    /**
     * The host activity becomes either listener only if it implements that interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DashboardListener) {
            dashboardListener = context
        }
        if (context is OverviewListener) {
            overviewListener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated before loadOverview so the callbacks have views to update.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_dashboard, container, false)
        loadOverview()

        val activity = this.activity
        // Notifies a host that implements ScreenCallback with FAST_VISIBLE, and the app bar opens
        // expanded.
        if (activity is ScreenCallback) {
            (activity as ScreenCallback).onMenuItemSelected(MainActivity.VisibilityAnimation.FAST_VISIBLE)
        }
        mBinding.appBar?.setExpanded(true)
        resetCookieFlag()
        return mBinding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun lock() {
        if (this::mBinding.isInitialized) {
            mBinding.coordinator.setOnTouchListener { v, event -> true }
            mBinding.scrollView.setOnTouchListener { v, event -> true }
            mBinding.balancesLayout.isEnabled = false
            mBinding.tabsLayout.isEnabled = false
        }
        if (currentFragment is Lockable) {
            (currentFragment as Lockable).lock()
        }
    }

    override fun onDetach() {
        super.onDetach()
        dashboardListener = null
        overviewListener = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun unlock() {
        mBinding.coordinator.setOnTouchListener(null)
        mBinding.scrollView.setOnTouchListener(null)
        mBinding.balancesLayout.isEnabled = true
        mBinding.tabsLayout.isEnabled = true
        if (currentFragment is Lockable) {
            (currentFragment as Lockable).unlock()
        }
    }

    /**
     * Of these, the dashboard calls only onReplenishRequested and onCardSelected, the latter
     * always with null.
     */
    interface DashboardListener {
        fun onAccountSelected(account: AccountBalance)
        fun onReplenishRequested()
        fun onAccountNumberChanged(number: String?)
        fun onCardSelected(card: CardBalance?)
    }

    interface OverviewListener {
        fun onOverviewReceived(response: OverviewResponse)
    }

    /**
     * Orders currencies by Currency.getIndexForTradeViewPager. In the sorted map, two currencies
     * with equal indexes count as the same key, so only one of their pages is kept.
     */
    private class CurrencyComparator : Comparator<Currency> {
        override fun compare(o1: Currency?, o2: Currency?): Int {
            val first = Currency.getIndexForTradeViewPager(o1)
            val second = Currency.getIndexForTradeViewPager(o2)
            return compareValues(first, second)
        }
    }

    /**
     * Always 1, the balance overview tab.
     */
    private fun getDefaultTab(): Int {
        return 1
    }
}
