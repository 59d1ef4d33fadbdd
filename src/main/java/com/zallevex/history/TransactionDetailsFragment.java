/*
 * Shows one history transaction, fetched by the id passed to newInstance. onCreate reads that id
 * and the user's account number. onCreateView then wraps the layout in a LoaderView and keeps it
 * hidden until onDetailLoaded receives the detail and calls bindItem to fill in the amount, detail
 * rows and action button. A swipe refresh or a finished protected-transfer pickup goes through
 * reloadDetails: it clears the repository's cached overview and history, then rebinds the same
 * views in onDetailRefreshed. Button actions and toolbar back go to the host activity through
 * three listener interfaces, and onAttach refuses to attach unless the activity implements all of
 * them.
 */
package com.zallevex.history;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.OperationDetailsBindingBase;
import com.zallevex.info.InfoActivity;
import com.zallevex.model.Amount;
import com.zallevex.model.Currency;
import com.zallevex.model.HistoryDetailResponse;
import com.zallevex.model.HistoryItem;
import com.zallevex.model.OrderData;
import com.zallevex.model.SimpleResponse;
import com.zallevex.model.TransactionDetailType;
import com.zallevex.model.TransactionStatus;
import com.zallevex.util.AccountAuthStore;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.ClipboardHelper;
import com.zallevex.util.CurrencyViews;
import com.zallevex.util.DateFormatFactory;
import com.zallevex.util.RecyclerScrollUtils;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ThemeUtils;
import com.zallevex.view.HiddenWaitDialog;
import com.zallevex.view.LoaderView;
import com.zallevex.view.currency.TransactionDetailsAdapter;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TransactionDetailsFragment extends BaseCounterActivity implements
        RecyclerScrollUtils.EdgeListener {

    /**
     * Argument key written by newInstance and read in onCreate.
     */
    private static final String ARG_ITEM_ID = "item_id";

    /**
     * The id used for both the first load and every reload; it comes only from the arguments.
     */
    private String itemId;
    /**
     * Compared with the item's from and to fields to decide direction and whether a protected
     * transfer can be collected. When it is null, onCreateView shows an error and skips the
     * request.
     */
    private String accountNumber;

    private TransactionDetailsAdapter adapter;
    private OperationDetailsBindingBase binding;
    private HistoryActionListener repeatListener;
    private OrderActionListener orderListener;
    private BackPressListener hostListener;

    /**
     * Set after a successful transfer opens InfoActivity, so that onResume reloads once when the
     * user returns. Cleared again on each view creation.
     */
    private boolean needsReload;

    /**
     * Builds the rows in a fixed order: date, payment system, status, debited amount,
     * counterparty, exchange rate, protection, comment, shop, and then every props entry in the
     * map's iteration order. Each optional field adds a row only when it is present.
     */
    private List<TransactionDetailsAdapter.DetailRow> buildDetailRows(HistoryItem item) {
        List<TransactionDetailsAdapter.DetailRow> rows = new ArrayList<>();

        DateFormat df = DateFormatFactory.createDateFormat();

        if (item.date != null) {
            rows.add(new TransactionDetailsAdapter.DetailRow(R.string.operation_date, df.format(item.date)));
        }

        if (item.paySystem != null) {
            rows.add(new TransactionDetailsAdapter.DetailRow(R.string.payment_system, item.paySystem));
        }

        if (item.status != null) {
            rows.add(new TransactionDetailsAdapter.DetailRow(item.status));
        }

        if (item.debitedAmount != null && item.debitedCurrency != null) {
            // The label switches to "with commission" when either fee field is non-null. For
            // example, with gateFee set and zallevexFee null, the debited row uses
            // debited_with_commission.
            boolean isDebit = item.zallevexFee != null || item.gateFee != null;
            rows.add(new TransactionDetailsAdapter.DetailRow(isDebit ? R.string.debited_with_commission : R.string.debited,
                    new Amount(item.debitedCurrency, item.debitedAmount), true));
        }

        TransactionDetailType transactionType = TransactionDetailType.getTransactionType(item);

        switch (transactionType) {
            // This direction test is an exact comparison with from. bindAmount, by contrast,
            // compares to against the account ignoring case.
            case TRANSFER:
                // outgoing transfers show the recipient, incoming ones the sender
                if (accountNumber.equals(item.from)) {
                    //noinspection ConstantConditions
                    if (!TextUtils.isEmpty(item.to))
                        rows.add(new TransactionDetailsAdapter.DetailRow(R.string.to, item.to, false));
                } else {
                    //noinspection ConstantConditions
                    if (!TextUtils.isEmpty(item.from))
                        rows.add(new TransactionDetailsAdapter.DetailRow(R.string.from, item.from, true));
                }
                break;

            case PAYMENT:
            case WITHDRAWAL:
                //noinspection ConstantConditions
                if (!TextUtils.isEmpty(item.to))
                    rows.add(new TransactionDetailsAdapter.DetailRow(R.string.to, item.to, false));
                break;

            case DEPOSIT:
                //noinspection ConstantConditions
                if (!TextUtils.isEmpty(item.from))
                    rows.add(new TransactionDetailsAdapter.DetailRow(R.string.from, item.from, true));
                break;

            default:
                break;
        }

        if (item.exchangeRate != null) {
            rows.add(new TransactionDetailsAdapter.DetailRow(R.string.exchange_rate, item.exchangeRate));
        }

        // Any protect value other than "N" counts here; bindActions requires exactly "Y" before
        // offering to collect the transfer.
        if (item.protect != null && !item.protect.equals("N")) {
            rows.add(new TransactionDetailsAdapter.DetailRow(R.string.protect, getString(R.string.yes)));

            //noinspection ConstantConditions
            if (!TextUtils.isEmpty(item.protectDay))
                rows.add(new TransactionDetailsAdapter.DetailRow(R.string.protect_day, item.protectDay));
        }

        if (!TextUtils.isEmpty(item.comment)) {
            rows.add(new TransactionDetailsAdapter.DetailRow(R.string.comment, item.comment));
        }

        if (item.shop != null && !TextUtils.isEmpty(item.shop.domain)) {
            rows.add(new TransactionDetailsAdapter.DetailRow(R.string.shop, item.shop.domain));
        }

        // Extra properties are shown as raw key/value rows after all fixed rows.
        if (item.props != null) {
            Set<Map.Entry<String, String>> entries = item.props.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                rows.add(new TransactionDetailsAdapter.DetailRow(entry.getKey(), entry.getValue()));
            }
        }

        return rows;
    }

    /**
     * Returns without feedback when there is no context or no id. Otherwise a top snack bar
     * reports whether ClipboardHelper managed to copy.
     */
    private void copyTransactionId(String value) {
        String label = getString(R.string.transaction_id);
        if (getContext() == null || value == null) return;

        if (ClipboardHelper.copyToClipboard(getContext(), label, value)) {
            TopSnackBarUtils.showInfo(binding.getRoot(), R.string.operation_number_copied);
        } else {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.account_copy_error);
        }
    }

    /**
     * Prefers the "account_number" entry of the private "user" preferences. When that entry is
     * empty or there is no context, it falls back to the current account's login. When the login
     * is also empty it returns null, which makes onCreateView show an error.
     */
    private String loadAccountNumber() {
        if (getContext() != null) {
            String number = getContext().getSharedPreferences("user", Context.MODE_PRIVATE).getString("account_number", "");
            if (!TextUtils.isEmpty(number))
                return number;
        }

        // fall back to the login of the current account
        AccountAuthStore accountAuthStore = new AccountAuthStore(getContext());
        return !TextUtils.isEmpty(accountAuthStore.getCurrentAccount().login) ? accountAuthStore.getCurrentAccount().login : null;
    }

    /**
     * Copies three entries of arPaymentDetail into OrderData and passes them, with the given
     * status, to the activity.
     */
    private void dispatchOrderAction(HistoryItem item, TransactionStatus status) {
        OrderData data = new OrderData();
        data.transactionId = item.arPaymentDetail.get("m_historyid");
        data.transactionTimestamp = item.arPaymentDetail.get("m_historytm");
        data.currentOrderId = item.arPaymentDetail.get("m_curorderid");
        orderListener.onOrderAction(item, data, status);
    }

    /**
     * Runs once, after the first successful load. It creates the adapter that onDetailRefreshed
     * later reuses, so a refresh result is only handled correctly after this has run.
     */
    private void bindItem(HistoryItem item) {
        binding.toolbar.setButtonBackClickListener(this::onToolbarBackClicked);
        binding.textViewOperationNumber.setText(getString(R.string.sharp_prefix, item.id));

        bindAmount(item, accountNumber);

        adapter = new TransactionDetailsAdapter();
        adapter.setRows(buildDetailRows(item));
        binding.recyclerDetails.setAdapter(adapter);
        binding.recyclerDetails.setHasFixedSize(true);
        binding.recyclerDetails.setNestedScrollingEnabled(false);

        bindActions(item);

        // Pulling down reloads the item through reloadDetails, which ends in onDetailRefreshed.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> TransactionDetailsFragment.this.reloadDetails());

        binding.buttonCopyOperationNumber.setOnClickListener(v -> onCopyIdClicked(item, v));
    }

    private void onToolbarBackClicked(View view) {
        hostListener.onBackRequested();
    }

    private void onCopyIdClicked(HistoryItem item, View v) {
        copyTransactionId(item.id);
    }

    private void onDetailLoaded(LoaderView loaderView, Throwable e, HistoryDetailResponse response, Response rawResponse) {
        // On a failure, or when the response carries no item, the loader shows the error and the
        // details stay hidden, because their root is still GONE.
        if (e != null || response.result.item == null) {
            loaderView.showError(e, R.string.error_getting_transaction_info);
            return;
        }

        loaderView.hide();
        // The root was set to GONE in onCreateView; it becomes visible only once there is an item
        // to bind.
        binding.getRoot().setVisibility(View.VISIBLE);
        bindItem(response.result.item);
    }

    private void onProtectCodeConfirmed(HistoryItem item, EditText input, DialogInterface dialog, int which) {
        requestTransfer(item, input.getText().toString());
    }

    /**
     * The wait dialog is dismissed first, whatever the outcome. On success, the details reload,
     * InfoActivity shows the server's result text, and needsReload makes onResume reload again
     * when the user comes back.
     */
    private void onTransferCompleted(HiddenWaitDialog waitDialog, Throwable e, SimpleResponse response, Response rawResponse) {
        waitDialog.dismiss();

        if (e != null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), e, R.string.error_performing_transaction);
            return;
        }

        reloadDetails();
        Intent intent = new Intent(getContext(), InfoActivity.class);
        intent.putExtra("caption", getString(R.string.title_activity_info));
        intent.putExtra("title", response.result.result);
        intent.putExtra("message", getString(R.string.transfer_completed_descr));
        //noinspection ConstantConditions
        startActivity(intent);
        needsReload = true;
    }

    /**
     * Stops the refresh spinner first, whatever the outcome. On success, the amount, action button
     * and rows are rebound in place without replacing the adapter.
     */
    private void onDetailRefreshed(Throwable e, HistoryDetailResponse response, Response rawResponse) {
        binding.swipeRefreshLayout.setRefreshing(false);

        if (e != null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), e, R.string.error_getting_transaction_info);
            return;
        }

        bindAmount(response.result.item, accountNumber);
        bindActions(response.result.item);
        adapter.setRows(buildDetailRows(response.result.item));
        adapter.notifyDataSetChanged();
    }

    private void onGetTransferClicked(HistoryItem item, View v) {
        showProtectCodeDialog(item);
    }

    private void onUploadDocumentsClicked(HistoryItem item, View v) {
        dispatchOrderAction(item, item.status);
    }

    private void onCheckingClicked(HistoryItem item, View v) {
        dispatchOrderAction(item, item.status);
    }

    private void onRepeatExchangeClicked(HistoryItem item, View v) {
        repeatListener.onRepeatExchange(item);
    }

    private void onRepeatPaymentClicked(HistoryItem item, View v) {
        repeatListener.onRepeatPayment(item);
    }

    /**
     * Stores the id in the arguments, which onCreate reads, so the fragment must be created
     * through this factory.
     */
    public static TransactionDetailsFragment newInstance(String id) {
        TransactionDetailsFragment fragment = new TransactionDetailsFragment();

        Bundle args = new Bundle();
        args.putString(ARG_ITEM_ID, id);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The EditText is wrapped in a FrameLayout so its left and right margins take effect inside
     * the dialog. Input is capped at 100 characters. Confirming sends the entered code through
     * requestTransfer.
     */
    private void showProtectCodeDialog(HistoryItem item) {
        if (getContext() == null) return;

        final EditText input = new EditText(getContext());
        FrameLayout container = new FrameLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = params.leftMargin = getResources().getDimensionPixelSize(R.dimen.padding_lg);
        input.setLayoutParams(params);
        input.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textPrimaryColor));
        container.addView(input);

        final InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(100);
        input.setFilters(filters);

        final AlertDialog dialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.protect_code)
                .setView(container)
                .setPositiveButton(R.string.ok, (dialog1, which) -> onProtectCodeConfirmed(item, input, dialog1, which))
                .setNegativeButton(R.string.cancel, null)
                .show();

        // the confirm button is only enabled while a code is entered
        input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // getButton can return null, so the enabled state is only changed when the
                // positive button exists.
                Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (button != null) {
                    button.setEnabled(input.getText().length() != 0);
                }
            }
        });
    }

    /**
     * Sends the item id and the entered code as a transfer request. onTransferCompleted receives
     * the result and dismisses the wait dialog shown here.
     */
    private void requestTransfer(HistoryItem item, String protectCode) {
        HiddenWaitDialog waitDialog = new HiddenWaitDialog(getContext(), R.string.get_transfer);
        waitDialog.show();
        if (getContext() == null) return;
        ApiCall<SimpleResponse> call = DataRepository.from(getContext()).getZallevexApi().getTransferWithProtection(item.id, protectCode);
        call.setCallback((e, r, a) -> onTransferCompleted(waitDialog, e, r, a));
        call.setRegistry(TransactionDetailsFragment.this);
    }

    /**
     * The cached overview and history are cleared so that other screens fetch fresh data after
     * this transaction changes. The detail is then requested again by itemId, not from the item
     * already on screen.
     */
    private void reloadDetails() {
        if (getContext() == null) return;

        DataRepository dataRepository = DataRepository.from(getContext());
        dataRepository.clearOverview();
        dataRepository.clearHistory();

        ApiCall<HistoryDetailResponse> call = dataRepository.getZallevexApi().getHistoryDetail(itemId);
        call.setCallback((e, r, a) -> onDetailRefreshed(e, r, a));
        call.setRegistry(TransactionDetailsFragment.this);
    }

    private void bindAmount(HistoryItem item, String accountNumber) {
        // Leaves the icon and amount unchanged when the type is null or is not one of the five
        // listed types.
        TransactionDetailType transactionType = TransactionDetailType.getTransactionType(item);
        if (transactionType == null) return;

        // Shown as outgoing (negated) when this account is not the recipient (case-insensitive).
        // For example, if to equals the account number, the amount is incoming. Withdrawal and
        // exchange are never shown as outgoing.
        boolean outgoing = !accountNumber.equalsIgnoreCase(item.to);
        Amount amount;

        switch (transactionType) {
            case TRANSFER:
            case PAYMENT:
            case DEPOSIT:
                // Every handled type shows the credited amount and currency; only the direction
                // flag differs between cases.
                amount = new Amount(item.creditedCurrency, item.creditedAmount);
                break;

            case WITHDRAWAL:
            case EXCHANGE:
                amount = new Amount(item.creditedCurrency, item.creditedAmount);
                outgoing = false;
                break;

            default:
                return;
        }

        // A missing currency is replaced by Currency.INVALID, so the icon lookup and money view
        // always get a currency.
        if (amount.currency == null) {
            amount.currency = Currency.INVALID;
        }

        binding.imageIcon.setImageResource(CurrencyViews.getIconRes(amount.currency));
        binding.moneyView.setAmount(amount, outgoing);
    }

    /**
     * Chooses at most one action, checking in this order: collect a protected transfer (status
     * PROCESSING, protect "Y", and to equal to this account), then an upload or checking documents
     * step, then repeat exchange, then repeat payment. When none applies, the button and its
     * spacer are hidden. For example, an exchange item whose status is UPLOAD_DOCUMENTS gets the
     * upload action, not repeat exchange.
     */
    private void bindActions(HistoryItem item) {
        if (item.status == TransactionStatus.PROCESSING && "Y".equals(item.protect) && accountNumber.equals(item.to)) {
            binding.buttonAction.setText(R.string.get_transfer);
            binding.buttonAction.setVisibility(View.VISIBLE);
            binding.buttonAction.setOnClickListener(v -> onGetTransferClicked(item, v));
        } else if (item.status == TransactionStatus.UPLOAD_DOCUMENTS
                || item.status == TransactionStatus.CHECKING_DOCUMENTS) {
            binding.buttonAction.setVisibility(View.VISIBLE);

            if (item.status == TransactionStatus.UPLOAD_DOCUMENTS) {
                binding.buttonAction.setText(R.string.get_upload_documents);
                binding.buttonAction.setOnClickListener(v -> onUploadDocumentsClicked(item, v));
            } else {
                binding.buttonAction.setText(R.string.get_checking);
                binding.buttonAction.setOnClickListener(v -> onCheckingClicked(item, v));
            }
        } else {
            boolean repeat = item.repeat;
            boolean exchange = item.isExchange;

            if (exchange) {
                binding.buttonAction.setText(R.string.repeat_exchange);
                binding.buttonAction.setVisibility(View.VISIBLE);
                binding.buttonAction.setOnClickListener(v -> onRepeatExchangeClicked(item, v));
            } else if (repeat) {
                binding.buttonAction.setText(R.string.repeat_payment);
                binding.buttonAction.setVisibility(View.VISIBLE);
                binding.buttonAction.setOnClickListener(v -> onRepeatPaymentClicked(item, v));
            } else {
                binding.buttonAction.setVisibility(View.GONE);
                binding.space.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each successful transfer causes only one extra
        // reload.
        if (needsReload) {
            needsReload = false;
            reloadDetails();
        }
    }

    @Override
    public void onEdgeChanged(boolean top) {
        // Pull-to-refresh is allowed only while the content is scrolled to the top, so that
        // scrolling up does not start a reload.
        binding.swipeRefreshLayout.setEnabled(top);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // All three listeners must come from the activity; attaching throws as soon as any one is
        // missing.
        if (!(context instanceof HistoryActionListener)) {
            throw new RuntimeException(context.getClass().getName()
                    + " must implement " + HistoryActionListener.class.getName() + " interface");
        } else {
            repeatListener = (HistoryActionListener) context;
        }

        if (!(context instanceof OrderActionListener)) {
            throw new RuntimeException(context.getClass().getName()
                    + " must implement " + OrderActionListener.class.getName() + " interface");
        } else {
            orderListener = (OrderActionListener) context;
        }

        if (!(context instanceof BackPressListener)) {
            throw new RuntimeException(context.getClass().getName()
                    + " must implement " + BackPressListener.class.getName() + " interface");
        } else {
            hostListener = (BackPressListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, which newInstance guarantees.
        itemId = getArguments().getString(ARG_ITEM_ID);
        accountNumber = loadAccountNumber();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh view starts without a pending reload.
        needsReload = false;

        LoaderView loaderView = new LoaderView(getContext());
        // The layout is inflated straight into the LoaderView, and the LoaderView is returned as
        // the fragment's view, so the loader and the details share one container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_transaction_details, loaderView, true);
        binding.getRoot().setVisibility(View.GONE);
        loaderView.show();

        if (accountNumber == null) {
            loaderView.showToast(getString(R.string.error_getting_transaction_info));
            return loaderView;
        }

        if (getContext() == null) return loaderView;

        // The result arrives in onDetailLoaded, which either shows an error in the loader or binds
        // the item.
        ApiCall<HistoryDetailResponse> call = DataRepository.from(getContext()).getZallevexApi().getHistoryDetail(itemId);
        call.setCallback((e, r, a) -> onDetailLoaded(loaderView, e, r, a));
        call.setRegistry(TransactionDetailsFragment.this);

        return loaderView;
    }

    @Override
    public void onDetach() {
        // The references to the activity are dropped so that any callback arriving after detach
        // cannot reach it.
        repeatListener = null;
        orderListener = null;
        hostListener = null;

        super.onDetach();
    }


    /**
     * Receives documents-related actions together with the ids that dispatchOrderAction copied
     * from the item.
     */
    public interface OrderActionListener {
        void onOrderAction(HistoryItem item, OrderData orderData, TransactionStatus status);
    }

    /**
     * Receives the repeat actions chosen by bindActions.
     */
    public interface HistoryActionListener {
        void onRepeatPayment(HistoryItem item);
        void onRepeatExchange(HistoryItem item);
    }

}
