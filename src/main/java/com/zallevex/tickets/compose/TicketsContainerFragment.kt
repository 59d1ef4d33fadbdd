/*
 * Loads the user's tickets and shows them in a child area as either a ticket list or an
 * empty-state screen, behind a toolbar and a loading view. Each resume either opens the compose
 * screen once, when the creation arguments ask for it, or starts a ticket load; the result hides
 * the loader, reveals the layout and reconciles the current child with the list. Pull-to-refresh
 * from the empty-state child runs a second load path that treats an empty result differently.
 * Compose, details and back requests go to the host context, whose references are kept only
 * between attach and detach.
 */
package com.zallevex.tickets.compose

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.zallevex.R
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.ToolbarLayoutBindingBase
import com.zallevex.logging.TrackingManager
import com.zallevex.model.TicketInfo
import com.zallevex.tickets.TicketListLoader
import com.zallevex.util.BackPressListener
import com.zallevex.util.FragmentVisibilityListener
import com.zallevex.view.ActionListener
import com.zallevex.view.LoaderView

import java.util.ArrayList

class TicketsContainerFragment : BaseCounterActivity(), TicketsFragment.OnTicketClickListener, NoTicketsFragment.RefreshListener, ActionListener {

    companion object {

        private const val CHILD_TAG_KEY = "child_fragment_tag"
        private const val UNAUTHORIZED_KEY = "unauthorized"
        private const val COMPOSE_NEW_TICKET_KEY = "compose_new_ticket"

        /**
         * Stores only the unauthorized flag, so the compose flag reads as false in onCreate.
         */
        fun newInstance(unauthorized: Boolean): TicketsContainerFragment {
            val fragment = TicketsContainerFragment()
            val args = Bundle()
            args.putBoolean(UNAUTHORIZED_KEY, unauthorized)
            fragment.arguments = args
            return fragment
        }

        /**
         * A true compose flag makes the next onResume open the compose screen instead of loading
         * tickets.
         */
        fun newInstanceWithCompose(unauthorized: Boolean, shouldComposeNewTicket: Boolean): TicketsContainerFragment {
            val fragment = TicketsContainerFragment()
            val args = Bundle()
            args.putBoolean(UNAUTHORIZED_KEY, unauthorized)
            args.putBoolean(COMPOSE_NEW_TICKET_KEY, shouldComposeNewTicket)
            fragment.arguments = args
            return fragment
        }
    }

    private var unauthorized: Boolean = false
    private var shouldComposeNewTicket: Boolean = false

    /**
     * Saved in onSaveInstanceState and restored in onCreate; the child to show is chosen from the
     * fragment manager, not from this tag.
     */
    private var currentFragmentTag: String? = null
    private var ticketNavigator: FragmentVisibilityListener? = null
    private lateinit var mBinding: ToolbarLayoutBindingBase
    private var loader: LoaderView? = null
    private var backListener: BackPressListener? = null

    /**
     * A child is stale when its kind no longer fits the list: the empty-state child with 3
     * tickets, or the list child with 0. Any other child type is never stale.
     */
    private fun isFragmentStale(fragment: Fragment, ticketList: List<TicketInfo>): Boolean {
        return if (fragment is NoTicketsFragment) {
            ticketList.isNotEmpty()
        } else if (fragment is TicketsFragment) {
            ticketList.isEmpty()
        } else {
            false
        }
    }

    /**
     * Yields null for an unknown tag, and also when a ticket-update intent carries no id, because
     * the let block returns null.
     */
    private fun createFragment(tag: String, ticketList: ArrayList<TicketInfo>): Fragment? {
        return if (tag == NoTicketsFragment.getTag()) {
            NoTicketsFragment()
        } else if (tag == TicketsFragment.getTag()) {
            val intent = activity?.intent
            // When the hosting activity was started with the ticket-update action, the list is
            // built to open on the id from its extra.
            if (intent?.action == "action_ticket_update") {
                val id = intent.getStringExtra("ticket_update_id")
                id?.let {
                    TicketsFragment.newInstanceWithTicket(ticketList, id)
                }
            } else {
                TicketsFragment.newInstance(ticketList)
            }

        } else {
            null
        }
    }

    /**
     * Used when there is no child yet. A non-empty list picks the list screen (which opens the
     * ticket a ticket-update intent names) and an empty one the empty-state screen.
     */
    private fun getDefaultFragmentPair(ticketList: ArrayList<TicketInfo>): Pair<Fragment, String> {
        val fragment: Fragment
        val tag: String

        if (ticketList.isNotEmpty()) {
            tag = TicketsFragment.getTag()
            // The fallback covers the null case, so a missing update id still shows the plain
            // list.
            fragment = createFragment(tag, ticketList) ?: TicketsFragment.newInstance(ticketList)
        } else {
            tag = NoTicketsFragment.getTag()
            fragment = NoTicketsFragment()
        }

        return Pair(fragment, tag)
    }

    private fun setupButtonListener() {
        mBinding.actionButton.setOnClickListener { onNewTicketClicked(it) }
    }

    private fun onNewTicketClicked(view: View) {
        // Without a navigator, before attach or after detach, the click does nothing.
        if (ticketNavigator != null) {
            val fragment = ComposeTicketFragment.newInstance(unauthorized)
            ticketNavigator?.onFragmentVisibilityChanged(fragment, true)
        }
    }

    private fun onBackClicked(view: View) {
        backListener?.onBackRequested()
    }

    private fun onLoadError(e: Throwable, i: Int) {
        loader?.showError(e, i)
    }

    /**
     * Refresh result: an empty list does not switch to the empty-state child; it only stops that
     * child's spinner, so an existing list child keeps its old tickets.
     */
    private fun onTicketsLoaded(tickets: ArrayList<TicketInfo>) {
        loader?.hide()
        if (tickets.isNotEmpty()) {
            Log.d("TicketsContainer", "" + tickets.size)
            mBinding.root.visibility = View.VISIBLE
            updateTicketsView(tickets)
        } else {
            val child = childFragmentManager.findFragmentById(R.id.tickets_container)
            if (child is NoTicketsFragment) {
                child.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    private fun onTicketsLoadError(e: Throwable, i: Int) {
        loader?.showError(e, i)
    }

    /**
     * A null result is ignored and the loader stays up; an empty list still goes on to
     * updateTicketsView and may switch to the empty-state child.
     */
    private fun onTicketsReceived(tickets: ArrayList<TicketInfo>?) {
        if (tickets != null) {
            Log.d("TicketsContainer", "" + tickets.size)
            loader?.hide()
            mBinding.root.visibility = View.VISIBLE
            updateTicketsView(tickets)
        }
    }

    private fun showFragment(fragment: Fragment?, tag: String, saveToStack: Boolean) {
        // The tag is recorded even when the fragment is null and no transaction is committed.
        currentFragmentTag = tag
        val transaction = childFragmentManager.beginTransaction()
        if (fragment != null) {
            // Replace leaves a single child in the content area; every caller here passes false,
            // so these swaps never join the back stack.
            transaction.replace(mBinding.contentLayout.id, fragment, tag)
            if (saveToStack) {
                transaction.addToBackStack(null)
            }
            transaction.commit()
        }
    }

    private fun updateTicketsView(tickets: ArrayList<TicketInfo>?) {
        val childFragment = childFragmentManager.findFragmentById(R.id.tickets_container)
        val ticketInfoArrayList: ArrayList<TicketInfo> = tickets ?: arrayListOf()
        // The first result after view creation picks the default child. Later results either
        // replace a stale child or hand the list to an existing list child; for example, a list
        // child given 0 tickets is stale and becomes the empty-state child.
        if (childFragment == null) {
            val pair = getDefaultFragmentPair(ticketInfoArrayList)
            showFragment(pair.first, pair.second, false)
        } else {
            if (isFragmentStale(childFragment, ticketInfoArrayList)) {
                val tag: String = if (ticketInfoArrayList.isNotEmpty()) {
                    TicketsFragment.getTag()
                } else {
                    NoTicketsFragment.getTag()
                }
                showFragment(createFragment(tag, ticketInfoArrayList), tag, false)
            } else if (childFragment is TicketsFragment) {
                childFragment.setTickets(ticketInfoArrayList)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setupButtonListener()
        // The flag is cleared after one use, so returning from the compose screen loads tickets.
        // If the view is null, compose is skipped but the flag is still cleared.
        if (shouldComposeNewTicket) {
            view?.let { onNewTicketClicked(it) }
            shouldComposeNewTicket = false
        } else {
            // The load runs on every resume, so coming back from the details or compose screen
            // reloads the list.
            TicketListLoader.Builder(context).apply {
                setErrorHandler { throwable, i -> onTicketsLoadError(throwable, i) }
                setRequestOptions(this@TicketsContainerFragment)
                setCallback { ticketInfoArrayList -> onTicketsReceived(ticketInfoArrayList) }
            }.build().load()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before the super call so the tag stays in the bundle even if that call throws;
        // the exception is only logged, not rethrown.
        outState.putString(CHILD_TAG_KEY, currentFragmentTag)
        try {
            super.onSaveInstanceState(outState)
        } catch (e: Throwable) {
            TrackingManager.logMessage(e.message)
        }

    }

    override fun onCancelled() {
        if (mBinding.toolbar.backgroundView != null) {
            mBinding.toolbar.backgroundView?.invalidate()
        }
    }

    override fun onStart() {
        super.onStart()
        val title = getString(R.string.title_fragment_tickets)
        (activity as AppCompatActivity).supportActionBar?.title = title
    }

    /**
     * Passes the clicked view to the toolbar background, which blurs it.
     */
    override fun onClicked(view: View) {
        if (mBinding.toolbar.backgroundView != null) {
            mBinding.toolbar.backgroundView?.setBlurredView(view)
        }
    }

    override fun onTicketClick(ticketInfo: TicketInfo?) {
        ticketNavigator?.onFragmentVisibilityChanged(TicketDetailsFragment.newInstance(ticketInfo), true)
    }

    /**
     * The host is used as navigator or back handler only if it implements those interfaces;
     * otherwise those requests are silently dropped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentVisibilityListener) {
            ticketNavigator = context
        }
        if (context is BackPressListener) {
            backListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            unauthorized = args.getBoolean(UNAUTHORIZED_KEY, false)
            shouldComposeNewTicket = args.getBoolean(COMPOSE_NEW_TICKET_KEY, false)
        }
        if (savedInstanceState != null) {
            currentFragmentTag = savedInstanceState.getString(CHILD_TAG_KEY)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The loader view wraps the inflated layout and is returned as the fragment's root
        loader = LoaderView(context)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tickets_container, loader, true)
        // Hidden until a result arrives, so only the loader is visible at first.
        mBinding.root.visibility = View.GONE
        mBinding.toolbar.setButtonBackClickListener { onBackClicked(it) }
        return loader
    }

    /**
     * Uses the refresh callbacks, which keep the current child on an empty result, unlike the
     * resume path.
     */
    override fun onRefresh() {
        TicketListLoader.Builder(context).apply {
            setErrorHandler { throwable, i -> onLoadError(throwable, i) }
            setRequestOptions(this@TicketsContainerFragment)
            setCallback { ticketInfoArrayList -> onTicketsLoaded(ticketInfoArrayList) }
        }.build().load()
    }

    override fun onDetach() {
        // Cleared before super so no navigation request reaches a host the component has left.
        ticketNavigator = null
        backListener = null
        super.onDetach()
    }
}
