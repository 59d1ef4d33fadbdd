package com.zallevex.balance.overview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.u
import com.zallevex.model.SimpleTrade

class TradePagerAdapter(
        fragmentManager: FragmentManager,
        lastTradeList: List<SimpleTrade>
) : u(fragmentManager, 1) {

    /**
     * Keeps the caller's list as given. t() indexes it directly, so position must be below
     * trades.size.
     */
    private val trades = lastTradeList

    override fun d(): Int =
            trades.size

    override fun t(position: Int): Fragment {
        val trade = trades[position]
        return TradeItemFragment.factory.newInstance(trade)
    }

    override fun g(position: Int): Float = 0.7222222f

}
