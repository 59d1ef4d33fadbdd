package com.zallevex.balance.overview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zallevex.model.SimpleTrade

class TradePagerAdapter(
        fragmentManager: FragmentManager,
        lastTradeList: List<SimpleTrade>
) : FragmentStatePagerAdapter(fragmentManager, 1) {

    /**
     * Keeps the caller's list as given. getItem() indexes it directly, so position must be below
     * trades.size.
     */
    private val trades = lastTradeList

    override fun getCount(): Int =
            trades.size

    override fun getItem(position: Int): Fragment {
        val trade = trades[position]
        return TradeItemFragment.factory.newInstance(trade)
    }

    override fun getPageWidth(position: Int): Float = 0.7222222f

}
