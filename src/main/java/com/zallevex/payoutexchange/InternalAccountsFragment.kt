/*
 * Lists the user's account balances, limited to the currencies the payout pairs offer for one side
 * of an exchange, and reports a tapped row's currency to the parent. onCreateView reads the side
 * flag from the arguments and requests payout pairs. When they arrive it requests the overview,
 * keeps only the balances whose currency is in that side's list, and hands them to
 * AccountsAdapter. Row taps and the toolbar back button both go through the listener taken from
 * the parent in onCreate, so nothing happens when the parent does not implement
 * OnAccountSelectedListener.
 */
package com.zallevex.payoutexchange

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallevex.R
import com.zallevex.api2.DataRepository
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.MoneyBalanceBinding
import com.zallevex.databinding.PayoutExchangeAccountsBinding
import com.zallevex.model.AccountBalance
import com.zallevex.model.Currency
import com.zallevex.model.OverviewResponse
import com.zallevex.model.PayoutExchangePairRevisionResponse
import com.zallevex.util.BackPressListener
import com.zallevex.util.CurrencyViews
import com.zallevex.view.topSnackBar.TopSnackBarUtils

class InternalAccountsFragment : BaseCounterActivity() {

    /**
     * Contract for the parent: the toolbar back button calls the inherited onBackRequested, and a
     * row tap calls onAccountSelected with that row's currency.
     */
    interface OnAccountSelectedListener : BackPressListener {
        fun onAccountSelected(currency: Currency)
    }

    /* START FACTORY */
    companion object Factory {

        /**
         * isGive picks which currency list filters the balances: true uses the give selection,
         * false uses the take selection.
         */
        fun create(currency: Currency?, isGive: Boolean): InternalAccountsFragment {
            val result: InternalAccountsFragment = InternalAccountsFragment()
            val args: Bundle = Bundle()
            args.putSerializable("payout_exchange_currency", currency)
            args.putBoolean("payout_exchange_is_give", isGive)
            result.arguments = args
            return result
        }

    }
    /* END FACTORY */

    private var listener: OnAccountSelectedListener? = null
    private lateinit var binding: PayoutExchangeAccountsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the parent fragment is checked, not the activity, so with any other parent the
        // listener stays null.
        if (parentFragment is OnAccountSelectedListener) {
            listener = parentFragment as OnAccountSelectedListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        Log.i("LOG_TAG", "onCreateView")

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payout_exchange_internal_accounts, container, false)

        arguments?.run {
            getSerializable("payout_exchange_currency")
            val isGive: Boolean = getBoolean("payout_exchange_is_give")

            // Without a context no request is made and the list stays empty.
            context?.let {
                DataRepository.from(it).subscribePayoutPairs { t: Throwable?, response: PayoutExchangePairRevisionResponse?, _ ->
                    when {
                        (t != null) -> {
                            TopSnackBarUtils.showThrowableError(binding.getRoot(), t, R.string.transaction_failed)
                        }
                        response?.result != null -> {
                            // For example, with isGive true and a give selection of BTC and ETH,
                            // only BTC and ETH balances will be shown.
                            val currencies: List<out Currency>? = (if (isGive) response.result.giveSelection else response.result.takeSelection)
                                .currencies

                            // The overview is requested only after the pair data is in, so the
                            // currency list is already known when filtering runs.
                            DataRepository.from(it).subscribeOverview { t:Throwable?, response:OverviewResponse?, _ ->
                                if (t != null) {
                                    TopSnackBarUtils.showThrowableError(binding.getRoot(), t, R.string.transaction_failed)
                                    return@subscribeOverview
                                }

                                val balance = response?.result?.balance

                                if (balance != null) {
                                    val list: List<AccountBalance> = response!!.result.balance.balances
                                    val accounts:ArrayList<AccountBalance> = ArrayList()

                                    // The balances keep the order the overview returned. If the
                                    // side's currency list is null, nothing is added and the list
                                    // shows empty.
                                    for (it in list)
                                        currencies?.run {
                                            if (currencies.contains(it.currency)) {
                                                accounts.add(it)
                                            }
                                        }

                                    // A new adapter is built each time this callback fires,
                                    // replacing whatever the list showed before.
                                    val adapter: InternalAccountsFragment.AccountsAdapter = AccountsAdapter();
                                    val pool : RecyclerView = binding.itemsList

                                    adapter.submitAccounts(accounts)
                                    pool.setAdapter(adapter)
                                }
                            }
                        }
                    }
                }
            }
        }

        binding.toolbar.setButtonBackClickListener(View.OnClickListener {
            listener?.onBackRequested()
        })

        return binding.root
    }

    override fun onDestroyView() {
        // The binding is released before the base class tears the view down.
        binding.unbind()

        super.onDestroyView()
    }

    /**
     * Declared inner so its holders can reach the fragment's listener.
     */
    inner class AccountsAdapter : RecyclerView.Adapter<AccountsAdapter.AccountViewHolder>() {
        private var accounts: List<AccountBalance> = ArrayList()

        override fun getItemCount(): Int {
            return accounts.size;
        }

        override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
            holder.bind(accounts[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
            return AccountViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_item_account, parent, false))
        }

        /**
         * The whole list is replaced and every row is redrawn, with no per-item diffing.
         */
        fun submitAccounts(value: List<AccountBalance>) {
            accounts = value;
            notifyDataSetChanged();
        }

        /* START AccountViewHolder */
        inner class AccountViewHolder(private val binding: MoneyBalanceBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

            /**
             * Each bind resets the click handler, so a recycled row reports the currency it
             * currently shows.
             */
            fun bind(accountBalance: AccountBalance) {
                binding.icon.setImageResource(CurrencyViews.getIconRes(accountBalance.currency))
                binding.titleText.setText(accountBalance.currency.cryptoName)
                binding.subtitleText.setText(accountBalance.currency.displayString)
                binding.balanceView.setCurrencyAmount(accountBalance.currency, accountBalance.balance)
                binding.getRoot().setOnClickListener(View.OnClickListener {
                    listener?.onAccountSelected(accountBalance.currency)
                })
            }

        }

        /* END AccountViewHolder */
    }
}
