/*
 * Runs a payment that starts from stored deep-link data. On view creation it asks the API for
 * payment info and, based on the returned status, shows a payment screen or a result screen in its
 * child container. The child screens call back into it: choosing an account starts a fee request
 * whose amount becomes the summary passed to PaymentFragment, and cancelling puts account
 * selection on the child back stack. The network callbacks fill infoData and summary, and every
 * later screen is built from them, so requestPaymentInfo has to finish before the fee and result
 * paths can use them. The host dispatcher registers back presses in onAttach and removes them in
 * onDetach.
 */
package com.zallevex.payments.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import com.zallevex.R
import com.zallevex.api.ZallevexApi
import com.zallevex.api2.DataRepository
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.FragmentSubBinding
import com.zallevex.deeplink.DeepLinkHolder
import com.zallevex.deeplink.model.PaymentDeepLinkData
import com.zallevex.model.Currency
import com.zallevex.model.paymentInfo.InfoData
import com.zallevex.model.paymentInfo.PaymentAccountInfo
import com.zallevex.model.paymentInfo.PaymentInfoRequest
import com.zallevex.model.paymentInfo.PaymentResultType
import com.zallevex.model.paymentInfo.PaymentTotalRequest
import com.zallevex.payments.PaymentStatus2
import com.zallevex.util.BackPressDispatcher
import com.zallevex.util.KeyboardUtils
import com.zallevex.util.BackPressListener
import com.zallevex.view.topSnackBar.TopSnackBarUtils
import java.math.BigDecimal

class PaymentInfoFragment : BaseCounterActivity(), PaymentFragment.PaymentNavigationListener,
    PaymentAccountSelectionFragment.AccountSelectionListener {

    /**
     * Read once in onCreateView. Every request field uses a safe call, so missing data gives a
     * request whose fields are null.
     */
    private var paymentData: PaymentDeepLinkData? = null
    private lateinit var binding: FragmentSubBinding
    private var backListener: BackPressListener? = null
    private var fragmentListener: BackPressDispatcher? = null
    private lateinit var api: ZallevexApi
    /**
     * Set only when requestPaymentInfo succeeds, and null until then. The fee request, the status
     * check and the result screens all read it.
     */
    private var infoData: InfoData? = null
    /**
     * Replaced in full on each updateSummary call and passed to every PaymentFragment this class
     * creates.
     */
    private var summary: PaymentAccountInfo? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context is used only when parentFragment is null. Either cast throws if the object does
        // not implement BackPressListener.
        backListener = parentFragment as BackPressListener?
            ?: context as BackPressListener

        fragmentListener = context as BackPressDispatcher
        fragmentListener!!.addBackPressListener(this)
    }

    /**
     * Asks for fees in reverse mode: the invoice amount and currency are the sum, and the chosen
     * account's currency is the reverse currency.
     */
    private fun buildPaymentTotalRequest(currency: Currency): PaymentTotalRequest {
        val request = PaymentTotalRequest()
        request.sum = infoData?.amount.toString()
        request.currency = infoData?.currency?.displayString
        // loadFees uses the same literal as the key into result.list, so the two values must
        // match.
        request.psId = "1136053"
        request.reverse = "Y"
        request.reverseCurrency = currency.displayString
        return request
    }

    /**
     * Load fees - triggered when an account is selected
     */
    private fun loadFees(currency: Currency, balance: BigDecimal) {
        val call = api.getPayoutFees(buildPaymentTotalRequest(currency))
        call.setCallback { error, response, _ ->

            var amount: BigDecimal? = null

            if (error != null) {
                TopSnackBarUtils.showThrowableError(binding.root, error, R.string.message_error_change_currency)
            } else {
                // The amount is looked up as result.list[psId].values[invoice currency]. If any
                // step is missing, amount stays null and the error snackbar appears.
                amount = response!!.result?.list?.get("1136053")?.values?.get(infoData?.currency)?.amount

                if (amount != null) {
                    updateSummary(currency, balance, amount)
                } else {
                    TopSnackBarUtils.showThrowableError(binding.root, error, R.string.message_error_change_currency)
                }
            }

            // This runs after success and after failure. If fee loading failed, the payment screen
            // comes back with the old summary.
            showCurrentState()
        }
        call.setRegistry(this)
    }

    private fun showCurrentState() {
        // This pops the account selection screen, which onCancel added to the back stack, before
        // the payment screen replaces it.
        childFragmentManager.popBackStackImmediate()
        replaceScreen(PaymentFragment.newInstance(infoData, summary), false)
    }

    /**
     * Handle payment status
     */
    private fun handleStatus() {
        val status = infoData?.status
        // A status that matches none of the three values leaves the container unchanged.
        if (status == PaymentStatus2.WAITING.value) {
            // The first summary uses the invoice currency, the balance for that currency from the
            // infoData.balance map, and the plain invoice amount as the total.
            updateSummary(infoData?.currency, infoData?.balance?.get(infoData?.currency), infoData?.amount)
            replaceScreen(PaymentFragment.newInstance(infoData, summary), false)
        } else if (status == PaymentStatus2.PAID.value) {
            replaceScreen(
                PaymentResultFragment.createWithAmount(PaymentResultType.PAID, infoData?.currency, infoData?.amount),
                false
            )
        } else if (status == PaymentStatus2.CANCELLED.value) {
            replaceScreen(PaymentResultFragment.create(PaymentResultType.DECLINED), false)
        }
    }

    private fun buildPaymentInfoRequest(): PaymentInfoRequest {
        val request = PaymentInfoRequest()
        request.amount = paymentData?.getAmount()
        request.currency = paymentData?.getPaymentAccountCurrency()
        request.description = paymentData?.getDescription()
        request.orderId = paymentData?.getPaymentAccountNumber()
        request.shop = paymentData?.getMerchantId()
        request.sign = paymentData?.getSignature()
        return request
    }

    /**
     * Request payment information
     */
    private fun requestPaymentInfo() {
        val call = api.getPaymentInfo(buildPaymentInfoRequest())
        call.setCallback { error, response, _ ->
            val result = if (response == null) null else response.result

            // A null success passes this check, because only an explicit false counts as failure.
            if (error != null || result == null || result.success == false) {
                replaceScreen(PaymentResultFragment.create(PaymentResultType.DECLINED), false)
                return@setCallback
            }

            infoData = result.info
            handleStatus()
        }
        call.setRegistry(this)
    }

    /**
     * A null screen makes screen!! throw, and the catch only prints the stack trace.
     * commitAllowingStateLoss lets network callbacks swap screens even after the state has been
     * saved.
     */
    private fun replaceScreen(screen: BaseCounterActivity?, addToBackstack: Boolean) {
        try {
            val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.replace(binding.container.getId(), screen!!, screen.tag)
            if (addToBackstack) fragmentTransaction.addToBackStack(screen.tag)
            fragmentTransaction.commitAllowingStateLoss()
            KeyboardUtils.hideKeyboard(activity)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun updateSummary(currency: Currency?, balance: BigDecimal?, totalSum: BigDecimal?) {
        summary = PaymentAccountInfo(currency, totalSum, balance)
    }

    override fun onAccountSelected(currency: Currency, balance: BigDecimal) {
        loadFees(currency, balance)
    }

    /**
     * Account selection is added with a back stack entry, so onBackRequested or showCurrentState
     * can pop it.
     */
    override fun onCancel() {
        replaceScreen(PaymentAccountSelectionFragment.newInstance(infoData?.balance), true)
    }

    override fun onPaymentResult(isFailed: Boolean, transactionId: Int?) {
        if (isFailed) {
            replaceScreen(PaymentResultFragment.create(PaymentResultType.DECLINED), false)
        } else {

            // The cached overview is cleared only when context is not null.
            val context = context
            if (context != null)
                DataRepository.from(context).clearOverview()

            replaceScreen(
                PaymentResultFragment.createWithTransaction(
                    PaymentResultType.SUCCESS,
                    infoData?.currency,
                    infoData?.amount,
                    transactionId.toString()
                ),
                false
            )
        }
    }

    override fun onBackRequested() {
        // A positive backStackEntryCount means the child manager handles back first. Otherwise the stored
        // deep-link data is cleared and re-enabled before the host gets the back press.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStackImmediate()
        } else {
            DeepLinkHolder.setEnabled(true)
            DeepLinkHolder.clearDeepLinkData()
            if (fragmentListener != null) {
                fragmentListener!!.performBackPress()
            }
        }
    }

    /**
     * The order matters: binding and paymentData must be set before requestPaymentInfo, because
     * its request and callback read them. The cast throws if the holder holds a different
     * deep-link type.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubBinding.inflate(layoutInflater)
        paymentData = DeepLinkHolder.getDeepLinkData() as PaymentDeepLinkData?
        api = DataRepository.from(context).zallevexApi
        requestPaymentInfo()
        return binding.root
    }

    override fun onDestroyView() {
        binding.unbind()
        super.onDestroyView()
    }

    /**
     * This undoes onAttach, so the dispatcher no longer calls into a detached fragment.
     */
    override fun onDetach() {
        super.onDetach()
        backListener = null
        fragmentListener?.removeBackPressListener(this)
        fragmentListener = null
    }
}
