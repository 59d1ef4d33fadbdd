/*
 * Shows one trade as a card: it reads a SimpleTrade from the fragment arguments and fills in the
 * amount, the delta and percent text, the trend colour and arrow, and the currency icon and name.
 * Factory puts the trade under "trade_item", and onCreateView reads it back under the same key.
 * The arrow's width is set only after a post to the view's queue, so it can copy the width of the
 * currency view.
 */
package com.zallevex.balance.overview

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.zallevex.R
import com.zallevex.databinding.CardBalanceBinding
import com.zallevex.model.Currency
import com.zallevex.model.SimpleTrade
import com.zallevex.util.CurrencyViews
import com.zallevex.util.formatWithLocale
import java.util.Locale

class TradeItemFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: CardBalanceBinding = DataBindingUtil.inflate(inflater, R.layout.item_dashboard_trade, container, false)
        // With no arguments nothing is bound, and the inflated layout keeps its defaults.
        arguments?.let { arguments ->
            val trade = arguments.getParcelable<SimpleTrade>("trade_item")

            // This is null when the trade or its trend is null, so each colour step below is
            // skipped.
            val color = trade?.trend?.trendColor()
            val currency = Currency.USD
            // Falls back to 2 decimal places when there is no trade, and the same precision is
            // used for both the delta and the amount.
            val precision = trade?.precision ?: 2
            val deltaText = trade?.delta?.let { d ->
                d.formatWithLocale(currency, Locale.US, precision)
            }
            // With no trade the title is empty, and the delta and percent are always shown with
            // the USD symbol.
            val percentText = trade?.let { t -> getString(R.string.price_delta_percent, currency.symbol, deltaText, t.percent.toString()) }
                    ?: ""

            binding.balance.setCurrencyAmountWithPrecision(currency, trade?.rate, precision)
            binding.balance.setTextCurrencyGravity(Gravity.CENTER)
            binding.titleText.text = percentText
            color?.let { binding.titleText.setTextColor(it) }
            color?.let { binding.cardIcon.setColorFilter(it) }
            binding.cardIcon.visibility = View.VISIBLE

            // Only the exact value "up" gives the up arrow, so "down", any other value and null
            // all give the down arrow.
            binding.arrowIcon.setImageResource(if (trade?.trend == "up") R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
            color?.let { binding.arrowIcon.setColorFilter(it) }

            // Deferred because currencyView's width is 0 until layout has run, and reading it here
            // would collapse the arrow.
            binding.arrowIcon.post {
                binding.matchCurrencyWidth()
            }

            // If getIconRes throws, the error is only printed and the currency name below is still
            // set.
            try {
                binding.currencyIcon.setBackgroundResource(CurrencyViews.getIconRes(trade?.buyCurrency))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.currencyText.text = trade?.buyCurrency?.cryptoName
        }

        return binding.root
    }

    /**
     * "up" gives green, "down" gives red, and any other value gives grey4. A context from getContext() is
     * needed to resolve them.
     */
    private fun String.trendColor(): Int {
        return context?.let {
            if (this == "up") {
                ContextCompat.getColor(it, R.color.green)
            } else if (this == "down") {
                ContextCompat.getColor(it, R.color.red)
            } else {
                ContextCompat.getColor(it, R.color.grey4)
            }
        }
                ?: R.color.grey4
    }

    companion object {
        @JvmField
        val factory = Factory()

        private fun CardBalanceBinding.matchCurrencyWidth() {

            // Copies the currency view's current width onto the arrow, then reassigns layoutParams
            // so the new width is applied.
            val currencyWidth = balance.currencyView.width

            val layoutParams = arrowIcon.layoutParams
            layoutParams.width = currencyWidth
            arrowIcon.layoutParams = layoutParams
        }
    }

    /**
     * Because the constructor is internal, callers go through the shared factory instance.
     */
    class Factory internal constructor() {

        fun newInstance(lastPrice: SimpleTrade) = TradeItemFragment().apply {
            arguments = Bundle().apply { putParcelable("trade_item", lastPrice) }
        }
    }
}
