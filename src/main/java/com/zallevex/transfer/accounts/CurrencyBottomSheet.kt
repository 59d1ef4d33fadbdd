/*
 * Lists the given balances in a bottom sheet, sorted by Currency.getIndex. When a currency is
 * tapped, the sheet dismisses itself and then reports it to the optional listener. If the adapter
 * holds exactly one currency, the sheet dismisses and selects it at once while its view is being
 * created.
 */
package com.zallevex.transfer.accounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zallevex.R
import com.zallevex.databinding.PaymentSystemCurrencyBinding
import com.zallevex.model.Currency
import com.zallevex.util.ThemeUtils
import com.zallevex.view.currency.CurrencyListAdapter
import com.zallevex.view.currency.CurrencySelectListener
import java.util.ArrayList

class CurrencyBottomSheet(
    private val listener: CurrencySelectListener?,
    private val accountBalances: ArrayList<Currency>
) : BottomSheetDialogFragment() {
    private lateinit var currencyIndexFullAdapter: CurrencyListAdapter


    override fun getTheme(): Int {
        // Returns 0 when the fragment has no context.
        return context?.let { ThemeUtils.resolveThemeAttribute(it, R.attr.bottomSheetDialogTheme) } ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = PaymentSystemCurrencyBinding.inflate(inflater, container, false)

        // Dismisses before notifying, so the listener runs while the sheet is already closing.
        currencyIndexFullAdapter = CurrencyListAdapter(object : CurrencySelectListener {
            override fun onCurrencySelected(currency: Currency) {
                dismiss()
                listener?.onCurrencySelected(currency)
            }
        })

        binding.recyclerBalance.apply {
            adapter = currencyIndexFullAdapter
            setHasFixedSize(true)
        }
        currencyIndexFullAdapter.items = accountBalances.sortedWith(compareBy { Currency.getIndex(it) })
        val currencyListAdapter = binding.recyclerBalance.adapter
        // With a single balance there is nothing to choose, so it is passed on directly. With zero
        // or several items the sheet stays open.
        if (currencyListAdapter != null && currencyListAdapter.itemCount == 1) {
            dismiss()
            listener?.onCurrencySelected(currencyIndexFullAdapter.items[0])
        }
        return binding.root
    }
}
