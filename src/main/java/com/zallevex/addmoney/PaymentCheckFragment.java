/*
 * Shows a pending payment order and keeps it up to date while the screen is resumed. It polls the
 * payment-check API every 30 seconds and also reacts to status broadcasts sent inside the app. The
 * factory methods pack the order, and optionally an amount, into the arguments; onCreate unpacks
 * them and casts the parent fragment to both callback interfaces. Each poll runs loadPaymentCheck,
 * then onPaymentResponse, then showPaymentInfo, which fills the bound layout and passes the status
 * to handleStatus. onResume registers the receiver and starts polling, and onPause undoes both.
 */
package com.zallevex.addmoney;

import com.zallevex.ZallevexApplication;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.api2.DataRepository;
import com.zallevex.databinding.WalletOverviewBindingBase;
import com.zallevex.model.Amount;
import com.zallevex.model.Currency;
import com.zallevex.model.OrderData;
import com.zallevex.model.PaymentCheckResponse;
import com.zallevex.model.PaymentStatus;
import com.zallevex.model.PaymentStatusNotification;
import com.zallevex.notifications.NotificationDataMapper;
import com.zallevex.util.CallbackRegistry;
import com.zallevex.util.ClipboardHelper;
import com.zallevex.util.CompletionCallback;
import com.zallevex.util.CurrencyViews;
import com.zallevex.util.HtmlUtils;
import com.zallevex.util.ParcelableStringMap;
import com.zallevex.view.CountdownTimer;
import com.zallevex.view.currency.TransactionDetailsAdapter;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.Response;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Displays payment details to a user who wants to pay.
 * Listens for payment status updates.
 */
public class PaymentCheckFragment extends Fragment implements CallbackRegistry {

    /**
     * The parent fragment, cast in onCreate. It receives outcomes of polled responses through
     * handleStatus, and the back action when the destination flag is false.
     */
    private PaymentCheckCallback callback;
    /**
     * Also the parent fragment. It receives outcomes that arrive by broadcast rather than by
     * polling.
     */
    private PaymentCheckListener listener;
    private OrderData orderData;
    /**
     * Set from the response data map in showPaymentInfo. Until a response with payment data
     * arrives it stays null, and the copy buttons then do nothing.
     */
    private String paymentAmount;
    private String paymentAddress;
    /**
     * Only newInstance sets this. It is null for newInstanceForDestination, so setupListeners
     * leaves the header empty until the first response arrives.
     */
    private Amount amount;
    /**
     * Created on the first response that has payment data. Later polls keep this timer instead of
     * restarting the countdown.
     */
    private CountdownTimer countdownTimer = null;
    /**
     * Taken from "card_number" in each successful response and passed on when a broadcast asks for
     * document upload. It is null before the first response.
     */
    private String cardNumber;
    private WalletOverviewBindingBase binding;
    /**
     * Handles in-app status broadcasts whose "data" extra is a ParcelableStringMap. Intermediate
     * statuses change the status text, and terminal ones go to the listener.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                ParcelableStringMap parcelableMap = intent.getParcelableExtra("data");
                if (parcelableMap == null) return;

                Map<String, String> data = parcelableMap.getMap();
                if (data == null) return;

                // If the mapper returns null for data it cannot map, the broadcast is ignored.
                PaymentStatusNotification notification = NotificationDataMapper.toPaymentStatusNotification(data);
                if (notification != null) {

                    String status = notification.status;
                    Log.d("PaymentStatusReceiver", "Status: " + status);

                    // Matches raw status strings. Any status not listed here leaves the screen
                    // unchanged.
                    switch (status) {
                        case "checking_safety_of_payment":
                            binding.limitView.setText(R.string.payment_status_checking_safety);
                            break;
                        case "verification_of_documents":
                            binding.limitView.setText(R.string.payment_status_verification_documents);
                            break;
                        case "upload_documents":
                            listener.onUploadDocuments(cardNumber);
                            break;
                        case "canceled":
                            listener.onCanceled();
                            break;
                        case "paid":
                            listener.onPaid();
                            break;
                    }
                }
            }
        }
    };
    /**
     * Holds the polling subscription. It is cleared in onPause, in onStop and before each manual
     * refresh, so only one poll loop runs at a time.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Creates new instance of {@link PaymentCheckFragment} fragment.
     */
    public static PaymentCheckFragment newInstance(OrderData orderData,
                                                   Amount amount) {
        // No destination flag is stored here, so getBoolean later returns false and the back
        // button goes to callback.onBackClicked.
        PaymentCheckFragment fragment = new PaymentCheckFragment();

        Bundle args = new Bundle();
        args.putParcelable("payment_response_info", orderData);
        args.putParcelable("payment_amount_info", amount);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Creates new instance of {@link PaymentCheckFragment} fragment.
     */
    public static PaymentCheckFragment newInstanceForDestination(OrderData orderData, boolean isCheck) {
        // No amount is stored. With isCheck true the back button goes to the activity's back
        // handling; with false it goes to the parent callback.
        PaymentCheckFragment fragment = new PaymentCheckFragment();

        Bundle args = new Bundle();
        args.putParcelable("payment_response_info", orderData);
        args.putBoolean("payment_check_dest", isCheck);

        fragment.setArguments(args);

        return fragment;
    }

    private Observable<PaymentCheckResponse> createPaymentRequest(OrderData orderData) {
        // Wraps the callback-based API call in a cold Observable. Every subscription, including
        // each repeat and retry, sends a fresh checkPayment request.
        return Observable.create(emitter -> loadPaymentCheck(orderData, emitter));
    }

    /**
     * Only starts the request; the result arrives later in onPaymentResponse. When the fragment
     * has no context it returns without emitting anything, so that subscription stays pending.
     */
    private void loadPaymentCheck(OrderData data, ObservableEmitter emitter) throws Exception {
        if (getContext() == null) return;
        try {
            Context context = getContext();
            DataRepository
                    .from(context)
                    .getZallevexApi()
                    .checkPayment(data)
                    .setCallback((error, value, call) -> onPaymentResponse(emitter, error, value, call));
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the request becomes a stream error. retryWhen turns that
            // error into a new attempt 30 seconds later.
            emitter.onError(e);
        }
    }

    private void onPaymentResponse(ObservableEmitter emitter, Throwable error,
                                   PaymentCheckResponse value,
                                   Response call) {
        try {
            // A non-null value is used even if error is also set. If both are null, nothing is
            // emitted.
            if (value != null) {
                //remember the card number for the document upload step
                if ((value.result).data != null)
                    cardNumber = (String) (value.result).data.get("card_number");
                // Completing after one item lets repeatWhen resubscribe 30 seconds later. This is
                // what turns a single request into polling.
                emitter.onNext(value); emitter.onComplete();
            } else if (error != null) emitter.onError(error);
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }

    /**
     * The subscriber used by onResume. It renders the response the same way a manual refresh does.
     */
    private void onPaymentChecked(PaymentCheckResponse value) throws Exception {
        showPaymentInfo(value);
    }

    /**
     * Receives errors that get past retryWhen. It also receives exceptions thrown while rendering
     * a response in the subscriber, and those end the polling.
     */
    private void handleError(Throwable throwable) {
        if (throwable != null) {
            Log.e("LOG_TAG", String.valueOf(throwable.getMessage()));
            TopSnackBarUtils.showThrowableError(binding.getRoot(), throwable, R.string.error_performing_transaction);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getContext() != null) {
            // The action string must match the one used by the sender of the status broadcasts.
            IntentFilter filter = new IntentFilter("com.zallevex.add.fragments.paymentstatus_receiver");
            // The receiver is registered as not exported on every API level, so only the
            // app's own broadcasts reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getContext().registerReceiver(this.statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                // RECEIVER_NOT_EXPORTED exists only from API 33. Older versions instead require
                // senders to hold the app's permission.
                getContext().registerReceiver(this.statusReceiver, filter, ZallevexApplication.NOT_EXPORTED_RECEIVER_PERMISSION, null);
            }
        }
        
        // The request runs on the io scheduler and results render on the main thread. After each
        // completion, repeatWhen waits 30 seconds and resubscribes; after each error, retryWhen
        // does the same. Polling therefore continues until the disposable is cleared.
        Disposable subscription = createPaymentRequest(orderData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .repeatWhen(m -> m.delay(30L, TimeUnit.SECONDS))
                .retryWhen(n -> n.delay(30L, TimeUnit.SECONDS))
                .subscribe(response -> onPaymentChecked(response), throwable -> handleError(throwable));

        disposables.add(subscription);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be present, so the fragment has to be created through one of the factory
        // methods.
        Bundle args = getArguments();
        orderData = args.getParcelable("payment_response_info");
        amount = args.getParcelable("payment_amount_info");

        // The parent fragment must implement both interfaces. A null parent leaves both fields
        // null.
        callback = (PaymentCheckCallback) getParentFragment();
        listener = (PaymentCheckListener) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_payment_check, container, false);
        setupListeners();
        return binding.getRoot();
    }

    private void setupListeners() {
        // Fills the header from the passed amount until the first response replaces it.
        if (amount != null) {
            binding.logoImage.setImageResource(CurrencyViews.getIconRes(amount.currency));
            binding.totalView.setValue(amount);
        }

        // The flag is true only through newInstanceForDestination with isCheck true.
        if (getArguments().getBoolean("payment_check_dest")) {
            binding.toolbar.setButtonBackClickListener(view -> onBackButtonClick(view));
        } else {
            binding.toolbar.setButtonBackClickListener(view -> onDestinationBack(view));
        }

        // Pull-to-refresh restarts polling at once instead of waiting for the next 30-second tick.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> refreshPayment());
        
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear() disposes the subscriptions but keeps the composite usable, so the next onResume
        // can add a new one.
        disposables.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example when onResume had no context. The exception is caught and printed.
        try {
            if (getContext() != null)
                getContext().unregisterReceiver(this.statusReceiver);
            disposables.clear();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void onBackButtonClick(View view) {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    private void onDestinationBack(View view) {
        callback.onBackClicked();
    }

    private void refreshPayment() {
        // registerCompletionCallback does the restart and hides the spinner itself.
        registerCompletionCallback(() -> {
        });
    }

    private void handleStatus(PaymentStatus paymentStatus) {
        // Runs on every poll, so a terminal status is reported again on each repeat while polling
        // continues. CANCELED and REDIRECT both report failure.
        switch (paymentStatus) {
            case WAITING_PAYMENT:
                binding.limitView.setText(R.string.payment_status_waiting);
                break;
            case CHECKING_SAFETY_OF_PAYMENT:
                binding.limitView.setText(R.string.payment_status_checking_safety);
                break;
            case VERIFICATION_OF_DOCUMENTS:
                binding.limitView.setText(R.string.payment_status_verification_documents);
                break;
            case UPLOAD_DOCUMENTS:
                callback.openDocumentUpload();
                break;
            case PAID:
                callback.setPaymentFinished(true);
                break;
            case CANCELED:
            case REDIRECT:
                callback.setPaymentFinished(false);
                break;
        }
    }

    private void showPaymentInfo(PaymentCheckResponse response) {
        // The result and its form must be present; every view below reads from them.
        PaymentCheckResponse.Result.Form form = response.result.form;

        Currency totalCurrency = form.currency;
        BigDecimal totalAmount = form.amount;
        Amount amount = new Amount(totalCurrency, totalAmount);

        binding.logoImage.setImageResource(CurrencyViews.getIconRes(totalCurrency));
        binding.totalView.setValue(amount);

        String iconUrl = response.result.statusIcon;
        boolean empty = TextUtils.isEmpty(iconUrl);

        // The progress bar shows only when the response has a status icon URL.
        binding.progressBar.setVisibility(empty ? View.GONE : View.VISIBLE);

        //title
        String title = response.result.form.paymentMethod;
        binding.toolbar.setTitleText(title);

        // confirmButton copies the payment amount and cancelButton copies the payment address.
        binding.confirmButton.setOnClickListener(view -> copyAmount(view));
        binding.cancelButton.setOnClickListener(view -> copyAddress(view));

        //htmlText
        Spanned htmlText = null;
        if (!TextUtils.isEmpty(response.result.howToPay)) {
            htmlText = HtmlUtils.toHtmlText(response.result.howToPay);
        }

        //handle payment data
        if (response.result.data != null && response.result.data.size() > 0 && response.result.status != PaymentStatus.UPLOAD_DOCUMENTS) {
            binding.contentLayout.setVisibility(View.VISIBLE);

            CharSequence info = getText(R.string.payment_subtitle);
            binding.statusView.setText(info);
            binding.statusView.setGravity(Gravity.CENTER_HORIZONTAL);

            binding.dateView.setText(form.orderId);

            // Values are cast directly: "time" must be an Integer, and "currency" must name a
            // Currency constant. Otherwise valueOf throws, the error reaches handleError, and
            // polling ends.
            paymentAmount = (String) response.result.data.get("amount");
            paymentAddress = (String) response.result.data.get("address");

            int time = (int) response.result.data.get("time");
            Currency currency = Currency.valueOf((String) response.result.data.get("currency"));
            String addressTo = (String) response.result.data.get("address_label");

            // If the server sends no label, one is built from the payment method name.
            if (addressTo == null)
                addressTo = getString(R.string.address_to_pay, response.result.form.paymentMethod);


            binding.footerView.setText(addressTo);
            binding.numberView.setText(paymentAddress);
            binding.feeView.setText(paymentAmount + " " + currency);

            // The context check prevents creating the timer while the fragment is detached.
            if (countdownTimer == null && getContext() != null) {
                countdownTimer = new CountdownTimer(getContext(), binding.descriptionView, time);
            }
        } else {
            //show the order number if the payment info is to be shown
            if (response.result.form.show_payment_info) {
                binding.loadingLayout.setVisibility(View.VISIBLE);
                binding.nameView.setText(form.orderIdZallevex);
            } else {
                binding.loadingLayout.setVisibility(View.GONE);
            }

            binding.amountView.setCurrencyAmount(form.totalCurrency, form.totalAmount);

            if (htmlText != null) {
                binding.rateView.setVisibility(View.VISIBLE);
                binding.rateView.setText(htmlText);
            }

            binding.statusView.setVisibility(View.GONE);
            //must be for working clicks in htmlText
            binding.rateView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // A new adapter and row list are built from the form on every poll.
        TransactionDetailsAdapter adapter = new TransactionDetailsAdapter();
        adapter.setRows(buildFormItems(form));

        //check status
        handleStatus(response.result.status);
    }

    /**
     * Adds one row for each filled form field, in a fixed order: recipient, description, account
     * number, order number, amount, method and rate, then the three commissions. Rows that hold an
     * amount need both a currency and a value. When the order date is set, the order number row
     * becomes the form_formattend_number string filled with the number and the formatted date.
     */
    private List<TransactionDetailsAdapter.DetailRow> buildFormItems(PaymentCheckResponse.Result.Form form) {
        List<TransactionDetailsAdapter.DetailRow> payments = new ArrayList<>();

        if (!TextUtils.isEmpty(form.recipient))
            payments.add(new TransactionDetailsAdapter.DetailRow(getString(R.string.form_recipient), form.recipient));
        if (!TextUtils.isEmpty(form.description))
            payments.add(new TransactionDetailsAdapter.DetailRow(getString(R.string.form_description), form.description));
        if (!TextUtils.isEmpty(form.orderId))
            payments.add(new TransactionDetailsAdapter.DetailRow(getString(R.string.form_account_number), form.orderId));
        if (!TextUtils.isEmpty(form.orderIdZallevex)) {
            String zallevexNumber;
            String formatedDate = null;
            if (form.orderIdZallevexDate != null) {
                // Formats with the device's default locale and time zone, using the pattern
                // day.month.year hours:minutes:seconds.
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
                formatedDate = sdf.format(form.orderIdZallevexDate);
            }
            zallevexNumber = form.orderIdZallevex;
            if (TextUtils.isEmpty(formatedDate)) {
                payments.add(new TransactionDetailsAdapter.DetailRow(getString(R.string.form_zallevex_account_address), form.orderIdZallevex));
            } else {
                String strFormat = getString(R.string.form_formattend_number);
                zallevexNumber = String.format(strFormat, zallevexNumber, formatedDate);

                payments.add(new TransactionDetailsAdapter.DetailRow(getString(R.string.form_zallevex_account_address), zallevexNumber));
            }

        }
        if (form.totalCurrency != null && form.totalAmount != null) {
            Amount amount = new Amount(form.totalCurrency, form.totalAmount);
            payments.add(new TransactionDetailsAdapter.DetailRow(R.string.form_amount, amount));
        }
        if (!TextUtils.isEmpty(form.paymentMethod))
            payments.add(new TransactionDetailsAdapter.DetailRow(getString(R.string.form_payment_method), form.paymentMethod));
        if (!TextUtils.isEmpty(form.exchangeRate))
            payments.add(new TransactionDetailsAdapter.DetailRow(getString(R.string.form_exchange_rate), form.exchangeRate));

        if (form.commissionShopAmount != null && form.commissionShopCurrency != null) {
            Amount amount = new Amount(form.commissionShopCurrency, form.commissionShopAmount);
            payments.add(new TransactionDetailsAdapter.DetailRow(R.string.form_commision_shop, amount, true));
        }
        if (form.commissionZallevexAmount != null && form.commissionZallevexCurrency != null) {
            Amount amount = new Amount(form.commissionZallevexCurrency, form.commissionZallevexAmount);
            payments.add(new TransactionDetailsAdapter.DetailRow(R.string.form_commision_zallevex, amount, true));
        }
        if (form.commissionGateAmount != null && form.commissionGateCurrency != null) {
            Amount amount = new Amount(form.commissionGateCurrency, form.commissionGateAmount);
            payments.add(new TransactionDetailsAdapter.DetailRow(R.string.form_commision_gate, amount, true));
        }

        return payments;
    }

    private void copyAddress(View v) {
        final String accountLabel = getString(R.string.clipboard_label_address);
        // Copies only when a context exists and a payment address has arrived; otherwise the click
        // does nothing.
        if (getContext() != null && paymentAddress != null) {
            if (ClipboardHelper.copyToClipboard(getContext(), accountLabel, paymentAddress)) {
                TopSnackBarUtils.showInfo(binding.getRoot(), R.string.address_copied);
            } else {
                TopSnackBarUtils.showError(binding.getRoot(), R.string.account_copy_error);
            }
        }
    }

    private void copyAmount(View v) {
        final String accountLabel = getString(R.string.clipboard_label_amount);
        // Same guard as copyAddress, applied to the payment amount.
        if (getContext() != null && paymentAmount != null) {
            if (ClipboardHelper.copyToClipboard(getContext(), accountLabel, paymentAmount)) {
                TopSnackBarUtils.showInfo(binding.getRoot(), R.string.amount_copied);
            } else {
                TopSnackBarUtils.showError(binding.getRoot(), R.string.account_copy_error);
            }
        }
    }

    @Override
    public void registerCompletionCallback(CompletionCallback callback) {
        // Disposes the current poll, whether it came from onResume or an earlier refresh, before
        // starting the new one.
        disposables.clear();

        // Same chain as in onResume: it renders at once and then repeats every 30 seconds after
        // each completion or error.
        Disposable subscription = createPaymentRequest(orderData)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .repeatWhen(m -> m.delay(30L, TimeUnit.SECONDS))
                .retryWhen(n -> n.delay(30L, TimeUnit.SECONDS))
                .subscribe(response -> showPaymentInfo(response), throwable -> handleError(throwable));

        disposables.add(subscription);

        // The spinner is hidden as soon as the new poll starts, not when its response arrives.
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Implemented by the parent. It receives outcomes of polled responses and the back action.
     */
    public interface PaymentCheckCallback {
        void setPaymentFinished(boolean executionResult);

        void openDocumentUpload();

        void onBackClicked();
    }

    /**
     * Implemented by the parent. It receives outcomes delivered by status broadcasts.
     */
    public interface PaymentCheckListener {
        void onCanceled();

        void onUploadDocuments(String cardNumber);

        void onPaid();
    }
}
