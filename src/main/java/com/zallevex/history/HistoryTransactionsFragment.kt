/*
 * Shows a paged list of transaction history items in a RecyclerView and loads the next page when
 * the user scrolls past the bottom. In onCreate the items come from saved state or arguments, and
 * the parent's listeners are bound; onCreateView then inflates the layout and wires the recycler.
 * Each scroll change runs onScrollChanged, which can scroll back to the top, toggle the parent's
 * swipe and overscroll listeners, or call loadNextPage. loadNextPage locks the list and asks
 * HistoryLoader for the items after the last item's id; onPageLoaded appends them and unlocks. The
 * adapter reads the same historyItems list, so changes to it only appear after a
 * notifyDataSetChanged call.
 */
package com.zallevex.history

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zallevex.R
import com.zallevex.app.BaseCounterActivity
import com.zallevex.balance.overview.MainDashboardFragment
import com.zallevex.databinding.RecyclerListBinding2
import com.zallevex.databinding.WalletCardBinding
import com.zallevex.callback.CompletionListener
import com.zallevex.callback.ConnectionListener
import com.zallevex.callback.HistoryFilterHolder
import com.zallevex.callback.HistoryLoader
import com.zallevex.logging.TrackingManager
import com.zallevex.model.HistoryItem
import com.zallevex.model.TransactionDetailType
import com.zallevex.model.TransactionStatus
import com.zallevex.util.DateFormatFactory
import com.zallevex.util.ImageCache
import com.zallevex.util.Lockable
import com.zallevex.util.NoOpTouchListener
import com.zallevex.util.RecyclerScrollUtils
import com.zallevex.view.ActionListener
import com.zallevex.view.HiddenWaitDialog
import com.zallevex.view.topSnackBar.TopSnackBarUtils
import java.text.DateFormat
import java.text.SimpleDateFormat

/**
 * The host context must implement DashboardListener and HistoryFilterHolder, and the parent
 * fragment must implement HistoryListener, ActionListener and ConnectionListener, or attaching or
 * creating this screen throws.
 */
class HistoryTransactionsFragment : BaseCounterActivity(), Lockable, CompletionListener {
    private var paginationListener: HistoryFilterHolder? = null
    private var historyListener: HistoryListener? = null
    private var emptyStateListener: ConnectionListener? = null
    private var adapter: HistoryAdapter? = null
    private var transactionListener: MainDashboardFragment.DashboardListener? = null
    private lateinit var binding: RecyclerListBinding2
    private val scrollListener: NoOpTouchListener = NoOpTouchListener()
    /**
     * After setupRecycler this is the same list object the adapter holds, so adding to it changes
     * what the adapter shows. onCreate can set it to null when a bundle has no "history_items"
     * list.
     */
    private var historyItems: ArrayList<HistoryItem>? = ArrayList()
    /**
     * Set when a page comes back null or empty, which stops further page loads from scrolling and
     * from onComplete; replaceHistoryItems clears it.
     */
    private var allItemsLoaded = false
    private var isDetachedFromView = false
    /**
     * True while a page request is pending; loadNextPage returns at once while it is set.
     */
    private var locked = false
    private var swipeListener: RecyclerScrollUtils.VisibilityListener? = null
    private var overscrollListener: RecyclerScrollUtils.EdgeListener? = null
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { onScrollChanged() }
    private var accountNumber: String? = null

    private var scrollStateListener: ActionListener? = null

    companion object Factory {
        private val TAG = HistoryTransactionsFragment::class.java.toString()
        /**
         * It lives in the companion object, so every instance shares it: onPause of any instance
         * overwrites it and onResume of any instance restores from it.
         */
        private var saved: Bundle? = null
        fun getFragmentTag(): String {
            return TAG
        }

        /**
         * Uses the same bundle keys that onCreate and onSaveInstanceState read and write.
         */
        fun newInstance(historyItems: ArrayList<HistoryItem>, accountNumber: String): HistoryTransactionsFragment {
            val fragment = HistoryTransactionsFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("history_items", historyItems)
            bundle.putString("account_number", accountNumber)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs when a page arrives. Without an adapter it only releases the lock, so a late result
     * after teardown changes nothing.
     */
    private fun appendHistoryItems(newItems: List<HistoryItem>?) {
        if (adapter == null) {
            unlock()
            return
        }
        // A null or empty page is taken as the end of the history, for example a request after the
        // last item that returns zero rows.
        if (newItems != null && !newItems.isEmpty()) {
            historyItems?.addAll(newItems)
        } else {
            allItemsLoaded = true
        }

        // A full refresh is enough here because the adapter already holds this list by reference.
        adapter!!.notifyDataSetChanged()
        unlock()
    }

    private fun initDateFormat() {
        SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT)
    }

    /**
     * Needs binding to be set already, so it must run after the layout is inflated in
     * onCreateView.
     */
    private fun setupRecycler(inflater: LayoutInflater) {
        if (scrollStateListener != null) {
            // The parent's ActionListener gets the recycler before any adapter or layout manager
            // is attached to it.
            scrollStateListener!!.onClicked(binding.recycler)
        }

        adapter = HistoryAdapter(inflater)
        adapter!!.setItems(historyItems ?: emptyList())

        binding.recycler.adapter = adapter
        val llm = LinearLayoutManager(binding.recycler.context)
        binding.recycler.layoutManager = llm
        binding.recycler.setHasFixedSize(true)
        binding.recycler.isNestedScrollingEnabled = false

        adapter?.setItems(historyItems ?: emptyList())

        // The listener fires on any scroll in the view tree, and each firing runs onScrollChanged.
        binding.recycler.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
        updateEmptyState()
    }

    /**
     * replaceHistoryItems can call this before onCreateView, so an uninflated binding makes it
     * return without doing anything.
     */
    private fun updateEmptyState() {
        if (!::binding.isInitialized) {
            return
        }
        // An empty list hides the recycler and sends true to the parent's ConnectionListener; a
        // non-empty list shows the recycler and sends false.
        if (historyItems!!.isEmpty()) {
            binding.recycler.visibility = View.GONE
            if (emptyStateListener != null) {
                emptyStateListener!!.onConnectionChanged(true)
            }
        } else {
            binding.recycler.visibility = View.VISIBLE
            if (emptyStateListener != null) {
                emptyStateListener!!.onConnectionChanged(false)
            }
        }
    }

    /**
     * Runs at most one request at a time. The lock is taken before the request, and
     * appendHistoryItems releases it when the callback delivers a page.
     */
    private fun loadNextPage() {
        if (locked) {
            return
        }

        lock()
        // With no items there is no last id to page from, so the lock is released and no request
        // is made.
        if (historyItems?.isEmpty() == true) {
            unlock()
            return
        }

        val items = historyItems ?: return
        adapter?.notifyDataSetChanged()

        val size = items.size
        if (size >= 1) {
            // The last item's id becomes the append point. For 20 items, that is the id at index
            // 19, and the loader is asked for the items after it.
            val last = items[size - 1]
            // The filter comes from the host's HistoryFilterHolder, so later pages use the host's
            // current filter.
            val filter = paginationListener?.filter
            val loaderBuilder = HistoryLoader.HistoryLoaderBuilder(context)
            loaderBuilder.setFilter(filter)
            loaderBuilder.setAppend(last.id)
            loaderBuilder.setErrorHandler { e: Throwable?, pageSize: Int ->
                showLoadError(e, pageSize)
            }
            loaderBuilder.setInitialLoad(false)
            loaderBuilder.setCallback { newItems, hasMore ->
                onPageLoaded(newItems, hasMore)
            }
            loaderBuilder.setClient(this)
            loaderBuilder.build().load()
            locked = true
        }
    }

    /**
     * Shows the loader's error and page size in a snackbar at the top, anchored on this screen's
     * root view.
     */
    private fun showLoadError(e: Throwable?, pageSize: Int) {
        val topView: View = binding.root
        TopSnackBarUtils.showThrowableError(topView, e, pageSize)
    }

    private fun onPageLoaded(newItems: List<HistoryItem>?, hasMore: Boolean) {
        appendHistoryItems(newItems)
    }

    /**
     * Each cast failure is thrown again as a ClassCastException that names the missing interface.
     */
    private fun bindParentListeners(context: Fragment?) {
        try {
            historyListener = context as HistoryListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context!!.toString() + " must implement " + HistoryListener::class.java.name)
        }

        try {
            scrollStateListener = context as ActionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context!!.toString() + " must implement " + ActionListener::class.java.name)
        }

        try {
            emptyStateListener = context as ConnectionListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context!!.toString() + " must implement " + ConnectionListener::class.java.name)
        }
    }

    private fun setSwipeEnabled(enabled: Boolean) {
        swipeListener?.onVisibilityChanged(enabled)
    }

    private fun setOverscrollEnabled(enabled: Boolean) {
        overscrollListener?.onEdgeChanged(enabled)
    }

    /**
     * Does nothing once this screen is removed or marked detached from its view, because
     * binding.recycler may no longer be usable.
     */
    private fun onScrollChanged() {
        if (isAdded && !isDetachedFromView) {
            scrollStateListener?.onCancelled()

            when (RecyclerScrollUtils.getScrollState(binding.recycler, 1.5f)) {
                // Past the top: the parent's overscroll and swipe listeners are enabled, and the
                // list scrolls back to position 0.
                RecyclerScrollUtils.ScrollState.TOP_OVER -> {
                    setOverscrollEnabled(true)
                    setSwipeEnabled(true)
                    binding.recycler.smoothScrollToPosition(0)
                }
                // Past the bottom: the parent's overscroll listener is disabled and, unless the
                // end was already reached, the next page is requested.
                RecyclerScrollUtils.ScrollState.BOTTOM_OVER -> {
                    setOverscrollEnabled(false)
                    if (!allItemsLoaded) {
                        loadNextPage()
                    }
                }
                RecyclerScrollUtils.ScrollState.NO_SWIPE -> setOverscrollEnabled(false)
                RecyclerScrollUtils.ScrollState.VIEW_OVER -> {
                    setOverscrollEnabled(false)
                    setSwipeEnabled(false)
                }
                else -> {}
            }
        }
    }

    /**
     * Restores the scroll position that onPause saved in the shared companion bundle.
     */
    override fun onResume() {
        super.onResume()
        if (saved != null) {
            val recyclerState = saved!!.getParcelable<Parcelable>("recycler_state")
            binding.recycler.layoutManager!!.onRestoreInstanceState(recyclerState)
        }
    }

    /**
     * Writes the same keys that onCreate reads first, so a recreated screen keeps its loaded items
     * and account number.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList("history_items", historyItems)
        outState.putString("account_number", accountNumber)

        try {
            // Any exception from the superclass is logged and dropped, so saving state does not
            // crash.
            super.onSaveInstanceState(outState)
        } catch (e: Throwable) {
            TrackingManager.logMessage(e.message)
        }
    }

    /**
     * The two required interfaces are checked on the host context; the swipe and overscroll
     * listeners come from the parent fragment and are optional.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainDashboardFragment.DashboardListener) {
            transactionListener = context
        } else {
            throw RuntimeException(context.javaClass.name + " must implement " + MainDashboardFragment.DashboardListener::class.java.name + " interface")
        }

        if (context is HistoryFilterHolder) {
            paginationListener = context
        } else {
            throw RuntimeException(context.javaClass.name + " must implement " + HistoryFilterHolder::class.java.name + " interface")
        }

        // A parent that does not implement the listener interface leaves the listener null, so
        // setSwipeEnabled and setOverscrollEnabled then do nothing.
        val maybeSwipePui = this.parentFragment
        swipeListener = if (maybeSwipePui is RecyclerScrollUtils.VisibilityListener) {
            maybeSwipePui
        } else {
            null
        }

        val maybeOverscrollPui = this.parentFragment
        overscrollListener = if (maybeOverscrollPui is RecyclerScrollUtils.EdgeListener) {
            maybeOverscrollPui
        } else {
            null
        }
    }

    /**
     * Swaps the contents in place so the adapter keeps the same list object. It also clears the
     * end-of-history flag so paging can start again from the new last item.
     */
    fun replaceHistoryItems(historyItems: List<HistoryItem>) {
        this.historyItems?.clear()
        this.historyItems?.addAll(historyItems)
        adapter?.setItems(this.historyItems ?: emptyList())
        adapter?.notifyDataSetChanged()
        allItemsLoaded = false
        updateEmptyState()
    }

    /**
     * Starts the next page request when notified, unless a previous page already came back empty.
     */
    override fun onComplete() {
        if (!allItemsLoaded) {
            loadNextPage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes priority over the creation arguments. When neither is present,
        // historyItems stays the empty list it started with.
        if (savedInstanceState != null) {
            historyItems = savedInstanceState.getParcelableArrayList("history_items")
            accountNumber = savedInstanceState.getString("account_number")
        } else {
            val args = arguments
            if (args != null) {
                historyItems = args.getParcelableArrayList("history_items")
                accountNumber = args.getString("account_number")
            }
        }

        // Runs in onCreate, so the parent fragment must already implement the interfaces by then.
        bindParentListeners(parentFragment)
        initDateFormat()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding must be set before setupRecycler, and before lock or unlock runs, because both
        // use binding.recycler.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history, container, false)
        HiddenWaitDialog(context, R.string.please_wait)
        setupRecycler(inflater)
        return binding.root
    }

    /**
     * Adds a touch listener to block item touches while a page is loading; unlock removes the same
     * listener instance.
     */
    override fun lock() {
        locked = true
        binding.recycler.addOnItemTouchListener(scrollListener)
    }

    /**
     * Only these two host references are cleared; the parent fragment's listeners are kept.
     */
    override fun onDetach() {
        paginationListener = null
        transactionListener = null
        super.onDetach()
    }

    override fun unlock() {
        locked = false
        binding.recycler.removeOnItemTouchListener(scrollListener)
    }

    /**
     * Stores the layout manager state in the shared bundle so that onResume can restore the scroll
     * position.
     */
    override fun onPause() {
        super.onPause()
        saved = Bundle()
        saved!!.putParcelable("recycler_state", binding.recycler.layoutManager!!.onSaveInstanceState())
    }

    interface HistoryListener

    /**
     * Rows with a non-null item show a transaction, and null entries show a loading row.
     */
    private inner class HistoryAdapter(private val layoutInflater: LayoutInflater) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<HistoryItem?> = ArrayList()

        private val dateFormat: DateFormat = DateFormatFactory.createDateFormat()

        /**
         * Keeps the given list by reference without copying it.
         */
        fun setItems(items: List<HistoryItem?>) {
            this.items = items
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemType = holder.itemViewType
            if (itemType == 0) {
                // A position of NO_POSITION has no item to bind, so it is skipped.
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                val h = holder as TransactionViewHolder
                val item = items[position]
                val type = TransactionDetailType.getTransactionHistoryType(item)
                var outgoingHint = false

                // A transfer or payment sent from this screen's account counts as outgoing, even
                // though its type alone would mark it incoming.
                if ((type == TransactionDetailType.TRANSFER
                                || type == TransactionDetailType.PAYMENT)
                        && accountNumber == item?.from
                ) {
                    outgoingHint = true
                }
                val context = context
                if (context != null) {
                    ImageCache.loadImage(context, item?.paySystemIcon, h.binding.image)
                }

                val labelOut: Boolean
                val labelIn: Boolean
                // Exchanges and trades show each side that matches the account. Withdrawals,
                // payments, API entries and outgoing transfers show only the signed amount.
                // Everything else shows only the credited amount.
                if (type == TransactionDetailType.EXCHANGE || type == TransactionDetailType.TRADE) {
                    labelOut = accountNumber == item?.from
                    labelIn = accountNumber == item?.to
                } else if (type == TransactionDetailType.WITHDRAWAL
                        || type == TransactionDetailType.PAYMENT
                        || type == TransactionDetailType.API
                        || outgoingHint) {
                    labelOut = true
                    labelIn = false
                } else {
                    labelOut = false
                    labelIn = true
                }

                // Withdrawals and outgoing transfers or payments show the credited amount with a
                // sign; other outgoing rows, such as an exchange sent from this account or an API
                // entry, show the debited amount with a sign.
                if (labelOut) {
                    if ((type == TransactionDetailType.WITHDRAWAL
                                    || outgoingHint)
                            && type != TransactionDetailType.EXCHANGE
                    ) {
                        h.binding.secondAmount.setCurrencyAmountSigned(item?.creditedCurrency, item?.creditedAmount, true)
                    } else {
                        h.binding.secondAmount.setCurrencyAmountSigned(item?.debitedCurrency, item?.debitedAmount, true)
                    }
                    h.binding.secondAmount.visibility = View.VISIBLE
                } else {
                    h.binding.secondAmount.visibility = View.GONE
                }

                if (labelIn) {
                    h.binding.firstAmount.setCurrencyAmount(item?.creditedCurrency, item?.creditedAmount)
                    h.binding.firstAmount.visibility = View.VISIBLE
                } else {
                    h.binding.firstAmount.visibility = View.GONE
                }

                h.binding.secondLabel.text = "ID: " + item?.id
                h.binding.firstLabel.text = (dateFormat.format(item?.date))
                // API entries show secondIcon in place of the status icon in thirdIcon.
                h.binding.secondIcon.visibility = if (type == TransactionDetailType.API) View.VISIBLE else View.GONE
                h.binding.thirdIcon.visibility = if (type == TransactionDetailType.API) View.GONE else View.VISIBLE

                // A null or unlisted status makes thirdIcon INVISIBLE rather than GONE, so the row
                // keeps its space.
                when (item?.status) {
                    TransactionStatus.SUCCESS -> h.binding.thirdIcon.setImageResource(R.drawable.ic_card_verified)
                    TransactionStatus.CANCELLED -> h.binding.thirdIcon.setImageResource(R.drawable.ic_card_not_verified)
                    TransactionStatus.WAITING,
                    TransactionStatus.PROCESSING -> h.binding.thirdIcon.setImageResource(R.drawable.ic_card_waiting)
                    TransactionStatus.CHECKING,
                    TransactionStatus.CHECKING_DOCUMENTS -> h.binding.thirdIcon.setImageResource(R.mipmap.ic_info_checking)
                    TransactionStatus.UPLOAD_DOCUMENTS -> h.binding.thirdIcon.setImageResource(R.mipmap.ic_info_documents_upload)
                    else -> h.binding.thirdIcon.visibility = View.INVISIBLE
                }
            }
        }

        // 0: transaction row, 1: loading row (null item)
        override fun getItemViewType(position: Int): Int {
            return if (items[position] != null) {
                0
            } else {
                1
            }
        }

        /**
         * Type 0 inflates a transaction row with a click handler; type 1, and any other type,
         * inflates the loading row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder: RecyclerView.ViewHolder
            when (viewType) {
                0 -> {
                    val itemBinding: WalletCardBinding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_item_transaction_history, parent, false)
                    holder = TransactionViewHolder(itemBinding)
                    holder.binding.root.setOnClickListener {
                        // Reads the holder's current position at click time, because it can change
                        // after binding; NO_POSITION means the row is being removed and the click
                        // is ignored.
                        val position = holder.adapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            val item = items[position]
                            // The clicked item's id is passed to the host's DashboardListener.
                            transactionListener?.onAccountNumberChanged(item?.id)
                        }
                    }
                }
                1 -> {
                    val view = layoutInflater.inflate(R.layout.layout_item_loading, parent, false)
                    holder = LoadingViewHolder(view)
                }
                else -> {
                    val view = layoutInflater.inflate(R.layout.layout_item_loading, parent, false)
                    holder = LoadingViewHolder(view)
                }
            }
            return holder
        }

        /**
         * Holds the row's data binding so onBindViewHolder can reach the amount, label and icon
         * views.
         */
        inner class TransactionViewHolder(val binding: WalletCardBinding) : RecyclerView.ViewHolder(binding.root)
        inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {}
    }
}
