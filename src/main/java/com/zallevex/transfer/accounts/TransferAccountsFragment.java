/*
 * Runs a transfer-entry screen for a Transaction: it shows the two amount fields, loads the
 * payment-system list, asks the server for payout fees while the user types, and collects the
 * destination's payment fields, protection code and days, and a comment. Setup runs from onCreate
 * (saved state or arguments) through onCreateView into setTransaction, which subscribes to payment
 * systems. onPaymentSystemsLoaded then picks the default and selected systems, fills each side's
 * fields, loads templates and requests fees. Edits reach requestFee through 1300 ms debounce
 * watchers, and onFeesLoaded fills the other amount field and calls validate, which gates the next
 * button. Navigation and saving go through the parent fragment, which must implement
 * TransferActions.
 */
package com.zallevex.transfer.accounts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.api2.DataRepository;
import com.zallevex.databinding.ExchangeBinding;
import com.zallevex.databinding.MonitoredInputBinding;
import com.zallevex.logging.TrackingManager;
import com.zallevex.model.AccountBalance;
import com.zallevex.model.Amount;
import com.zallevex.model.Currency;
import com.zallevex.model.OverviewResponse;
import com.zallevex.model.PaymentFeesResponse;
import com.zallevex.model.PaymentField;
import com.zallevex.model.PaymentSystem;
import com.zallevex.model.PaymentSystemTemplatesResponse;
import com.zallevex.model.PaymentSystemsResponse;
import com.zallevex.model.Template;
import com.zallevex.model.Transaction;
import com.zallevex.model.TransactionProtection;
import com.zallevex.model.TransactionSide;
import com.zallevex.api.ApiCall;
import com.zallevex.api.ZallevexApi;
import com.zallevex.transfer.ZallevexTextField;
import com.zallevex.util.AmountTextWatcher;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.ClipboardHelper;
import com.zallevex.util.CurrencyViews;
import com.zallevex.util.ImageCache;
import com.zallevex.util.KeyboardUtils;
import com.zallevex.util.MapUtils;
import com.zallevex.util.MoneyFormat;
import com.zallevex.util.PaymentFieldBinder;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.TemplateFactory;
import com.zallevex.util.ThemeUtils;
import com.zallevex.util.ToggleViews;
import com.zallevex.util.ViewState;
import com.zallevex.util.ViewStateUtils;
import com.zallevex.view.PhoneFieldController;
import com.zallevex.view.HiddenWaitDialog;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class TransferAccountsFragment extends BaseCounterActivity {

    /**
     * Bundle key under which the Transaction travels, both in the newInstance arguments and in
     * saved instance state.
     */
    private static final String ARG_TRANSACTION = "transaction";

    /**
     * Assigned only in onCreateView; the callbacks check it for null so that a response arriving
     * before the view exists returns early.
     */
    private ExchangeBinding binding;

    /**
     * Shared, mutable state of the screen: amounts, params, protection, comment and fees are all
     * written straight into this object and handed to the parent on save.
     */
    private Transaction transaction;
    private TransferActions actions;
    /**
     * System whose paymentFields and regex rules validate checks against; set from the card lookup
     * or by matching destination.id, and it stays null until onPaymentSystemsLoaded succeeds.
     */
    private PaymentSystem selectedPaymentSystem;
    /**
     * Used as the fallback system for sides without an id, and its id decides whether protection
     * and comment apply to the transfer.
     */
    private PaymentSystem defaultPaymentSystem;
    /**
     * Wait dialog created lazily by showProgress and dismissed by cancelFeeRequest.
     */
    private HiddenWaitDialog progressHelper;
    /**
     * Must be assigned before applyPaymentSystem runs with a system that has an id, because that
     * method scans this list.
     */
    private PaymentSystemsResponse.Result paymentSystemsResult;
    /**
     * Read from shared preferences in onCreate; stays empty when nothing is stored, and requestFee
     * then never marks a transfer internal.
     */
    private String accountNumber = "";
    private String psid;
    /**
     * True from the moment requestFee sends a request until onFeesLoaded runs; the focus handlers
     * use it to decide whether to flush a fee request.
     */
    private boolean feesLoading = false;
    private ParamsAdapter paramsAdapter;
    /**
     * The latest text of the two amount fields as kept by their watchers; requestFee parses these
     * strings, not the fields themselves.
     */
    private String sourceAmountText;
    private String destinationAmountText;
    /**
     * Result of the last min/max check in onFeesLoaded; validate keeps the button disabled while
     * it is false.
     */
    private boolean amountValid;
    /**
     * Set by requestFee to the direction of the last request, so FeeRefreshWatcher can repeat a
     * request in that same direction.
     */
    private boolean lastEditedSourceField;
    private Boolean currencyChooseAvailable;

    /**
     * Reloads the balance and clears focus each time the screen returns; clearing focus detaches
     * the fee watchers through the focus listeners.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadBalance();
        clearFieldFocus();
        // Removing first means the three protection fields end up with one registration whether or
        // not onPause ran before.
        if (protectionWatcher != null) {
            binding.destinationEditText.removeTextChangedListener(protectionWatcher);
            binding.destinationEditText.addTextChangedListener(protectionWatcher);
            binding.sourceEditText.removeTextChangedListener(protectionWatcher);
            binding.sourceEditText.addTextChangedListener(protectionWatcher);
            binding.amountEditText.removeTextChangedListener(protectionWatcher);
            binding.amountEditText.addTextChangedListener(protectionWatcher);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // This class's keys are written before super.onSaveInstanceState. An exception from super is logged, not
        // rethrown.
        outState.putParcelable(ARG_TRANSACTION, transaction);
        // onCreate reads these keys back under the same names.
        outState.putString("psid", psid);
        outState.putBoolean("last_edited_field", lastEditedSourceField);
        outState.putBoolean("currency_choose_available", currencyChooseAvailable);
        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable e) {
            TrackingManager.INSTANCE.logMessage(e.getMessage());
        }
    }

    /**
     * cancelFeeRequest only dismisses the wait dialog; it does not stop a request that has already
     * been sent.
     */
    @Override
    public void onStop() {
        super.onStop();
        cancelFeeRequest();
    }

    /**
     * Saved state wins over arguments for the transaction, and each creation gives the transaction
     * a fresh UUID.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContext() != null) {
            SharedPreferences sharedPreferences =
                    getContext().getSharedPreferences("account_data", Context.MODE_PRIVATE);
            // An empty default keeps accountNumber non-null, which the TextUtils.isEmpty check in
            // requestFee relies on.
            accountNumber = sharedPreferences.getString("number", "");
        }
        if (savedInstanceState != null) {
            transaction = savedInstanceState.getParcelable(ARG_TRANSACTION);
            psid = savedInstanceState.getString("psid");
            lastEditedSourceField = savedInstanceState.getBoolean("last_edited_field");
            currencyChooseAvailable = savedInstanceState.getBoolean("currency_choose_available");
        }
        // Falls back to the arguments only when no saved transaction was restored.
        if (transaction == null) {
            transaction = getArguments().getParcelable(ARG_TRANSACTION);
        }
        // Ensures later code can write protection.code, days and enabled without creating the
        // object.
        if (transaction != null && transaction.protection == null) {
            transaction.protection = new TransactionProtection();
        }
        if (transaction != null) {
            transaction.UUID = generateUuid();
        }
        // Read after the saved-state block, so the value from the arguments is the one that
        // remains.
        currencyChooseAvailable = getArguments().getBoolean("currency_choose_available");
        // The parent fragment is cast without a check, so hosting this screen under a parent that
        // does not implement TransferActions throws here.
        actions = (TransferActions) getParentFragment();
    }

    /**
     * Builds the views, wires the listeners and then hands the transaction to setTransaction,
     * which starts loading payment systems.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_accounts, container, false);

        refreshHeaders();
        // The wait dialog stays up until a payment-system result or a later validate dismisses it
        // through cancelFeeRequest.
        showProgress();
        clearFieldFocus();

        EditText sourceEditText = binding.feeTextField.getEditText();
        // Keeps sourceAmountText in step with the source field and strips a leading zero as
        // described on normalizeLeadingZero.
        binding.feeTextField.addTextWatcher(new AmountTextWatcher(sourceEditText) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s != null) {
                    sourceAmountText = normalizeLeadingZero(s, sourceEditText);
                }
            }
        });

        EditText destinationEditText = binding.amountTextField.getEditText();
        binding.amountTextField.addTextWatcher(new AmountTextWatcher(destinationEditText) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s != null) {
                    destinationAmountText = normalizeLeadingZero(s, destinationEditText);
                }
            }
        });

        binding.toolbar.setButtonBackClickListener(this::onBackClicked);
        // Both the icon and the card open source-currency selection; the card also clears focus
        // first so that any debounced fee request is flushed.
        binding.destinationIcon.setOnClickListener(this::onConfirmClicked);
        binding.destinationCurrencyCard.setOnClickListener(this::onConfirmAfterClearFocus);
        binding.balanceView.setOnClickListener(this::onUseBalanceClicked);

        binding.sourceIcon.setOnClickListener(this::onEditClicked);
        binding.sourceCurrencyCard.setOnClickListener(this::onEditAfterClearFocus);

        binding.nextButton.setOnClickListener(this::onSaveClicked);
        // The button starts disabled and only validate enables it.
        setSubmitEnabled(false);

        // The focus listeners attach the debounce watchers while a field is focused and remove
        // them when focus leaves.
        binding.feeTextField.setOnFocusChangeListener((view, hasFocus) -> onSourceFocusChanged(view, hasFocus));
        binding.amountTextField.setOnFocusChangeListener((view, hasFocus) -> onDestinationFocusChanged(view, hasFocus));

        paramsAdapter = new ParamsAdapter(inflater);
        // Lets rows appear at once when the transaction already carries fields, before the
        // payment-system response arrives.
        if (transaction.destination.fields != null) {
            paramsAdapter.setParamFields(transaction.destination.fields);
        }

        binding.paramsRecycler.setAdapter(paramsAdapter);
        binding.paramsRecycler.setHasFixedSize(true);
        // With nested scrolling off, the rows do not take part in a separate scroll of their own.
        binding.paramsRecycler.setNestedScrollingEnabled(false);

        binding.divider.setOnClickListener(this::showProtectDaysDialog);

        binding.primarySwitch.setOnCheckedChangeListener((compoundButton, checked) -> onCommentToggled(compoundButton, checked));
        binding.protectionSwitch.setOnCheckedChangeListener((compoundButton, checked) -> onProtectionToggled(compoundButton, checked));

        // The same protectionWatcher instance goes on all three protection fields, so an edit in
        // any of them copies code and days back into the transaction.
        binding.sourceEditText.addTextChangedListener(protectionWatcher);
        binding.sourceEditText.setOnFocusChangeListener((view, hasFocus) -> onDaysFocusChanged(view, hasFocus));

        binding.destinationEditText.addTextChangedListener(protectionWatcher);
        binding.destinationEditText.setOnFocusChangeListener((view, hasFocus) -> onCodeFocusChanged(view, hasFocus));

        binding.amountEditText.addTextChangedListener(protectionWatcher);
        binding.amountEditText.setOnFocusChangeListener((view, hasFocus) -> onCommentFocusChanged(view, hasFocus));

        hideTemplates();

        // Called last, after every watcher and listener is in place, so the prefilled text passes
        // through the amount watchers.
        setTransaction(transaction);

        return binding.getRoot();
    }

    /**
     * Replaces the transaction, prefills the amounts and subscribes to the payment-system list;
     * onPaymentSystemsLoaded is invoked with the result.
     */
    public void setTransaction(Transaction value) {
        transaction = value;

        clearFieldFocus();

        // Prefills only when both amounts are above zero; for example, 10 and 9.5 become "10" and
        // "9.5", while 0 on either side leaves both fields untouched.
        if (transaction.source.amount.amount.compareTo(BigDecimal.ZERO) > 0 &&
                transaction.destination.amount.amount.compareTo(BigDecimal.ZERO) > 0) {
            binding.feeTextField.setText(transaction.source.amount.amount.stripTrailingZeros().toPlainString());
            binding.amountTextField.setText(transaction.destination.amount.amount.stripTrailingZeros().toPlainString());
        }

        if (getContext() != null) {
            // The subscription is registered with this screen through setRegistry.
            DataRepository.from(getContext()).subscribeAllPaymentSystems(this::onPaymentSystemsLoaded)
                    .setRegistry(this);
        }
    }

    /**
     * Clearing focus runs the focus listeners, which remove the fee watchers and flush a request
     * when one is still loading.
     */
    private void clearFieldFocus() {
        binding.feeTextField.clearFocus();
        binding.amountTextField.clearFocus();
    }

    /**
     * Mirrors onResume: the wait dialog is dismissed and protectionWatcher is detached while the
     * screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelFeeRequest();
        if (protectionWatcher != null) {
            binding.destinationEditText.removeTextChangedListener(protectionWatcher);
            binding.sourceEditText.removeTextChangedListener(protectionWatcher);
            binding.amountEditText.removeTextChangedListener(protectionWatcher);
        }
    }

    /**
     * Only the first two characters are inspected. A leading "0" followed by "." is kept, so "0.5"
     * passes. A typed "05" turns the field into "5" and "00" into "0"; setText re-enters the text
     * watcher with the shorter text. When the whole text equals the clipboard text, a "0X" value
     * returns "0" without editing the field. After the field is edited its new text is returned;
     * in every other case the text is returned as received.
     */
    private String normalizeLeadingZero(CharSequence s, EditText target) {
        if (s.length() >= 2) {
            String clipboardText = ClipboardHelper.getClipboardText(getContext());
            if (clipboardText != null && !TextUtils.isEmpty(clipboardText) &&
                    clipboardText.equals(s.toString())) {
                if (String.valueOf(s.charAt(0)).equals("0") &&
                        !String.valueOf(s.charAt(1)).equals(".")) {
                    return "0";
                }
            }
            if (String.valueOf(s.charAt(0)).equals("0") &&
                    !String.valueOf(s.charAt(1)).equals(".")) {
                if (String.valueOf(s.charAt(1)).equals("0")) {
                    target.setText(s.subSequence(1, s.length()).toString());
                    target.setSelection(target.length());
                } else if (!String.valueOf(s.charAt(1)).equals("0")) {
                    target.setText(s.subSequence(1, s.length()).toString());
                    target.setSelection(target.length());
                }
                // The nested watcher call set off by setText has already stored the shortened
                // text, so returning the field's current text keeps the outer assignment equal to
                // it.
                return target.getText().toString();
            }
        }
        return s.toString();
    }

    private void onBackClicked(View view) {
        actions.onBackRequested();
    }

    private void onConfirmClicked(View view) {
        actions.onSelectSourceCurrency(transaction);
    }

    /**
     * Clears focus before handing over, so a pending fee request is flushed through the focus
     * listeners.
     */
    private void onConfirmAfterClearFocus(View view) {
        clearFieldFocus();
        actions.onSelectSourceCurrency(transaction);
    }

    /**
     * Fills the source field with the stored balance and requests the fee at once instead of
     * waiting out the debounce.
     */
    private void onUseBalanceClicked(View view) {
        if (transaction.currentBalance != null) {
            // Truncated to the currency's scale, for example 12.3456 with scale 2 becomes "12.34",
            // so the amount never exceeds the balance.
            binding.feeTextField.setText(transaction.currentBalance.setScale(
                    transaction.source.amount.currency.getScale(),
                    RoundingMode.DOWN).toPlainString());
            // setText has already updated sourceAmountText synchronously through the field's
            // watcher, so the flushed requestFee(true) reads the new amount.
            destinationFeeRequest.flushNow();
        }
    }

    private void onEditClicked(View view) {
        actions.onEditTransaction(transaction);
    }

    private void onEditAfterClearFocus(View view) {
        clearFieldFocus();
        actions.onEditTransaction(transaction);
    }

    /**
     * The watcher is attached only while this field is focused; text that onFeesLoaded writes here
     * while the other field is being edited therefore starts no new request.
     */
    private void onSourceFocusChanged(View view, boolean hasFocus) {
        EditText editText = (EditText) view;
        if (hasFocus) {
            editText.addTextChangedListener(destinationFeeRequest);
        } else {
            // Leaving the field while a request is loading sends a fresh request immediately with
            // the current text.
            if (feesLoading) {
                destinationFeeRequest.flushNow();
            }
            editText.removeTextChangedListener(destinationFeeRequest);
        }
    }

    /**
     * Same scheme for the other amount field, with a watcher that requests fees from the
     * destination amount.
     */
    private void onDestinationFocusChanged(View view, boolean hasFocus) {
        EditText editText = (EditText) view;
        if (hasFocus) {
            editText.addTextChangedListener(sourceFeeRequest);
        } else {
            if (feesLoading) {
                sourceFeeRequest.flushNow();
            }
            editText.removeTextChangedListener(sourceFeeRequest);
        }
    }

    /**
     * Writing into the days field fires protectionWatcher, which stores the picked number in
     * transaction.protection.days.
     */
    private void onDaysPicked(NumberPicker picker, DialogInterface dialog, int which) {
        binding.sourceEditText.setText(Integer.toString(picker.getValue()));
    }

    /**
     * Handles the payment-system response: choose the default, match a card system, fill the
     * fields of both sides, then load templates and fees.
     */
    private void onPaymentSystemsLoaded(Throwable err, PaymentSystemsResponse data, Response response) {
        if (binding == null) {
            return;
        }
        // Any missing level of the response counts as a failure; the wait dialog is dismissed and
        // an error bar is shown.
        if (err != null || data == null || data.result == null || data.result.list == null) {
            cancelFeeRequest();
            TopSnackBarUtils.showThrowableError(binding.getRoot(), err,
                    R.string.failed_to_load_payment_systems);
        } else {
            // A single system becomes the default on its own; otherwise the first entry with
            // isDefault set is used, so with A(false), B(true), C(true) it is B.
            if (data.result.list.size() == 1) {
                defaultPaymentSystem = data.result.list.get(0);
            } else {
                for (PaymentSystem item : data.result.list) {
                    if (item.isDefault) {
                        defaultPaymentSystem = item;
                        break;
                    }
                }
            }
            // Without a default the screen cannot continue, so it stops here with no templates or
            // fees loaded.
            if (defaultPaymentSystem == null) {
                cancelFeeRequest();
                TopSnackBarUtils.showError(binding.getRoot(), R.string.failed_to_load_payment_systems);
                return;
            }
            // Stored before any applyPaymentSystem call, since that method looks up ids in this
            // list.
            paymentSystemsResult = data.result;
            selectedPaymentSystem = null;

            // Destination is preferred as the card side when both are type 1; with neither, the
            // card lookup is skipped.
            final TransactionSide cardSide = transaction.destination.type == 1 ?
                    transaction.destination : (transaction.source.type == 1 ?
                    transaction.source : null);
            if (cardSide != null) {
                for (PaymentSystem item : data.result.list) {
                    String smallName = item.name.toLowerCase();
                    // The first system whose lower-cased name contains both words is used; it
                    // becomes the selected system only when the destination is the card side.
                    if (smallName.contains("zallevex") && smallName.contains("mastercard")) {
                        if (transaction.destination.type == 1) {
                            selectedPaymentSystem = item;
                        }
                        applyPaymentSystem(item, cardSide);
                        if (!item.paymentFields.isEmpty()) {
                            // The side's account number is put under whichever key the
                            // paymentFields map yields first.
                            String fieldKey = item.paymentFields.keySet().iterator().next();
                            if (cardSide.params == null) {
                                cardSide.params = new HashMap<>();
                            }
                            cardSide.params.put(fieldKey, cardSide.accountNumber);
                        }
                        break;
                    }
                }
            }

            // Sides without an id take the default system's name and fields; applyPaymentSystem
            // does not set the id, so it stays null.
            if (transaction.source.id == null) {
                applyPaymentSystem(defaultPaymentSystem, transaction.source);
            }
            if (transaction.destination.id == null) {
                applyPaymentSystem(defaultPaymentSystem, transaction.destination);
            }

            // When no card system was chosen, the selection falls to the list entry whose id
            // equals destination.id; with a null destination.id nothing matches.
            if (selectedPaymentSystem == null) {
                for (PaymentSystem item : data.result.list) {
                    if (transaction.destination.id != null &&
                            transaction.destination.id.equals(item.id)) {
                        selectedPaymentSystem = item;
                        break;
                    }
                }
            }

            // Fields are only filled from the selected system when the destination still has none,
            // so fields already carried by the transaction are kept.
            if (transaction.destination.fields == null && selectedPaymentSystem != null) {
                applyPaymentSystem(selectedPaymentSystem, transaction.destination);
                transaction.destination.imageUrl = selectedPaymentSystem.picture;
            }

            updateProtectionViews();

            loadTemplates();

            // Posted so field binding and the header refresh run on a later main-loop turn, after
            // this callback has finished. refreshAfterLayout rechecks isAdded() and getActivity() because they
            // may change in between.
            binding.getRoot().post(this::refreshAfterLayout);

            binding.hintLabel.setVisibility(View.VISIBLE);
            binding.rateView.setVisibility(View.VISIBLE);
            // The map under the "curr" key is looked up by the destination currency; a fee request
            // is made only when that map exists.
            Map<Currency, String> value = selectedPaymentSystem.fee.get("curr");
            if (value != null) {
                String string = value.get(transaction.destination.amount.currency);
                if (string != null) {
                    binding.hintLabel.setVisibility(View.VISIBLE);
                    binding.rateView.setVisibility(View.VISIBLE);
                    // A string ending in "%" is shown as is; any other value gets the currency
                    // symbol appended, so "2" with "$" reads "2$".
                    if (string.endsWith("%")) {
                        binding.rateView.setValue(string);
                    } else {
                        binding.rateView.setValue(string + transaction.destination.amount.currency.getSymbol());
                    }
                }
                requestFee(false);
            }
        }
    }

    /**
     * Shows protection and comment state only when the destination uses the default system;
     * otherwise the protection layouts are hidden.
     */
    private void updateProtectionViews() {
        if (transaction == null) {
            return;
        }
        if (transaction.destination != null &&
                !transaction.destination.isDefaultPaymentSystem()) {
            binding.sourceLayout.setVisibility(View.GONE);
            binding.destinationLayout.setVisibility(View.GONE);
        } else {
            boolean isProtectionEnabled = transaction.protection != null && transaction.protection.enabled;
            binding.paramsTable.setVisibility(isProtectionEnabled ? View.VISIBLE : View.GONE);
            binding.protectionSwitch.setChecked(isProtectionEnabled);
            // Each setText here fires protectionWatcher, which copies the fields back into
            // transaction.protection; an empty days field is stored as 7.
            binding.destinationEditText.setText(isProtectionEnabled ? transaction.protection.code : null);
            binding.sourceEditText.setText(isProtectionEnabled ? String.valueOf(transaction.protection.days) : null);

            // A non-null comment, even an empty one, turns the comment switch on.
            boolean isCommentEnabled = transaction.comment != null;
            binding.primarySwitch.setChecked(isCommentEnabled);
            binding.amountEditText.setVisibility(isCommentEnabled ? View.VISIBLE : View.GONE);
            binding.amountEditText.setText(transaction.comment);
        }
    }

    /**
     * Runs from the posted callback; it rebinds rows, refreshes the headers and dismisses the wait
     * dialog while the screen is attached.
     */
    private void refreshAfterLayout() {
        if (isAdded() && getActivity() != null) {
            bindPaymentFields();
            refreshHeaders();
            cancelFeeRequest();
        }
    }

    private void onCommentToggled(CompoundButton compoundButton, boolean checked) {
        setCommentVisible(checked);
    }

    private void onProtectionToggled(CompoundButton compoundButton, boolean checked) {
        setProtectionEnabled(checked);
    }

    /**
     * Reloads the adapter rows from the destination's current fields; a null map leaves the rows
     * as they were.
     */
    private void bindPaymentFields() {
        Map<String, PaymentField> fields = transaction.destination.fields;
        if (fields != null) {
            paramsAdapter.setParamFields(fields);
        }
    }

    /**
     * Redraws the balance, both descriptions and the icons from the current transaction sides.
     */
    private void refreshHeaders() {
        loadBalance();

        binding.valueLabel.setText(transaction.source.getShort2LineDescription());

        // The type-1 check selects the card icon for the source; every other type gets the default
        // icon.
        int sourceImageResId = transaction.source.type == 1 ?
                R.mipmap.ic_mastercard :
                R.mipmap.ic_zallevex;
        binding.destinationIcon.setImageDrawable(
                ResourcesCompat.getDrawable(getResources(), sourceImageResId, null));

        binding.feeTextField.setEndIconDrawable(
                CurrencyViews.getCurrencyIconRes(transaction.source.amount.currency));
        binding.amountTextField.setEndIconDrawable(
                CurrencyViews.getCurrencyIconRes(transaction.destination.amount.currency));

        binding.subtitleLabel.setText(transaction.destination.getShort2LineDescription());
        // Types 0, 1 and 2 each set an icon; any other type leaves the previous image in place.
        switch (transaction.destination.type) {
            case 1:
                binding.sourceIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_mastercard, null));
                break;
            case 0:
                binding.sourceIcon.setImageDrawable(
                        ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_zallevex, null));
                break;
            case 2: {
                if (getContext() != null) {
                    ImageCache.Companion.loadImage(getContext(), transaction.destination.imageUrl, binding.sourceIcon);
                }
                break;
            }
        }
    }

    /**
     * Shows or hides the comment field in amountEditText, moves focus and the keyboard with it,
     * and recolours the label.
     */
    private void setCommentVisible(boolean visible) {
        binding.amountEditText.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            binding.amountEditText.requestFocus();
            if (getContext() != null) {
                showKeyboard(binding.amountEditText);
                binding.currentBalanceLabel.setTextColor(
                        ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.selectionColor));
            }
        } else {
            binding.rootLayout.requestFocus();
            if (getContext() != null) {
                KeyboardUtils.hideKeyboard(getActivity());
                binding.currentBalanceLabel.setTextColor(
                        ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textSecondaryColor));
            }
        }
    }

    /**
     * Запрашиваем комиссию
     */
    private void requestFee(boolean editSource) {
        // Without a destination id or a context there is nothing to ask for, and the button keeps
        // its current state.
        if (transaction.destination.id == null || getContext() == null) {
            return;
        }

        setSubmitEnabled(false);

        // Recorded before any early return, so FeeRefreshWatcher repeats the most recent direction
        // even when the text was empty.
        this.lastEditedSourceField = editSource;

        // The typed text comes from one field and the computed result goes into the other: with
        // editSource true the source text is sent and amountTextField is filled.
        ZallevexTextField primaryField = editSource ? binding.amountTextField : binding.feeTextField;
        String primaryText = editSource ? sourceAmountText : destinationAmountText;

        if (TextUtils.isEmpty(primaryText)) {
            primaryField.clearText();
            return;
        }

        final TransactionSide sourceSide = editSource ? transaction.source : transaction.destination;
        final TransactionSide destSide = editSource ? transaction.destination : transaction.source;

        BigDecimal sourceAmount = BigDecimal.ZERO;
        try {
            // Spaces are removed before parsing, so "1 000.5" becomes 1000.5; text that still
            // fails to parse is sent as zero.
            sourceAmount = new BigDecimal(primaryText.replace(" ", ""));
        } catch (NumberFormatException e) {
        }

        // The parsed amount is written into the typed side before the request, which reads it back
        // as the amount to send.
        feesLoading = true;
        sourceSide.amount.amount = sourceAmount;

        // Whether the destination Zallevex account is the user's own account
        boolean isInternalTransfer = false;
        // Only the first "zallevex_account" field of the default payment system is checked. With no
        // stored account number the transfer is never marked internal.
        if (defaultPaymentSystem != null && !TextUtils.isEmpty(accountNumber)) {
            Map<String, PaymentField> paymentFieldMap = defaultPaymentSystem.paymentFields;
            if (paymentFieldMap != null) {
                Iterator<Map.Entry<String, PaymentField>> it = paymentFieldMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, PaymentField> next = it.next();
                    if (next != null && "zallevex_account".equals(next.getValue().type)) {
                        // The key of that field is looked up in the destination params; if the
                        // value equals the stored account number, for example "P123" and "P123",
                        // the flag is set.
                        final String t = transaction != null &&
                                transaction.destination != null ?
                                transaction.destination.params.get(next.getKey()) : null;
                        if (t != null && t.equals(accountNumber)) {
                            isInternalTransfer = true;
                        }
                        break;
                    }
                }
            }
        }

        final ZallevexApi zallevexApi = DataRepository.from(getContext()).getZallevexApi();
        // The fourth argument is false when the source amount was typed and true when the
        // destination amount was typed.
        final ApiCall<PaymentFeesResponse> req = zallevexApi.getPayoutFeesFull(
                sourceSide.amount.amount, sourceSide.amount.currency,
                transaction.destination.id, !editSource, destSide.amount.currency,
                isInternalTransfer);
        // The sides are passed swapped, so onFeesLoaded receives the side to compute first and the
        // typed side second.
        req.setCallback((err, result, call) -> onFeesLoaded(
                destSide, sourceSide, primaryField, err, result, call));
        req.setRegistry(this);
    }

    /**
     * Комиссия получена
     */
    private void onFeesLoaded(final TransactionSide resolvedSourceSide,
                              final TransactionSide resolvedDestinationSide,
                              final ZallevexTextField primaryTextField,
                              Throwable err, PaymentFeesResponse data, Response response) {
        // Cleared before the binding check, so even a response that arrives without a view resets
        // the flag for the focus handlers.
        feesLoading = false;
        if (binding == null) {
            return;
        }
        if (err != null || data == null || data.result == null || data.result.list == null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), err, R.string.error_getting_fees);
            return;
        }
        // The fee entry is keyed by the destination system id; when it is missing, an error is
        // shown.
        PaymentFeesResponse.Result.PaymentFee fee = data.result.list.get(
                transaction.destination.id);
        if (fee == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.error_getting_fees);
            return;
        }

        PaymentFeesResponse.Result.Value value = null;

        // For a BTC destination the first currency from getBitcoinList whose value has convert
        // false is used, so list order decides; any other currency is looked up directly.
        if (transaction.destination.amount.currency.isBtc()) {
            for (Currency item : Currency.getBitcoinList()) {
                PaymentFeesResponse.Result.Value candidate = fee.values != null ? fee.values.get(item) : null;
                if (candidate != null && !candidate.convert) {
                    value = candidate;
                    break;
                }
            }
        } else {
            value = fee.values != null ?
                    fee.values.get(transaction.destination.amount.currency) : null;
        }

        // A value without convertRate counts as a failed fee response.
        if (value != null && value.convertRate != null) {
            resolvedSourceSide.amount.amount = value.amount;

            String minAmountString = null;
            String maxAmountString = null;
            BigDecimal minAmount;
            BigDecimal maxAmount;

            String currentAmountError = null;

            try {
                // As long as lastEditedSourceField still matches the request, both branches pick
                // transaction.destination's amount, so the limits are always checked in the
                // destination currency.
                final BigDecimal inputPrimaryAmount = lastEditedSourceField ?
                        resolvedSourceSide.amount.amount : resolvedDestinationSide.amount.amount;
                minAmount = fee.sumMin == null ?
                        null : fee.sumMin.get(transaction.destination.amount.currency);
                if (minAmount != null) {
                    minAmountString = minAmount.toPlainString() + " " +
                            transaction.destination.amount.currency.getDisplayString();
                }
                maxAmount = fee.sumMax == null ?
                        null : fee.sumMax.get(transaction.destination.amount.currency);
                if (maxAmount != null) {
                    maxAmountString = maxAmount.toPlainString() + " " +
                            transaction.destination.amount.currency.getDisplayString();
                }
                // With sumMin 5 and an amount of 3 the min message is shown; with sumMax 100 and
                // 150 the max message; when both limits are present, the min check wins.
                if (minAmount != null && minAmount.compareTo(inputPrimaryAmount) > 0) {
                    currentAmountError = getString(R.string.min_amount, minAmountString);
                } else if (maxAmount != null && maxAmount.compareTo(inputPrimaryAmount) < 0) {
                    currentAmountError = getString(R.string.max_amount, maxAmountString);
                }
                amountValid = currentAmountError == null;
                if (!amountValid) {
                    TopSnackBarUtils.showErrorMessage(binding.getRoot(), currentAmountError);
                }
            } catch (Exception e) {
                // An exception while checking the limits leaves the fees, the field and the button
                // state as they were, and validate is not called.
                return;
            }

            // Both fee amounts are stored on the transaction for the next step together with their
            // currencies.
            transaction.siteFeeAmount = new Amount(value.siteFeeCurrency, value.siteFeeAmount);
            transaction.gateFeeAmount = new Amount(value.gateFeeCurrency, value.gateFeeAmount);

            // Refreshes the rate text using the same "%" rule as the payment-system handler.
            String string = fee.fees == null ? null : fee.fees.get(transaction.destination.amount.currency);
            if (string != null) {
                binding.rateView.setVisibility(View.VISIBLE);
                if (string.endsWith("%")) {
                    binding.rateView.setValue(string);
                } else {
                    binding.rateView.setValue(string + transaction.destination.amount.currency.getSymbol());
                }
            }

            int scale = resolvedSourceSide.amount.currency.getScale();
            if (value.amount != null) {
                // Rounded up to the computed side's scale, for example 10.001 with scale 2 gives
                // 10.01 and 10.50 shows as "10.5", and the cursor goes to the end.
                final BigDecimal formattedAmount = value.amount.setScale(scale, RoundingMode.UP);
                primaryTextField.setText(formattedAmount.stripTrailingZeros().toPlainString());
                primaryTextField.getEditText().setSelection(primaryTextField.getText().length());
            }
            // Re-checks fields, protection and limits now that both amounts are set.
            validate();

        } else {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.error_getting_fees);
        }
    }

    /**
     * Нажали "Далее" после ввода всех данных
     */
    private void onSaveClicked(View view) {
        // An empty field map clears the params so that none are sent.
        if (transaction.destination.fields.isEmpty()) {
            transaction.destination.params = null;
        }

        // Protection and comment are kept only for a transfer to the default system; the comment
        // is taken from the field only when its switch is on.
        if (!defaultPaymentSystem.id.equals(transaction.destination.id)) {
            transaction.protection = null;
            transaction.comment = null;
        } else {
            transaction.comment = binding.primarySwitch.isChecked() ?
                    binding.amountEditText.getText().toString() : null;
        }

        // Detaching the focus listeners and fee watchers before handing over stops further fee
        // requests on this transaction.
        binding.feeTextField.setOnFocusChangeListener(null);
        binding.feeTextField.removeTextWatcher(destinationFeeRequest);

        binding.amountTextField.setOnFocusChangeListener(null);
        binding.amountTextField.removeTextWatcher(sourceFeeRequest);

        actions.onSaveTransaction(transaction);
    }

    /**
     * Enables the next button only when every field with a regex matches, the protection data is
     * complete and both amounts are positive with amountValid set.
     */
    private void validate() {
        if (selectedPaymentSystem == null) {
            return;
        }

        boolean enabled = true;

        Map<String, PaymentField> paymentFields = selectedPaymentSystem.paymentFields;
        if (paymentFields != null) {
            for (Map.Entry<String, PaymentField> item : paymentFields.entrySet()) {
                String pattern = item.getValue().regex;
                if (pattern != null) {
                    // A '#' at either end of the pattern is removed, so "#^[0-9]{16}$#" becomes
                    // "^[0-9]{16}$"; String.matches then requires the whole value to match.
                    pattern = pattern.replaceAll("^#|#$", "");
                    String value = transaction.destination.params.get(item.getKey());
                    // A required field with no value disables the button and ends the loop; fields
                    // without a regex are not checked.
                    if (value == null) {
                        enabled = false;
                        break;
                    }
                    enabled &= value.matches(pattern);
                }
            }
        }
        // With protection on for the default system, days must lie between 1 and 30 and the code
        // must be non-empty, so 31 days or an empty code disables the button.
        if (defaultPaymentSystem.id.equals(transaction.destination.id) && transaction.protection.enabled) {
            enabled &= transaction.protection.days >= 1 &&
                    transaction.protection.days <= 30 &&
                    !TextUtils.isEmpty(transaction.protection.code);
        }
        if (transaction != null && transaction.source != null && transaction.destination != null &&
                transaction.source.amount != null && transaction.destination.amount != null &&
                transaction.source.amount.amount != null && transaction.destination.amount.amount != null) {
            // Both amounts must be above zero as well; a pending fee result therefore keeps the
            // button disabled.
            setSubmitEnabled(enabled && amountValid
                    && transaction.source.amount.amount.compareTo(BigDecimal.ZERO) > 0
                    && transaction.destination.amount.amount.compareTo(BigDecimal.ZERO) > 0);
        }

        // The label is refreshed and the wait dialog dismissed even when the button state did not
        // change.
        updateTransferButton();
        cancelFeeRequest();
    }

    /**
     * Shows the plain label when any amount is missing or zero, or the label followed by the
     * formatted destination amount and currency.
     */
    private void updateTransferButton() {
        if (!isAdded()) {
            return;
        }
        // equals also compares scale, so only a zero with scale 0 selects the plain label here.
        if (transaction == null || transaction.destination == null ||
                transaction.destination.amount == null ||
                transaction.destination.amount.amount == null ||
                transaction.source == null || transaction.source.amount == null ||
                transaction.source.amount.amount == null ||
                transaction.destination.amount.amount.equals(BigDecimal.ZERO) ||
                transaction.source.amount.amount.equals(BigDecimal.ZERO)) {
            binding.nextButton.setText(getString(R.string.transfer));
        } else {
            // Formatted with Locale.ENGLISH, so the separators do not depend on the device locale.
            DecimalFormat df = MoneyFormat.createFormat(
                    transaction.destination.amount.currency,
                    false, false, Locale.ENGLISH);
            String buttonText = getString(R.string.transfer) + " " +
                    df.format(transaction.destination.amount.amount).trim() + " " +
                    transaction.destination.amount.currency.getDisplayString();
            binding.nextButton.setText(buttonText);
        }
    }

    /**
     * Ignored while the screen is not attached or has no context.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (!isAdded()) {
            return;
        }
        if (getContext() != null) {
            ViewStateUtils.setButtonEnabled(binding.nextButton, enabled);
        }
    }

    /**
     * Only dismisses the wait dialog; posted debounce runnables and sent requests are not touched.
     */
    private void cancelFeeRequest() {
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
    }

    /**
     * Case-insensitive check for "PP" at the start; callers must make sure the string has at least
     * two characters.
     */
    private boolean startsWithPP(String s) {
        return (s.charAt(0) == 'P' || s.charAt(0) == 'p') &&
                (s.charAt(1) == 'P' || s.charAt(1) == 'p');
    }

    /**
     * Attached to the source amount field and requests fees from the source amount; the other
     * watcher works the opposite way.
     */
    private final DelayedRefreshWatcher destinationFeeRequest = new DelayedRefreshWatcher(true);
    private final DelayedRefreshWatcher sourceFeeRequest = new DelayedRefreshWatcher(false);
    /**
     * Copies the protection code and days into the transaction when the destination uses the
     * default system, then revalidates.
     */
    private final TextWatcher protectionWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Before payment systems load, defaultPaymentSystem is null and this line throws;
                // the exception is caught below and only logged.
                if (defaultPaymentSystem.id.equals(transaction.destination.id)) {
                    transaction.protection.code = binding.destinationEditText.getText().toString();
                    try {
                        transaction.protection.days = Integer.parseInt(
                                binding.sourceEditText.getText().toString());
                    } catch (NumberFormatException e) {
                        // Days that do not parse, such as an empty field, are stored as 7.
                        transaction.protection.days = 7;
                    }
                }
                // Runs for every destination, so edits to the comment field also re-check the
                // button.
                validate();
            } catch (NullPointerException e) {
                TrackingManager.INSTANCE.logMessage(e.toString());
            }
        }
    };

    /**
     * Returns the placeholder first, followed by the templates in the map's iteration order.
     */
    private List<Template> buildTemplateList(Map<String, Template> templates) {
        List<Template> templateList = new ArrayList<>();
        // Position 0 of the spinner therefore holds a template named with R.string.empty.
        templateList.add(TemplateFactory.createTemplate(getString(R.string.empty)));
        templateList.addAll(templates.values());
        return templateList;
    }

    /**
     * Opens a picker for the protection days whose range matches the 1 to 30 that validate
     * accepts.
     */
    @SuppressLint("RestrictedApi")
    private void showProtectDaysDialog(View anchor) {
        if (getContext() == null) {
            return;
        }

        LayoutInflater layoutInflater = getLayoutInflater(getArguments());
        View view = layoutInflater.inflate(R.layout.protect_days_dialog, null);
        NumberPicker numberPicker = view.findViewById(R.id.dialog_number_picker);

        numberPicker.setMaxValue(30);
        numberPicker.setMinValue(1);
        try {
            // Starts from the current days text; text that does not parse starts the picker at 1.
            numberPicker.setValue(Integer.parseInt(binding.sourceEditText.getText().toString()));
        } catch (NumberFormatException e) {
            numberPicker.setValue(1);
        }
        numberPicker.setWrapSelectorWheel(true);

        new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.select_protect_days_dialog_title)
                .setView(view)
                .setPositiveButton(R.string.choose, (di, i) -> onDaysPicked(numberPicker, di, i))
                .setNegativeButton(R.string.cancel, (di, i) -> di.dismiss())
                .show();
    }

    /**
     * A new random id is generated on every onCreate, so a restored screen gets a different UUID.
     */
    private String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Stores the protection flag, shows or hides the protection table, moves focus and the
     * keyboard to the code field, and revalidates.
     */
    private void setProtectionEnabled(boolean value) {
        binding.paramsTable.setVisibility(value ? View.VISIBLE : View.GONE);
        transaction.protection.enabled = value;

        if (value) {
            binding.destinationEditText.requestFocus();
            if (getContext() != null) {
                showKeyboard(binding.destinationEditText);
                binding.titleLabel.setTextColor(
                        ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.selectionColor));
            }
        } else {
            binding.rootLayout.requestFocus();
            if (getContext() != null) {
                KeyboardUtils.hideKeyboard(getActivity());
                binding.titleLabel.setTextColor(
                        ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textSecondaryColor));
            }
        }

        validate();
    }

    /**
     * The params map must already exist; each change re-checks the form at once.
     */
    private void putParam(String name, String value) {
        transaction.destination.params.put(name, value);
        validate();
    }

    /**
     * The template area stays hidden until setupTemplates receives a non-empty map.
     */
    private void hideTemplates() {
        binding.paramsLayout.setVisibility(View.GONE);
    }

    /**
     * Copies a system's name and fields onto a side; the id is never copied.
     */
    private void applyPaymentSystem(PaymentSystem system, TransactionSide side) {
        side.name = system.name;
        side.fields = system.paymentFields;
        // When the id matches an entry in paymentSystemsResult, that entry's fields replace the
        // ones copied above, taken from the first match.
        if (system.id != null) {
            for (PaymentSystem item : paymentSystemsResult.list) {
                if (system.id.equals(item.id)) {
                    side.fields = item.paymentFields;
                    break;
                }
            }
        }
    }

    /**
     * Called from onResume and refreshHeaders; the result goes to onBalanceLoaded.
     */
    private void loadBalance() {
        if (getContext() == null) {
            return;
        }
        DataRepository.from(getContext()).subscribeOverview(this::onBalanceLoaded);
    }

    /**
     * Templates are fetched only for a selected system with a non-empty id.
     */
    private void loadTemplates() {
        if (selectedPaymentSystem == null || TextUtils.isEmpty(selectedPaymentSystem.id) || getContext() == null) {
            return;
        }

        final ZallevexApi zallevexApi = DataRepository.from(getContext()).getZallevexApi();
        final ApiCall<PaymentSystemTemplatesResponse> request = zallevexApi.getPaymentSystemTemplates(selectedPaymentSystem.id);
        request.setCallback(this::onTemplatesLoaded);
        request.setRegistry(this);
    }

    /**
     * Errors are shown while the view exists; results are used only while the screen is attached.
     */
    private void onTemplatesLoaded(Throwable e, PaymentSystemTemplatesResponse data, Response response) {
        if (e != null) {
            if (binding != null) {
                TopSnackBarUtils.showThrowableError(binding.getRoot(), e, R.string.failed_to_load_templates);
            }
        } else if (data != null && data.result != null && isAdded()) {
            setupTemplates(data.result.list);
        }
    }

    /**
     * The error argument is not inspected; a response without a balance leaves the view as it was.
     */
    private void onBalanceLoaded(Throwable err, OverviewResponse data, Response response) {
        if (data != null && data.result != null && data.result.balance != null) {
            transaction.currentBalance = findBalance(data.result.balance.getBalances(),
                    transaction.source.amount.currency);
            if (transaction != null && transaction.currentBalance != null) {
                binding.balanceView.setCurrencyAmount(transaction.source.amount.currency,
                        transaction.currentBalance);
            }
        }
    }

    /**
     * Returns the balance for the currency, or zero when the list or currency is null or nothing
     * matches.
     */
    private BigDecimal findBalance(List<AccountBalance> balances, Currency currency) {
        if (balances != null && currency != null) {
            for (final AccountBalance item : balances) {
                // Compared with ==, so the match needs the same currency instance.
                if (currency == item.currency) {
                    return item.balance;
                }
            }
        }
        // Zero rather than null means a missing currency is shown as a zero balance.
        return BigDecimal.ZERO;
    }

    /**
     * The dialog is created once and reused on later calls.
     */
    private void showProgress() {
        if (progressHelper == null) {
            progressHelper = new HiddenWaitDialog(getContext(), "");
        }
        progressHelper.show();
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it.
     */
    private void showKeyboard(View target) {
        if (getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Recolours the days field and its label on focus; with no context nothing changes.
     */
    private void onDaysFocusChanged(View view, boolean hasFocus) {
        if (getContext() == null) {
            return;
        }
        if (hasFocus) {
            binding.sourceEditText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edit_underline_white));
            binding.sourceEditText.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.selectionColor));
            binding.sourceAccountLabel.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.selectionColor));
        } else {
            binding.sourceEditText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edit_underline));
            binding.sourceEditText.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textPrimaryColor));
            binding.sourceAccountLabel.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textSecondaryColor));
        }
    }

    private void onCodeFocusChanged(View view, boolean hasFocus) {
        if (getContext() == null) {
            return;
        }
        if (hasFocus) {
            binding.destinationEditText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edit_underline_white));
            binding.destinationEditText.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.selectionColor));
            binding.destinationAccountLabel.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.selectionColor));
        } else {
            binding.destinationEditText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edit_underline));
            binding.destinationEditText.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textPrimaryColor));
            binding.destinationAccountLabel.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textSecondaryColor));
        }
    }

    private void onCommentFocusChanged(View view, boolean hasFocus) {
        if (getContext() == null) {
            return;
        }
        if (hasFocus) {
            binding.amountEditText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edit_underline_white));
            binding.amountEditText.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.selectionColor));
        } else {
            binding.amountEditText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.edit_underline));
            binding.amountEditText.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textPrimaryColor));
        }
    }

    /**
     * An empty or null map leaves the template area hidden.
     */
    private void setupTemplates(Map<String, Template> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        // The adapter holds the placeholder followed by the loaded templates.
        List<Template> templateList = buildTemplateList(data);
        ArrayAdapter<Template> adapter = new ArrayAdapter<>(getContext(),
                R.layout.layout_spinner_item_template, templateList);
        adapter.setDropDownViewResource(R.layout.layout_spinner_dropdown_item_template);
        binding.currencySpinner.setAdapter(adapter);
        // Spinner events clear focus from the amount fields, which through their focus listeners
        // removes the fee watchers and flushes any loading request.
        binding.currencySpinner.setSpinnerEventsListener(this::clearFieldFocus);
        binding.currencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Template template = adapter.getItem(position);
                // Selecting a template queues its values in the adapter, which copies them into
                // the params during the next bind.
                if (template != null) {
                    paramsAdapter.setParamValues(template.data);
                    // The 500 ms delay gives the rebind from notifyDataSetChanged time to copy the
                    // template values before validate reads the params.
                    binding.getRoot().postDelayed(() -> revalidate(), 500);
                }
            }

            private void revalidate() {
                validate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        binding.paramsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the parent fragment; onBackRequested comes from BackPressListener.
     */
    interface TransferActions extends BackPressListener {
        void onSelectSourceCurrency(Transaction tx);

        void onSaveTransaction(Transaction tx);

        void onEditTransaction(Transaction tx);
    }

    /**
     * One row per destination payment field; typed values are written into
     * transaction.destination.params and template values are applied on bind.
     */
    private class ParamsAdapter extends RecyclerView.Adapter<ParamsAdapter.ParamViewHolder> {

        private final LayoutInflater inflater;
        private Map<String, String> paramValues;
        private List<ParamItem> items;
        /**
         * A single watcher instance is shared by every wallet row, so its pending runnable is one
         * shared debounce.
         */
        private ParamsAdapter.FeeRefreshWatcher feeWatcher;

        ParamsAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        /**
         * Each holder gets its own text watcher, which the bind step detaches and attaches again
         * around programmatic text changes.
         */
        @Override
        public ParamViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ParamViewHolder holder = new ParamViewHolder(DataBindingUtil.inflate(inflater,
                    R.layout.layout_transfer_item_param, viewGroup, false));

            holder.textWatcher = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // A position of -1 means the holder is no longer bound, so the edit is
                    // ignored.
                    int index = holder.getAdapterPosition();
                    if (index != -1) {
                        ParamItem item = items.get(index);
                        String value = s.toString();
                        // A doubled prefix is collapsed and upper-cased, so "pp12" becomes "P12";
                        // setText runs this watcher again with the shorter text before the value
                        // is stored.
                        if (holder.binding.inputField.getText() != null && s.length() >= 2 &&
                                startsWithPP(s.toString())) {
                            value = s.toString().substring(1).toUpperCase();
                            holder.binding.inputField.setText(value);
                            holder.binding.inputField.setSelection(
                                    holder.binding.inputField.getText().length());
                        }
                        putParam(item.key, value);
                    }
                }
            };
            holder.binding.inputField.addTextChangedListener(holder.textWatcher);
            holder.binding.clearButton.setVisibility(View.GONE);

            holder.binding.inputField.setOnFocusChangeListener((view, hasFocus) -> onParamFocusChanged(holder, view, hasFocus));

            return holder;
        }

        /**
         * Same "PP" collapsing as the text watcher, applied when the field's listener fires.
         */
        private void stripDoublePrefix(ParamViewHolder holder) {
            if (holder.binding.inputField.getText() != null) {
                String string = holder.binding.inputField.getText().toString();
                if (string.length() >= 2) {
                    if (startsWithPP(string)) {
                        holder.binding.inputField.setText(string.substring(1).toUpperCase());
                        holder.binding.inputField.setSelection(holder.binding.inputField.getText().length());
                    }
                }
            }
        }

        /**
         * Switches the row underline, divider and text colours between the selected and normal
         * states.
         */
        private void onParamFocusChanged(ParamViewHolder holder, View view, boolean hasFocus) {
            if (getContext() == null) {
                return;
            }
            if (hasFocus) {
                ToggleViews.applyToggleState(ViewState.SELECTED, holder.binding.underline, holder.binding.divider);
                holder.binding.inputField.setTextColor(
                        ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.selectionColor));
                holder.binding.errorText.setTextColor(
                        ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.selectionColor));
            } else {
                ToggleViews.applyToggleState(ViewState.NORMAL, holder.binding.underline, holder.binding.divider);
                holder.binding.inputField.setTextColor(
                        ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textPrimaryColor));
                holder.binding.errorText.setTextColor(
                        ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textSecondaryColor));
            }
        }

        /**
         * Binds one field: pending template value first, then stored value, input type, phone and
         * wallet handling, and finally the source account number.
         */
        @Override
        public void onBindViewHolder(ParamViewHolder viewHolder, int i) {
            if (i == -1) {
                return;
            }

            ParamItem item = items.get(i);

            // A template value is moved into the params once and removed, so later rebinds show
            // what the user typed afterwards.
            if (paramValues != null) {
                String paramValue = paramValues.get(item.key);
                if (paramValue != null) {
                    transaction.destination.params.put(item.key, paramValue);
                    paramValues.remove(item.key);
                }
            }

            String value = transaction.destination.params.get(item.key);

            viewHolder.binding.errorText.setText(item.field.name);

            // The watcher is removed while the field is configured and filled, so filling the
            // field does not call putParam; it is added back after that.
            viewHolder.binding.inputField.removeTextChangedListener(viewHolder.textWatcher);
            PaymentFieldBinder.configureField(viewHolder.binding.inputField, item.field, value == null);
            // Fields with input type 3 get a PhoneFieldController with the field's prefix, and a
            // leading "++" is cut to "+", so "++7" becomes "+7".
            if (viewHolder.binding.inputField.getInputType() == 3 && getContext() != null) {
                new PhoneFieldController(getContext(), viewHolder.binding.inputField, viewHolder.binding.errorText,
                        viewHolder.binding.underline, viewHolder.binding.divider, item.field.prefix);

                viewHolder.binding.inputField.addListener(() -> {
                    if (viewHolder.binding.inputField.getText() != null) {
                        String string = viewHolder.binding.inputField.getText().toString();
                        if (string.length() >= 2 && string.charAt(0) == '+' && string.charAt(1) == '+') {
                            viewHolder.binding.inputField.setText(string.substring(1).toUpperCase());
                            viewHolder.binding.inputField.setSelection(
                                    viewHolder.binding.inputField.getText().length());
                        }
                    }
                });
            }

            if (!TextUtils.isEmpty(value) && getContext() != null && value != null) {
                viewHolder.binding.inputField.setText(value);
                viewHolder.binding.inputField.setSelection(value.length());
                viewHolder.binding.inputField.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textPrimaryColor));
            }

            // From here on, edits, including the setText below, go through putParam into the
            // params.
            viewHolder.binding.inputField.addTextChangedListener(viewHolder.textWatcher);

            final boolean isWallet = "zallevex_account".equals(item.field.type);
            viewHolder.binding.closeButton.setVisibility(View.GONE);

            // Wallet fields get the shared fee watcher, removed first so it is attached only once,
            // plus a "P" prefix controller and "PP" collapsing.
            if (isWallet) {
                if (feeWatcher != null) {
                    viewHolder.binding.inputField.removeTextChangedListener(feeWatcher);
                }
                if (feeWatcher == null) {
                    feeWatcher = new FeeRefreshWatcher();
                }
                viewHolder.binding.inputField.addTextChangedListener(feeWatcher);

                if (getContext() != null) {
                    new PhoneFieldController(getContext(), viewHolder.binding.inputField, viewHolder.binding.errorText,
                            viewHolder.binding.underline, viewHolder.binding.divider, "P");
                }

                viewHolder.binding.inputField.addListener(() -> stripDoublePrefix(viewHolder));
            }

            // For a type-0 source with an account number and a default-system destination, every
            // row is set to that account number; the watcher stores it.
            if (transaction.source.accountNumber != null &&
                    transaction.destination.isDefaultPaymentSystem() &&
                    transaction.source.type == 0) {
                viewHolder.binding.inputField.setText(transaction.source.accountNumber);
            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Rows follow the map's iteration order; a null map keeps the existing rows.
         */
        void setParamFields(Map<String, PaymentField> paramFields) {
            if (paramFields == null) {
                return;
            }
            items = new ArrayList<>(paramFields.size());
            for (Map.Entry<String, PaymentField> next : paramFields.entrySet()) {
                items.add(new ParamItem(next.getKey(), next.getValue()));
            }
            notifyDataSetChanged();
        }

        /**
         * Values are consumed row by row on the next bind; entries are removed from the map
         * returned by MapUtils.copyOf.
         */
        void setParamValues(Map<String, String> paramValues) {
            this.paramValues = MapUtils.copyOf(paramValues);
            notifyDataSetChanged();
        }

        /**
         * Keeps the row's watcher so onBindViewHolder can detach and reattach it.
         */
        class ParamViewHolder extends RecyclerView.ViewHolder {
            MonitoredInputBinding binding;
            SimpleTextWatcher textWatcher;

            ParamViewHolder(MonitoredInputBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        class ParamItem {
            String key;
            PaymentField field;

            ParamItem(String key, PaymentField field) {
                this.key = key;
                this.field = field;
            }
        }

        /**
         * Runs validate first and, only if the button then became enabled, disables it and
         * schedules a fee request 1300 ms later in the last direction.
         */
        private class FeeRefreshWatcher extends SimpleTextWatcher {

            private final Runnable refreshRunnable = this::refreshFee;

            @Override
            public void afterTextChanged(Editable s) {
                validate();
                // A wallet edit that leaves the form invalid schedules no new fee request.
                if (binding.nextButton.isEnabled()) {
                    setSubmitEnabled(false);
                    View view = binding.getRoot();
                    view.removeCallbacks(refreshRunnable);
                    view.postDelayed(refreshRunnable, 1300);
                }
            }

            private void refreshFee() {
                requestFee(lastEditedSourceField);
            }

        }
    }

    /**
     * Debounces fee requests: each edit disables the button and restarts a 1300 ms timer, so
     * typing "1", "12" and "123" in quick succession sends one request for "123".
     */
    private class DelayedRefreshWatcher extends SimpleTextWatcher {

        private final Runnable delayedRefresh = this::refreshFee;
        private boolean forceFee;

        /**
         * The flag is passed to requestFee as editSource: true sends the source amount, false the
         * destination amount.
         */
        DelayedRefreshWatcher(boolean forceFee) {
            this.forceFee = forceFee;
        }

        /**
         * The runnable is a single field instance, so removeCallbacks cancels the timer posted by
         * the previous edit.
         */
        @Override
        public void afterTextChanged(Editable s) {
            setSubmitEnabled(false);
            View view = binding.getRoot();
            view.removeCallbacks(delayedRefresh);
            view.postDelayed(delayedRefresh, 1300);
        }

        /**
         * Cancels the pending timer and requests the fee synchronously on the calling thread.
         */
        void flushNow() {
            setSubmitEnabled(false);
            binding.getRoot().removeCallbacks(delayedRefresh);
            delayedRefresh.run();
        }

        private void refreshFee() {
            requestFee(forceFee);
        }
    }

    /**
     * onCreate reads these arguments back.
     */
    public static TransferAccountsFragment newInstance(
            Transaction transaction, Boolean isCurrencyChooseAvailable) {
        TransferAccountsFragment fragment = new TransferAccountsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_TRANSACTION, transaction);
        args.putBoolean("currency_choose_available", isCurrencyChooseAvailable);
        fragment.setArguments(args);
        return fragment;
    }
}
