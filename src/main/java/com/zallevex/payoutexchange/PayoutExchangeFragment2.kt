/*
 * Hosts the payout exchange flow as a container that swaps two child pages: the exchange form and
 * the account picker. On view creation it shows a wait dialog, loads payout pairs, builds an
 * ExchangePair if none came in the arguments, and shows the form as the root page. When the form
 * asks to change a side, isGive records which side, and the picker is pushed onto the child back
 * stack. A pick changes the shared ExchangePair in place and pops back to the form. Back presses
 * unwind the child stack first, then go to the dispatcher registered in onAttach.
 */
package com.zallevex.payoutexchange

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import com.zallevex.R
import com.zallevex.api2.DataRepository
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.FragmentSubBinding
import com.zallevex.model.Amount
import com.zallevex.model.Currency
import com.zallevex.model.PayoutExchangePairRevisionResponse
import com.zallevex.util.BackPressDispatcher
import com.zallevex.util.BackPressListener
import com.zallevex.util.KeyboardUtils
import com.zallevex.view.HiddenWaitDialog
import com.zallevex.view.topSnackBar.TopSnackBarUtils
import java.math.BigDecimal

class PayoutExchangeFragment2 : BaseCounterActivity(), PayoutExchangeFragment.OnPayoutExchangeNavigationListener,
    InternalAccountsFragment.OnAccountSelectedListener {

    /* START FACTORY */
    companion object Factory {

        fun create(payoutExchange: ExchangePair): PayoutExchangeFragment2 {
            val result: PayoutExchangeFragment2 = PayoutExchangeFragment2()
            val args: Bundle = Bundle()
            args.putParcelable("payout_exchange", payoutExchange)
            result.arguments = args
            return result
        }

    }
    /* END FACTORY */

    private var host: BackPressListener? = null
    /**
     * The activity-level dispatcher. This fragment registers with it in onAttach and unregisters
     * in onDetach.
     */
    private var listener: BackPressDispatcher? = null
    private lateinit var binding: FragmentSubBinding

    private lateinit var waitDialog: HiddenWaitDialog
    private var exchange: ExchangePair? = null
    /**
     * Shared between the side-change callbacks and onAccountSelected. True means the give side is
     * being edited.
     */
    private var isGive = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent is used when it is a BackPressListener, otherwise the context. The context
        // must implement BackPressDispatcher, or the cast on the next line throws.
        host = (parentFragment as BackPressListener?) ?: context as BackPressListener
        listener =  context as BackPressDispatcher
        listener?.addBackPressListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sub, container, false)

        arguments?.run {
            exchange = getParcelable("payout_exchange")
        }

        val context: Context? = context
        // With no context the empty container is returned and no data is loaded.
        if (context == null) {
            return binding.root
        }

        waitDialog = HiddenWaitDialog(context,R.string.please_wait)

        // The dialog appears only while the activity is not finishing, and it is dismissed on
        // every response, error or not.
        showWaitDialog()
        DataRepository.from(context).subscribePayoutPairs { t: Throwable?, response: PayoutExchangePairRevisionResponse?, _ ->
            waitDialog.dismiss()

            when {
                t != null -> TopSnackBarUtils.showThrowableError(binding.getRoot(), t, R.string.transaction_failed)
                else -> {

                    // A pair passed in the arguments is kept. Otherwise the service defaults are
                    // used for both sides, falling back to BTC to USD when either default is
                    // missing. The amounts start at zero and the rate comes from the response.
                    exchange = exchange ?: when {
                        response!!.result.giveSelection.defaultCurrency != null && response.result.takeSelection.defaultCurrency !=null -> ExchangePair(
                            Amount(response.result.giveSelection.defaultCurrency, BigDecimal.ZERO),
                            Amount(response.result.takeSelection.defaultCurrency, BigDecimal.ZERO),
                            response.result.rate
                        )
                        else -> ExchangePair(
                            Amount(Currency.BTC, BigDecimal.ZERO),
                            Amount(Currency.USD, BigDecimal.ZERO),
                            response.result.rate)
                    }

                    // Not added to the back stack, so the form is the root page and a back stack
                    // count of zero means the form is showing.
                    showPage(PayoutExchangeFragment.newInstance(exchange), false)
                }
            }
        }.setRegistry(this)

        return binding.root
    }

    /**
     * The destination is the take side, so the picker filters by the take selection.
     */
    override fun onDestCurrencyChange(currency: Currency?) {
        isGive = false
        showPage(InternalAccountsFragment.create(currency, false), true)
    }

    override fun onSourceCurrencyChange(currency: Currency?) {
        isGive = true
        showPage(InternalAccountsFragment.create(currency, true), true)
    }

    override fun onDestroyView() {
        binding.unbind()

        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()

        host = null

        // Unregistering here keeps the dispatcher from calling into a detached fragment.
        listener?.removeBackPressListener(this)
        listener = null
    }

    /**
     * Example with isGive true and a BTC to USD pair: picking USD matches the take side, so the
     * currencies swap and the pair becomes USD to BTC. Picking ETH sets the give side to ETH;
     * then, if the currencies valueMap lists for ETH do not include USD, the take side becomes the
     * first listed one.
     */
    override fun onAccountSelected(currency: Currency) {

        val context: Context? = context
        if (context == null) {
            return
        }

        DataRepository.from(context).subscribePayoutPairs { t: Throwable?, response: PayoutExchangePairRevisionResponse?, _ ->
            when {
                (t != null) -> {
                    // On error the picker is popped and the form is replaced with a fresh instance
                    // built from the unchanged pair.
                    TopSnackBarUtils.showThrowableError(binding.getRoot(), t, R.string.service_error)

                    childFragmentManager.popBackStack()

                    showPage(PayoutExchangeFragment.newInstance(exchange), false)
                }
                response?.result != null -> {
                    // The rate is zeroed whenever an account is picked, swap or not.
                    exchange?.rate = BigDecimal.ZERO

                    if ((if (isGive) exchange?.takeAmount else exchange?.giveAmount)?.currency == currency) {
                        exchange?.swapCurrencies()
                    } else {
                        if (isGive) {
                            exchange?.giveAmount?.currency = currency
                        } else {
                            exchange?.takeAmount?.currency = currency
                        }

                        // the opposite side must hold a currency the selected one can be exchanged with
                        val currencies: List<Currency>? = (if (isGive) response.result.giveSelection else response.result.takeSelection)
                            .valueMap[currency]
                        val current: Currency? = (if (isGive) exchange?.takeAmount else exchange?.giveAmount)?.currency

                        // A null or empty list leaves the opposite side as it was.
                        if ((currencies != null) && currencies.isNotEmpty() && !currencies.contains(current)) {
                            val first: Currency = currencies[0]
                            if (isGive) {
                                exchange?.takeAmount?.currency = first
                            } else {
                                exchange?.giveAmount?.currency = first
                            }
                        }
                    }

                    // Popping the picker brings back the form page that sits under it on the child
                    // back stack.
                    childFragmentManager.popBackStack()
                }
            }
        }.setRegistry(this)
    }

    /**
     * Replaces the container's content. With addToBackStack set, back returns to the previous
     * page. Any exception is printed and not rethrown.
     */
    private fun showPage(page: BaseCounterActivity, addToBackStack: Boolean) {
        try {
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            transaction.replace(binding.container.getId(), page, page.tag)

            if (addToBackStack) {
                transaction.addToBackStack(page.tag)
            }

            transaction.commit()

            KeyboardUtils.hideKeyboard(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showWaitDialog() {
        val activity: Activity? = activity
        if (activity != null && !activity.isFinishing) {
            waitDialog.show()
        }
    }

    /**
     * With the picker open (count 1), back pops to the form. At the form (count 0), back goes on
     * to the dispatcher.
     */
    override fun onBackRequested() {
        if (childFragmentManager.getBackStackEntryCount() > 0) {
            childFragmentManager.popBackStack()
        } else if (listener != null) {
            listener?.performBackPress()
        }
    }

    override fun onStop() {
        super.onStop()

        // The wait dialog is dismissed when the fragment stops, so it does not stay up after the
        // screen is left.
        waitDialog.dismiss()
    }

    /**
     * The amounts are fixed references, but their currency fields can be changed, so pickers and
     * swaps edit this pair in place.
     */
    class ExchangePair : Parcelable  {
        val giveAmount: Amount?
        val takeAmount: Amount?
        var rate: BigDecimal?

        constructor(giveAmount: Amount?,takeAmount: Amount?,rate: BigDecimal?) {
            this.giveAmount = giveAmount
            this.takeAmount = takeAmount
            this.rate = rate
        }

        /**
         * Only the currencies move and the amount values stay put: give BTC 0.5 with take USD 100
         * becomes give USD 0.5 with take BTC 100. A null side passes a null currency to the other
         * side.
         */
        fun swapCurrencies() {
            val give: Amount? = giveAmount
            val take: Amount? = takeAmount

            val takeCurrency: Currency? = if (take == null) null else take.currency
            val giveCurrency: Currency? = if (give == null) null else give.currency

            give?.currency = takeCurrency
            take?.currency = giveCurrency
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The write order (give, take, rate) must match the read order in the Parcel
            // constructor.
            parcel.writeParcelable(giveAmount, flags)
            parcel.writeParcelable(takeAmount, flags)
            parcel.writeSerializable(rate)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ExchangePair> {
            override fun createFromParcel(parcel: Parcel): ExchangePair {
                return ExchangePair(parcel);
            }

            override fun newArray(size: Int): Array<ExchangePair?> {
                return arrayOfNulls(size)
            }

        }

        constructor(parcel: Parcel) : this(
            parcel.readParcelable(Amount::class.java.classLoader),
            parcel.readParcelable(Amount::class.java.classLoader),
            parcel.readSerializable() as BigDecimal?
        )
    }
}
