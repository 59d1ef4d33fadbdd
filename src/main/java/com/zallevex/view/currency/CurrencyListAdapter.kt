/*
 * Shows currencies as cards with an icon and display text and reports a tapped currency to the
 * listener passed at construction. Assigning items replaces the whole list and redraws every row.
 * The view holder fills one row per currency, and each bind also sets that row's click handler.
 */
package com.zallevex.view.currency

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallevex.R
import com.zallevex.databinding.CardTextBinding
import com.zallevex.model.Currency
import com.zallevex.util.CurrencyViews

class CurrencyListAdapter(private val callback: CurrencySelectListener) :
        RecyclerView.Adapter<CurrencyListAdapter.ListViewHolder>() {

    var items: List<Currency> = mutableListOf()
        set(value) {
            // Every assignment calls notifyDataSetChanged, so all visible rows rebind even when
            // only one entry differs.
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        val binding = DataBindingUtil.inflate<CardTextBinding>(LayoutInflater.from(parent.context),
                R.layout.item_index_full_currency, parent, false
        )
        return ListViewHolder(binding)
    }

    override fun getItemCount() = items.size

    inner class ListViewHolder(private val binding: CardTextBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(selectedCurrency: Currency) {
            binding.iconImage.setImageResource(CurrencyViews.getIconRes(selectedCurrency))
            binding.titleText.text = selectedCurrency.displayString
            // Reassigned on every bind, so a recycled row's click reports the currency it now
            // shows rather than an earlier one.
            binding.root.setOnClickListener { callback.onCurrencySelected(selectedCurrency) }
        }
    }
}
