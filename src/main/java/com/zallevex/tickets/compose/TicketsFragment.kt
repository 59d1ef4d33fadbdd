/*
 * Shows a scrolling list of tickets taken from the arguments, refreshes it on pull-to-refresh, and
 * loads the next page when the scroll view reaches its bottom. onCreate reads the arguments.
 * onCreateView then inflates the layout, may open a details screen for a preset ticket id, and
 * wires the recycler, refresh and scroll listeners. The fragment's tickets list and the adapter's
 * list are one object, so both refresh and paging change the list whose last id becomes the paging
 * cursor. loadingMore allows one page request at a time, and appBarExpanded carries the app bar
 * state across resume.
 */
package com.zallevex.tickets.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.zallevex.R
import com.zallevex.api2.DataRepository
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.AbstractMainScrollBinding
import com.zallevex.databinding.ImageTextBinding4
import com.zallevex.model.TicketInfo
import com.zallevex.model.TicketStatus
import com.zallevex.model.TicketsRequest
import com.zallevex.model.TicketsResponse
import com.zallevex.util.DateFormatter
import com.zallevex.util.FragmentVisibilityListener
import com.zallevex.util.RecyclerScrollUtils
import com.zallevex.view.ActionListener
import com.zallevex.view.HiddenWaitDialog
import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout
import com.zallevex.view.topSnackBar.TopSnackBarUtils
import okhttp3.Response

/**
 * The scroll view's scroll events arrive through onScrollChanged. A parent fragment that
 * implements the matching interfaces receives ticket clicks and toolbar callbacks.
 */
class TicketsFragment : BaseCounterActivity(), ViewTreeObserver.OnScrollChangedListener {
    /**
     * A parent fragment implements this to learn which ticket row was tapped; onCreate picks it up
     * by a type check.
     */
    interface OnTicketClickListener {
        fun onTicketClick(ticket: TicketInfo?)
    }

    private var binding: AbstractMainScrollBinding? = null
    private var listener: OnTicketClickListener? = null
    private var toolbarCallback: ActionListener? = null

    private var tickets: MutableList<TicketInfo> = mutableListOf()
    /**
     * Non-empty only until onCreateView uses it once. It is then reset to empty, so a recreated
     * view does not open the details screen again.
     */
    private var ticketId: String? = ""
    private var adapter: TicketsAdapter? = null

    /**
     * True when the app bar offset was 0 (fully expanded); onResume restores this state.
     */
    private var appBarExpanded: Boolean = true

    /**
     * Set before a next-page request and cleared when it returns, so scroll events during a
     * request start no second one.
     */
    private var loadingMore: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the parent implements neither interface, both callbacks stay null and the safe calls
        // below ignore clicks and toolbar events.
        if (parentFragment is OnTicketClickListener) {
            listener = parentFragment as OnTicketClickListener?
        }
        if (parentFragment is ActionListener) {
            toolbarCallback = parentFragment as ActionListener?
        }

        HiddenWaitDialog(context, getString(R.string.please_wait))
        if (arguments != null) {
            // A missing list keeps the empty default, so the recycler starts with no rows.
            val ticketsList = arguments!!.getParcelableArrayList<TicketInfo>(TICKETS_KEY)
            if (ticketsList != null) {
                tickets = ticketsList
            }
            // Only a present id replaces the empty default; onCreateView treats empty as no ticket
            // to open.
            if (arguments!!.getString(TICKET_ID_KEY) != null) {
                ticketId = arguments!!.getString(TICKET_ID_KEY)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_my_tickets,
            container,
            false
        )

        // ticketId cannot be null here, since it starts empty and is only replaced by a non-null
        // argument. The host activity must implement FragmentVisibilityListener to receive the
        // details screen.
        if (ticketId!!.isNotEmpty()){
            val detailsFragment =  TicketDetailsFragment.newInstanceById(ticketId)
            (activity as FragmentVisibilityListener?)!!.onFragmentVisibilityChanged(detailsFragment,true)
            ticketId = ""
        }

        // This must follow the inflate above, because setupRecycler reads its views from binding.
        setupRecycler(tickets)

        binding!!.toolbar.setButtonBackVisibility(false)
        // Gives the container to the parent, then calls onCancelled; list scrolling and app bar
        // offset changes call onCancelled again.
        toolbarCallback?.onClicked(binding!!.container)
        toolbarCallback?.onCancelled()

        // The recycler's own scroll events only call onCancelled; paging is driven by the scroll
        // view listener added in setupRecycler.
        binding!!.recyclerView.viewTreeObserver.addOnScrollChangedListener { this.onListScrolled() }
        binding!!.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            this.onAppBarOffsetChanged(
                appBarLayout,
                i
            )
        })


        return binding!!.root
    }


    override fun onResume() {
        super.onResume()
        // Puts the app bar back in the expanded or collapsed state last seen by
        // onAppBarOffsetChanged.
        binding!!.appBarLayout.setExpanded(appBarExpanded)

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the scroll view registration made in setupRecycler.
        binding!!.scrollView.viewTreeObserver.removeOnScrollChangedListener(this)
    }

    override fun onScrollChanged() {
        updateAppBarLayout()

        // True when the app bar's bottom is above its height, meaning it is at least partly
        // collapsed. For example, height 200 and bottom 200 give 0, so nothing loads; bottom 50
        // gives 150 and allows loading.
        val oldOtcountainScrollPositionEquals =
            binding!!.appBarLayout.height - binding!!.appBarLayout.bottom != 0
        // Load the next page once the scroll view has reached its bottom
        if (RecyclerScrollUtils.isAtBottom(binding!!.scrollView) &&
            oldOtcountainScrollPositionEquals
        ) {
            loadMoreTickets()
        }
    }

    /**
     * Refills the existing list instead of assigning a new one, so the adapter, which holds this
     * same list, sees the change.
     */
    fun setTickets(ticketsList: List<TicketInfo>) {
        this.tickets.clear()
        this.tickets.addAll(ticketsList)
        adapter?.notifyDataSetChanged()
    }


    private fun setupRecycler(tickets: MutableList<TicketInfo>) {
        adapter = TicketsAdapter()
        binding!!.recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(binding!!.recyclerView.context)
        binding!!.recyclerView.layoutManager = layoutManager
        // Fixed size and disabled nested scrolling leave scrolling to the enclosing scroll view,
        // whose bottom triggers paging.
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.isNestedScrollingEnabled = false

        adapter!!.setTickets(tickets)

        binding!!.scrollView.viewTreeObserver.addOnScrollChangedListener(this)
        binding!!.swipeRefreshLayout.setOnRefreshListener {
            this.refreshTickets(
                binding!!.swipeRefreshLayout
            )
        }

        // View heights are zero before layout, so updateAppBarLayout is deferred to a layout pass,
        // where it can compare real sizes.
        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding!!.swipeRefreshLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updateAppBarLayout()
            }
        })
    }

    private fun refreshTickets(swipeRefresh: ThemeAdaptiveSwipeRefreshLayout?) {
        val context = swipeRefresh!!.context
        if (context == null) {
            return
        }

        // Requests the unfiltered list with no cursor; onTicketsLoaded replaces the rows with the
        // result.
        DataRepository.from(context).zallevexApi.ticketList.enqueue(
            { t: Throwable?, result: TicketsResponse?, call: Response? ->
                this.onTicketsLoaded(
                    t,
                    result,
                    call
                )
            })
    }

    private fun onTicketsLoaded(t: Throwable?, result: TicketsResponse?, call: Response?) {
        // The spinner stops before any other check, so it ends on both failure and success.
        binding!!.swipeRefreshLayout.isRefreshing = false

        if (t != null) {
            TopSnackBarUtils.showThrowableError(binding!!.root, t, R.string.failed_to_load_tickets)
            return
        }

        val tickets: MutableList<TicketInfo?>? =
            if (result != null && result.result != null) result.result!!.list else null
        // A missing or empty result keeps the current rows instead of clearing them.
        if (tickets != null && !tickets.isEmpty()) {
            setTickets(result!!.result!!.list)
        }

        updateAppBarLayout()
    }

    /**
     * Clears the collapsing toolbar's scroll flags only when both views are laid out and the
     * refresh layout is at least as tall as frameLayout. For example, 800 vs 600 clears them,
     * while 500 vs 600 returns early. With flags 0 the toolbar no longer scrolls away.
     */
    private fun updateAppBarLayout() {
        if (binding!!.swipeRefreshLayout.height < binding!!.frameLayout.height) {
            return
        }
        if (binding!!.swipeRefreshLayout.height == 0) {
            return
        }
        if (binding!!.frameLayout.height == 0) {
            return
        }

        val params =
            binding!!.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = 0 // clear all scroll flags
        binding!!.collapsingToolbar.layoutParams = params
    }


    private fun loadMoreTickets() {
        val context = context ?: return

        val api = DataRepository.from(context).zallevexApi
        val params = TicketsRequest()
        // Sends the last loaded ticket's id as the cursor, e.g. with 20 tickets it sends
        // tickets[19].id. An empty list gives size - 1 = -1, so nothing is requested.
        if (!loadingMore && (tickets.size - 1) >= 0){
            loadingMore = true
            params.append = tickets[tickets.size - 1].id
            api.getTicketListFiltered(params).enqueue { t: Throwable?, result: TicketsResponse?, call: Response? ->
                onMoreTicketsLoaded(
                    t,
                    result,
                    call
                )
            }
        }


    }

    private fun onMoreTicketsLoaded(t: Throwable?, result: TicketsResponse?, call: Response?) {
        // Cleared first, so after a failure the next scroll to the bottom can retry the page.
        loadingMore = false
        if (t != null) {
            TopSnackBarUtils.showThrowableError(binding!!.root, t, R.string.failed_to_load_tickets)
            return
        }

        val tickets: MutableList<TicketInfo?>? = if (result != null && result.result != null) result.result!!.list else null
        if (tickets != null && !tickets.isEmpty()) {
            // Appends to the adapter's list, which is the fragment's list too, so the next cursor
            // is the last id of this page.
            adapter?.appendTickets(result!!.result!!.list)
        }
    }

    private fun onListScrolled() {
        toolbarCallback?.onCancelled()
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        toolbarCallback?.onCancelled()

        // AppBarLayout offsets are 0 when fully expanded and negative otherwise, so any negative
        // value counts as collapsed.
        appBarExpanded = verticalOffset == 0
    }


    /**
     * An inner class, so rows can call the fragment's getString and reach its listener.
     */
    inner class TicketsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var tickets: MutableList<TicketInfo> = mutableListOf()
        private val TYPE_TICKET = 0
        private val TYPE_LOADING = 1


        fun setTickets(tickets: MutableList<TicketInfo>) {
            // The list is held by reference, not copied. From setupRecycler it is the fragment's
            // own list, so appendTickets also grows the list whose last id loadMoreTickets sends.
            // A refresh refills that same list through the fragment's setTickets.
            this.tickets = tickets
            notifyDataSetChanged()
        }

        fun appendTickets(tickets: List<TicketInfo>) {
            this.tickets.addAll(tickets)
            notifyDataSetChanged()

        }

        override fun getItemCount(): Int {
            return tickets.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder.itemViewType == TYPE_TICKET) {
                val ticket = tickets[position]
                val vh = holder as TicketViewHolder
                vh.bind(ticket)

                val status = ticket.status
                bindStatus(vh, status)
            }

        }

        /**
         * Shows one of the three icons for processing, answered and closed tickets; any other
         * status leaves the icons unchanged.
         */
        private fun bindStatus(vh: TicketViewHolder, status: TicketStatus) {
            when (status) {
                TicketStatus.PROCESSING -> {
                    vh.binding.thirdIcon.visibility = View.VISIBLE
                    vh.binding.firstIcon.visibility = View.GONE
                    vh.binding.secondIcon.visibility = View.GONE
                }

                TicketStatus.ANSWERED -> {
                    vh.binding.thirdIcon.visibility = View.GONE
                    vh.binding.firstIcon.visibility = View.VISIBLE
                    vh.binding.secondIcon.visibility = View.GONE
                }

                TicketStatus.CLOSED -> {
                    vh.binding.thirdIcon.visibility = View.GONE
                    vh.binding.firstIcon.visibility = View.GONE
                    vh.binding.secondIcon.visibility = View.VISIBLE
                }

                else -> {
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            return TYPE_TICKET
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TYPE_LOADING) {
                val view = inflater.inflate(
                    R.layout.layout_item_loading,
                    parent,
                    false
                )
                LoadingViewHolder(view)
            } else {
                val binding: ImageTextBinding4 = DataBindingUtil.inflate(inflater,
                    R.layout.layout_item_ticket,
                    parent,
                    false
                )
                TicketViewHolder(binding)
            }

        }

        inner class TicketViewHolder(val binding: ImageTextBinding4) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(ticket: TicketInfo) {
                binding.secondText.text = ticket.title

                val ticketDate: String
                ticketDate = DateFormatter.formatTimestamp(
                    ticket.date
                )

                // Fills the format resource with the formatted date and the ticket id.
                val ticketText =
                    getString(R.string.ticket_date_number, ticketDate, ticket.id)
                binding.firstText.text = ticketText


                itemView.isClickable = true
                // The click listener is set on every bind, so a reused row reports the ticket it
                // shows now.
                itemView.setOnClickListener { view: View? ->
                    this.onItemClick(
                        ticket
                    )
                }
            }

            private fun onItemClick(ticket: TicketInfo?) {
                listener?.onTicketClick(ticket)
            }
        }

        inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(
            view
        )
    }

    companion object {
        private val TAG = TicketsFragment::class.java.toString()

        private val TICKETS_KEY = "tickets"
        fun getTicketsKey(): String {
            return TICKETS_KEY
        }

        private val TICKET_ID_KEY = "ticket_id"


        fun getTag(): String {
            return TAG
        }

        /**
         * Puts the list under the key that onCreate reads; without a ticket id, no details screen
         * opens.
         */
        fun newInstance(ticketsList: ArrayList<TicketInfo>): TicketsFragment {
            val mt1 = TicketsFragment()
            val args = Bundle()
            args.putParcelableArrayList(getTicketsKey(), ticketsList)
            mt1.arguments = args
            return mt1
        }

        /**
         * Like newInstance, but also stores the id that makes onCreateView open that ticket's
         * details once.
         */
        fun newInstanceWithTicket(ticketsList: ArrayList<TicketInfo>, ticketId: String): TicketsFragment {
            val mt1 = TicketsFragment()
            val args = Bundle()
            args.putParcelableArrayList(getTicketsKey(), ticketsList)
            args.putString(TICKET_ID_KEY, ticketId)
            mt1.arguments = args
            return mt1
        }
    }
}
