/*
 * Lets the user enter an amount on one of two linked fields and fills the other from a fee lookup,
 * while collecting the extra parameters a payment system asks for. onCreate takes the transaction
 * from saved state or arguments, and onCreateView wires the views, subscribes to the overview for
 * balances and loads payment systems when none was passed. Typing in either amount field is
 * debounced for one second before requestFees, whose callback onFeesLoaded writes the counter
 * amount, checks limits and calls validateForm to enable the submit button. Parameter rows write
 * into transaction.source.params through putParam, and navigation is delegated to a parent
 * TransactionCallback.
 */
package com.zallevex.addmoney;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.FragmentAddMoneyAccountsBinding;
import com.zallevex.databinding.MonitoredInputBinding;
import com.zallevex.model.AccountBalance;
import com.zallevex.model.Currency;
import com.zallevex.model.OverviewResponse;
import com.zallevex.model.PaymentFeesResponse;
import com.zallevex.model.PaymentField;
import com.zallevex.model.PaymentSystem;
import com.zallevex.model.PaymentSystemsResponse;
import com.zallevex.model.Transaction;
import com.zallevex.model.TransactionSide;
import com.zallevex.transfer.ZallevexTextField;
import com.zallevex.util.AmountTextWatcher;
import com.zallevex.util.ClipboardHelper;
import com.zallevex.util.CurrencyViews;
import com.zallevex.util.ImageCache;
import com.zallevex.util.MoneyFormat;
import com.zallevex.util.PaymentFieldBinder;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ThemeUtils;
import com.zallevex.util.ToggleViews;
import com.zallevex.util.TransactionCallback;
import com.zallevex.util.ViewState;
import com.zallevex.util.ViewStateUtils;
import com.zallevex.view.HiddenWaitDialog;
import com.zallevex.view.PhoneFieldController;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddMoneyFragment extends BaseCounterActivity {

    /**
     * Bundle key for the transaction, used for both the arguments and the saved instance state;
     * the payment system key below is only written when one is supplied.
     */
    private static final String PARAM_TRANSACTION = "add_money_transaction";
    private static final String PARAM_PAYMENT_SYSTEM = "add_money_payment_system";
    private FragmentAddMoneyAccountsBinding binding;
    private TransactionCallback callbacks;

    private Transaction transaction;
    private PaymentSystem paymentSystem;
    private HiddenWaitDialog loadingDialog;
    private List<PaymentSystem> paymentSystems;
    /**
     * Set when a fee call goes out and cleared on any fee response; the focus-loss handlers use it
     * to run a recalculation immediately instead of waiting for the debounce.
     */
    private boolean feeRequestPending = false;
    /**
     * Filled by the overview subscription and null until then, in which case findBalance yields
     * zero.
     */
    private List<AccountBalance> balances = null;
    /**
     * True when the search field (source amount) drove the last fee request; it picks the amount
     * checked against the minimum, the "Y"/"N" flag sent to the API and the side FeeRecalcWatcher
     * recalculates.
     */
    private boolean sourceEdited;
    /**
     * Attached to their fields only while the field has focus, so text written by code into an
     * unfocused field does not start this debounce.
     */
    private final AmountInputWatcher sourceWatcher = new AmountInputWatcher(true);
    private final AmountInputWatcher destinationWatcher = new AmountInputWatcher(false);
    /**
     * Only onFeesLoaded sets this, and only when a payment system is known; it starts false, so
     * submit stays disabled until a fee result passes the min/max checks.
     */
    private boolean amountsValid;
    /**
     * Read from the "account_data" preferences in onCreate; an empty string when nothing is
     * stored.
     */
    private String savedAccountNumber;
    private ParamsAdapter paramsAdapter;

    /**
     * Every parameter row edit ends here, and revalidating right away keeps the button in step
     * with the regex checks.
     */
    private void putParam(String key, String value) {
        transaction.source.params.put(key, value);
        validateForm();
    }

    /**
     * Skipped once the fragment has no context, since fee callbacks can arrive after detach.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (getContext() != null) {
            ViewStateUtils.setButtonEnabled(binding.addButton, enabled);
        }
    }

    /**
     * BigDecimal.equals is scale-sensitive, so only a zero of scale 0 takes the plain label;
     * otherwise the label is the add text, a space, the destination amount formatted for its
     * currency and its display string.
     */
    private void updateSubmitText() {
        if (transaction.destination.amount.amount.equals(BigDecimal.ZERO) ||
                transaction.source.amount.amount.equals(BigDecimal.ZERO)) {
            binding.addButton.setText(getString(R.string.add));
        } else {
            DecimalFormat mFormat = MoneyFormat.createFormat(transaction.destination.amount.currency, false, false, Locale.ENGLISH);
            String mDestAmount = mFormat.format(transaction.destination.amount.amount).trim() + " " +
                    transaction.destination.amount.currency.getDisplayString();
            binding.addButton.setText(getString(R.string.add) + " " + mDestAmount);
        }
    }

    /**
     * Only one dialog exists at a time; repeat calls do nothing until dismissProgress clears the
     * field.
     */
    private void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = new HiddenWaitDialog(getContext(), R.string.please_wait);
            loadingDialog.show();
        }
    }

    /**
     * With source true the search field holds the typed amount and the account field receives the
     * result; with false the roles swap and the API is asked in reverse. force skips the
     * unchanged-amount shortcut. It returns early without a source id, without a context, or when
     * the typed field is empty, in which case the opposite field is cleared and submit stays
     * disabled.
     */
    private void requestFees(boolean source, boolean force) {
        if (transaction.source.id == null || getContext() == null) {
            return;
        }
        setSubmitEnabled(false);
        // Recorded before the early returns so the side the user last edited is known even when no
        // request is sent.
        sourceEdited = source;
        ZallevexTextField sourceField = source ?
                binding.searchField : binding.accountField;
        ZallevexTextField destinationField = source ?
                binding.accountField : binding.searchField;
        String sourceText = sourceField.getText().toString();
        if (sourceText.isEmpty()) {
            destinationField.clearText();
            return;
        }
        TransactionSide sourceSide = source ? transaction.source : transaction.destination;
        TransactionSide destinationSide = source ? transaction.destination : transaction.source;

        BigDecimal sourceAmount = BigDecimal.valueOf(0);
        try {
            // Spaces are removed before parsing, so "1 000.5" becomes 1000.5; any other
            // unparseable text leaves the amount at 0.
            sourceAmount = new BigDecimal(sourceText.replace(" ", ""));
        } catch (NumberFormatException ignored) {
        }
        // compareTo ignores scale, so retyping 10 as 10.00 counts as unchanged and only
        // revalidates without a network call.
        if (!force && sourceAmount.compareTo(sourceSide.amount.amount) == 0) {
            validateForm();
            return;
        }
        feeRequestPending = true;
        sourceSide.amount.amount = sourceAmount;
        String isSource = sourceEdited ? "Y" : "N";
        ApiCall<PaymentFeesResponse> call = DataRepository.from(getContext()).getZallevexApi().getPaymentFeesWithReverse(sourceSide.amount.amount, sourceSide.amount.currency, transaction.source.id, isSource, destinationSide.amount.currency);
        // The sides and target field are captured as they were at request time, so the response is
        // written into the side opposite the one that was edited.
        call.setCallback((error, result, reference) -> onFeesLoaded(
                destinationSide, sourceSide, destinationField, error, result, reference
        ));
        call.setRegistry(this);
    }

    /**
     * Pushes the transaction into the views. The balance shows currentBalance when set, otherwise
     * the overview balance for the destination currency, or zero when none matches.
     */
    private void refreshViews() {
        Transaction t = transaction;
        binding.searchField.setEndIconDrawable(CurrencyViews.getCurrencyIconRes(t.source.amount.currency));
        if (t.currentBalance != null) {
            binding.balance.setCurrencyAmount(t.destination.amount.currency, t.currentBalance);
        } else {
            binding.balance.setCurrencyAmount(t.destination.amount.currency, findBalance(balances, t.destination.amount.currency));
        }
        binding.subtitleText.setText(t.source.getShort2LineDescription());
        int drawable = R.mipmap.ic_zallevex;
        // The icon follows source.type: 0 the app icon, 1 the card icon, 2 a remote image loaded
        // into the second icon; other values keep the icon set just before.
        if (t.source.type == 1) {
            drawable = R.mipmap.ic_mastercard;
        }
        binding.icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), drawable, null));
        binding.accountField.setEndIconDrawable(CurrencyViews.getCurrencyIconRes(t.destination.amount.currency));
        binding.titleText.setText(t.destination.getShort2LineDescription());
        switch (t.source.type) {
            case 0:
                binding.icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_zallevex, null));
                break;
            case 1:
                binding.icon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_mastercard, null));
                break;
            case 2:
                if (getContext() != null) {
                    ImageCache.Companion.loadImage(getContext(), transaction.source.imageUrl, binding.secondIcon);
                }
                break;
        }
        // Rows are only replaced when the source has fields; otherwise the rows already shown
        // stay.
        if (t.source.fields != null) {
            paramsAdapter.setFields(t.source.fields);
        }
        validateForm();
    }

    /**
     * Does nothing until a payment system is known, so the button keeps its previous state. Fields
     * with a null regex are skipped, and a missing value fails at once.
     */
    private void validateForm() {
        if (paymentSystem == null) {
            return;
        }

        boolean valid = true;
        if (paymentSystem.paymentFields != null) for (Map.Entry<String, PaymentField> field : paymentSystem.paymentFields.entrySet()) {
            String mask = field.getValue().regex;
            if (mask == null) {
                continue;
            }
            // One leading and one trailing '#' are stripped, then matches requires the whole value
            // to fit; for example "#[0-9]{10}#" becomes "[0-9]{10}", which accepts "0123456789"
            // and rejects "12345".
            mask = mask.replaceAll("^#|#$", "");
            String value = transaction.source.params.get(field.getKey());
            if (value == null) {
                valid = false;
                break;
            }
            valid &= value.matches(mask);
        }
        // Submit needs every regex to pass, limits passed in the last fee result and both amounts
        // above zero.
        setSubmitEnabled(
                valid &&
                        amountsValid &&
                        transaction.source.amount.amount.compareTo(BigDecimal.ZERO) > 0 &&
                        transaction.destination.amount.amount.compareTo(BigDecimal.ZERO) > 0
        );
        updateSubmitText();
    }

    /**
     * Acts only on two-character text starting with '0' and not followed by '.': "00" becomes "0",
     * "05" becomes "5", and "0." is left for decimals. The replacement is one character long, so
     * the re-fired watcher does not loop, and the cursor is put at the end.
     */
    private void fixLeadingZero(CharSequence charSequence, EditText editText) {
        if (charSequence.length() == 2) {
            if (String.valueOf(charSequence.charAt(0)).equals("0") && !String.valueOf(charSequence.charAt(1)).equals(".")) {
                if (String.valueOf(charSequence.charAt(1)).equals("0")) {
                    editText.setText("0");
                    editText.setSelection(editText.length());
                } else if (!String.valueOf(charSequence.charAt(1)).equals("0")) {
                    editText.setText(String.valueOf(charSequence.charAt(1)));
                    editText.setSelection(editText.length());
                }
            }
        }
    }

    private void dismissProgress() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Dismissed here so the dialog does not outlive the view it was shown over.
     */
    @Override
    public void onDestroyView() {
        dismissProgress();
        super.onDestroyView();
    }

    /**
     * Clearing focus fires the focus listeners, which detach the amount watchers before the parent
     * is asked to switch currency.
     */
    private void clearFocusAll() {
        binding.accountField.clearFocus();
        binding.searchField.clearFocus();
    }

    /**
     * Matches currencies by reference and returns the first hit; a null list or no match gives
     * zero.
     */
    private BigDecimal findBalance(List<AccountBalance> balances, Currency currency) {
        if (balances != null) {
            for (AccountBalance balance : balances) {
                if (currency == balance.currency) {
                    return balance.balance;
                }
            }
        }
        return BigDecimal.ZERO;
    }

    /**
     * The payment system is optional; when it is left out, onCreate reads null for it and
     * onCreateView fetches the list.
     */
    public static AddMoneyFragment newInstance(Transaction transaction, PaymentSystem paymentSystem) {
        AddMoneyFragment fragment = new AddMoneyFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PARAM_TRANSACTION, transaction);
        if (paymentSystem != null) {
            bundle.putParcelable(PARAM_PAYMENT_SYSTEM, paymentSystem);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Saved state wins for the transaction, and the arguments only fill what is still null; the
     * payment system always comes from the arguments. Callbacks are set only when the parent
     * fragment implements TransactionCallback, otherwise navigation clicks do nothing.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContext() != null) {
            SharedPreferences preferences = getContext().getSharedPreferences("account_data", Context.MODE_PRIVATE);
            savedAccountNumber = preferences.getString("number", "");
        }
        if (savedInstanceState != null) {
            transaction = savedInstanceState.getParcelable(PARAM_TRANSACTION);
            savedInstanceState.getString("add_money_psid");
        }
        if (getArguments() != null) {
            if (transaction == null) {
                transaction = getArguments().getParcelable(PARAM_TRANSACTION);
            }
            if (paymentSystem == null) {
                paymentSystem = getArguments().getParcelable(PARAM_PAYMENT_SYSTEM);
            }
        }
        if (getParentFragment() instanceof TransactionCallback) {
            callbacks = (TransactionCallback) getParentFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The progress dialog is shown first. Without a transaction, an error is shown, back is
        // requested and the bare root is returned with no listeners attached.
        binding = FragmentAddMoneyAccountsBinding.inflate(inflater, container, false);

        showProgress();

        if (transaction == null) {
            dismissProgress();
            TopSnackBarUtils.showError(binding.getRoot(), R.string.error_getting_fees);
            if (callbacks != null) {
                callbacks.onBackRequested();
            }
            return binding.getRoot();
        }

        binding.toolbar.setButtonBackClickListener(this::onBackClick);

        binding.secondIcon.setOnClickListener(this::onSourceIconClick);
        binding.secondCard.setOnClickListener(this::onSourceCardClick);

        // Hidden rather than gone, so the layout keeps its space; refreshViews still fills it from
        // the overview balances.
        if (transaction.currentBalance == null) {
            binding.balance.setVisibility(View.INVISIBLE);
        }

        binding.balance.setOnClickListener(this::fillMaxAmount);

        binding.icon.setOnClickListener(this::onDestinationIconClick);
        binding.firstCard.setOnClickListener(this::onDestinationCardClick);

        final AddMoneyFragment fragment = this;

        binding.addButton.setOnClickListener(v -> fragment.onNextClick(v));

        // Kept disabled until validateForm sees a valid form and positive amounts.
        setSubmitEnabled(false);
        if (getContext() != null) {
            // The overview fills balances, the fallback for the balance view and for
            // fillMaxAmount.
            DataRepository.from(getContext())
                    .subscribeOverview(this::onOverviewLoaded)
                    .setRegistry(this);
        }

        // This watcher only fixes leading zeros; the debounced fee request for the search field
        // comes from sourceWatcher, which is attached while the field has focus.
        binding.searchField.addTextWatcher(new AmountTextWatcher(binding.searchField.getEditText()) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s != null) {
                    fixLeadingZero(s, binding.searchField.getEditText());
                }
            }
        });

        // Unlike the search field, every change here restarts the one-second recalculation,
        // including text set by code; onFeesLoaded cancels the one its own write queues.
        binding.accountField.addTextWatcher(new AmountTextWatcher(binding.accountField.getEditText()) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s != null) {
                    fixLeadingZero(s, binding.accountField.getEditText());
                    View rootView = binding.getRoot();
                    rootView.removeCallbacks(destinationWatcher.delayedRecalc);
                    rootView.postDelayed(destinationWatcher.delayedRecalc, 1000);
                }
            }
        });

        binding.searchField.setOnFocusChangeListener(this::onAmountFocusChanged);

        binding.accountField.setOnFocusChangeListener(this::onTargetFocusChanged);

        // Both fields are prefilled only when a positive source amount exists; stripTrailingZeros
        // turns 10.50 into "10.5".
        if (transaction.source.amount.amount.compareTo(BigDecimal.ZERO) > 0) {
            binding.searchField.setText(transaction.source.amount.amount.stripTrailingZeros().toPlainString());
            binding.accountField.setText(transaction.destination.amount.amount.stripTrailingZeros().toPlainString());
        }

        // Compared with the localized coin names; a match hides the content layout.
        if (transaction.source.name.equals(getString(R.string.bitcoin_name)) || transaction.source.name.equals(getString(R.string.litecoin_name))) {
            binding.contentLayout.setVisibility(View.GONE);
        }

        // Rows start from the destination fields; refreshViews later swaps in the source fields
        // when the source has any.
        paramsAdapter = new ParamsAdapter(inflater);
        if (transaction.destination.fields != null) {
            paramsAdapter.setFields(transaction.destination.fields);
        }
        binding.accountList.setAdapter(paramsAdapter);
        binding.accountList.setHasFixedSize(true);
        binding.accountList.setNestedScrollingEnabled(false);

        // Without a payment system, the list for the destination currency is fetched and the
        // dialog stays up until the callback; otherwise the views are refreshed at once.
        if (getContext() != null && paymentSystem == null) {
            ApiCall<PaymentSystemsResponse> paymentSystemRequest = DataRepository.from(getContext())
                    .getZallevexApi()
                    .getPaymentPaySystems(transaction.destination.amount.currency);
            paymentSystemRequest.setCallback(this::onPaymentSystemsLoaded);
            paymentSystemRequest.setRegistry(this);
        } else {
            dismissProgress();
            refreshViews();
        }

        return binding.getRoot();
    }

    private void onBackClick(View view) {
        if (callbacks != null) {
            callbacks.onBackRequested();
        }
    }

    private void onSourceIconClick(View view) {
        clearFocusAll();
        if (callbacks != null) {
            callbacks.onSourceCurrencyRequested(transaction);
        }
    }

    private void onSourceCardClick(View view) {
        clearFocusAll();
        if (callbacks != null) {
            callbacks.onSourceCurrencyRequested(transaction);
        }
    }

    /**
     * Truncates to two decimals, so 12.349 becomes "12.34", and writes into the account field,
     * whose watcher then schedules a fee recalculation.
     */
    private void fillMaxAmount(View view) {
        Transaction t = transaction;
        if (t.currentBalance != null) {
            binding.accountField.setText(t.currentBalance.setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
        } else {
            BigDecimal balance = findBalance(balances, t.destination.amount.currency);
            binding.accountField.setText(balance.setScale(2, BigDecimal.ROUND_DOWN).toPlainString());
        }
    }

    private void onDestinationIconClick(View view) {
        clearFocusAll();
        if (callbacks != null) {
            callbacks.onDestinationCurrencyRequested(transaction);
        }
    }

    private void onDestinationCardClick(View v) {
        clearFocusAll();
        if (callbacks != null) {
            callbacks.onDestinationCurrencyRequested(transaction);
        }
    }

    /**
     * Errors and empty results leave balances as they were.
     */
    private void onOverviewLoaded(@Nullable Throwable error, @Nullable OverviewResponse result, @NonNull Response ref) {
        if (result != null && result.result != null && result.result.balance != null) {
            balances = result.result.balance.getBalances();
        }
    }

    /**
     * On focus loss the watcher is detached; if a fee call is outstanding, its recalculation runs
     * immediately instead of after the delay.
     */
    private void onAmountFocusChanged(View view, boolean has) {
        if (has) {
            binding.searchField.addTextWatcher(sourceWatcher);
        } else {
            if (feeRequestPending) {
                sourceWatcher.recalculateNow();
            }
            binding.searchField.removeTextWatcher(sourceWatcher);
        }
    }

    private void onTargetFocusChanged(View view, boolean has) {
        if (has) {
            binding.accountField.addTextWatcher(destinationWatcher);
        } else {
            if (feeRequestPending) {
                destinationWatcher.recalculateNow();
            }
            binding.accountField.removeTextWatcher(destinationWatcher);
        }
    }

    /**
     * If a payment system is already known, only the dialog is dismissed. Otherwise the entry
     * whose id equals the source id is taken and a forced, source-driven fee request is sent.
     * refreshViews runs on every path.
     */
    private void onPaymentSystemsLoaded(@Nullable Throwable error, @Nullable PaymentSystemsResponse result, @NonNull Response ref) {
        if (paymentSystem != null) {
            dismissProgress();
        } else {
            if (result != null && result.result != null && result.result.list != null) {
                paymentSystems = result.result.list;
                for (PaymentSystem paymentSystem : paymentSystems) {
                    if (transaction.source.id != null && transaction.source.id.equals(paymentSystem.id)) {
                        this.paymentSystem = paymentSystem;
                        requestFees(true, true);
                        dismissProgress();
                        break;
                    }
                }
            }
        }
        refreshViews();
    }

    /**
     * Gets the fee entry keyed by the source id and picks the value: for a BTC destination the
     * first currency in the bitcoin list that has one, otherwise the value for the source
     * currency. Any missing step shows an error and leaves the fields alone.
     */
    private void onFeesLoaded(TransactionSide destinationSide,
                              TransactionSide sourceSide,
                              ZallevexTextField destinationField,
                              @Nullable Throwable error,
                              @Nullable PaymentFeesResponse result,
                              @NonNull Response ref) {
        // Cleared before any early return so the focus handlers never see a stale in-flight flag.
        feeRequestPending = false;
        if (error != null || result == null || result.result == null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), error, R.string.error_getting_fees);
            return;
        }

        PaymentFeesResponse.Result.PaymentFee fee = result.result.list.get(transaction.source.id);
        if (fee == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.error_getting_fees);
            return;
        }
        PaymentFeesResponse.Result.Value value;
        if (transaction.destination.amount.currency.isBtc()) {
            value = null;
            for (Currency c : Currency.getBitcoinList()) {
                value = fee.values.get(c);
                if (value != null) {
                    break;
                }
            }
        } else {
            value = fee.values != null ? fee.values.get(transaction.source.amount.currency) : null;
        }
        if (value == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.error_getting_fees);
            return;
        }

        // Stored into the side opposite the edited one, so later comparisons in requestFees see
        // the fee-adjusted amount.
        destinationSide.amount.amount = value.amount;

        try {
            if (paymentSystem != null) {
                BigDecimal minimumAmount = null;
                BigDecimal maximumAmount = null;
                // Limits are looked up only when the source currency is among the system's
                // currencies; otherwise both stay null and the amounts pass.
                for (Currency enumCurrency : paymentSystem.currencies) {
                    if (transaction.source.amount.currency == enumCurrency) {
                        minimumAmount = paymentSystem.sumMin.get(transaction.source.amount.currency);
                        maximumAmount = paymentSystem.sumMax.get(transaction.source.amount.currency);
                        break;
                    }
                }
                // The minimum is checked against the typed side's amount; with a minimum of 10 and
                // 5 typed in the source field, the message is shown and amountsValid becomes
                // false. The maximum is checked against the source amount.
                BigDecimal amount = sourceEdited ? sourceSide.amount.amount : destinationSide.amount.amount;
                if (minimumAmount != null && minimumAmount.compareTo(amount) > 0) {
                    String mMinAmount = minimumAmount.toPlainString() + " " +
                            transaction.source.amount.currency.getDisplayString();
                    TopSnackBarUtils.showErrorMessage(binding.getRoot(), getString(R.string.min_add_amount, mMinAmount));
                    amountsValid = false;
                } else {
                    if (maximumAmount != null && maximumAmount.compareTo(transaction.source.amount.amount) < 0) {
                        String mMaxAmount = maximumAmount.toPlainString() + " " +
                                transaction.source.amount.currency.getDisplayString();
                        TopSnackBarUtils.showErrorMessage(binding.getRoot(), getString(R.string.max_add_amount, mMaxAmount));
                        amountsValid = false;
                    } else {
                        amountsValid = true;
                    }
                }
            }
        } catch (Exception error2) {
            // Any exception here returns before the field is written, leaving amountsValid
            // unchanged.
            return;
        }

        if (value.amount != null) {
            // Fiat shows two decimals; crypto shows eight unless the value prints as "0E-8" or
            // "0". ROUND_UP rounds away from zero, so 1.231 shows "1.24".
            int scale = 2;
            if (destinationSide.amount.currency.isCrypto() &&
                    !value.amount.toString().equals("0E-8") &&
                    !value.amount.toString().equals("0")) {
                scale = 8;
            }
            destinationField.setText(
                    value.amount
                            .setScale(scale, BigDecimal.ROUND_UP)
                            .stripTrailingZeros()
                            .toPlainString()
            );
            // The cursor goes to the end so the user continues after the written amount.
            destinationField.getEditText().setSelection(destinationField.getText().length());
            if (destinationField == binding.accountField) {
                // Cancels the recalculation the account field's watcher queued for this
                // programmatic write, which would otherwise send another fee request.
                binding.getRoot().removeCallbacks(destinationWatcher.delayedRecalc);
            }
        }
        validateForm();
    }

    /**
     * When the source lists no fields, its params are cleared so values from other rows are not
     * sent on to confirmation.
     */
    private void onNextClick(View view) {
        if (transaction.source.fields == null || transaction.source.fields.isEmpty()) {
            transaction.source.params.clear();
        }
        if (callbacks != null) {
            callbacks.onConfirmationRequested(transaction);
        }
    }

    /**
     * Replaces the transaction but keeps the current payment system when null is passed; views are
     * refreshed first, then a forced fee request is driven by the account field's text.
     */
    public void updateTransaction(Transaction transaction, PaymentSystem paymentSystem) {
        this.transaction = transaction;
        if (paymentSystem != null) {
            this.paymentSystem = paymentSystem;
        }
        refreshViews();
        requestFees(false, true);
    }

    /**
     * Watches zallevex_account parameter fields. validateForm runs first so the button reflects the
     * new value. The forced recalculation is scheduled only when that left the button enabled, and
     * the button is disabled until the recalculation runs.
     */
    private class FeeRecalcWatcher extends SimpleTextWatcher {

        private Runnable delayedRecalc = this::recalculate;

        private void recalculate() {
            // Forced so the request is sent even when the amount is unchanged, and onFeesLoaded
            // then revalidates with the new parameter.
            requestFees(sourceEdited, true);
        }

        @Override
        public void afterTextChanged(Editable s) {
            validateForm();
            if (binding.addButton.isEnabled()) {
                setSubmitEnabled(false);
                View rootView = binding.getRoot();
                rootView.removeCallbacks(delayedRecalc);
                rootView.postDelayed(delayedRecalc, 1000);
            }
        }
    }

    /**
     * Debounces typing: each change disables submit and restarts a one-second timer, so only the
     * last change in a burst calls requestFees. The call is not forced, so an unchanged amount is
     * only revalidated.
     */
    private class AmountInputWatcher extends SimpleTextWatcher {

        private boolean fromSource;

        private Runnable delayedRecalc = AmountInputWatcher.this::recalculate;

        AmountInputWatcher(boolean fromSource) {
            this.fromSource = fromSource;
        }

        private void recalculate() {
            requestFees(fromSource, false);
        }

        @Override
        public void afterTextChanged(Editable s) {
            setSubmitEnabled(false);
            View rootView = binding.getRoot();
            rootView.removeCallbacks(delayedRecalc);
            rootView.postDelayed(delayedRecalc, 1000);
        }

        /**
         * Cancels the pending timer and runs the recalculation on the calling thread.
         */
        void recalculateNow() {
            setSubmitEnabled(false);
            binding.getRoot().removeCallbacks(delayedRecalc);
            delayedRecalc.run();
        }
    }

    /**
     * Shows one input row per payment field; each row writes its text into
     * transaction.source.params under its map key, and row order follows the map's iteration
     * order.
     */
    private class ParamsAdapter extends RecyclerView.Adapter<ParamsAdapter.ParamViewHolder> {

        private List<ParamItem> items;
        private final LayoutInflater inflater;
        /**
         * Created on first bind of a zallevex_account row and shared by every such row.
         */
        private FeeRecalcWatcher recalcWatcher;

        ParamsAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        /**
         * Empties the field, then pastes the clipboard into it.
         */
        private void onClearClick(final ParamViewHolder holder, View view) {
            holder.binding.inputField.setText("");
            ClipboardHelper.pasteInto(getContext(), holder.binding.inputField);
        }

        /**
         * Focused rows use the selection color and SELECTED underline state; unfocused rows go
         * back to primary and secondary text colors.
         */
        private void onFocusChanged(@NonNull ParamViewHolder holder, View view, boolean hasFocus) {
            if (hasFocus) {
                if (getContext() != null) {
                    holder.binding.inputField.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(),
                            R.attr.selectionColor));
                    holder.binding.errorText.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(),
                            R.attr.selectionColor));
                    ToggleViews.applyToggleState(ViewState.SELECTED, holder.binding.underline, holder.binding.divider);
                }
            } else {
                if (getContext() != null) {
                    holder.binding.inputField.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(),
                            R.attr.textPrimaryColor));
                    holder.binding.errorText.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(),
                            R.attr.textSecondaryColor));
                    ToggleViews.applyToggleState(ViewState.NORMAL, holder.binding.underline, holder.binding.divider);
                }
            }
        }

        /**
         * Does nothing when no account number was saved; otherwise it fills the field and puts the
         * cursor at the end.
         */
        private void fillSavedAccount(final ParamViewHolder holder, final View view) {
            if (!TextUtils.isEmpty(savedAccountNumber)) {
                holder.binding.inputField.setText(savedAccountNumber);
                holder.binding.inputField.setSelection(savedAccountNumber.length());
            }
        }

        /**
         * The row's own watcher is detached while the field is configured and the stored value is
         * set, so binding does not write back through putParam; it is attached again afterwards.
         */
        @Override
        public void onBindViewHolder(@NonNull ParamViewHolder holder, int position) {
            if (position == -1) {
                return;
            }
            ParamItem item = items.get(position);
            String value = transaction.source.params.get(item.key);
            holder.binding.errorText.setText(item.field.name);
            holder.binding.inputField.removeTextChangedListener(holder.textWatcher);
            // The last argument tells the binder whether no stored value exists for this key.
            PaymentFieldBinder.configureField(holder.binding.inputField, item.field, value == null);
            if (!TextUtils.isEmpty(value)) {
                holder.binding.inputField.setText(value);
            }
            holder.binding.inputField.addTextChangedListener(holder.textWatcher);

            boolean digitsOnly = "zallevex_account".equals(item.field.type);

            // Phone-type inputs get a PhoneFieldController built with the field's prefix.
            if (holder.binding.inputField.getInputType() == InputType.TYPE_CLASS_PHONE && getContext() != null) {
                new PhoneFieldController(
                        getContext(),
                        holder.binding.inputField,
                        holder.binding.errorText,
                        holder.binding.underline,
                        holder.binding.divider,
                        item.field.prefix
                );
            }

            holder.binding.closeButton.setVisibility(digitsOnly ? View.VISIBLE : View.GONE);

            // All zallevex_account rows share one FeeRecalcWatcher. It is removed before being added
            // so a rebound row never holds it twice.
            if (digitsOnly) {
                if (recalcWatcher != null) {
                    holder.binding.inputField.removeTextChangedListener(recalcWatcher);
                }

                if (recalcWatcher == null) {
                    recalcWatcher = new FeeRecalcWatcher();
                }

                holder.binding.inputField.addTextChangedListener(recalcWatcher);

                holder.binding.closeButton.setOnClickListener(view -> fillSavedAccount(holder, view));
            }

            // With a source account number and source type 0, each bound row is given that number;
            // the watcher is attached by now, so putParam records it.
            if (transaction.source.accountNumber != null && transaction.source.type == 0) {
                holder.binding.inputField.setText(transaction.source.accountNumber);
            }
        }

        @NonNull
        @Override
        public ParamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The watcher reads the current adapter position on every change and skips
            // NO_POSITION, so a recycled or removed row never writes under the wrong key.
            ParamViewHolder holder = new ParamViewHolder(DataBindingUtil.inflate(inflater, R.layout.layout_transfer_item_param, parent, false));
            holder.textWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        ParamItem item = items.get(position);
                        putParam(item.key, s.toString());
                    }
                }
            };
            holder.binding.inputField.addTextChangedListener(holder.textWatcher);
            holder.binding.clearButton.setOnClickListener(view -> {
                onClearClick(holder, view);
            });
            holder.binding.inputField.setOnFocusChangeListener((view1, hasFocus) -> onFocusChanged(holder, view1, hasFocus));
            return holder;
        }

        @Override
        public int getItemCount() {
            // Zero until setFields first runs.
            return items == null ? 0 : items.size();
        }

        /**
         * Rebuilds the list in map order and refreshes all rows.
         */
        void setFields(@NonNull Map<String, PaymentField> fields) {
            items = new ArrayList<>(fields.size());
            for (Map.Entry<String, PaymentField> item : fields.entrySet()) {
                items.add(new ParamItem(item.getKey(), item.getValue()));
            }
            notifyDataSetChanged();
        }

        class ParamViewHolder extends RecyclerView.ViewHolder {

            MonitoredInputBinding binding;
            SimpleTextWatcher textWatcher;

            ParamViewHolder(MonitoredInputBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        /**
         * Pairs a params key with the field that describes it.
         */
        class ParamItem {

            String key;
            PaymentField field;

            ParamItem(String key, PaymentField field) {
                this.key = key;
                this.field = field;
            }
        }
    }
}
