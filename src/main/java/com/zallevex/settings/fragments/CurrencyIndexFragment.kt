/*
 * Lists the currencies found in the repository's overview response and saves the one the user
 * picks. A tap on a row stores that currency's enum ordinal in preferences, clears the
 * repository's overview and goes back. The toolbar back button reaches the host through a
 * BackPressListener, which is held only between onAttach and onDetach. A failed or empty response
 * leaves the list as it was.
 */
package com.zallevex.settings.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.zallevex.R
import com.zallevex.api2.DataRepository
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.AppBarToolbarRecyclerBinding
import com.zallevex.model.Currency
import com.zallevex.model.OverviewResponse
import com.zallevex.util.BackPressListener
import com.zallevex.view.currency.CurrencyListAdapter
import com.zallevex.view.currency.CurrencySelectListener

class CurrencyIndexFragment : BaseCounterActivity() {

    private lateinit var binding: AppBarToolbarRecyclerBinding

    private var listener: BackPressListener? = null

    /**
     * Saves the selected ordinal under "ordinal" in the "index_full_currency" preferences, clears
     * the repository's overview, then goes back. Nothing happens when context is null.
     */
    private fun saveCurrencyOrdinal(ordinal: Int) = context?.let {
        // apply() writes asynchronously, so the value is already in memory when the overview is
        // cleared, but it may not be on disk yet.
        it.getSharedPreferences("index_full_currency", Context.MODE_PRIVATE)
            ?.edit()
            ?.putInt("ordinal", ordinal)
            ?.apply()

        DataRepository.from(it).clearOverview()
        activity?.onBackPressed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host doesn't implement BackPressListener, listener stays null and the toolbar
        // back button does nothing.
        if (context is BackPressListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_currency_index_full, container, false)

        val adapter = CurrencyListAdapter(object : CurrencySelectListener {
            override fun onCurrencySelected(selectedCurrency: Currency) {
                // The saved value is the enum position, so reordering Currency constants changes
                // which currency a stored ordinal means.
                this@CurrencyIndexFragment.onCurrencySelected(selectedCurrency.ordinal)
            }
        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setHasFixedSize(true)

        // The callback's third argument is ignored, and each delivery replaces the adapter's
        // items.
        DataRepository.from(context).subscribeOverview { throwable, overviewResponse, _ ->
            populateCurrencies(adapter, throwable, overviewResponse)
        }

        binding.toolbar.setButtonBackClickListener { onBackClicked() }

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Dropped so the fragment keeps no reference to a host it has left.
        listener = null
    }

    companion object {

        @JvmStatic
        private fun CurrencyIndexFragment.onCurrencySelected(ord: Int) {
            saveCurrencyOrdinal(ord)
        }

        @JvmStatic
        private fun CurrencyIndexFragment.onBackClicked() = listener?.onBackRequested()

        @JvmStatic
        private fun populateCurrencies(adapter: CurrencyListAdapter, throwable: Throwable?, overviewResponse: OverviewResponse?) {
            // Errors are swallowed, and the current list stays on screen.
            if (throwable != null) {
                return
            }
            val balance = overviewResponse?.result?.balance ?: return
            // The list has one entry per balance, in the response's order, and duplicate
            // currencies are kept.
            val list = balance.balances.map { it.currency }
            adapter.items = list
        }
    }
}
