/*
 * Shows active orders in a RecyclerView, one card per order, with price, amount and value each
 * formatted with its currency. The list is replaced with setOrders, extended with addOrders or
 * emptied with clearOrders, and each of these notifies the RecyclerView itself.
 */
package com.zallevex.exchange

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.zallevex.R
import com.zallevex.databinding.CardItemBinding
import com.zallevex.model.ActiveOrder
import com.zallevex.util.SpannableAmounts

class ActiveOrdersAdapter: RecyclerView.Adapter<ActiveOrdersAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder and read in onBindViewHolder for its context; RecyclerView creates
     * a holder before binding it, so it is set by then.
     */
    private lateinit var mLayoutInflater: LayoutInflater
    private var orders = mutableListOf<ActiveOrder>()

    /**
     * Requires at least one order; on an empty list the index is -1 and the lookup throws.
     */
    fun getLastOrderId(): String = orders[itemCount - 1].id

    override fun onBindViewHolder(holder: ActiveOrdersAdapter.ViewHolder, position: Int) {
        // Holders are reused, so the action button is hidden on every bind rather than once.
        holder.binding.actionButton.visibility = View.GONE

        val order = orders[position]
        // Only the exact type "sell" gets the red arrow; any other type gets the green one.
        val isSell = order.type == "sell"
        holder.binding.iconImage.setImageResource(if (isSell) R.drawable.ic_trade_arrow_red_static else R.drawable.ic_trade_arrow_green_static)

        val context = mLayoutInflater.context
        holder.binding.subtitleText.text = SpannableAmounts.formatSpannableAmount(context, order.priceCurrency, order.price, true)
        holder.binding.titleText.text = SpannableAmounts.formatSpannableAmount(context, order.amountCurrency, order.amount, true)
        holder.binding.amountText.text = SpannableAmounts.formatSpannableAmount(context, order.valueCurrency, order.value, true)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ActiveOrdersAdapter.ViewHolder {
        mLayoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<CardItemBinding>(
            mLayoutInflater,
            R.layout.item_stock_exchange_active_order,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    fun setOrders(activeOrders: MutableList<ActiveOrder>) {
        // Keeps the caller's list object itself, so later addOrders and clearOrders also change
        // that list.
        orders = activeOrders
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (orders.isEmpty()) 0 else orders.size

    fun addOrders(activeOrders: List<ActiveOrder>) {
        orders.addAll(activeOrders)
        notifyDataSetChanged()
    }

    fun clearOrders() {
        // Size is read before clearing so the removal notice covers every row that was shown.
        val size = orders.size
        orders.clear()
        notifyItemRangeRemoved(0, size)
    }

    inner class ViewHolder(viewDataBinding: ViewDataBinding): RecyclerView.ViewHolder(viewDataBinding.root) {
        var binding: CardItemBinding = viewDataBinding as CardItemBinding
            private set
    }

}
