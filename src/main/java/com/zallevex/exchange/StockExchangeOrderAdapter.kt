/*
 * Shows one side of an order book, buy or sell as fixed at construction, as a RecyclerView list of
 * price, amount and sum rows. Callers supply rows through setOrders or addOrders, along with the
 * three currencies used to format each column; a null currency leaves that column's text null.
 * Tapping a row hands the click listener the cumulative amount and sum from the first row down to
 * that row. It then flags those rows highlighted and rebinds the whole list. The tapped row gets
 * the rounded drawable, while the other highlighted rows get the plain theme color.
 */
package com.zallevex.exchange

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallevex.R
import com.zallevex.model.Currency
import com.zallevex.model.StockExchangeOrder
import com.zallevex.model.StockExchangeOrderData
import com.zallevex.util.SpannableAmounts
import com.zallevex.util.ThemeUtils
import com.zallevex.databinding.BaseInfoBinding
import java.math.BigDecimal

class StockExchangeOrderAdapter(private val isBuy: Boolean) : RecyclerView.Adapter<StockExchangeOrderAdapter.OrderRowHolder>() {

    /**
     * setOrders keeps the caller's list itself, so addOrders and the highlight flags write into
     * that same list.
     */
    private var orders: MutableList<StockExchangeOrder> = ArrayList()
    /**
     * Layout position of the last tapped row; it starts at 0 and clearSelection does not reset it.
     */
    private var selectedRow: Int = 0
    private var priceCurrency: Currency? = null
    private var amountCurrency: Currency? = null
    private var sumCurrency: Currency? = null

    private lateinit var inflater: LayoutInflater
    private var onItemClick: ((StockExchangeOrderData) -> Unit)? = null
    private var highlightDrawable: Drawable? = null

    private var defaultColor = 0
    private var highlightColor = 0

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position is its own view type, so holders are never reused across positions and
     * onCreateViewHolder runs once per position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        clearHighlights()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (orders.isEmpty()) 0 else orders.size
    }

    /**
     * Needs at least one row: an empty list gives index -1 and an IndexOutOfBoundsException.
     */
    fun lastPrice(): BigDecimal {
        return orders[itemCount - 1].price
    }

    override fun onBindViewHolder(holder: OrderRowHolder, position: Int) {
        if (position > -1) {
            holder.bind(orders[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderRowHolder {
        // Kept so that holders can format amounts with inflater.context.
        inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate(
            inflater,
            R.layout.item_stock_exchange_table,
            parent,
            false
        ) as BaseInfoBinding

        defaultColor = Color.TRANSPARENT

        // Green selection color for the buy side, red for the sell side, resolved from the current
        // theme.
        val resouceColor = if (isBuy)
            R.attr.listSelectionGreenColor
        else
            R.attr.listSelectionRedColor
        highlightColor = ThemeUtils.resolveThemeAttributeValue(parent.context, resouceColor)

        highlightDrawable =
            ContextCompat.getDrawable(
                parent.context, if (isBuy)
                    R.drawable.bg_bottomrounded_green
                else
                    R.drawable.bg_bottomrounded_red
            )

        return OrderRowHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setOrders(sellOrderList: MutableList<StockExchangeOrder>) {
        this.orders = sellOrderList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addOrders(sellOrderList: List<StockExchangeOrder>) {
        this.orders.addAll(sellOrderList)
        notifyDataSetChanged()
    }

    fun getAmountCurrency(): Currency? {
        return amountCurrency
    }

    fun setAmountCurrency(amountCurrency: Currency?) {
        this.amountCurrency = amountCurrency
    }

    fun getPriceCurrency(): Currency? {
        return priceCurrency
    }

    fun setPriceCurrency(priceCurrency: Currency?) {
        this.priceCurrency = priceCurrency
    }

    fun setSumCurrency(sumCurrency: Currency?) {
        this.sumCurrency = sumCurrency
    }

    fun getSumCurrency(): Currency? {
        return sumCurrency
    }

    fun setOnItemClick(listener: (StockExchangeOrderData) -> Unit) {
        this.onItemClick = listener
    }

    // Cumulative amount and sum of all orders up to and including the given row
    private fun buildOrderData(position: Int): StockExchangeOrderData {
        // For example, rows with amounts 2, 3, 5 and sums 20, 33, 60 give totals of 5 and 53 when
        // position 1 is tapped.
        var totalAmount = BigDecimal.ZERO
        var totalSum = BigDecimal.ZERO

        if (position >= 0) {
            for (i in 0..position) {
                totalAmount = totalAmount.add(orders[i].amount)
                totalSum = totalSum.add(orders[i].sum)
            }
        }

        // The price is that row's own price, not an average over the rows.
        return StockExchangeOrderData(orders[position].price, totalAmount, totalSum)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun highlightUpTo(position: Int) {
        // Clears every flag first, so moving from row 3 to row 1 leaves only rows 0 and 1
        // highlighted.
        clearHighlights()
        if (position >= 0) {
            for (i in 0..position) {
                orders[i].isHighlighted = true
            }
        }
        notifyDataSetChanged()
    }

    private fun clearHighlights() {
        for (order in orders) {
            order.isHighlighted = false
        }
    }

    inner class OrderRowHolder(private val binding: BaseInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StockExchangeOrder) {
            binding.valueText
                .text = priceCurrency?.let { SpannableAmounts.formatSpannableAmount(inflater.context, it, item.price, true) }

            binding.titleText
                .text = amountCurrency?.let { SpannableAmounts.formatSpannableAmount(inflater.context, it, item.amount, true) }

            binding.subtitleText
                .text = sumCurrency?.let { SpannableAmounts.formatSpannableAmount(inflater.context, it, item.sum, true) }

            // A null flag counts as not highlighted.
            val highlighted = item.isHighlighted == true
            val rootLayout = binding.rootLayout

            // The drawable goes only on the selected row, and only while it is highlighted. A null
            // drawable falls back to the color.
            if (layoutPosition == selectedRow && highlighted && highlightDrawable != null) {
                rootLayout.background = highlightDrawable
            } else {
                rootLayout.setBackgroundColor(if (highlighted) highlightColor else defaultColor)
            }

            rootLayout.setOnClickListener {
                // Without a listener, a tap neither reports data nor changes highlights.
                if (onItemClick != null) {
                    val position = layoutPosition
                    if (position > -1) {
                        onItemClick?.invoke(buildOrderData(position))
                        highlightUpTo(layoutPosition)
                        // Set after highlightUpTo, yet in time: notifyDataSetChanged rebinds on a
                        // later layout pass, which reads the new value.
                        selectedRow = layoutPosition
                    }
                }
            }
        }

    }
}
