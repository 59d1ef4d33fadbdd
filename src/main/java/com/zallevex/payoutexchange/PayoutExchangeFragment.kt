/*
 * Lets the user enter either the amount to give or the amount to take for a currency pair passed
 * in as arguments, and fills the other field from a server fee quote. Each edit posts a delayed
 * recalculation. calculateAmounts saves the typed amount into payoutExchange and sends a give-side
 * or take-side fee request. If that request is still the latest, its callback writes back the
 * quoted counter-amount, the rate and the button state. The watchers and callbacks share
 * requestInFlight and quoteSequence, so text written by a response does not start a new quote.
 * Submitting sends both stored amounts and the rate, then reloads the balances.
 */
package com.zallevex.payoutexchange

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.zallevex.R
import com.zallevex.api2.DataRepository
import com.zallevex.app.BaseCounterActivity
import com.zallevex.databinding.TransactionBinding
import com.zallevex.model.Currency
import com.zallevex.model.ExchangeRateResponse
import com.zallevex.model.NewBalanceResponse
import com.zallevex.model.OverviewResponse
import com.zallevex.model.PayoutExchangeGetFeeRevisionRequest
import com.zallevex.model.PayoutExchangeGiveFeeRevisionRequest
import com.zallevex.model.PayoutExchangeRevisionRequest
import com.zallevex.model.PayoutExchangeRevisionResponse
import com.zallevex.payoutexchange.PayoutExchangeFragment2.ExchangePair
import com.zallevex.transfer.ZallevexTextField
import com.zallevex.util.AmountTextWatcher
import com.zallevex.util.BackPressListener
import com.zallevex.util.CurrencyViews
import com.zallevex.util.SimpleTextWatcher
import com.zallevex.util.ViewStateUtils
import com.zallevex.util.createFormat
import com.zallevex.util.formatWithLocaleScale
import com.zallevex.view.topSnackBar.TopSnackBarUtils
import okhttp3.Response
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * Reads its ExchangePair from arguments in onCreateView but attaches field watchers and click
 * handlers only once the overview data arrives in onOverviewLoaded.
 */
class PayoutExchangeFragment() : BaseCounterActivity() {

    /**
     * onCreate picks this up from the parent fragment; the currency icon and card clicks forward a
     * currency to it.
     */
    interface OnPayoutExchangeNavigationListener : BackPressListener {
        fun onSourceCurrencyChange(currency: Currency?)
        fun onDestCurrencyChange(currency: Currency?)
    }

    companion object {
        /**
         * Stores the pair under the key that onCreateView reads back; a null pair leaves
         * payoutExchange null, which the null-safe calls below tolerate.
         */
        fun newInstance(exchangePair: ExchangePair?): PayoutExchangeFragment {
            return PayoutExchangeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("payout_exchange", exchangePair)
                }
            }
        }
    }

    /**
     * Null unless the parent fragment implements the interface; every use is null-safe, so back
     * and currency clicks then do nothing.
     */
    private var listener: OnPayoutExchangeNavigationListener? = null
    private lateinit var binding: TransactionBinding
    /**
     * Holds the currencies, amounts and rate; calculateAmounts and the fee responses keep its
     * amounts in step with the two fields, and submitExchange sends them unchanged.
     */
    private var payoutExchange: ExchangePair? = null

    /**
     * Balances for the give and take currencies, zero until the overview or the post-exchange
     * balance reload sets them; the fill-with-balance taps copy them into the fields.
     */
    private var sourceBalance: BigDecimal = BigDecimal.ZERO
    private var destBalance: BigDecimal = BigDecimal.ZERO

    /**
     * True from sending a fee request until its response or error arrives. While true, text
     * changes schedule no recalculation unless typed into a focused field.
     */
    private var requestInFlight = false
    /**
     * Identifies the latest fee request. A response whose number no longer matches is ignored.
     */
    private var quoteSequence = 0
    /**
     * Last task made by createRecalculateTask; each watcher removes it before posting a new one,
     * so only the last edit within 1300 ms triggers a quote.
     */
    private var pendingRunnable: Runnable? = null
    private var exchangeButtonVisible = false

    /**
     * A null precision falls back to 2 decimals, and a null rate clears the description text.
     */
    private fun showRate(rate: BigDecimal?, precision: Int?) {
        val p = precision ?: 2
        binding.descriptionText.text = rate?.let {
            it.formatWithLocaleScale(
                p,
                Locale.US
            )
        }
    }


    /**
     * Enables the button for non-empty text, then, unless a quote is pending, disables it again
     * and reschedules a give-side quote 1300 ms later.
     */
    private val sourceTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            setExchangeButtonVisible(s.toString().isNotEmpty())
            if (!requestInFlight) {
                setExchangeButtonVisible(false)
                binding.root.removeCallbacks(pendingRunnable)
                binding.root.postDelayed(createRecalculateTask(false), 1300)
            }
        }
    }

    /**
     * Same as sourceTextWatcher but schedules calculateAmounts(true), the take-side quote.
     */
    private val destTextWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            setExchangeButtonVisible(s.toString().isNotEmpty())
            if (!requestInFlight) {
                setExchangeButtonVisible(false)
                binding.root.removeCallbacks(pendingRunnable)
                binding.root.postDelayed(createRecalculateTask(true), 1300)
            }
        }
    }

    /**
     * Handles the zero-amount quote from requestFeeForEmptyAmount: it only shows the rate and
     * leaves fields, amounts and button untouched. That request never set requestInFlight.
     */
    private fun onFeeQuoteResponse(
        error: Throwable?,
        response: ExchangeRateResponse,
        call: Response?
    ) {
        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.root, error.message)
            requestInFlight = false
            return
        }
        showRate(response.result.rate, response.result.precision)
    }

    /**
     * needCalculateDest true means recipientField (take side) was edited and amountField must be
     * filled; false means the reverse. Saves the typed amount, stops on zero or negative amounts,
     * and otherwise sends a quote tagged with a new sequence number.
     */
    private fun calculateAmounts(needCalculateDest: Boolean) {
        val fromField = if (needCalculateDest) binding.recipientField else binding.amountField
        val toField = if (needCalculateDest) binding.amountField else binding.recipientField
        val fromCurrency =
            if (needCalculateDest) payoutExchange?.takeAmount?.currency else payoutExchange?.giveAmount?.currency
        val toCurrency =
            if (needCalculateDest) payoutExchange?.giveAmount?.currency else payoutExchange?.takeAmount?.currency
        val fromText = fromField.text.toString()
        val isEmpty = fromText.isEmpty()
        // A source of exactly "0" forces the target to "0" unless it already reads "0", and an
        // empty source clears the target; e.g. source "0" with target "12.5" leaves the target
        // "0".
        val needClearTarget = fromText == "0" && toField.text.toString() != "0"
        val clearAction = when {
            needClearTarget -> ZeroTextAction
            isEmpty -> ClearTextAction
            else -> NoOpAction
        }

        clearAction(toField)

        // Empty text counts as zero; otherwise the field's own decimal parsing is used.
        val amount = if (isEmpty)
            BigDecimal.ZERO
        else {
            fromField.decimal
        }

        if (needCalculateDest) {
            payoutExchange?.takeAmount?.amount = amount
        } else {
            payoutExchange?.giveAmount?.amount = amount
        }

        // Zero or negative amounts send no request and leave requestInFlight as it was; the button
        // is disabled and its label refreshed from the stored give amount.
        if (amount.signum() <= 0) {
            setExchangeButtonVisible(false)
            updateExchangeButtonText()
            return
        }

        // Set before the call so that text the response writes into the target field is not taken
        // as a new edit; both response handlers clear it.
        requestInFlight = true
        // Each request takes a fresh number, and the callbacks drop any response that a later
        // request or a focused edit has overtaken; e.g. request 3 answering after request 4 was
        // sent is ignored.
        val sequence = ++quoteSequence

        val ctx = context
        if (ctx != null) {
            // Take side edited: the get-fee request asks what must be paid (sumPay) to receive
            // amount; currPay is the give currency here.
            if (needCalculateDest) {
                val api = DataRepository.from(ctx).zallevexApi
                val request = PayoutExchangeGetFeeRevisionRequest()
                request.currPay = toCurrency
                request.currReceive = fromCurrency
                request.sumReceive = amount
                val call = api.getExchangeFee(request)
                call.setCallback { error, response, call ->
                    if (sequence == quoteSequence) onGetFeeRevisionResponse(
                        toCurrency,
                        needCalculateDest,
                        toField,
                        error,
                        response,
                        call
                    )
                }
                call.setRegistry(this)
            } else {
                val api = DataRepository.from(ctx).zallevexApi
                val request = PayoutExchangeGiveFeeRevisionRequest()
                request.currPay = fromCurrency
                request.currReceive = toCurrency
                request.sumPay = amount
                val call = api.getGiveExchangeFee(request)
                call.setCallback { error, response, call ->
                    if (sequence == quoteSequence) onGiveFeeRevisionResponse(
                        toCurrency,
                        needCalculateDest,
                        toField,
                        error,
                        response,
                        call
                    )
                }
                call.setRegistry(this)
            }
        }
    }

    /**
     * Applies a current take-side quote: shows the rate, writes sumPay into the give field, stores
     * it with the rate on the give side, clears requestInFlight and always enables the button.
     */
    private fun onGetFeeRevisionResponse(
        toCurrency: Currency?,
        needCalculateDest: Boolean,
        toField: ZallevexTextField,
        error: Throwable?,
        response: ExchangeRateResponse,
        call: Response?
    ) {
        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.root, error.message)
            requestInFlight = false
            return
        }
        val result = response.result
        val targetAmount = result.sumPay

        showRate(result.rate, result.precision)

        // Crypto targets keep 8 decimals and others 2; a crypto target whose string is "0" or
        // "0E-8" uses 2. E.g. crypto 0.123456789 rounds up to 0.12345679, fiat 10.001 to 10.01.
        val precision =
            if (toCurrency?.isCrypto == true && targetAmount?.toString() != "0E-8" && targetAmount?.toString() != "0") 8 else 2
        // stripTrailingZeros turns 12.50 into 12.5, and 100.00 into 1E+2, which toPlainString
        // below prints as "100".
        val str = targetAmount?.setScale(precision, RoundingMode.UP)?.stripTrailingZeros()

        if (str != null) {
            val text = str.toPlainString()
            // Written while requestInFlight is still true, so the target's watcher schedules no
            // reverse quote unless that field has focus.
            toField.setText(text)
            toField.editText.setSelection(toField.text.length)
        }

        setExchangeButtonVisible(exchangeButtonVisible)

        // Stores the rounded value that is shown, so a later submit sends what the user sees.
        if (!needCalculateDest) {
            payoutExchange?.takeAmount?.amount = str
        } else {
            payoutExchange?.giveAmount?.amount = str
        }

        payoutExchange?.rate = result.rate
        requestInFlight = false
        setExchangeButtonVisible(true)
        updateExchangeButtonText()
    }

    /**
     * Applies a current give-side quote the same way, with sumReceive written into the take field.
     */
    private fun onGiveFeeRevisionResponse(
        toCurrency: Currency?,
        needCalculateDest: Boolean,
        toField: ZallevexTextField,
        error: Throwable?,
        response: ExchangeRateResponse,
        call: Response?
    ) {
        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.root, error.message)
            requestInFlight = false
            return
        }
        val result = response.result
        val targetAmount = result.sumReceive

        showRate(result.rate, result.precision)

        val precision =
            if (toCurrency?.isCrypto == true && targetAmount?.toString() != "0E-8" && targetAmount?.toString() != "0") 8 else 2
        val str = targetAmount?.setScale(precision, RoundingMode.UP)?.stripTrailingZeros()

        if (str != null) {
            val text = str.toPlainString()
            toField.setText(text)
            toField.editText.setSelection(toField.text.length)
        }

        setExchangeButtonVisible(exchangeButtonVisible)

        if (!needCalculateDest) {
            payoutExchange?.takeAmount?.amount = str
        } else {
            payoutExchange?.giveAmount?.amount = str
        }

        payoutExchange?.rate = result.rate
        requestInFlight = false
        // Unlike the take-side path, this enables the button only when neither stored amount
        // equals BigDecimal.ZERO; a null amount passes the test.
        setExchangeButtonVisible(areAmountsNonZero(payoutExchange))
        updateExchangeButtonText()
    }


    /**
     * Records the task in pendingRunnable as it is created, so the next edit can cancel it before
     * it runs.
     */
    private fun createRecalculateTask(needCalculateDest: Boolean) =
        Runnable { runRecalculate(needCalculateDest) }.also { pendingRunnable = it }

    private fun runRecalculate(needCalculateDest: Boolean) {
        calculateAmounts(needCalculateDest)
    }

    /**
     * Enables or disables payButton through ViewStateUtils, and does nothing once the fragment has
     * no context.
     */
    private fun setExchangeButtonVisible(isVisible: Boolean) {
        if (context != null) {
            ViewStateUtils.setButtonEnabled(binding.payButton, isVisible)
        }
    }


    /**
     * Uses equals, which also compares scale: 0.00 does not equal BigDecimal.ZERO and so counts as
     * nonzero, and a null amount counts as nonzero too.
     */
    private fun areAmountsNonZero(payoutExchange: ExchangePair?): Boolean {
        if (payoutExchange == null) {
            return false
        }
        return payoutExchange.giveAmount?.amount != BigDecimal.ZERO && payoutExchange.takeAmount?.amount != BigDecimal.ZERO
    }

    /**
     * True only when both stored amounts are present and neither equals BigDecimal.ZERO by the
     * same scale-sensitive test.
     */
    private fun areAmountsFilled(): Boolean {
        val givePromiseWith = payoutExchange?.giveAmount?.amount
        val acceptPromiseWith = payoutExchange?.takeAmount?.amount
        return !(givePromiseWith == null || givePromiseWith == BigDecimal.ZERO || acceptPromiseWith == null || acceptPromiseWith == BigDecimal.ZERO)
    }


    /**
     * The parent becomes the listener only when it implements the interface; otherwise listener
     * stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (parentFragment is OnPayoutExchangeNavigationListener) {
            listener = parentFragment as OnPayoutExchangeNavigationListener
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_payout_exchange_accounts,
            container,
            false
        )

        binding.toolbar.setButtonBackClickListener { onBackClicked(it) }

        val arguments = arguments
        if (arguments != null) {
            payoutExchange = arguments.getParcelable("payout_exchange")
        }

        // The overview callback performs the remaining view setup in onOverviewLoaded.
        DataRepository.from(requireActivity()).subscribeOverview { error, response, call ->
            onOverviewLoaded(error, response)
        }.setRegistry(this)

        return binding.root
    }


    private fun onBackClicked(view: View) {
        listener?.onBackRequested()
    }

    /**
     * An error returns silently. Reads both balances, zero when a currency is absent, restores
     * filled amounts, shows or fetches a rate, builds both sides' icons, labels, balance views and
     * watchers, and finally quotes restored amounts.
     */
    private fun onOverviewLoaded(error: Throwable?, response: OverviewResponse?) {
        if (error != null) {
            return
        }
        val giveCurrency = payoutExchange?.giveAmount?.currency
        val takeCurrency = payoutExchange?.takeAmount?.currency
        // Without a balance list nothing below runs, so the fields get no watchers and the button
        // no click handler.
        val balances = response?.result?.balance?.balances ?: return
        val sourceBalanceItem = balances.find { it.currency == giveCurrency }
        sourceBalance = sourceBalanceItem?.balance ?: BigDecimal.ZERO
        val destBalanceItem = balances.find { it.currency == takeCurrency }
        destBalance = destBalanceItem?.balance ?: BigDecimal.ZERO

        // On the first run these setText calls come before any watcher is attached, so they
        // schedule no quote; the quote is started explicitly at the end.
        if (areAmountsFilled()) {
            binding.amountField.setText(payoutExchange?.giveAmount?.amount?.toPlainString().toString())
            binding.recipientField.setText(
                payoutExchange?.takeAmount?.amount?.toPlainString().toString())
        }

        // With both fields empty, a stored rate equal to BigDecimal.ZERO triggers a zero-amount
        // quote for the rate. Otherwise the stored rate is shown at the give currency's last-price
        // precision, or 2 when there is no entry.
        if (binding.amountField.text.isEmpty() && binding.recipientField.text.isEmpty()) {
            if (payoutExchange?.rate == BigDecimal.ZERO) {
                requestFeeForEmptyAmount()
            } else {
                val lastPriceMap = response.result?.trade?.lastPriceMap
                val priceModel = lastPriceMap?.get(giveCurrency)
                val precision = priceModel?.precision
                showRate(payoutExchange?.rate, precision)
            }
        }

        binding.leftIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                binding.leftIcon.resources,
                CurrencyViews.getIconRes(payoutExchange?.giveAmount?.currency),
                null
            )
        )
        binding.leftIcon.setOnClickListener { onCurrencyIconClick(it) }
        binding.leftCard.setOnClickListener { onCurrencyLabelClick(it) }
        binding.amountField.setEndIconDrawable(CurrencyViews.getCurrencyIconRes(payoutExchange?.giveAmount?.currency))
        // Crypto currencies are labelled with their crypto name, others with a fixed brand line
        // above the currency name.
        if (payoutExchange?.giveAmount?.currency?.isCrypto == true) {
            binding.recipientText.text =
                payoutExchange?.giveAmount?.currency?.cryptoName + "\n" + payoutExchange?.giveAmount?.currency?.displayString
        } else {
            binding.recipientText.text =
                "Zallevex\n${payoutExchange?.giveAmount?.currency?.displayString}"
        }
        // Tapping the balance copies it into the give field, whose watcher then schedules a quote.
        binding.accountAmountView.setOnClickListener { fillSourceWithBalance(giveCurrency, it) }
        binding.accountAmountView.setCurrencyAmount(giveCurrency, sourceBalance)
        // Text that a quote response sets while this field lacks focus is ignored here because
        // requestInFlight is still true.
        binding.amountField.addTextWatcher(object : AmountTextWatcher(binding.amountField.editText) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                setExchangeButtonVisible(s.toString().isNotEmpty())
                // An edit typed while a quote is pending supersedes that quote.
                if (requestInFlight && binding.amountField.editText.hasFocus()) {
                    // The dropped response can no longer reset requestInFlight, so it is cleared
                    // here.
                    quoteSequence++
                    requestInFlight = false
                }
                if (!requestInFlight) {
                    setExchangeButtonVisible(false)
                    binding.root.removeCallbacks(pendingRunnable)
                    binding.root.postDelayed(createRecalculateTask(false), 1300)
                }
            }

        })


        binding.rightIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                binding.rightIcon.resources,
                CurrencyViews.getIconRes(payoutExchange?.takeAmount?.currency),
                null
            )
        )
        binding.rightIcon.setOnClickListener { onDestCurrencyIconClick(it) }
        binding.rightCard.setOnClickListener { onDestCurrencyEndIconClick(it) }
        binding.recipientField.setEndIconDrawable(
            CurrencyViews.getCurrencyIconRes(
                payoutExchange?.takeAmount?.currency
            )
        )
        if (payoutExchange?.takeAmount?.currency?.isCrypto == true) {
            binding.billText.text =
                payoutExchange?.takeAmount?.currency?.cryptoName + "\n" + payoutExchange?.takeAmount?.currency?.displayString
        } else {
            binding.billText.text =
                "Zallevex\n${payoutExchange?.takeAmount?.currency?.displayString}"
        }
        binding.amountView.setOnClickListener { fillDestWithBalance(takeCurrency, it) }
        binding.amountView.setCurrencyAmount(takeCurrency, destBalance)
        // Mirrors the give-field watcher, but schedules calculateAmounts(true), which quotes the
        // give amount.
        binding.recipientField.addTextWatcher(object : AmountTextWatcher(binding.recipientField.editText) {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                setExchangeButtonVisible(s.toString().isNotEmpty())
                if (requestInFlight && binding.recipientField.editText.hasFocus()) {
                    quoteSequence++
                    requestInFlight = false
                }
                if (!requestInFlight) {
                    setExchangeButtonVisible(false)
                    binding.root.removeCallbacks(pendingRunnable)
                    binding.root.postDelayed(createRecalculateTask(true), 1300)
                }
            }

        })


        binding.payButton.setOnClickListener { submitExchange(it) }
        // Starts disabled; a successful quote enables it.
        setExchangeButtonVisible(false)

        // Restored amounts are requoted from the give side, which refreshes the take amount and
        // the rate.
        if (areAmountsFilled()) {
            calculateAmounts(false)
        }

    }

    /**
     * Both take-side controls report the give currency, and both give-side controls below report
     * the take currency.
     */
    private fun onDestCurrencyEndIconClick(view: View) {
        listener?.onDestCurrencyChange(payoutExchange?.giveAmount?.currency)
    }

    private fun onDestCurrencyIconClick(view: View) {
        listener?.onDestCurrencyChange(payoutExchange?.giveAmount?.currency)
    }

    private fun onCurrencyIconClick(view: View) {
        listener?.onSourceCurrencyChange(payoutExchange?.takeAmount?.currency)
    }

    private fun onCurrencyLabelClick(view: View) {
        listener?.onSourceCurrencyChange(payoutExchange?.takeAmount?.currency)
    }

    /**
     * Rounds down so the filled amount never exceeds the balance, e.g. crypto 0.123456789 becomes
     * 0.12345678 and fiat 10.999 becomes 10.99.
     */
    private fun fillSourceWithBalance(currency: Currency?, view: View) {
        if (currency?.isCrypto == true) binding.amountField.setText(
            sourceBalance.setScale(8, RoundingMode.DOWN).toPlainString().toString())
        else binding.amountField.setText(
            sourceBalance.setScale(2, RoundingMode.DOWN).toPlainString().toString())
    }

    /**
     * Same rounding for the take field, whose watcher then quotes the give amount.
     */
    private fun fillDestWithBalance(currency: Currency?, view: View) {
        if (currency?.isCrypto == true) binding.recipientField.setText(
            destBalance.setScale(8, RoundingMode.DOWN).toPlainString().toString())
        else binding.recipientField.setText(
            destBalance.setScale(2, RoundingMode.DOWN).toPlainString().toString())
    }


    /**
     * Disables the tapped button until the response arrives and sends the stored amounts and rate
     * as the last quote left them.
     */
    private fun submitExchange(view: View) {
        view.isEnabled = false
        val _context = context
        if (_context != null) {
            val api = DataRepository.from(_context).zallevexApi
            val request = PayoutExchangeRevisionRequest()
            request.currPay = payoutExchange?.giveAmount?.currency
            request.currReceive = payoutExchange?.takeAmount?.currency
            request.sumPay = payoutExchange?.giveAmount?.amount
            request.sumReceive = payoutExchange?.takeAmount?.amount
            request.rate = payoutExchange?.rate
            val call = api.exchange(request)
            call.setCallback { error, response, call ->
                onExchangeRevisionResponse(
                    view,
                    _context,
                    error,
                    response,
                    call
                )
            }
            call.setRegistry(this)
        }
    }

    /**
     * Re-enables the button on both outcomes. On success it shows the server message, clears the
     * cached overview and history, and reloads balances; a null result does nothing further.
     */
    private fun onExchangeRevisionResponse(
        view: View,
        ctx: Context,
        error: Throwable?,
        response: PayoutExchangeRevisionResponse?,
        call: Response?
    ) {
        view.isEnabled = true
        if (error != null) {
            TopSnackBarUtils.showThrowableError(
                binding.root,
                error,
                R.string.error_request
            )
            return
        }

        if (response?.result != null) {
            TopSnackBarUtils.showInfoMessage(binding.root, response.result?.result)
            val giveCurrency = payoutExchange?.giveAmount?.currency
            val takeCurrency = payoutExchange?.takeAmount?.currency
            val repository = DataRepository.from(ctx)
            repository.clearOverview()
            repository.clearHistory()

            val call = DataRepository.from(ctx).zallevexApi.balance

            call.setCallback { error, response, call ->
                onBalanceResponse(
                    giveCurrency,
                    takeCurrency,
                    error,
                    response,
                    call
                )
            }
            call.setRegistry(this)
        }
    }

    /**
     * Updates both balances and their views; getBalance must return non-null for both currencies,
     * or the !! throws.
     */
    private fun onBalanceResponse(
        giveCurrency: Currency?,
        takeCurrency: Currency?,
        error: Throwable?,
        response: NewBalanceResponse?,
        call: Response?
    ) {
        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.root, error.message)
            return
        }
        if (response?.result != null) {
            sourceBalance = response.result.getBalance(giveCurrency)!!
            destBalance = response.result.getBalance(takeCurrency)!!
            binding.accountAmountView.setCurrencyAmount(giveCurrency, sourceBalance)
            binding.amountView.setCurrencyAmount(takeCurrency, destBalance)
        }
    }

    /**
     * Sends a get-fee request with a zero receive amount only to learn the rate; requestInFlight
     * and quoteSequence stay untouched, so this response is never dropped.
     */
    private fun requestFeeForEmptyAmount() {
        val toCurrency = payoutExchange?.takeAmount?.currency
        val fromCurrency = payoutExchange?.giveAmount?.currency
        val ctx = context ?: return
        val api = DataRepository.from(ctx).zallevexApi
        val request = PayoutExchangeGetFeeRevisionRequest()
        request.currPay = fromCurrency
        request.currReceive = toCurrency
        request.sumReceive = BigDecimal.ZERO
        val call = api.getExchangeFee(request)
        call.setCallback { error, response, call -> onFeeQuoteResponse(error, response, call) }
        call.setRegistry(this)
    }

    /**
     * Returns early when the fragment is not attached, since getString needs it. Shows the give
     * amount, formatted in English, with its currency, or the plain title when the amount is null
     * or equals BigDecimal.ZERO.
     */
    private fun updateExchangeButtonText() {
        if (!isAdded) {
            return
        }

        val giveAmount = payoutExchange?.giveAmount
        if (giveAmount != null && giveAmount.amount != BigDecimal.ZERO) {
            val moneyFormat = createFormat(
                giveAmount.currency,
                locale = Locale.ENGLISH
            )

            binding.payButton.text = getString(
                R.string.exchange_amount_currency,
                moneyFormat.format(giveAmount.amount).trim(), giveAmount.currency.displayString
            )
        } else {
            binding.payButton.text = getString(R.string.title_exchange)
        }
    }


    /**
     * Removes the class-level watchers and unbinds before the base class tears down the view.
     */
    override fun onDestroyView() {
        binding.amountField.removeTextWatcher(sourceTextWatcher)
        binding.recipientField.removeTextWatcher(destTextWatcher)
        binding.unbind()
        super.onDestroyView()
    }
}
