/*
 * Supplies a ViewPager with price graph pages, one per known time interval, titled by the labels
 * passed to setIntervals. Only the page of the currently selected interval gets a real graph
 * fragment, and only once until setInitialized(false) is called; every other position gets an
 * empty Fragment. Because getItemPosition always answers POSITION_NONE, each notifyDataSetChanged
 * from setPairData, selectIntervalAt or setCurrentInterval makes the pager rebuild its pages.
 */
package com.zallevex.exchange

import android.os.Parcelable
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.zallevex.model.GraphItem
import com.zallevex.model.MarketTicker

class GraphPagerAdapter(fm: FragmentManager, private val graphHeight: Int) : FragmentStatePagerAdapter(fm, 0) {

    private var initialized = false
    private var currentInterval: String? = null
    private var defaultInterval: String? = null

    private val sortedIntervals = arrayListOf("12h", "1d", "3d", "1w", "1m", "all")
    /**
     * Page titles, one per entry of sortedIntervals, null where the map had no label; empty when
     * no interval is known, which gives zero pages.
     */
    private var intervals = mutableListOf<String?>()
    /**
     * Walks the keys in sortedIntervals order and takes the map's value for each. Keys missing
     * from the map give null, and those entries stay so positions match sortedIntervals.
     */
    private fun collectIntervals(intervalMap: HashMap<String, String>): MutableList<String?> {
        val result = mutableListOf<String?>()
        for (key in sortedIntervals) {
            result += intervalMap[key]
        }
        //no known interval, no pages
        if (result.all { it == null }) result.clear()
        return result
    }

    private var pairData = MarketTicker()

    private var graphItems = listOf<GraphItem>()

    fun setPairData(detail: MarketTicker) {
        if (pairData != detail) {
            pairData = detail
            graphItems = pairData.graph.items ?: listOf()
            notifyDataSetChanged()
        }
    }

    fun setDefaultInterval(defaultInterval: String) {
        this.defaultInterval = defaultInterval
    }


    fun setIntervals(intervalMap: HashMap<String, String>) {
        intervals.clear()
        intervals = collectIntervals(intervalMap)
    }

    /**
     * Returns -1 for a name outside sortedIntervals, so no page then matches the current interval.
     */
    fun indexOfInterval(name: String): Int = sortedIntervals.indexOf(name)

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    override fun getItem(position: Int): Fragment {
        // Only the page of the current interval gets a graph, and only once
        if (initialized || currentInterval == null || position != indexOfInterval(currentInterval!!)) {
            return Fragment()
        }
        // Later calls return empty fragments until setInitialized(false) is called.
        initialized = true
        // Preloaded graph items are used only for the default interval; any other interval makes
        // the fragment fetch its own data for getIntervalAt(position).
        return if (graphItems.isNotEmpty() && (currentInterval == defaultInterval)) {
            StockExchangeGraphFragment.newInstanceWithGraph(graphItems, graphHeight)
        } else {
            StockExchangeGraphFragment.newInstance(
                getIntervalAt(position),
                pairData.sellCurrency,
                pairData.buyCurrency,
                graphHeight
            )
        }
    }

    override fun getCount() = if (intervals.isNotEmpty()) intervals.size else 0

    override fun getPageTitle(position: Int) = intervals[position]

    /**
     * Marks every existing page as stale, so fragments are recreated after each data change.
     */
    override fun getItemPosition(`object`: Any) = PagerAdapter.POSITION_NONE

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        // Failures while restoring saved fragment state are logged rather than thrown.
        try {
            super.restoreState(state, loader)
        } catch (e: Exception) {
            Log.e(TAG, "Error Restore State of Fragment : " + e.message, e)
        }
    }

    fun selectIntervalAt(index: Int) {
        // index must lie in 0..5 of sortedIntervals or the lookup throws; selecting the same
        // interval again does nothing.
        if (currentInterval != sortedIntervals[index]) {
            currentInterval = sortedIntervals[index]
            notifyDataSetChanged()
        }
    }

    fun setCurrentInterval(interval: String) {
        if (currentInterval != interval) {
            currentInterval = interval
            notifyDataSetChanged()
        }
    }

    private fun getIntervalAt(index: Int): String = sortedIntervals[index]


    companion object {
        private const val TAG = "DatePagerAdapter"
    }
}
