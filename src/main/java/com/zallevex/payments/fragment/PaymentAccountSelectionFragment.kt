/*
 * Shows the currency balances passed in its arguments as a list and reports the tapped account to
 * its parent fragment. newInstance stores a HashMap under "accounts". onCreateView reads that map,
 * turns each entry into an AccountBalance and hands the list to AccountsAdapter. The parent
 * fragment receives onAccountSelected taps and toolbar back presses through onBackRequested, but
 * only if it implements AccountSelectionListener. If it does not, taps and back clicks are
 * silently ignored.
 */
package com.zallevex.payments.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.zallevex.R
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.MoneyBalanceBinding
import com.zallevex.databinding.PayoutExchangeAccountsBinding
import com.zallevex.model.AccountBalance
import com.zallevex.model.Currency
import com.zallevex.util.BackPressListener
import com.zallevex.util.CurrencyViews
import java.math.BigDecimal

class PaymentAccountSelectionFragment : BaseCounterActivity() {
    private lateinit var binding: PayoutExchangeAccountsBinding
    /**
     * Stays null when the parent fragment does not implement the interface; every call site uses a
     * safe call for that reason.
     */
    private var listener: PaymentAccountSelectionFragment.AccountSelectionListener? = null

    interface AccountSelectionListener : BackPressListener {
        fun onAccountSelected(currency: Currency, balance: BigDecimal)
    }

    companion object {
        /**
         * Callers must pass a non-null map, because loadAccounts dereferences it with !! when the
         * arguments are present.
         */
        fun newInstance(accounts: HashMap<Currency, BigDecimal>?): PaymentAccountSelectionFragment {
            val instance = PaymentAccountSelectionFragment()
            val bundle = Bundle()
            bundle.putSerializable("accounts", accounts)
            instance.arguments = bundle
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the parent fragment is checked, not the host activity, so this fragment must be
        // nested inside a fragment that implements the listener.
        val parent = parentFragment
        if (parent is PaymentAccountSelectionFragment.AccountSelectionListener) {
            listener = parent
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater; the inflater and container parameters
        // are not used.
        binding = PayoutExchangeAccountsBinding.inflate(layoutInflater)
        loadAccounts()
        return binding.root
    }

    override fun onDestroyView() {
        // Releases the binding's references to the destroyed view hierarchy.
        binding.unbind()
        super.onDestroyView()
    }

    /**
     * The list follows HashMap iteration order, so the order of accounts on screen is unspecified.
     */
    private fun toAccountBalances(map: HashMap<Currency, BigDecimal>): List<AccountBalance> {
        return buildList {
            for ((currency, balance) in map) {
                add(AccountBalance(currency, balance))
            }
        }
    }

    private fun loadAccounts() {
        // With no arguments the adapter is never set and the list stays empty, but the back button
        // below is still wired.
        arguments?.let { args ->
            val map = args.getSerializable("accounts") as HashMap<Currency, BigDecimal>?
            val adapter = AccountsAdapter()
            adapter.setItems(toAccountBalances(map!!))
            binding.itemsList.adapter = adapter
        }
        binding.toolbar.setButtonBackClickListener(View.OnClickListener { view -> onBackClicked(view) })
    }

    private fun onBackClicked(view: View) {
        listener?.onBackRequested()
    }

    inner class AccountsAdapter : RecyclerView.Adapter<AccountViewHolder>() {
        private var items: List<AccountBalance> = ArrayList<AccountBalance>()

        fun setItems(value: List<AccountBalance>) {
            items = value
            // Redraws every row, since the whole list is replaced at once.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(viewholder: AccountViewHolder, i: Int) {
            viewholder.bind(items[i])
        }

        override fun onCreateViewHolder(viewgroup: ViewGroup, i: Int): AccountViewHolder {
            // attachToParent is false because RecyclerView attaches the row itself.
            val itemBinding = DataBindingUtil.inflate<MoneyBalanceBinding>(
                LayoutInflater.from(viewgroup.context),
                R.layout.layout_item_account,
                viewgroup,
                false
            )

            return AccountViewHolder(itemBinding)
        }
    }

    inner class AccountViewHolder(private val binding: MoneyBalanceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(accountBalance: AccountBalance) {
            binding.icon.setImageResource(CurrencyViews.getIconRes(accountBalance.currency))
            binding.titleText.setText(accountBalance.currency.cryptoName)
            binding.subtitleText.setText(accountBalance.currency.displayString)
            binding.balanceView.setCurrencyAmount(accountBalance.currency, accountBalance.balance)

            // The click listener is reset on every bind, so a recycled holder always reports the
            // item it currently shows.
            binding.root.setOnClickListener { listener?.onAccountSelected(accountBalance.currency, accountBalance.balance) }
        }
    }

}
