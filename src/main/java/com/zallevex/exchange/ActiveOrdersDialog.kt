package com.zallevex.exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.zallevex.R
import com.zallevex.databinding.AppBarToolbarRecyclerBinding
import com.zallevex.model.Currency
import com.zallevex.view.currency.CurrencyPairAdapter
import com.zallevex.view.currency.PairSelectListener
import java.io.Serializable

/**
 * Lets the user pick a trading pair from the currencies in pairs; a completed pair dismisses the
 * dialog and goes to the parent fragment, the listener. The pairs are kept in the arguments, so
 * the dialog is recreated with them.
 */
class ActiveOrdersDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: AppBarToolbarRecyclerBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_stock_exchange_currency_select, container, false)

        val adapter = CurrencyPairAdapter(object : PairSelectListener {
            override fun onPairSelected(currency1: Currency, currency2: Currency) {
                dismiss()
                (parentFragment as PairSelectListener).onPairSelected(currency1, currency2)
            }
        })
        @Suppress("UNCHECKED_CAST")
        adapter.pairMap = requireArguments().getSerializable("pairs") as Map<Currency, Set<Currency>>
        binding.recyclerView.adapter = adapter
        binding.toolbar.setButtonBackClickListener { dismiss() }
        return binding.root
    }

    companion object {
        fun newInstance(pairs: Map<Currency, Set<Currency>>) = ActiveOrdersDialog().apply {
            arguments = bundleOf("pairs" to pairs as Serializable)
        }
    }
}
