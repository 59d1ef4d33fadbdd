/*
 * Hosts an exchange form and a currency picker as child fragments that are swapped in one
 * container and share one PayoutExchange. When the view is created, it shows a wait dialog,
 * requests exchange info, builds a default exchange if the arguments carried none, and installs
 * the form as the root child. The form's callbacks set giveMode and push the picker onto the back
 * stack. The picker's onCurrencyChanged requests exchange info again, edits the exchange's
 * currencies and pops back to the form. Back presses pop child fragments first and only then go to
 * the BackInterceptor registered in onAttach.
 */
package com.zallevex.payout_exchange

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.zallevex.R
import com.zallevex.api.Api
import com.zallevex.app.BaseFragment
import com.zallevex.databinding.FragmentSubBinding
import com.zallevex.model.Amount
import com.zallevex.model.Currency
import com.zallevex.model.ExchangeInfoResponse
import com.zallevex.net.ResponseCallback
import com.zallevex.util.BackHandler
import com.zallevex.util.BackInterceptor
import com.zallevex.util.KeyboardUtils
import com.zallevex.view.WaitDialog
import com.zallevex.view.topSnackBar.TopSnackBar
import okhttp3.Response
import java.math.BigDecimal

class PayoutExchangeFragment : BaseFragment(), ExchangeFormFragment.PayoutExchangeListener, CurrencySelectFragment.Callback {

    private lateinit var mBinding: FragmentSubBinding
    private var exchange: PayoutExchange? = null
    private var listener: BackHandler? = null
    private var navigator: BackInterceptor? = null
    private lateinit var waitDialog: WaitDialog
    /**
     * Set to false by onGiveCurrencySelected and to true by onTakeCurrencySelected; when true,
     * onCurrencyChanged writes the picked currency into giveAmount, and when false into
     * takeAmount.
     */
    private var giveMode: Boolean = true

    override fun onGiveCurrencySelected(currency: Currency?) {
        giveMode = false
        replaceSubFragment(CurrencySelectFragment.newInstance(currency, false), true)
    }

    /**
     * If the request fails, the picker is popped and a new form replaces it. On success the rate
     * is reset to zero, the picked currency is applied, and the picker is popped.
     */
    override fun onCurrencyChanged(currency: Currency) {
        context?.let {
            Api.get(it).send(object:ResponseCallback<ExchangeInfoResponse>{
                override fun onResult(e: Throwable?, res: ExchangeInfoResponse?, response: Response?) {
                    if(e != null) {
                        TopSnackBar.show(mBinding.root, e, R.string.service_error)
                        childFragmentManager.popBackStack()
                        replaceSubFragment(ExchangeFormFragment.newInstance(exchange), false)
                    } else if(res?.result != null) {
                        // The rate is reset to zero, not set from the response.
                        exchange?.rate = BigDecimal.ZERO
                        // If the picked currency already sits on the opposite side, the two sides
                        // are swapped. Example: giveMode true, give BTC, take USD, USD picked;
                        // then give becomes USD and take becomes BTC.
                        if((if(giveMode) exchange?.takeAmount else exchange?.giveAmount)?.currency == currency) {
                            exchange?.apply {
                                swapCurrencies()
                            }
                        }
                        else{
                            (if(giveMode) exchange?.giveAmount else exchange?.takeAmount)?.currency = currency
                            // The response maps each currency to the list of currencies allowed
                            // against it. The lookup uses the side being edited, so it returns
                            // null when the picked currency has no entry.
                            val availableCurrencyList = if(giveMode) {
                                res.result.giveSelection.valueMap[currency]
                            }
                            else {
                                res.result.takeSelection.valueMap[currency]
                            }
                            val savedCurrency = if(giveMode){
                                exchange?.takeAmount?.currency
                            }
                            else {
                                exchange?.giveAmount?.currency
                            }
                            // If the opposite side's currency is not allowed against the new one,
                            // it is replaced with the first allowed entry. Example: give set to X,
                            // take is USD, and X's list lacks USD, so take becomes the list's
                            // first currency.
                            if(availableCurrencyList!=null && !availableCurrencyList.contains(savedCurrency)) {
                                (if(giveMode) exchange?.takeAmount else exchange?.giveAmount)?.currency = availableCurrencyList[0]
                            }
                        }
                        // Pops the picker, which was added with the back stack, to bring back the
                        // form it replaced.
                        childFragmentManager.popBackStack()
                    }
                }
            }).setRegistry(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment that does not implement BackHandler makes this cast throw. Without a
        // parent fragment, the hosting context is used instead.
        listener = parentFragment as BackHandler?
        if(listener == null) listener = context as BackHandler
        // The hosting context must implement BackInterceptor, or attaching throws. The
        // registration here is undone in onDetach.
        navigator = context as BackInterceptor
        navigator?.addBackHandler(this)
    }

    override fun onTakeCurrencySelected(currency: Currency?) {
        giveMode = true
        replaceSubFragment(CurrencySelectFragment.newInstance(currency, true), true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sub, container, false)
        waitDialog = WaitDialog(context, R.string.please_wait)
        // The dialog is dismissed first thing in the callback, whether the request succeeds or
        // fails.
        waitDialog.show()
        arguments?.let {
            exchange = it.getParcelable(KEY_EXCHANGE)
        }
        context?.let {
            Api.get(it).send(object:ResponseCallback<ExchangeInfoResponse>{
                override fun onResult(e: Throwable?, res: ExchangeInfoResponse?, response: Response?) {
                    waitDialog.dismiss()
                    if(e != null) {
                        TopSnackBar.show(mBinding.root, e, R.string.service_error)
                    }
                    else if(res != null) {
                        // An exchange passed through newInstance is kept. Otherwise, zero amounts
                        // use the response's default currencies when both are present, or else BTC
                        // to give and USD to take.
                        if(exchange==null){
                            exchange = if(res.result.giveSelection.defaultCurrency != null && res.result.takeSelection.defaultCurrency != null){
                                PayoutExchange(
                                    Amount(res.result.giveSelection.defaultCurrency, BigDecimal.ZERO),
                                    Amount(res.result.takeSelection.defaultCurrency, BigDecimal.ZERO),
                                    res.result.rate
                                )
                            }
                            else {
                                PayoutExchange(
                                    Amount(Currency.BTC, BigDecimal.ZERO),
                                    Amount(Currency.USD, BigDecimal.ZERO),
                                    res.result.rate
                                )
                            }
                        }

                        // The form is committed without a back-stack entry, so it stays the root
                        // child that picker pops return to.
                        replaceSubFragment(ExchangeFormFragment.newInstance(exchange), false)
                    }

                }
            }).setRegistry(this@PayoutExchangeFragment)
        }

        return mBinding.root
    }

    /**
     * Replaces whatever occupies the binding's subContainer with the given fragment, then hides
     * the soft keyboard.
     */
    private fun replaceSubFragment(f: BaseFragment, addToBackstack: Boolean) {
        val tr = childFragmentManager.beginTransaction()
        tr.replace(mBinding.subContainer.id, f, f.tag)
        if(addToBackstack) tr.addToBackStack(f.tag)
        tr.commit()
        KeyboardUtils.hide(activity)
    }

    override fun onDestroyView() {
        mBinding.unbind()
        super.onDestroyView()
    }

    /**
     * Closes an open picker first; only when no child entries remain does back go to the
     * navigator.
     */
    override fun onBackPressed() {
        val fm = childFragmentManager
        if(fm.backStackEntryCount > 0) childFragmentManager.popBackStack() else navigator?.goBack()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        navigator?.removeBackHandler(this)
        navigator = null
    }

    companion object Factory {

        private const val KEY_EXCHANGE = "payout_exchange"

        /**
         * Stores the exchange under KEY_EXCHANGE, which onCreateView reads back.
         */
        fun newInstance(payoutExchange: PayoutExchange): PayoutExchangeFragment {
            val f = PayoutExchangeFragment()
            val args = Bundle()
            args.putParcelable(KEY_EXCHANGE, payoutExchange)
            f.arguments = args
            return f
        }
    }

    /**
     * The exchange state passed between these fragments. The amounts are not reassigned, but their
     * currencies are changed in place.
     */
    class PayoutExchange(val giveAmount: Amount?, val takeAmount: Amount?, var rate: BigDecimal?): Parcelable {
        /**
         * Must read fields in the order writeToParcel writes them: give amount, take amount, then
         * rate as a Serializable.
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable(Amount::class.java.classLoader),
            parcel.readParcelable(Amount::class.java.classLoader),
            parcel.readSerializable() as BigDecimal?
        )

        /**
         * Both currencies are captured before either is written, so the sides trade currencies
         * while their values stay put.
         */
        fun swapCurrencies() {
            val currency = takeAmount?.currency
            val cc1 = giveAmount?.currency
            giveAmount?.currency = currency
            takeAmount?.currency = cc1
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(giveAmount, flags)
            parcel.writeParcelable(takeAmount, flags)
            parcel.writeSerializable(rate)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<PayoutExchange> {
            override fun createFromParcel(parcel: Parcel): PayoutExchange {
                return PayoutExchange(parcel)
            }

            override fun newArray(size: Int): Array<PayoutExchange?> {
                return arrayOfNulls(size)
            }
        }
    }

}
