/*
 * Runs a multi-step add-money flow inside a child fragment container. The flow goes from
 * payment-system choice and an amount form, through confirmation and an add-to-balance request, to
 * an SMS-code screen, a web payment page or a payment-check screen, and ends on a completed
 * screen. Child screens report back through the listener methods, and each handler mutates the
 * shared transaction, stores server orderData, then swaps the container content. The balances list
 * comes from an overview subscription started in onCreate and must arrive before currency or
 * payment-system handlers read it. A separate entry path opens document upload or payment checking
 * for an existing order.
 */
package com.zallevex.addmoney;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api.ApiCallback;
import com.zallevex.api.ApiException;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.attach.PhotoAttachFragment;
import com.zallevex.databinding.FragmentSubBinding;
import com.zallevex.logging.TrackingManager;
import com.zallevex.model.AccountBalance;
import com.zallevex.model.AddToBalanceResponse;
import com.zallevex.model.Amount;
import com.zallevex.model.CardBalance;
import com.zallevex.model.Currency;
import com.zallevex.model.HistoryItem;
import com.zallevex.model.OrderData;
import com.zallevex.model.OverviewResponse;
import com.zallevex.model.PaymentCheckResponse;
import com.zallevex.model.PaymentOrderRequest;
import com.zallevex.model.PaymentSystem;
import com.zallevex.model.PaymentSystemsResponse;
import com.zallevex.model.Transaction;
import com.zallevex.model.TransactionSide;
import com.zallevex.model.TransactionStatus;
import com.zallevex.model.VerifyCardResponse;
import com.zallevex.transfer.accounts.CurrencyBottomSheet;
import com.zallevex.transfer.accounts.InternalAccountFragment;
import com.zallevex.transfer.accounts.PaymentSystemFragment;
import com.zallevex.transfer.accounts.TransferCompletedFragment;
import com.zallevex.transfer.accounts.TransferConfirmFragment;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.DeviceIds;
import com.zallevex.util.KeyboardUtils;
import com.zallevex.util.ScreenCallback;
import com.zallevex.util.TransactionCallback;
import com.zallevex.util.ViewUtils;
import com.zallevex.view.HiddenWaitDialog;
import com.zallevex.view.currency.CurrencySelectListener;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Host screen implementing the callbacks of every child screen it shows. binding is only set in
 * onCreateView, so any method that touches the container needs the view to exist.
 */
public class AddMoneyFragment2 extends BaseCounterActivity implements TransactionCallback, PaymentCheckFragment.PaymentCheckListener, InternalAccountFragment.OnBalanceSelectedListener, BackPressListener, PaymentSystemFragment.OnPaymentSystemSelectedListener, TransferConfirmFragment.TransferConfirmListener, TransferCompletedFragment.TransferCompletedListener, PaymentParamsFragment.CodeListener, WebPayFragment.PageResultListener, PhotoAttachFragment.PhotosPickedListener, PaymentCheckFragment.PaymentCheckCallback {private FragmentSubBinding binding;
    /**
     * Order being built. Child screens hand back their copy and it replaces this reference. Saved
     * and restored across recreation.
     */
    private Transaction transaction;
    /**
     * Server-side order details, taken from the add-to-balance response or from the check-instance
     * arguments. Used for payment check, document upload and the payment info screen.
     */
    private OrderData orderData;
    /**
     * Boxed flag that loadSourceCurrencies unboxes. Both callers set it first: true reads account
     * balances, false reads payment systems.
     */
    private Boolean isDestinationSelect;
    /**
     * Balances from the overview subscription, null until the first response arrives. Code reads
     * it both by position (currency ordinal or Currency.getIndex) and by scanning for a matching
     * currency.
     */
    private List<AccountBalance> balances;
    /**
     * When true, onPaymentSystemSelected keeps the destination currency instead of copying the
     * source currency into it.
     */
    private boolean balanceDest;
    /**
     * When non-null, handleAccountBalances matches balances against these currencies instead of
     * showing the fiat currency picker.
     */
    private ArrayList<Currency> mCryptoCurrencyBuy;
    /**
     * Attached context used as a back-press dispatcher. Registered in onAttach, unregistered and
     * cleared in onDetach, and used when the child back stack has nothing to pop.
     */
    private com.zallevex.util.BackPressDispatcher host;
    /**
     * Set only when the activity implements ScreenCallback. Used to hide the menu on payment info
     * screens and show it again on leaving.
     */
    private ScreenCallback mainListener = null;
    /**
     * Only set on the check-instance path. addConfirmFragment then takes the completed amount from
     * it.
     */
    private HistoryItem history;
    private TransactionListener listener;
    /**
     * Chooses the first screen in onCreateView. Null for both plain factories.
     */
    private TransactionStatus paymentCheckDest;

    /**
     * Must be implemented by the hosting context; onAttach enforces this. Receives the final
     * transaction when the user leaves the completed screen.
     */
    public interface TransactionListener {
        void onTransaction(Transaction transaction);
    }

    /**
     * Stores the three fields that onCreate restores. A failure in the superclass save is only
     * logged, so this method does not throw.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("transaction", transaction);
        outState.putParcelable("order_data", orderData);
        outState.putBoolean("balance_dest", balanceDest);
        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable e) {
            TrackingManager.INSTANCE.logMessage(e.getMessage());
        }
    }

    /**
     * Status 0 means finished and 1 means not finished, so false gives 1. Cached account data is
     * then cleared and the completed screen shown.
     */
    @Override
    public void setPaymentFinished(boolean paymentFinished) {
        transaction.status = !paymentFinished ? 1 : 0;
        refreshAndConfirm();
    }

    /**
     * Asks the server to check the order so the upload screen can show the card number. Strings
     * are resolved before the async call so the callback needs no context. Does nothing without an
     * activity and context.
     */
    @Override
    public void openDocumentUpload() {
        if (getActivity() != null && getContext() != null) {
            KeyboardUtils.hideKeyboard(getActivity());
            String title = getContext().getString(R.string.photo_fragment_title_complete_payment);
            String message = getContext().getString(R.string.photo_fragment_message_complete_payment);
            DataRepository.from(getContext())
                    .getZallevexApi()
                    .checkPayment(this.orderData)
                    .setCallback((error, r, raw) -> handlePaymentCheckResult(title, message, error, r, raw));
        }
    }

    /**
     * BTC and ETH push an address screen onto the back stack. Any other currency resets the
     * destination to the app's own balance (type 0, no id or account number) and pushes the change
     * into the form if it is the visible child. selectSourceCurrency and
     * handlePaymentSystemsForCurrency pass null balances, so currentBalance becomes null there.
     */
    @Override
    public void onBalanceSelected(com.zallevex.model.Currency currency, CardBalance cardBalance, BigDecimal currentBalance) {
        if (currency.equals(com.zallevex.model.Currency.BTC)) {
            replaceFragment(BitcoinAddressFragment.newInstance(), "bitcoin");
        } else if (currency.equals(com.zallevex.model.Currency.ETH)) {
            replaceFragment(EthereumAddressFragment.newInstance(), "ethereum");
        } else {
            transaction.currentBalance = currentBalance;
            transaction.destination.id = null;
            transaction.destination.type = 0;
            transaction.destination.name = getString(R.string.zallevex);
            transaction.destination.accountNumber = null;
            // Only a visible AddMoneyFragment is updated; any other child in the container keeps
            // its own state.
            Fragment frag = getChildFragmentManager().findFragmentById(binding.container.getId());
            if (frag instanceof AddMoneyFragment) {
                ((AddMoneyFragment) frag).updateTransaction(transaction, null);
            }
        }
    }

    /**
     * Shows the menu again, then pops one child screen. With an empty child back stack the host
     * handles the press. popBackStackImmediate throws IllegalStateException after state is saved,
     * and then the activity's own back handling runs instead.
     */
    @Override
    public void onBackRequested() {
        KeyboardUtils.hideKeyboard(getActivity());
        ScreenCallback mainListener = this.mainListener;
        if (mainListener != null) {
            mainListener.onMenuItemSelected(MainActivity.VisibilityAnimation.FAST_VISIBLE);
        }
        try {
            if (!getChildFragmentManager().popBackStackImmediate()) {
                host.performBackPress();
            }
        } catch (IllegalStateException e) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }

    /**
     * Result of the web payment page. Orientation is locked back to portrait. Success shows the
     * payment info for the current order, failure marks status 1 and goes to the completed screen.
     */
    @Override
    public void onResult(boolean success) {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            transaction.status = !success ? 1 : 0;
            if (success) {
                showPaymentInfo(orderData, transaction.destination.amount);
            } else {
                refreshAndConfirm();
            }
        }
    }

    /**
     * Shows a wait dialog and sends the add-to-balance request. handleTransactionResult dismisses
     * the dialog and picks the next screen. setRegistry ties the call to this fragment.
     */
    @Override
    public void onConfirm(Transaction transaction) {
        this.transaction = transaction;

        final HiddenWaitDialog dlg = new HiddenWaitDialog(getContext(), R.string.performing_transaction);
        dlg.show();

        PaymentOrderRequest request = buildAddToBalanceRequest();
        if (getContext() != null) {
            ApiCall call = DataRepository.from(getContext()).getZallevexApi().addToBalance(request);
            call.setCallback((ApiCallback<AddToBalanceResponse>) (e, r, raw) -> handleTransactionResult(dlg, e, r, raw));
            call.setRegistry(this);
        }
    }

    /**
     * The source currency list comes from the payment systems for the destination currency. The
     * picked currency goes to selectSourceCurrency.
     */
    @Override
    public void onSourceCurrencyRequested(Transaction transaction) {
        KeyboardUtils.hideKeyboard(getActivity());
        this.transaction = transaction;
        isDestinationSelect = false;
        loadSourceCurrencies(AddMoneyFragment2.this::selectSourceCurrency);
    }

    /**
     * A cancelled payment counts as unfinished (status 1) before the completed screen is shown.
     */
    @Override
    public void onCanceled() {
        transaction.status = 1;
        refreshAndConfirm();
    }

    /**
     * With no photos picked, returns to the payment check screen without uploading. Otherwise
     * builds a multipart body carrying the order's transaction id, timestamp and order id, and
     * uploads it. The non-cancelable progress dialog is dismissed in handleVerifyCardResult.
     */
    @Override
    public void onPhotosSelected(List<Uri> fileUris) {
        if (getContext() == null) return;
        if (orderData == null) return;
        if (fileUris == null || fileUris.isEmpty()) {
            showPaymentCheck();
            return;
        }
        ProgressDialog pd = createUploadProgressDialog();
        byte[] body = com.zallevex.util.MultipartRequestBuilder.buildPaymentDocumentsBody(
                getContext(), fileUris, orderData.transactionId, orderData.transactionTimestamp, orderData.currentOrderId);
        // Under multipart/form-data the server splits the body at the boundary named in this
        // content type, so the parts in body must be separated by that same string.
        ApiCall call = DataRepository.from(getContext()).getZallevexApi().uploadCardVerificationFile("multipart/form-data; boundary=---------------------------9970505995178100491200827187", body);
        call.setCallback((ApiCallback<VerifyCardResponse>) (e, r, raw) -> handleVerifyCardResult(pd, e, r, raw));
        call.setRegistry(this);
    }




    /**
     * Destination currencies come from the account overview. The picked currency goes to
     * selectDestinationCurrency.
     */
    @Override
    public void onDestinationCurrencyRequested(Transaction transaction) {
        KeyboardUtils.hideKeyboard(getActivity());
        this.transaction = transaction;
        isDestinationSelect = true;
        loadSourceCurrencies(AddMoneyFragment2.this::selectDestinationCurrency);
    }

    /**
     * Added to the back stack so back returns to the amount form.
     */
    @Override
    public void onConfirmationRequested(Transaction transaction) {
        this.transaction = transaction;
        replaceFragmentOptional(TransferConfirmFragment.newInstance(transaction), "confirm", true);
    }

    /**
     * A new transaction is built only when none was restored. A missing amount argument becomes
     * USD 0. Destination type 0 is the app's own balance, and source type 2 starts with an empty
     * params map that buildAddToBalanceRequest merges into the form. Both sides get the same
     * Amount instance, so a change made through one side is seen on the other until one side's
     * Amount is replaced.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.zallevex.model.Amount amount = null;

        if (savedInstanceState != null) {
            transaction = savedInstanceState.getParcelable("transaction");
            orderData = savedInstanceState.getParcelable("order_data");
            balanceDest = savedInstanceState.getBoolean("balance_dest");
        }
        if (transaction == null) {
            amount = getArguments().getParcelable("amount");
            if (amount == null) {
                amount = new com.zallevex.model.Amount(com.zallevex.model.Currency.USD, BigDecimal.ZERO);
            }

            transaction = new Transaction();
            transaction.type = 0;
            transaction.destination = new TransactionSide();
            transaction.destination.type = 0;
            transaction.destination.name = getString(R.string.zallevex);
            transaction.destination.amount = amount;

            transaction.source = new TransactionSide();
            transaction.source.type = 2;
            transaction.source.amount = amount;
            transaction.source.params = new HashMap<>();
        }
        // Fills balances, which currency selection and onPaymentSystemSelected read later.
        if (getContext() != null) {
            DataRepository.from(getContext())
                    .subscribeOverview(AddMoneyFragment2.this::handleOverviewResponse);
        }
    }



    /**
     * Unlike openDocumentUpload, no payment check call is made; the given card number goes
     * straight to the upload screen.
     */
    @Override
    public void onUploadDocuments(String cardNumber) {
        KeyboardUtils.hideKeyboard(getActivity());
        replaceFragment(PhotoAttachFragment.newInstance(getString(R.string.photo_fragment_title_complete_payment),
                getString(R.string.photo_fragment_message_complete_payment), cardNumber), PhotoAttachFragment.TAG);
    }

    /**
     * Resends the add-to-balance request with the order id stored when the server asked for a
     * code, and the code in the order_smscode form field. The reply goes to
     * handleAddToBalanceResponse.
     */
    @Override
    public void onCodeEntered(String code) {
        PaymentOrderRequest request = buildAddToBalanceRequest();
        request.orderId = transaction.id;
        request.form.put("order_smscode", code);
        if (getContext() != null) {
            ApiCall call = DataRepository.from(getContext()).getZallevexApi().addToBalance(request);
            call.setCallback((ApiCallback<AddToBalanceResponse>) (e, r, raw) -> handleAddToBalanceResponse(e, r, raw));
            call.setRegistry(this);
        }
    }

    /**
     * Picks the first screen. UPLOAD_DOCUMENTS runs the payment check and then the upload screen.
     * CHECKING_DOCUMENTS shows the check screen without a back stack entry and hides the menu.
     * Otherwise the payment-system list is added only on first creation, because after recreation
     * the child manager restores its own screens. balanceDest read from arguments here overrides
     * the saved value; check instances do not set it, so it is false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sub, container, false);

        balanceDest = this.getArguments().getBoolean("balance_dest", false);
        paymentCheckDest = (TransactionStatus) this.getArguments().get("payment_check_dest");
        if (getActivity() instanceof ScreenCallback) {
            mainListener = (ScreenCallback) getActivity();
        }
        if (paymentCheckDest == TransactionStatus.UPLOAD_DOCUMENTS) {
            orderData = this.getArguments().getParcelable("payment_check_info");
            history = this.getArguments().getParcelable("payment_history");
            openDocumentUpload();
        } else if (paymentCheckDest == TransactionStatus.CHECKING_DOCUMENTS) {
            history = this.getArguments().getParcelable("payment_history");
            orderData = this.getArguments().getParcelable("payment_check_info");
            PaymentCheckFragment frag = PaymentCheckFragment.newInstanceForDestination(orderData, true);
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(binding.container.getId(), frag, "payment_info");
            ft.commitAllowingStateLoss();

            if (mainListener != null) {
                mainListener.onMenuItemSelected(MainActivity.VisibilityAnimation.FAST_INVISIBLE);
            }
        } else if (savedInstanceState == null) {
            PaymentSystemFragment frag = PaymentSystemFragment.newInstance(transaction, false, false);
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(binding.container.getId(), frag, "select_payment_system");
            ft.commitAllowingStateLoss();
        }
        return binding.getRoot();
    }

    /**
     * The dialog is already showing when returned and cannot be cancelled, so the caller must
     * dismiss it.
     */
    private ProgressDialog createUploadProgressDialog() {
        ProgressDialog pd = new ProgressDialog(getContext());
        pd.setTitle(getString(R.string.card_confirmation_title));
        pd.setMessage(getString(R.string.card_confirmation_message_uploading_photos));
        pd.setCancelable(false);
        pd.show();
        return pd;
    }

    /**
     * tx and transaction are the same object. With history present, the shown amount comes from
     * the debited side when set, otherwise the credited side, and the description is cleared. The
     * whole child back stack is popped first, so back from the completed screen cannot return to
     * payment steps. Failures are only printed.
     */
    private void addConfirmFragment() {
        Transaction tx = transaction;
        if (history != null) {
            if (tx.destination != null) {
                if (history.debitedAmount != null) {
                    transaction.destination.amount = new Amount(history.debitedCurrency, history.debitedAmount);
                } else {
                    transaction.destination.amount = new Amount(history.creditedCurrency, history.creditedAmount);
                }
            }
            transaction.description = null;
        }
        TransferCompletedFragment frag = TransferCompletedFragment.newInstance(tx);

        try {
            FragmentManager fm = getChildFragmentManager();
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            ft.replace(binding.container.getId(), frag, "confirm");
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pops one entry (the pushed upload screen when present), then shows the check screen without
     * adding a back stack entry.
     */
    private void showPaymentCheck() {
        PaymentCheckFragment frag = PaymentCheckFragment.newInstanceForDestination(this.orderData, true);
        FragmentManager fm = getChildFragmentManager();
        fm.popBackStackImmediate();

        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(binding.container.getId(), frag, "payment_info");
        ft.commitAllowingStateLoss();
    }

    /**
     * Creates a bare transaction if none exists, so refreshAndConfirm always has one to show.
     */
    @Override
    public void onPaid() {
        if (transaction == null) {
            transaction = new Transaction();
        }
        transaction.status = 0;
        refreshAndConfirm();
    }

    /**
     * Pushed onto the back stack, with the menu hidden while it is shown.
     */
    private void showPaymentInfo(OrderData orderData, com.zallevex.model.Amount amount) {
        replaceFragment(PaymentCheckFragment.newInstance(orderData, amount), "payment_info");
        if (mainListener != null) {
            mainListener.onMenuItemSelected(MainActivity.VisibilityAnimation.FAST_INVISIBLE);
        }
    }

    /**
     * Undoes onAttach so the detached fragment no longer receives back presses or holds the
     * context.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;

        host.removeBackPressListener(this);
        host = null;
    }

    /**
     * Clears amounts and, unless balanceDest, makes the destination use the source currency; for
     * example, source EUR gives destination EUR, and balances are scanned for EUR. A BTC-like
     * currency reads the BTC position. If that fails, it falls back to the USD position and resets
     * the source to USD 0. With no match the previous balance stays. Any exception, such as
     * balances not loaded yet, shows a warning.
     */
    @Override
    public void onPaymentSystemSelected(Transaction transaction, PaymentSystem result, boolean navigatedToPaymentSystems) {
        this.transaction = transaction;
        this.transaction.clearAmounts();
        if (!balanceDest) {
            this.transaction.destination.amount.currency = this.transaction.source.amount.currency;
        }
        try {
            Currency currency = this.transaction.destination.amount.currency;
            if (currency.isBTCSimilar()) {
                try {
                    this.transaction.currentBalance = balances.get(Currency.BTC.ordinal()).balance;
                } catch (Exception ex) {
                    this.transaction.source.amount.currency = Currency.USD;
                    this.transaction.source.amount.amount = BigDecimal.ZERO;
                    this.transaction.currentBalance = balances.get(Currency.USD.ordinal()).balance;
                }
            } else {
                for (AccountBalance ab : balances) {
                    if (ab.currency.equals(currency)) {
                        this.transaction.currentBalance = ab.balance;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            TopSnackBarUtils.showWarning(binding.getRoot(), R.string.load_your_account_warning);
        }
        // The pop runs immediately, so the count below already excludes the payment-system screen.
        // A remaining entry means a form exists to update; otherwise a new form is pushed.
        popBackStack();

        FragmentManager fm = getChildFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            Fragment frag = fm.findFragmentById(binding.container.getId());
            if (frag instanceof AddMoneyFragment) {
                AddMoneyFragment acc = (AddMoneyFragment) frag;
                if (acc != null) {
                    acc.updateTransaction(this.transaction, result);
                }
            }
        } else {
            replaceFragment(AddMoneyFragment.newInstance(this.transaction, result), "add_money_transaction");
        }
    }

    /**
     * Listener is set in onAttach; this hands the transaction to the hosting context.
     */
    @Override
    public void onDone() {
        if (mainListener != null) {
            mainListener.onMenuItemSelected(MainActivity.VisibilityAnimation.FAST_VISIBLE);
        }
        listener.onTransaction(transaction);
    }

    @Override
    public void onBackClicked() {
        onDone();
    }

    /**
     * The context must implement TransactionListener or a RuntimeException is thrown. It is also
     * cast to BackPressDispatcher and registers this fragment, so back presses reach
     * onBackRequested.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TransactionListener) {
            listener = (TransactionListener) context;
        } else {
            throw new RuntimeException(context.getClass().getName() + " must implement " + TransactionListener.class.getName() + " interface");
        }
        host = (com.zallevex.util.BackPressDispatcher) context;
        host.addBackPressListener(this);
    }

    /**
     * No balance_dest argument is set, so onCreateView reads false.
     */
    public static AddMoneyFragment2 newInstance(com.zallevex.model.Amount amount) {
        AddMoneyFragment2 frag = new AddMoneyFragment2();

        Bundle args = new Bundle();
        args.putParcelable("amount", amount);
        frag.setArguments(args);

        return frag;
    }

    public static AddMoneyFragment2 newInstanceWithBalance(com.zallevex.model.Amount amount, boolean balanceDest) {
        AddMoneyFragment2 frag = new AddMoneyFragment2();

        Bundle args = new Bundle();
        args.putBoolean("balance_dest", balanceDest);
        args.putParcelable("amount", amount);
        frag.setArguments(args);

        return frag;
    }

    /**
     * No amount is stored, so onCreate falls back to USD 0. The status is stored as Serializable
     * and read back with a plain get in onCreateView.
     */
    public static AddMoneyFragment2 newCheckInstance(HistoryItem history, OrderData paymentCheckInfo, TransactionStatus paymentCheckDest) {
        AddMoneyFragment2 frag = new AddMoneyFragment2();

        Bundle args = new Bundle();
        args.putParcelable("payment_history", history);
        args.putParcelable("payment_check_info", paymentCheckInfo);
        args.putSerializable("payment_check_dest", paymentCheckDest);
        frag.setArguments(args);

        return frag;
    }

    /**
     * Caches are cleared before the completed screen appears, so screens shown afterwards read
     * fresh account data.
     */
    private void refreshAndConfirm() {
        refreshAccountData();
        addConfirmFragment();
    }

    /**
     * Sets the currency and takes the balance at that currency's index. It then reloads payment
     * systems for the new destination currency to see whether the source system supports it.
     */
    private void selectDestinationCurrency(final com.zallevex.model.Currency currency) {
        transaction.destination.amount.currency = currency;
        transaction.currentBalance = balances.get(Currency.getIndex(currency)).balance;
        loadPaymentSystems((e, r, raw) -> handlePaymentSystemsForCurrency(currency, e, r, raw));
    }

    /**
     * For a non-crypto currency, onBalanceSelected then sets currentBalance to null.
     */
    private void selectSourceCurrency(final Currency currency) {
        transaction.source.amount.currency = currency;
        onBalanceSelected(currency, null, null);
    }

    private void showWebPayment(String location) {
        replaceFragment(WebPayFragment.newInstance(location), "add_money_web_pay");
    }

    /**
     * Immediate, so callers can read the back stack count right afterwards.
     */
    private void popBackStack() {
        getChildFragmentManager().popBackStackImmediate();
    }

    /**
     * Always adds a back stack entry under the tag. commitAllowingStateLoss lets async callbacks
     * run after state is saved without throwing, but such a change is lost if the screen is
     * restored.
     */
    private void replaceFragment(Fragment fragment, String tag) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);

        ft.addToBackStack(tag);
        ft.replace(binding.container.getId(), fragment, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * backstack is unboxed, so it must not be null.
     */
    private void replaceFragmentOptional(Fragment fragment, String tag, Boolean backstack) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);

        ft.replace(binding.container.getId(), fragment, tag);

        if (backstack) {
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Posting defers the refresh of the code screen until the current callback has finished.
     * removeCodeFragment ignores its argument.
     */
    private void promptSmsCode() {
        ViewUtils.post(binding.getRoot(), v -> removeCodeFragment(v));
    }

    /**
     * Clears cached overview, history and card balances so later reads fetch them again. Does
     * nothing without a context.
     */
    private void refreshAccountData() {
        if (getContext() != null) {
            DataRepository repository = DataRepository.from(getContext());
            repository.clearOverview();
            repository.clearHistory();
            repository.clearCardBalances();
        }
    }

    /**
     * Depends on isDestinationSelect having been set by the caller, since unboxing null would
     * throw.
     */
    private void loadSourceCurrencies(CurrencySelectListener outGoingCurrencyCallback){
        KeyboardUtils.hideKeyboard(getActivity());

        if (isDestinationSelect) {
             if (getContext() != null) {
                DataRepository.from(getContext())
                        .subscribeOverview((e, r, raw) -> handleAccountBalances(outGoingCurrencyCallback, e, r, raw))
                        .setRegistry(this);
            }
        } else {
            loadPaymentSystems((e, r, raw) -> handlePaymentSystems(outGoingCurrencyCallback, e, r, raw));
        }
    }

    /**
     * Payment systems are keyed by the destination currency, so that currency must be set first.
     */
    private void loadPaymentSystems(ApiCallback<PaymentSystemsResponse> callback) {
        if (getContext() != null) {
            DataRepository.from(getContext())
                    .subscribeIncomingSystems(transaction.destination.amount.currency, callback)
                    .setRegistry(this);
        }
    }

    /**
     * Amount and currency come from the destination side. Form fields are written in order: ps,
     * ps_curr, the source params, the account number when set, then inf. Because later puts
     * overwrite earlier ones, a source param named ps or ps_curr replaces those values, and inf
     * always ends up as the device info.
     */
    private PaymentOrderRequest buildAddToBalanceRequest() {
        PaymentOrderRequest request = new PaymentOrderRequest();
        request.amount = transaction.destination.amount.amount;
        request.currency = transaction.destination.amount.currency;
        request.form = new HashMap<>();
        request.form.put("ps", transaction.source.id);
        request.form.put("ps_curr", transaction.source.amount.currency.name());
        if (transaction.source.params != null) {
            request.form.putAll(transaction.source.params);
        }
        if (transaction.destination.accountNumber != null) {
            request.form.put("param_ACCOUNT_NUMBER", transaction.destination.accountNumber);
        }
        request.form.put("inf", buildDeviceInfo());
        return request;
    }

    // Base64-encoded JSON with the device model and Android ID
    private String buildDeviceInfo() {
        // Builds a single-key JSON object whose value is the manufacturer and model, then ", " and
        // the Android ID.
        Map<String, String> params2 = new HashMap<>();

        String androidID = DeviceIds.getAndroidId(requireContext().getApplicationContext());
        String webglVendorAndRenderer = Build.MANUFACTURER + " " + Build.MODEL;

        webglVendorAndRenderer += ", " + androidID;

        params2.put("webglVendorAndRenderer", webglVendorAndRenderer);

        Log.d("TEST_VENDOR", webglVendorAndRenderer);

        JSONObject jsonParamObject = new JSONObject(params2);
        // Base64.DEFAULT inserts line breaks, so the next line strips the platform line separator
        // to keep the value on one line.
        String base64String = Base64.encodeToString(jsonParamObject.toString().getBytes(), Base64.DEFAULT);
        base64String=base64String.replaceAll(System.getProperty("line.separator"),"");
        return base64String;
    }

    /**
     * Shown in the child manager; the picked currency goes straight to the given callback.
     */
    private void showCurrencyPicker(ArrayList<Currency> list, CurrencySelectListener outGoingCurrencyCallback) {
        CurrencyBottomSheet currencySheet = new CurrencyBottomSheet(outGoingCurrencyCallback, list);
        currencySheet.show(getChildFragmentManager(), CurrencyBottomSheet.class.getName());
    }

    /**
     * An error shows a message and stops.
     */
    private void handleAccountBalances(CurrencySelectListener outGoingCurrencyCallback, Throwable error, OverviewResponse result, Response raw) {
        if (error != null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.error_getting_account_info);
            return;
        }
        final List<AccountBalance> currencies = result.result.balance.getBalances();
        final List<AccountBalance> balancesToCurrencies = new ArrayList<>();
        // With a permitted list set no picker is shown. Balances are compared to that list by
        // identity.
        if (mCryptoCurrencyBuy!=null){
            for (AccountBalance currency : currencies) {
                for (com.zallevex.model.Currency permittedCurrency : mCryptoCurrencyBuy) {
                    if (currency.currency == permittedCurrency) {
                        balancesToCurrencies.add(currency);
                    }
                }
            }
        } else if (result.result.balance.getBalancesWithoutCrypto().size() > 1) {
            ArrayList<Currency> currencyArrayList = new ArrayList<>();
            for (AccountBalance balance : result.result.balance.getBalancesWithoutCrypto()) {
                currencyArrayList.add(balance.currency);
            }
            showCurrencyPicker(currencyArrayList, outGoingCurrencyCallback);
        }
    }

    /**
     * An error shows the server message, or a generic one, and goes back. Otherwise the first
     * system whose name contains the source name and that lists more than one currency offers
     * those currencies. For example, source "Card" with "Card A" (USD) and "Card B" (USD, EUR)
     * gives a USD/EUR picker. Systems with one currency are skipped, so no picker may appear.
     */
    private void handlePaymentSystems(CurrencySelectListener outGoingCurrencyCallback, Throwable error, PaymentSystemsResponse result, Response raw) {
        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), (error instanceof ApiException) ? error.getMessage() : getString(R.string.error_getting_payment_systems));
            onBackRequested();
            return;
        }
        if (result.result != null && result.result.list.isEmpty() == false) {
            for (PaymentSystem ps : result.result.list) {
                if (ps.name.contains(transaction.source.name)) {
                    if (ps.currencies.size() > 1) {
                        ArrayList<Currency> currencyArrayList = new ArrayList<>(ps.currencies);
                        showCurrencyPicker(currencyArrayList, outGoingCurrencyCallback);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reply to the request sent with an SMS code. An error shows the message and refreshes the
     * code screen for another try. Success stores the order and description, then opens the web
     * page if a location is given, otherwise the payment info screen.
     */
    private void handleAddToBalanceResponse(Throwable error, AddToBalanceResponse result, Response raw) {
        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), (error instanceof ApiException) ? error.getMessage() : getString(R.string.error_performing_transaction));
            promptSmsCode();
            return;
        }
        orderData = result.result.getOrderData();
        transaction.description = result.result.desc;

        if (result.result.location == null) {
            showPaymentInfo(orderData, transaction.destination.amount);
        } else {
            showWebPayment(result.result.location);
        }
    }

    /**
     * The dialog is dismissed first. orderData is kept whenever the response has a result.
     */
    private void handleTransactionResult(HiddenWaitDialog dlg, Throwable error, AddToBalanceResponse result, Response raw) {
        dlg.dismiss();
        if (result!=null
        && result.result!=null){
            orderData = result.result.getOrderData();
        }
        // An ApiException with code order_smscode opens the code entry screen with the server's
        // message and description. Other API errors show their message; non-API errors show a
        // generic one.
        if (error != null || (result==null || result.result==null)) {
            if (error instanceof ApiException) {
                ApiException apiex = (ApiException) error;
                if ("order_smscode".equals(apiex.getCode()) == false) {
                    TopSnackBarUtils.showErrorMessage(binding.getRoot(), error.getMessage());
                } else {
                    // onCodeEntered sends this order id back with the entered code.
                    transaction.id = result.result.orderId;
                    replaceFragment(PaymentParamsFragment.newInstance(transaction.source.name, error.getMessage(), apiex.getDescription()), "code");
                }
            } else {
                TopSnackBarUtils.showError(binding.getRoot(), R.string.error_performing_transaction);
            }
        } else {
            // A location means the payment continues on a web page. Otherwise the check screen is
            // pushed with the menu hidden.
            if (result.result.location != null) {
                showWebPayment(result.result.location);
            } else {
                replaceFragment(PaymentCheckFragment.newInstance(orderData, transaction.destination.amount), "payment_info");
                if (mainListener != null) {
                    mainListener.onMenuItemSelected(MainActivity.VisibilityAnimation.FAST_INVISIBLE);
                }
            }
        }
    }

    /**
     * Errors are ignored, and balances is replaced only when a balance is present, so an earlier
     * list survives a bad response.
     */
    private void handleOverviewResponse(Throwable error, OverviewResponse result, Response raw) {
        if (result != null && result.result != null) {
            if (result.result.balance != null) {
                balances = result.result.balance.getBalances();
            }
        }
    }

    /**
     * An error shows a message and stops, keeping the destination currency already set. Otherwise,
     * if a system matching the source name lists the chosen currency, the source switches to it;
     * for example, EUR chosen with "Card" listing USD and EUR gives source EUR. onBalanceSelected
     * then continues the flow.
     */
    private void handlePaymentSystemsForCurrency(com.zallevex.model.Currency currency, Throwable error, PaymentSystemsResponse result, Response raw) {
        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(),
                    (error instanceof ApiException) ? error.getMessage() : getString(R.string.error_getting_payment_systems));
            return;
        }
        if (result.result != null && result.result.list.isEmpty() == false) {
            for (PaymentSystem ps : result.result.list) {
                if (ps.name.contains(transaction.source.name)) {
                    for (Currency c : new ArrayList<>(ps.currencies)) {
                        if (c == currency) {
                            transaction.source.amount.currency = currency;
                            break;
                        }
                    }
                }
            }
        }
        onBalanceSelected(currency, null, null);
    }

    /**
     * The card number comes from the response data when present, else it stays null. The upload
     * screen is shown even when the check call fails. It replaces the container with no tag and no
     * back stack entry.
     */
    private void handlePaymentCheckResult(String title, String message, Throwable error, PaymentCheckResponse response, Response raw) {
        PhotoAttachFragment f = null;
        String cardNumber = null;
        if (response != null &&
                response.result != null &&
                response.result.data != null) {
            cardNumber = (String) response.result.data.get("card_number");
        }
        f = PhotoAttachFragment.newInstance(title, message, cardNumber);

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);

        ft.replace(binding.container.getId(), f);

        ft.commitAllowingStateLoss();
    }

    /**
     * The dialog is dismissed first. A response that is neither an error nor a success shows
     * nothing and leaves the upload screen in place.
     */
    private void handleVerifyCardResult(ProgressDialog pd, Throwable error, VerifyCardResponse result, Response raw) {
        pd.dismiss();

        if (error != null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), error, R.string.card_confirmation_failed_to_upload_attached_files);
        } else if (result != null && result.result != null && result.result.success) {
            refreshAccountData();
            showPaymentCheck();

            TopSnackBarUtils.showInfo(binding.getRoot(), R.string.card_confirmation_files_have_been_successfully_uploaded);
        }
    }

    /**
     * Only the code screen uses the tag "code", so the cast holds. Detaching and reattaching
     * rebuilds its view so the user can enter a code again. Does nothing if that screen is absent.
     */
    private void removeCodeFragment(Void vo) {
        FragmentManager fm = getChildFragmentManager();
        PaymentParamsFragment toRemove = (PaymentParamsFragment) fm.findFragmentByTag("code");
        if (toRemove != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.detach(toRemove);
            ft.attach(toRemove);
            ft.commitAllowingStateLoss();
        }
    }

}
