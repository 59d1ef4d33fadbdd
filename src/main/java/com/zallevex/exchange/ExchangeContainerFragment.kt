/*
 * Hosts the exchange screens as child fragments in one container and routes back presses and menu
 * visibility between them and the hosting activity. Back requests from the host reach
 * onBackRequested, and when an ExchangeFragment is not on top they go to closeExchange.
 * closeExchange first forwards to listeners registered through this class's own dispatcher
 * methods, then tries popping the child back stack, and otherwise asks the host to dismiss popups.
 * Child callbacks for order history and active orders push a new screen through showFragment and
 * hide the menu with FAST_INVISIBLE.
 */
package com.zallevex.exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zallevex.MainActivity
import com.zallevex.R
import com.zallevex.api2.DataRepository
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.StockExchangeContainerBinding
import com.zallevex.util.BackPressDispatcher
import com.zallevex.util.BackPressListener
import com.zallevex.util.KeyboardUtils
import com.zallevex.util.ScreenCallback

class ExchangeContainerFragment :
    BaseCounterActivity(),
    ExchangeFragment.ExchangeCallbacks,
    ChartIndexListener,
    ActiveOrdersFragment.OnOrderRefundedListener,
    BackPressListener,
    BackPressDispatcher,
    ScreenCallback {

    private lateinit var binding: StockExchangeContainerBinding
    /**
     * Filled through addBackPressListener; while it holds any entry, closeExchange notifies every
     * listener and never touches the back stack.
     */
    private val backListeners = ArrayList<BackPressListener>()

    /**
     * Both stay null when the host does not implement the interface, which turns every call
     * through them into a no-op.
     */
    private var screenCallback: ScreenCallback? = null
    private var backDispatcher: BackPressDispatcher? = null

    /**
     * Routing runs only when isAdded holds. An ExchangeFragment in the container handles back itself,
     * and any other child goes through closeExchange().
     */
    override fun onBackRequested() {
        if (isAdded) {
            KeyboardUtils.hideKeyboard(activity)
            val fragment = childFragmentManager.findFragmentById(R.id.container)
            if (fragment != null && fragment is ExchangeFragment) {
                fragment.onBackAction()
            } else {
                closeExchange()
            }
        }
    }

    /**
     * With no listeners, it pops only while more than one entry exists, so the first screen stays.
     * For example, two entries pop to one; with one entry, the host's dismissPopups runs instead.
     */
    override fun closeExchange() {
        if (backListeners.isNotEmpty()) {
            backListeners.forEach {
                it?.onBackRequested()
            }
        } else {
            if (childFragmentManager.backStackEntryCount > 1) {
                childFragmentManager.popBackStack()
            } else {
                backDispatcher?.dismissPopups()
            }
        }
    }

    override fun performBackPress() {

    }

    /**
     * Forwards to the activity; without a ScreenCallback activity the menu visibility request is
     * dropped.
     */
    override fun onMenuItemSelected(action: MainActivity.VisibilityAnimation) {
        screenCallback?.onMenuItemSelected(action)
    }

    /**
     * The chart index goes straight to the factory; each call stacks one more screen and back
     * stack entry.
     */
    override fun onIndexChanged(index: Int) {
        showFragment(OrderHistoryFragment.FACTORY.create(index))
        onMenuItemSelected(MainActivity.VisibilityAnimation.FAST_INVISIBLE)
    }

    override fun openExchangeInfo() {
        showFragment(ActiveOrdersFragment())
        onMenuItemSelected(MainActivity.VisibilityAnimation.FAST_INVISIBLE)
    }

    /**
     * Clears the repository's overview and stock exchange data after a refund; without a context
     * nothing is cleared.
     */
    override fun onOrderRefunded() {
        context?.let { DataRepository.from(it).run { clearOverview(); clearStockExchange() } }
    }

    /**
     * The first screen is shown when the child back stack is empty. The fragment then registers with the
     * host's back dispatcher so back presses reach it; onDetach() undoes this registration.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.backStackEntryCount == 0) {
            showFragment(ExchangeFragment())
        }
        if (context is BackPressDispatcher) {
            backDispatcher = context as BackPressDispatcher
            backDispatcher?.addBackPressListener(this)
        }
        if (activity is ScreenCallback) {
            screenCallback = activity as ScreenCallback
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = StockExchangeContainerBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        // Removed before super.onDetach so the host dispatcher stops calling this fragment once it
        // is detached.
        backDispatcher?.removeBackPressListener(this)
        backDispatcher = null
        super.onDetach()
    }

    override fun onLoadingChanged(loading: Boolean) {

    }

    /**
     * Every call adds a back stack entry, and closeExchange and dismissPopups count these entries.
     * commitAllowingStateLoss still commits after state is saved, but then the change may not
     * survive a restore.
     */
    private fun showFragment(fragment: Fragment) {
        childFragmentManager
            .beginTransaction()
            .replace(binding.containerLayout.id, fragment)
            .addToBackStack(fragment.tag)
            .commitAllowingStateLoss()
    }

    override fun addBackPressListener(listener: BackPressListener) {
        backListeners.add(listener)
    }

    override fun dismissPopups() {
        // Same threshold as closeExchange: the first screen is never popped here.
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        }
    }

    override fun removeBackPressListener(listener: BackPressListener) {
        backListeners.remove(listener)
    }

}
