/*
 * Confirmation screen for a deep-link payment. It shows the recipient and the chosen paying
 * account and, on submit, sends a PaymentRequest through ZallevexApi and reports the outcome to
 * its parent fragment. Display data comes from the arguments set by newInstance (InfoData and
 * PaymentAccountInfo). The request fields instead come from the PaymentDeepLinkData held by
 * DeepLinkHolder. onCreateView must run before any click handler, because it sets api, params and
 * both info fields. The submit button stays disabled from the tap until the response callback
 * re-enables it.
 */
package com.zallevex.payments.fragment

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.zallevex.R
import com.zallevex.api.ZallevexApi
import com.zallevex.api2.DataRepository
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.DeepLinkPaymentAccountsBinding
import com.zallevex.deeplink.DeepLinkHolder
import com.zallevex.deeplink.model.PaymentDeepLinkData
import com.zallevex.model.PaymentRequest
import com.zallevex.model.PaymentResponse
import com.zallevex.model.paymentInfo.InfoData
import com.zallevex.model.paymentInfo.PaymentAccountInfo
import com.zallevex.util.BackPressListener
import com.zallevex.util.CurrencyViews
import com.zallevex.util.ThemeUtils
import com.zallevex.util.formatPlain
import com.zallevex.view.topSnackBar.TopSnackBarUtils
import java.nio.charset.Charset

class PaymentFragment : BaseCounterActivity() {
    /**
     * Set only when the parent fragment implements PaymentNavigationListener; without it, cancel,
     * back and payment results go nowhere.
     */
    private var listener: PaymentFragment.PaymentNavigationListener? = null
    private lateinit var binding: DeepLinkPaymentAccountsBinding
    private var recipientInfo: InfoData? = null
    private var paymentAccountInfo: PaymentAccountInfo? = null
    private lateinit var api: ZallevexApi
    private var params: PaymentDeepLinkData? = null

    interface PaymentNavigationListener : BackPressListener {
        fun onCancel()
        fun onPaymentResult(error: Boolean, paymentId: Int?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (parentFragment is PaymentFragment.PaymentNavigationListener) {
            listener = parentFragment as PaymentFragment.PaymentNavigationListener?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DeepLinkPaymentAccountsBinding.inflate(layoutInflater)
        api = DataRepository.from(context).zallevexApi
        // The nullable cast turns a missing deep link into a null params, which leaves the shop,
        // order and sign fields of the request null.
        params = DeepLinkHolder.getDeepLinkData() as PaymentDeepLinkData?
        val bundle = arguments
        if (bundle != null) {
            // These casts are non-nullable, so newInstance must be given non-null data and account
            // info whenever arguments exist.
            recipientInfo = bundle.getSerializable("recipientInfo") as InfoData
            paymentAccountInfo = bundle.getSerializable("paymentAccountInfo") as PaymentAccountInfo
        }
        setupViews()
        return binding.root
    }

    private fun setupViews() {
        binding.toolbar.setButtonBackClickListener(View.OnClickListener { view -> onBackClicked(view) })
        binding.submitButton.setOnClickListener { view -> onPayClicked(view) }
        bindInfo()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.iconView.setOnClickListener { view -> onCancelClicked(view) }
        // Tapping the account card cancels the flow, exactly like tapping the currency icon.
        binding.accountCard.setOnClickListener { view -> onSecondaryCancelClicked(view) }
        // This field shows the total sum to pay and is display-only.
        binding.secretCodeField.setEditable(false)
        binding.secretCodeField.setEditTextColor(
            ThemeUtils.resolveThemeAttributeValue(
                requireContext(),
                R.attr.textPrimaryColor
            )
        )
        bindAccountInfo()
    }

    private fun onCancelClicked(view: View) {
        if (listener != null) listener!!.onCancel()
    }

    private fun onSecondaryCancelClicked(view: View) {
        if (listener != null) listener!!.onCancel()
    }


    private fun onBackClicked(view: View) {
        listener?.onBackRequested()
    }

    private fun onPayClicked(view: View) {
        // Payment starts only when a total sum is known. Disabling the button blocks double
        // submission until the callback re-enables it.
        if (paymentAccountInfo != null && paymentAccountInfo!!.totalSum != null) {
            view.setEnabled(false)
            sendPayment()
        }
    }

    private fun bindInfo() {
        binding.infoView.setText(recipientInfo?.recipient)
        val description = if (recipientInfo?.description != null) recipientInfo!!.description else ""
        // Both null and empty descriptions hide the title and subtitle views.
        if (description.isNullOrEmpty()) {
            setDescriptionVisible(false)
        } else {
            setDescriptionVisible(true)
            // The description is expected in Base64. Text that is not valid Base64 makes
            // Base64.decode throw IllegalArgumentException.
            binding.titleView.setText(decodeDescription(description))
        }
        binding.accountField.setText(formatPlain(recipientInfo?.amount))
        binding.accountField.setEditTextColor(
            ThemeUtils.resolveThemeAttributeValue(
                requireContext(),
                R.attr.textSecondaryColor
            )
        )
        binding.accountField.setEndIconDrawable(
            CurrencyViews.getCurrencyIconRes(recipientInfo?.currency)
        )
        binding.accountField.setEditable(false)
    }

    private fun bindAccountInfo() {
        binding.secretCodeField.setText(
            formatPlain(paymentAccountInfo?.totalSum)
        )
        binding.secretCodeField.setEndIconDrawable(
            CurrencyViews.getCurrencyIconRes(paymentAccountInfo?.currency)
        )

        binding.iconView.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                CurrencyViews.getIconRes(paymentAccountInfo?.currency),
                null
            )
        )

        binding.hintView.setText(paymentAccountInfo?.currency?.displayString)

        binding.balanceView.setCurrencyAmount(
            paymentAccountInfo?.currency,
            paymentAccountInfo?.balance
        )
    }


    private fun setDescriptionVisible(visible: Boolean) {
        binding.titleView.setVisibility(if (visible) View.VISIBLE else View.GONE)
        binding.subtitleView.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    private fun decodeDescription(encoded: String): String {
        val bytes = Base64.decode(encoded, Base64.DEFAULT)
        // For example, "SGk=" decodes to the bytes of "Hi".
        return String(bytes, Charset.forName("UTF-8"))
    }

    private fun buildRequest(): PaymentRequest {
        val paymentRequest = PaymentRequest()
        // The string template gives the currency's toString, or the text "null" when the account
        // info or its currency is null.
        paymentRequest.account = "${paymentAccountInfo?.currency}"
        // The remaining request fields are copied from the deep link, not from the displayed
        // InfoData.
        paymentRequest.shop = params?.getMerchantId()
        paymentRequest.orderId = params?.getPaymentAccountNumber()
        paymentRequest.amount = params?.getAmount()
        paymentRequest.currency = params?.getPaymentAccountCurrency()
        paymentRequest.description = params?.getDescription()
        paymentRequest.sign = params?.getSignature()
        paymentRequest.masterKey = ""
        return paymentRequest
    }

    private fun sendPayment() {
        val call = api.sendPayment(buildRequest())
        call.setCallback { e, response, _ ->
            val result: PaymentResponse.Result? = response?.result
            // A missing result is always reported as a failed payment, whether or not an exception
            // came back.
            if (result == null) {
                if (listener != null) {
                    listener!!.onPaymentResult(true, null)
                }
            } else if (e != null) {
                // With an exception and a result, the first error value is shown in a snackbar and
                // the listener is not called. For an error list like [{value:"Low balance"}], the
                // user sees "Low balance"; an empty or missing value falls back to a
                // failed-payment report.
                val msg = if (result.error?.firstOrNull()?.value == null) null else result.error?.firstOrNull()?.value
                if (msg.isNullOrEmpty()) {
                    if (listener != null) {
                        listener!!.onPaymentResult(true, null)
                    }
                } else {
                    TopSnackBarUtils.showErrorMessage(binding.root, msg)
                }
            } else if (result.success == true) {
                // false means no error; result.id is passed on as the payment id.
                listener?.onPaymentResult(false, result.id)
            } else if (listener != null) {
                listener!!.onPaymentResult(true, null)
            }
            // Re-enabled in every branch, including the snackbar one, so the user can retry.
            binding.submitButton.setEnabled(true)
        }
        call.setRegistry(this)
    }
    companion object {
        /**
         * Both values go into the arguments under the keys onCreateView reads back.
         */
        fun newInstance(data: InfoData?, paymentAccountInfo: PaymentAccountInfo?): PaymentFragment {
            val instance = PaymentFragment()
            val bundle = Bundle()
            bundle.putSerializable("recipientInfo", data)
            bundle.putSerializable("paymentAccountInfo", paymentAccountInfo)
            instance.arguments = bundle
            return instance
        }
    }
}
