/*
 * Shows the user's balances per currency in a list, and reloads them from DataRepository each time
 * the screen resumes or a completion callback is registered. Every load goes through loadOverview,
 * which hands the outcome to onOverviewLoaded. That method either shows an error snackbar or
 * passes the result on to bindBalance, which feeds one BalanceAdapter kept across view rebuilds.
 * The host context must implement DashboardListener, which supplies the handler for clicks on an
 * account. lock and unlock add and remove one shared touch listener on both lists and toggle the
 * button. The cards block is hidden when newInstance is given cardsDisabled.
 */
package com.zallevex.balance.overview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zallevex.R
import com.zallevex.api.ApiException
import com.zallevex.api2.DataRepository
import com.zallevex.app.BaseCounterActivity
import com.zallevex.card.OrderCardActivity
import com.zallevex.databinding.AccountDashboardItemBinding
import com.zallevex.databinding.DashboardBinding
import com.zallevex.model.AccountBalance
import com.zallevex.model.Currency
import com.zallevex.model.OverviewResponse
import com.zallevex.util.CallbackRegistry
import com.zallevex.util.CompletionCallback
import com.zallevex.util.CurrencyViews
import com.zallevex.util.Lockable
import com.zallevex.util.formatCurrency
import com.zallevex.util.formatWithLocaleScale
import com.zallevex.util.NoOpTouchListener
import com.zallevex.view.topSnackBar.TopSnackBarUtils
import okhttp3.Response
import java.util.Locale

class BalanceOverviewFragment : BaseCounterActivity(),
                                CallbackRegistry,
                                Lockable {

    private lateinit var mBinding: DashboardBinding
    private var listener: MainDashboardFragment.DashboardListener? = null

    private var adapter: BalanceAdapter? = null

    private val scrollListener = NoOpTouchListener()

    /**
     * A null result ends here with a snackbar, whatever the error was, and onLoad is never called.
     * An ApiException shows its own message, and any other failure shows the generic balance error
     * string.
     */
    private fun onOverviewLoaded(
        onLoad: ((OverviewResponse.Result) -> Unit),
        error: Throwable?,
        response: OverviewResponse?,
        subscription: Response?,
    ) {

        if (response?.result == null) {
            val message = if (error is ApiException) {
                error.message
            } else {
                getString(R.string.error_getting_balance)
            }
            TopSnackBarUtils.showErrorMessage(mBinding.root, message)
            return
        }

        onLoad(response.result)
    }

    /**
     * The subscription is registered with this fragment as its CallbackRegistry.
     */
    private fun loadOverview(onLoad: ((OverviewResponse.Result) -> Unit)) {
        DataRepository.from(requireContext())
            .subscribeOverview { error, response, subscription ->
                onOverviewLoaded(onLoad, error, response, subscription)
            }
            .setRegistry(this)
    }

    /**
     * If the listener, the header currency or the balance list is null, the method returns without
     * touching the adapter, so the rows already shown stay as they are.
     */
    private fun bindBalance(balance: OverviewResponse.Result.Balance) {
        val listener = listener ?: return
        val header = balance.all?.currency ?: return
        val balances = balance.balances ?: return

        // The adapter is built once and attached to the list at that moment, and again to each new
        // list in onCreateView. Later loads only replace its items.
        adapter = adapter ?: BalanceAdapter(listener::onAccountSelected).also {
            mBinding.recyclerFirst.adapter = it
        }

        adapter?.updateItems(header, balances)
    }

    /**
     * Reloads on every resume, so the list refreshes after returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        loadOverview { result ->
            result.balance?.apply(::bindBalance)
        }
    }

    /**
     * onComplete fires only after a successful load, because a failed load stops in
     * onOverviewLoaded before onLoad runs.
     */
    override fun registerCompletionCallback(listener: CompletionCallback) {
        loadOverview { result ->
            bindAndNotify(result, listener)
        }
    }

    /**
     * A null result or a null balance still notifies the listener; only the binding is skipped.
     */
    fun bindAndNotify(result: OverviewResponse.Result?, listener: CompletionCallback) {
        result?.balance?.apply(::bindBalance)
        listener.onComplete()
    }

    /**
     * Throws at once if the host does not implement DashboardListener, so bindBalance can rely on
     * the listener for as long as the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = when (context) {
            is MainDashboardFragment.DashboardListener -> context
            else -> throw RuntimeException(context.toString() + " must implement " +
                    MainDashboardFragment.DashboardListener::class.simpleName)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Fails early when the fragment is not attached
        requireContext()
        mBinding = DashboardBinding.inflate(inflater, container, false)
        // requireArguments throws if no arguments were set, so the fragment has to be created
        // through newInstance.
        mBinding.cardsMainContainer.isVisible = !requireArguments().getBoolean(CARDS_DISABLED)
        // The cards block's button orders a card, as DashboardHelloFragment's bottom panel does.
        mBinding.button.setOnClickListener { startActivity(Intent(activity, OrderCardActivity::class.java)) }
        mBinding.recyclerFirst.setHasFixedSize(true)
        // The adapter is still null on the first creation; bindBalance attaches it after the first
        // successful load.
        mBinding.recyclerFirst.adapter = adapter
        return mBinding.root
    }

    /**
     * The same listener instance is added to both lists; unlock removes that exact instance.
     */
    override fun lock() {
        mBinding.recyclerFirst.addOnItemTouchListener(scrollListener)
        mBinding.recyclerSecond.addOnItemTouchListener(scrollListener)
        mBinding.button.isEnabled = false
    }

    override fun unlock() {
        mBinding.recyclerFirst.removeOnItemTouchListener(scrollListener)
        mBinding.recyclerSecond.removeOnItemTouchListener(scrollListener)
        mBinding.button.isEnabled = true
    }

    /**
     * After detach the listener is null, so any load that finishes later returns early in
     * bindBalance.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        fun newInstance(cardsDisabled: Boolean,
        ): BalanceOverviewFragment = BalanceOverviewFragment().apply {
            arguments = bundleOf(
                CARDS_DISABLED to cardsDisabled,
            )
        }
    }

    /**
     * updateItems swaps the whole list reference and redraws every row. Until the first update,
     * rows would use USD as the detail currency.
     */
    @SuppressLint("NotifyDataSetChanged")
    class BalanceAdapter(
        private val onClicked: ((AccountBalance) -> Unit),
    ) : RecyclerView.Adapter<BalanceAdapter.BalanceViewHolder>() {

        private var currency = Currency.USD
        private var balances: List<AccountBalance> = ArrayList()

        fun updateItems(detailCurrency: Currency, accountBalances: List<AccountBalance>) {
            currency = detailCurrency
            balances = accountBalances
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return balances.size
        }

        override fun onBindViewHolder(holder: BalanceViewHolder, position: Int) {
            val accountBalance = balances[position]
            holder.bind(currency, accountBalance)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalanceViewHolder {
            val binding = AccountDashboardItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return BalanceViewHolder(binding, onClicked)
        }

        class BalanceViewHolder(
            private val binding: AccountDashboardItemBinding,
            private val onClicked: ((AccountBalance) -> Unit),
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * The amount in the detail line uses the header currency's scale and suffix rather
             * than the account's own currency, and it is formatted with Locale.US.
             */
            fun bind(detailCurrency: Currency, accountBalance: AccountBalance) {
                binding.iconImage.setImageResource(CurrencyViews.getIconRes(accountBalance.currency))
                binding.titleText.text = accountBalance.currency.cryptoName
                binding.valueText.text = accountBalance.currency.displayString
                // An account with a null balance shows an empty subtitle instead of failing.
                binding.subtitleText.text = accountBalance.balance?.formatCurrency() ?: ""
                binding.moneyBalanceDetail.text = accountBalance.detail?.let {
                    val scale = detailCurrency.scale
                    it.formatWithLocaleScale(scale, Locale.US) + " " + detailCurrency.displayString
                } ?: ""
                // The detail line is hidden whenever it is empty, which includes a null detail.
                binding.moneyBalanceDetail.isVisible = binding.moneyBalanceDetail.text.isNotEmpty()
                // The click handler is set again on each bind because holders are recycled, so a
                // click always reports the account most recently bound.
                binding.root.setOnClickListener {
                    onClicked(accountBalance)
                }
            }
        }
    }
}

/**
 * This key is written by newInstance and read in onCreateView.
 */
private const val CARDS_DISABLED = "cards_disabled"
