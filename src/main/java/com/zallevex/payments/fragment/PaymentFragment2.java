package com.zallevex.payments.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.zallevex.ZallevexApplication;
import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api.ApiException;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.CurrencyExchangeBinding;
import com.zallevex.model.AccountBalance;
import com.zallevex.model.CardBalance;
import com.zallevex.model.CardBalancesResponse;
import com.zallevex.model.Currency;
import com.zallevex.model.InternalAccountInfo;
import com.zallevex.model.Invoice;
import com.zallevex.model.OverviewResponse;
import com.zallevex.model.PaymentFeesNewCard;
import com.zallevex.model.PaymentFeesResponse;
import com.zallevex.model.PaymentRequest;
import com.zallevex.model.PaymentResponse;
import com.zallevex.payments.PaymentAccountProvider;
import com.zallevex.settings.MasterKeyActivity;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.CurrencyViews;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

import java.math.BigDecimal;
import java.util.Locale;

public class PaymentFragment2 extends BaseCounterActivity {
    private PaymentAccountProvider accountProvider;
    private PaymentListener listener;
    private BackPressListener navigationListener;
    private String title;
    private Invoice invoice;
    private String paymentSystemId;
    private CurrencyExchangeBinding binding;

    /**
     * Checks if master key is required to continue.
     *
     * @param error error to handle
     * @return <code>true</code> if master key is required; otherwise - <code>false</code>
     */
    private boolean requiresMasterKey(Throwable error) {
        // Checking also starts the master key request, so callers must not show their own error
        // when this returns true.
        if (error instanceof ApiException) {
            ApiException exception = (ApiException) error;
            if ("master_key".equalsIgnoreCase(exception.getCode())) {
                requestMasterKey();
                return true;
            }
        }
        return false;
    }

    /**
     * Updates and populates views with information of the transaction.
     */
    private void updateViews() {
        // Title can be different depending from where payment screen was called from.
        if (!TextUtils.isEmpty(title)) {
            // Falls back to the default title when the argument is null or empty.
            binding.toolbar.setTitle(title);
        } else {
            binding.toolbar.setTitle(R.string.title_payment);
        }
        // Invoice details.
        if (invoice != null) {
            binding.hintText.setText(invoice.payment_receiver);
            binding.subtitleText.setText(invoice.payment_description);
            binding.titleText.setText(invoice.orderId);
            binding.receiverMoney.setCurrencyAmount(invoice.currency, invoice.amount);
        }
        // Updating account sender information.
        refreshAccountInfo();
    }

    /**
     * Loads fees that we should pay.
     *
     * @param amount Amount that we want to pay.
     * @param internalCurrency Amount currency
     * @param cardCurrency Currency of the selected account
     */
    private void loadFeesAndConvert(BigDecimal amount, Currency internalCurrency, Currency cardCurrency) {
        // Fees are only loaded when the currencies differ and a payment system is set.
        if (internalCurrency != cardCurrency && !TextUtils.isEmpty(paymentSystemId)) {
            ApiCall<PaymentFeesNewCard> call = DataRepository.from(getContext())
                    .getZallevexApi()
                    .getPaymentFeesForSystem(amount, internalCurrency, paymentSystemId);
            call.setCallback((error, result, response) -> {
                onFeesLoaded(cardCurrency, amount, internalCurrency, error, result, response);
            });
            call.setRegistry(this);
        } else {
            showPayAmount(amount, internalCurrency);
        }
    }

    /**
     * Shows amount with correct fees that should the sender of the transaction pay.
     *
     * @param cardCurrency currency to which fees will be converted and shown
     * @param amount internal amount from invoice
     * @param internalCurrency internal invoice currency
     * @param error error that happened
     * @param result result that holds fees
     * @param response raw response
     */
    private void onFeesLoaded(Currency cardCurrency,
                              BigDecimal amount,
                              Currency internalCurrency,
                              Throwable error,
                              PaymentFeesNewCard result,
                              Response response) {
        // An error shows a snackbar but still falls through to the invoice amount below.
        if (error != null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), error, R.string.error_getting_fees);
        } else if (result != null && result.result != null
                && result.result.list != null) {
            PaymentFeesNewCard.Result.PaymentFee paymentFee =
                    result.result.list.get(paymentSystemId);
            if (paymentFee != null && paymentFee.values != null) {
                PaymentFeesResponse.Result.Value value = paymentFee.values.get(cardCurrency);
                if (value != null) {
                    // Returns early so the converted amount is not overwritten by the fallback.
                    showPayAmount(value.amount, cardCurrency);
                    return;
                }
            }
        }
        showPayAmount(amount, internalCurrency);
    }

    /**
     * Opens dialog to choose between accounts and/or cards.
     *
     * @param view select currency/card view
     */
    private void onAccountSelectClick(View view) {
        if (listener != null) {
            listener.onAccountSelectRequested();
        }
    }

    /**
     * Where do we go if user wants to step back.
     *
     * @param view toolbar's back arrow
     */
    private void onBackClick(View view) {
        if (navigationListener != null) {
            navigationListener.onBackRequested();
        }
    }

    /**
     * Submitting a payment.
     *
     * @param view submit button
     */
    private void onPayClick(View view) {
        submitPayment(null);
    }

    /**
     * Payment result processor either fails the payment or finishes (when response not null).
     *
     * @param dialog progress dialog
     * @param error result error
     * @param result payment response
     * @param response raw response
     */
    private void onPaymentResponse(ProgressDialog dialog,
                                   Throwable error,
                                   PaymentResponse result,
                                   Response response) {
        // Stop showing progress dialog.
        dialog.dismiss();
        if (error != null) {
            // A master key error launches MasterKeyActivity instead of a snackbar; onActivityResult resubmits
            // once the key comes back.
            if (!requiresMasterKey(error)) {
                // Service failed to process payment.
                TopSnackBarUtils.showThrowableError(binding.getRoot(), error, R.string.failed_to_pay);
            }
        } else if (result != null && result.result != null
                && result.result.success) {
            // Analytics.
            Activity activity = getActivity();
            ((ZallevexApplication) activity.getApplication())
                    .trackEvent(activity,
                            R.string.analytic_category_card,
                            R.string.analytic_action_card_paid,
                            null);

            // Clearing cached balances and notifying the listener that payment is successful.
            onPaymentSucceeded(result.result.id.toString());
        } else {
            // Service answered but did not accept the payment.
            Toast.makeText(getContext(), R.string.failed_to_pay, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows account balance to the sender.
     *
     * @param currency internal Zallevex currency
     * @param error error if it has been reported
     * @param result result that has balances
     * @param response raw response
     */
    private void onAccountBalanceLoaded(Currency currency,
                                        Throwable error,
                                        OverviewResponse result,
                                        Response response) {
        // Only the first balance in the requested currency is shown; with no match the displayed
        // balance is unchanged.
        if (error != null || result == null || result.result == null) {
            return;
        }
        for (AccountBalance accountBalance : result.result.balance.getBalances()) {
            if (accountBalance.currency.equals(currency)) {
                showBalance(accountBalance.currency, accountBalance.balance);
                break;
            }
        }
    }

    /**
     * Shows card balance to the sender.
     *
     * @param cardId card id
     * @param error error if it has been reported
     * @param result result that has balances
     * @param response raw response
     */
    private void onCardBalanceLoaded(String cardId,
                                     Throwable error,
                                     CardBalancesResponse result,
                                     Response response) {
        // Matched by card id; with no match the displayed balance is unchanged.
        if (error != null || result == null || result.result == null) {
            return;
        }
        for (CardBalance cardBalance : result.result.list) {
            if (cardBalance.id.equals(cardId)) {
                showBalance(cardBalance.currency, cardBalance.balance);
                break;
            }
        }
    }

    /**
     * Creates new fragment and sets its arguments.
     *
     * @param title title
     * @param invoice initial invoice (will not be changed)
     * @param paymentSystemId id of payment system (in case of credit-debit card payments)
     * @return fragment instance
     */
    public static PaymentFragment2 newInstance(String title, Invoice invoice, String paymentSystemId) {
        // The argument keys must match the ones read back in onCreate.
        PaymentFragment2 fragment = new PaymentFragment2();
        Bundle args = new Bundle();
        // Screen title
        args.putString("title", title);
        // Details of the payment
        args.putParcelable("invoice", invoice);
        // Payment system used to load fees for the selected currency.
        args.putString("payment_system_id", paymentSystemId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Payment succeeded event that notifies the listener.
     *
     * @param transactionId transaction id
     */
    private void onPaymentSucceeded(String transactionId) {
        // Cached balances are cleared before notifying the listener, because the listener may
        // finish the activity and later screens must fetch fresh balances.
        clearApiCaches();
        if (listener != null) {
            listener.onPaymentCompleted(transactionId);
        }
    }

    /**
     * Submits payment to the api.
     *
     * @param masterKey master key
     */
    private void submitPayment(String masterKey) {
        // Without an invoice, an account provider or a selection the click does nothing.
        if ((invoice == null) || accountProvider == null) {
            return;
        }

        // Checking that sender information is not null.
        InternalAccountInfo accountInfo = accountProvider.getAccountInfo();
        if (accountInfo == null) {
            return;
        }

        // Retrieving all parameters that we need to send to server to accept payment.
        PaymentRequest paymentData = new PaymentRequest();
        // The account string is whatever InternalAccountInfo.toString returns for the current
        // selection.
        paymentData.account = accountInfo.toString();
        paymentData.shop = invoice.shop;
        paymentData.orderId = invoice.orderId;
        paymentData.amount = invoice.amount.toString();
        paymentData.currency = invoice.currency.toString();
        paymentData.description = invoice.description;
        paymentData.sign = invoice.sign;
        // Null on the first attempt; set only when retrying after MasterKeyActivity.
        paymentData.masterKey = masterKey;

        // Showing progress dialog to let all users know that something is happening.
        ProgressDialog progressDialog = showProgressDialog();
        // The dialog is handed to the callback, which must dismiss it, because it cannot be
        // cancelled by the user.
        ApiCall<PaymentResponse> call = DataRepository.from(getContext())
                .getZallevexApi()
                .sendPayment(paymentData);
        call.setCallback((error, result, response) -> {
            // Processing server result if we got any.
            onPaymentResponse(progressDialog, error, result, response);
        });
        call.setRegistry(this);
    }

    /**
     * Refreshes the account selected by {@link #accountProvider}.
     * <p/>
     * When user selects different account we will need to refresh balance display.
     *
     * @see #onAccountSelectClick(View)
     */
    private void refreshAccountInfo() {
        if (accountProvider != null) {
            InternalAccountInfo accountInfo = accountProvider.getAccountInfo();
            if (accountInfo != null) {
                // A selected card takes precedence over the account currency and shows the fixed
                // card icon.
                if (accountInfo.cardId != null) {
                    binding.currencyChooser.getCurrencyImageView()
                            .setImageResource(R.mipmap.ic_mastercard);
                    loadCardBalance(accountInfo.cardId);
                } else {
                    binding.currencyChooser.setCurrency(accountInfo.currency);
                    loadAccountBalance(accountInfo.currency);
                }

                // Update the amount to pay including fees.
                if (invoice != null) {
                    // Fees are converted to the selected account currency, which onBalanceSelected
                    // also sets when a card is chosen.
                    loadFeesAndConvert(invoice.amount,
                            invoice.currency,
                            accountInfo.currency);
                }
            }
        }
    }

    /**
     * Require master key from master key activity.
     */
    private void requestMasterKey() {
        Intent intent = new Intent(getContext(), MasterKeyActivity.class);
        // Request code 100 must match the case handled in onActivityResult.
        startActivityForResult(intent, 100);
    }

    /**
     * Clear all caches that hold balance information.
     */
    private void clearApiCaches() {
        DataRepository repository = DataRepository.from(getContext());
        repository.clearCardBalances();
        repository.clearOverview();
    }

    /**
     * Shows to the user (preferably with correct locale formatting) the amount to pay.
     *
     * @param amount amount to pay
     * @param currency amount currency
     */
    private void showPayAmount(BigDecimal amount, Currency currency) {
        String amountText;
        // BTC shows 8 decimals and other currencies 2, in the default locale, so 12.5 becomes
        // "12.50", or "12,50" in a comma locale, and 0.0001 BTC becomes "0.00010000".
        if (currency.isBtc()) {
            amountText = currency.getSymbol() + String.format(Locale.getDefault(), "%.8f", amount.doubleValue());
        } else {
            amountText = currency.getSymbol() + String.format(Locale.getDefault(), "%.2f", amount.doubleValue());
        }

        // Pay button so user knows how much he actually paying.
        binding.submitButton.setText(getString(R.string.button_pay, amountText));
    }

    /**
     * Shows the balance of the selected account.
     *
     * @param currency balance currency
     * @param amount balance amount
     */
    private void showBalance(Currency currency, BigDecimal amount) {
        binding.senderMoney.setCurrencyAmount(currency, amount);
        // The balance color follows the currency.
        int color = ResourcesCompat.getColor(getResources(), CurrencyViews.getColorRes(currency), null);
        binding.senderMoney.setColor(color);
    }

    /**
     * Loads selected currency balance.
     *
     * @param currency  provider selected currency
     */
    private void loadAccountBalance(Currency currency) {
        // The currency is captured at request time so the callback matches the selection that
        // triggered it.
        DataRepository
                .from(getContext())
                .subscribeOverview((error, result, response) -> {
                    onAccountBalanceLoaded(currency, error, result, response);
                })
                .setRegistry(this);
    }

    /**
     * Loads card balance.
     *
     * @param cardId card id
     */
    private void loadCardBalance(String cardId) {
        // The card id is captured at request time so the callback matches the selection that
        // triggered it.
        DataRepository
                .from(getContext())
                .subscribeCardBalances((error, result, response) -> {
                    onCardBalanceLoaded(cardId, error, result, response);
                })
                .setRegistry(this);
    }

    /**
     * Shows progress dialog to user.
     *
     * @return progress dialog instance
     */
    private ProgressDialog showProgressDialog() {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setTitle(getString(R.string.title_payment));
        dialog.setMessage(getString(R.string.progress_dialog_message_payment));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the selection each time, which picks up a choice made on the account selection
        // screen.
        refreshAccountInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty result is dropped, so a cancelled master key entry leaves the
        // payment unsent.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 100:
                    String masterKey = data.getStringExtra("master_key");
                    submitPayment(masterKey);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each role is taken only when the context implements it; otherwise the field stays null
        // and the matching click does nothing.
        if (context instanceof PaymentAccountProvider) {
            accountProvider = (PaymentAccountProvider) context;
        }
        if (context instanceof PaymentListener) {
            this.listener = (PaymentListener) context;
        }
        if (context instanceof BackPressListener) {
            this.navigationListener = (BackPressListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay null, which updateViews and submitPayment tolerate.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            invoice = args.getParcelable("invoice");
            paymentSystemId = args.getString("payment_system_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must be assigned before updateViews, which writes through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment, container, false);
        binding.amountLayout.setOnClickListener((view) -> onAccountSelectClick(view));
        binding.toolbar.setNavigationOnClickListener((view) -> onBackClick(view));
        binding.submitButton.setOnClickListener((view) -> onPayClick(view));
        updateViews();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // The references are cleared before super; the click handlers check each one for null.
        accountProvider = null;
        listener = null;
        navigationListener = null;
        super.onDetach();
    }

    public interface PaymentListener {
        /**
         * When the sender of balance wants to choose between
         * internal account balances or credit/debit cards that are attached to the account.
         * <p/>
         * Activity may open account selection dialog or something similar.
         */
        void onAccountSelectRequested();

        /**
         * When fragment finished the payment and wants to say that payment has been successfully finished.
         *
         * @param transactionId transaction id
         */
        void onPaymentCompleted(String transactionId);
    }
}
