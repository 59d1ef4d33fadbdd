/*
 * Shows active exchange orders in a RecyclerView, one card per order, and reports taps on a card's
 * action button to the registered listener. The adapter holds a single order list: setOrders
 * replaces it, addOrders extends it and clearOrders empties it, and each one then notifies the
 * view. onCreateViewHolder stores the inflater whose context onBindViewHolder later uses, so
 * binding depends on a holder having been created first. Each bound card shows a red or green
 * arrow for the order type and three formatted currency amounts.
 */
package com.zallevex.exchange

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.zallevex.R
import com.zallevex.databinding.CardItemBinding
import com.zallevex.model.ActiveOrder
import com.zallevex.util.SpannableAmounts

class ActiveOrdersAdapter2 : RecyclerView.Adapter<ActiveOrdersAdapter2.ViewHolder>() {

    /**
     * setOrders stores the caller's own list here, so later addOrders and clearOrders calls change
     * that list as well.
     */
    private var orders: MutableList<ActiveOrder> = mutableListOf()

    private lateinit var inflater: LayoutInflater

    private var listener: OrderClickListener? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = orders[position]
        holder.apply {
            // Any type other than exactly "sell" gets the green arrow.
            binding.iconImage.setImageResource(if (order.type == "sell") R.drawable.ic_trade_arrow_red_static
                                                    else R.drawable.ic_trade_arrow_green_static)
            val context = inflater.context
            binding.subtitleText.text = SpannableAmounts.formatSpannableAmount(context, order.priceCurrency, order.price, true)
            binding.titleText.text = SpannableAmounts.formatSpannableAmount(context, order.amountCurrency, order.amount, true)
            binding.amountText.text = SpannableAmounts.formatSpannableAmount(context, order.valueCurrency, order.value, true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        inflater = LayoutInflater.from(parent.context)
        val binding: CardItemBinding = DataBindingUtil.inflate(
            inflater, R.layout.item_stock_exchange_active_order, parent, false)

        val holder = ViewHolder(binding)

        holder.binding.actionButton.setOnClickListener { view -> onItemClicked(holder, view) }

        return holder
    }

    private fun onItemClicked(holder: ViewHolder, view: View) {
        // adapterPosition is -1 (NO_POSITION) when the holder is not tied to an item, for instance
        // while it is being removed, so such taps are dropped.
        val position = holder.adapterPosition
        if (position > -1)
            listener?.onOrderClick(orders[position], position)
    }

    fun getLastOrderId(): String {
        // Requires at least one order, and returns the id of the last one.
        return orders[itemCount - 1].id
    }

    fun setOrders(activeOrders: MutableList<ActiveOrder>) {
        this.orders = activeOrders
        notifyDataSetChanged()
    }

    fun setOnOrderClickListener(listener: OrderClickListener) {
        this.listener = listener
    }
    
    override fun getItemCount(): Int {
        return if (orders.isEmpty()) 0 else orders.size
    }

    fun addOrders(activeOrders: List<ActiveOrder>) {
        orders.addAll(activeOrders)
        notifyDataSetChanged()
    }

    fun clearOrders() {
        // The size is read before clearing so that the removed range covers every row that was
        // shown.
        val size = orders.size
        orders.clear()
        notifyItemRangeRemoved(0, size)
    }

    inner class ViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

       val binding: CardItemBinding = binding as CardItemBinding

    }

    interface OrderClickListener {
        fun onOrderClick(activeOrder: ActiveOrder, position: Int)
    }
}
