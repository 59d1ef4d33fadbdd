/*
 * Lets the user pick two currencies from the keys of pairMap, where each key maps to the
 * currencies it can pair with. The selection list holds at most two entries, and its index 0
 * decides which other rows are disabled. Adding a second entry reports the pair to the listener.
 * Every tap triggers a full rebind so that enabled states and card colors follow the selection.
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
import com.zallevex.util.ThemeUtils

class CurrencyPairAdapter(private val callback: PairSelectListener) :
    RecyclerView.Adapter<CurrencyPairAdapter.PairViewHolder>() {
    private var items = listOf<Currency>()
    var primaryColor = 0
        private set
    var chosenCardColor = 0
        private set
    private val selectedCurrencies = mutableListOf<Currency>()

    var pairMap = mapOf<Currency, Set<Currency>>()
        set(value) {
            field = value
            // Rows follow Currency.getIndex order, not the map's iteration order.
            items = field.keys.sortedBy { Currency.getIndex(it) }
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: PairViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PairViewHolder {
        val binding = DataBindingUtil.inflate<CardTextBinding>(LayoutInflater.from(parent.context),
                R.layout.item_index_full_currency, parent, false
        )
        // Resolved whenever a holder is created, which happens before that holder is bound, so
        // bind never sees the initial 0.
        primaryColor = ThemeUtils.resolveThemeAttributeValue(parent.context, R.attr.colorPrimary)
        chosenCardColor = ThemeUtils.resolveThemeAttributeValue(parent.context, R.attr.cardChosenColor)
        return PairViewHolder(binding)
    }

    override fun getItemCount() = items.size

    /**
     * Returns the backing list itself, not a copy; callers that change it alter the selection, but
     * rows only update on the next notify.
     */
    fun getSelectedCurrencies(): MutableList<Currency> {
        return selectedCurrencies
    }

    inner class PairViewHolder(private val binding: CardTextBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(selfCurrency: Currency) {
            val selectedCurrency = selectedCurrencies.getOrElse(0) { null }
            // Example: with A at index 0 and pairMap[A] = {B}, row B stays enabled, row A stays
            // enabled so it can be deselected, and every other row is disabled; with nothing
            // selected, all rows are enabled.
            val isDisabled =
                selectedCurrency != null && selectedCurrency != selfCurrency && pairMap[selectedCurrency]?.contains(selfCurrency) != true

            binding.iconImage.setImageResource(CurrencyViews.getIconResForState(selfCurrency, isDisabled))
            binding.titleText.text = selfCurrency.displayString
            binding.titleText.isEnabled = !isDisabled
            binding.root.isEnabled = !isDisabled
            binding.cardRoot.setCardBackgroundColor(
                if (selectedCurrencies.contains(selfCurrency)) chosenCardColor else primaryColor
            )
            binding.root.setOnClickListener {
                if (isDisabled) return@setOnClickListener

                // Removing index 0 shifts the remaining pick to index 0, and it becomes the new
                // anchor for disabling.
                if (selectedCurrencies.contains(selfCurrency)) {
                    selectedCurrencies.remove(selfCurrency)
                } else {
                    // With two held, the entry at index 1 is dropped before appending, so index
                    // 0 always stays first.
                    if (selectedCurrencies.size > 1) {
                        selectedCurrencies.removeAt(1)
                    }
                    selectedCurrencies.add(selfCurrency)
                    // Fires only when an add leaves two entries; removals never report a pair.
                    if (selectedCurrencies.size > 1) {
                        callback.onPairSelected(selectedCurrencies[0], selectedCurrencies[1])
                    }
                }
                notifyDataSetChanged()
            }
        }
    }
}
