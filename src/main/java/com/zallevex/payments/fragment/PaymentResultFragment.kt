/*
 * Shows the final outcome of a payment. Each factory stores a PaymentResultType in the arguments,
 * plus a currency, amount or transaction id when needed. When the view is created, the stored
 * state picks one of three layouts: declined, already paid or successful. The close button hands
 * control back to the parent's onBackRequested, which PaymentInfoFragment uses to leave the flow.
 */
package com.zallevex.payments.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zallevex.R
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.TransferCompletedBinding
import com.zallevex.model.Currency
import com.zallevex.model.paymentInfo.PaymentResultType
import com.zallevex.util.CurrencyViews
import com.zallevex.util.BackPressListener
import java.math.BigDecimal

class PaymentResultFragment : BaseCounterActivity() {

    companion object {
        /**
         * Stores only the state. This is enough for DECLINED, but PAID and SUCCESS also read
         * currency and amount.
         */
        fun create(paymentState: PaymentResultType): PaymentResultFragment {
            val instance = PaymentResultFragment()
            val bundle = Bundle()
            bundle.putSerializable("paymentState", paymentState)
            instance.arguments = bundle
            return instance
        }

        /**
         * Used for PAID. setupFromArguments casts currency and amount to non-null types, so both
         * must be non-null or view creation throws.
         */
        fun createWithAmount(
            paymentState: PaymentResultType,
            currency: Currency?,
            amount: BigDecimal?
        ): PaymentResultFragment {
            val instance = PaymentResultFragment()
            val bundle = Bundle()
            bundle.putSerializable("paymentState", paymentState)
            bundle.putSerializable("currency", currency)
            bundle.putSerializable("amount", amount)
            instance.arguments = bundle
            return instance
        }

        /**
         * Used for SUCCESS. Currency, amount and transactionId all go through non-null casts when
         * the view is built.
         */
        fun createWithTransaction(
            paymentState: PaymentResultType,
            currency: Currency?,
            amount: BigDecimal?,
            transactionId: String
        ): PaymentResultFragment {
            val instance = PaymentResultFragment()
            val bundle = Bundle()
            bundle.putSerializable("paymentState", paymentState)
            bundle.putSerializable("currency", currency)
            bundle.putSerializable("amount", amount)
            bundle.putSerializable("transactionId", transactionId)
            instance.arguments = bundle
            return instance
        }
    }

    private lateinit var binding: TransferCompletedBinding
    /**
     * Set only in onCreate, and only when the parent fragment implements the listener.
     */
    private var backListener: BackPressListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TransferCompletedBinding.inflate(layoutInflater)
        setupFromArguments()

        return binding.getRoot()
    }

    private fun setupFromArguments() {
        val arguments = arguments
        if (arguments != null) {
            // Identity comparison works because enum constants are single instances. If the key is
            // missing or holds another value, the default layout stays as it is.
            val paymentState = arguments.getSerializable("paymentState")
            if (paymentState === PaymentResultType.DECLINED) {
                showFailedState()
            } else if (paymentState === PaymentResultType.PAID) {
                val currency = arguments.getSerializable("currency") as Currency
                val amount = arguments.getSerializable("amount") as BigDecimal

                showPaidState(currency, amount)
            } else if (paymentState === PaymentResultType.SUCCESS) {
                val currency = arguments.getSerializable("currency") as Currency
                val amount = arguments.getSerializable("amount") as BigDecimal
                val transactionId = arguments.getSerializable("transactionId") as String

                showSuccessState(currency, amount, transactionId)
            }
        }

        // The click listener is attached even when there are no arguments, so the button can still
        // close the screen.
        binding.button.setOnClickListener { view: View? -> this.onCloseClicked(view) }
    }

    /**
     * The paid layout shows the currency icon and amount. It hides the description text and leaves
     * the transaction line untouched.
     */
    private fun showPaidState(currency: Currency, amount: BigDecimal) {
        binding.imageViewFirst.setImageResource(CurrencyViews.getIconRes(currency))
        binding.textViewThird.text = getString(R.string.title_invoice_already_paid)
        binding.textViewFirst.visibility = View.GONE
        binding.moneyView.setShowCurrencyIcon(false)
        binding.moneyView.setCurrencyAmount(currency, amount)
    }

    /**
     * The failed layout hides the whole rootLayout and shows a failure icon in imageViewSecond
     * instead of the currency icon.
     */
    private fun showFailedState() {
        binding.imageViewSecond.setImageResource(R.drawable.ic_info_failed)
        binding.rootLayout.visibility = View.GONE
        binding.textViewThird.text = getString(R.string.title_operation_failed)
        binding.textViewFirst.text = getString(R.string.payment_failed_description)
    }

    private fun showSuccessState(currency: Currency, amount: BigDecimal, transactionId: String) {
        binding.imageViewFirst.setImageResource(CurrencyViews.getIconRes(currency))
        // The transaction id is passed as the format argument to sharp_x. The line is made visible
        // only for success.
        binding.textViewSecond.text = getString(R.string.sharp_x, transactionId)
        binding.textViewSecond.visibility = View.VISIBLE
        binding.textViewThird.text = getString(R.string.title_payment_successful)
        binding.textViewFirst.text = getString(R.string.transfer_completed_descr)
        binding.moneyView.setShowCurrencyIcon(false)
        binding.moneyView.setCurrencyAmount(currency, amount)
    }

    private fun onCloseClicked(view: View?) {
        // Closing does nothing when no BackPressListener was found in onCreate.
        if (backListener != null) {
            backListener!!.onBackRequested()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is taken only from parentFragment. Unlike PaymentInfoFragment, there is no fallback
        // to the host context.
        if (parentFragment is BackPressListener) {
            backListener = parentFragment as BackPressListener
        }
    }
}
