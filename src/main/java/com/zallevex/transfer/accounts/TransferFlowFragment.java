/*
 * Runs a multi-step transfer inside one child container: payment system selection, the transfer
 * form (TransferAccountsFragment), confirmation and the result screen. Each child hands the shared
 * Transaction back through a listener callback, and the flow also keeps a list of account balances
 * loaded from the overview when it is created. Most steps first load all payment systems from
 * DataRepository and then act on the entry whose id equals transaction.destination.id, to fix
 * currencies or choose the next child. onConfirm sends a PayoutRequest; on success the cached
 * overview, history and card balances are cleared and the whole child stack gives way to the
 * completed screen, whose done button reports the transaction to the host activity.
 */
package com.zallevex.transfer.accounts;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api.ApiCallback;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.FragmentSubBinding;
import com.zallevex.model.AccountBalance;
import com.zallevex.model.Amount;
import com.zallevex.model.CardBalance;
import com.zallevex.model.Currency;
import com.zallevex.model.OverviewResponse;
import com.zallevex.model.PaymentSystem;
import com.zallevex.model.PaymentSystemsResponse;
import com.zallevex.model.PayoutRequest;
import com.zallevex.model.PayoutResponse;
import com.zallevex.model.Transaction;
import com.zallevex.model.TransactionProtection;
import com.zallevex.model.TransactionSide;
import com.zallevex.logging.TrackingManager;
import com.zallevex.util.BackPressDispatcher;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.KeyboardUtils;
import com.zallevex.view.HiddenWaitDialog;
import com.zallevex.view.currency.CurrencySelectListener;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TransferFlowFragment extends BaseCounterActivity implements BackPressListener, TransferAccountsFragment.TransferActions, InternalAccountFragment.OnBalanceSelectedListener, TransferConfirmFragment.TransferConfirmListener, TransferCompletedFragment.TransferCompletedListener, PaymentSystemFragment.OnPaymentSystemSelectedListener {

    /**
     * Replaced by each child callback and saved in onSaveInstanceState, so every step works on
     * whatever object the last child returned.
     */
    private Transaction transaction;
    /**
     * Null until onOverviewLoaded succeeds; other methods index it by Currency ordinal or
     * Currency.getIndex, so its order has to match the currency enum.
     */
    private List<AccountBalance> balances;
    private FragmentSubBinding binding;
    /**
     * navigator and listener are both the host context, set in onAttach and cleared in onDetach.
     */
    private BackPressDispatcher navigator;
    private TransferFlowListener listener;
    /**
     * True only when the transaction came from arguments; onCreateView then skips the payment
     * system picker and opens the form once payment systems load.
     */
    private boolean transactionFromArgs;
    /**
     * Set with useSourceCurrency only when no amount argument was given and USD 0 was used; it
     * lets onPaymentSystemSelected copy the destination currency to the source.
     */
    private boolean usingDefaultAmount = false;
    /**
     * Lets onPaymentSystemsForBalance also copy the chosen payment system's default currency to
     * the source.
     */
    private boolean useSourceCurrency = false;

    /**
     * Without a context nothing is requested and the callback never runs; the keyboard is hidden
     * in either case.
     */
    private void loadPaymentSystems(ApiCallback<PaymentSystemsResponse> callback) {
        KeyboardUtils.hideKeyboard(getActivity());

        Context context = getContext();
        if (context != null) {
            DataRepository.from(context).subscribeAllPaymentSystems(callback).setRegistry(this);
        }
    }

    /**
     * On error it only shows a snackbar and stays on the confirm screen. On success it copies the
     * response's id and result text into the transaction and clears three caches so later screens
     * reload fresh data.
     */
    private void onPayoutResult(HiddenWaitDialog dialog, Transaction transaction, DataRepository repository, Throwable error, PayoutResponse response, Response apiCall) {
        dialog.dismiss();

        if (error != null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), error, R.string.error_performing_transaction);

        } else {
            transaction.id = response.result.id;
            transaction.description = response.result.result;

            repository.clearOverview();
            repository.clearHistory();
            repository.clearCardBalances();

            FragmentManager fragmentManager = getChildFragmentManager();
            TransferCompletedFragment fragment = TransferCompletedFragment.newInstance(transaction);
            try {
                // Popping every entry first leaves the completed screen as the only child, so back
                // cannot return to the confirm screen or the form.
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.replace(binding.container.getId(), fragment, "confirm");
                // commitAllowingStateLoss lets the swap go through when the response arrives after
                // state was saved; any exception is printed and swallowed instead of crashing.
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {e.printStackTrace();}

        }
    }

    /**
     * The throwable is not checked; a failed request, with its null response, ends in the catch,
     * which only logs and leaves balances unchanged.
     */
    private void onOverviewLoaded(Throwable throwable, OverviewResponse overviewResponse, Response apiCall) {
        try {
            balances = overviewResponse.result.balance.getBalances();
        }
        catch (Exception val) {
            Log.d("getBalances","Exception");
        }
    }
	
    /**
     * Used for a transaction from arguments: opens the form for the matching payment system, with
     * mode true when it offers more than one currency. The form is not added to the back stack, so
     * it becomes the root child.
     */
    private void onPaymentSystemsForSelect(Throwable throwable, PaymentSystemsResponse response, Response apiCall) {
        if (response != null && response.result != null && response.result.list != null)
            for (PaymentSystem item : response.result.list) {
                if (item.id.equals(transaction.destination.id)) {
                    Transaction transaction = this.transaction;
                    boolean mode = item.currencies.size() > 1;
                    TransferAccountsFragment transferAccountsFragment = TransferAccountsFragment.newInstance(transaction, mode);
                    FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                    ft.replace(binding.container.getId(), transferAccountsFragment, "confirm");
                    ft.commit();
                }
            }
    }
    /**
     * After a payment system is picked, aligns both currencies with what that system supports,
     * looks up the balance for the source currency and passes the transaction to
     * refreshTransaction. Nothing happens when the response or list is missing or no id matches.
     */
    private void onPaymentSystemsForBalance(Throwable throwable, PaymentSystemsResponse response, Response apiCall) {
        if (response != null && response.result != null && response.result.list != null) {


            final String cardTo = transaction.destination.id;
            final Currency cardCurr = transaction.source.amount.currency;
            for (PaymentSystem item : response.result.list) {
                if (item.id.equals(cardTo)) {
                    boolean cont = false;
                    // A source currency that is not among the system's total currencies is
                    // replaced by the first entry; for example EUR against a list [USD, BTC]
                    // becomes USD.
                    for (Currency curr : item.currenciesTotal){
                        if(curr == cardCurr){
                            cont = true;
                            break;
                        }
                    }
                    if(!cont)
                        transaction.source.amount.currency = item.currenciesTotal.get(0);

                    // A default currency, when present, always becomes the destination currency
                    // and, for a flow started without an amount, the source currency too,
                    // overriding the replacement above.
                    Currency curr = item.defaultCurrency;
                    if(curr != null) {
                        transaction.destination.amount.currency = curr;
                        if(useSourceCurrency)
                            transaction.source.amount.currency = curr;
                    }
                    try {
                        final Currency currency = transaction.source.amount.currency;
                        // BTC-like currencies read the BTC slot by ordinal; if that fails the
                        // source falls back to USD 0 with the USD slot's balance, and when
                        // balances is still null that fallback throws too and the outer catch
                        // shows the warning.
                        if (currency.isBTCSimilar()) {
                            try {
                                transaction.currentBalance = balances.get(Currency.BTC.ordinal()).balance;
                            } catch (Exception val) {
                                transaction.source.amount.currency = Currency.USD;
                                transaction.source.amount.amount = BigDecimal.ZERO;
                                transaction.currentBalance = balances.get(Currency.USD.ordinal()).balance;
                            }
                            refreshTransaction(transaction);
                            return;
                        } else {
                            // Other currencies take the first balance with an equal currency; with
                            // no match the warning is shown and refreshTransaction is skipped, so
                            // the form stays as it was.
                            for (AccountBalance balance : balances) {
                                if (balance.currency.equals(currency)) {
                                    transaction.currentBalance = balance.balance;
                                    refreshTransaction(transaction);
                                    return;
                                }
                            }
                            TopSnackBarUtils.showWarning(binding.getRoot(), R.string.load_your_account_warning);
                        }
                    } catch (Exception ex) {
                        TopSnackBarUtils.showWarning(binding.getRoot(), R.string.load_your_account_warning);
                        Log.d("AccountBalance", "Error: " + ex);
                    }
                }
            }
        }
    }

    /**
     * The currency sheet opens only when the destination system offers more than one currency; the
     * choice goes to onDestinationCurrencySelected.
     */
    private void onPaymentSystemsForCurrencies(Throwable throwable, PaymentSystemsResponse response, Response apiCall) {
        if (response != null && response.result != null && response.result.list != null) {
            for (PaymentSystem item : response.result.list) {
                if (item.id.equals(transaction.destination.id)) {
                    if (item.currencies.size() > 1) {
                        showCurrencySelector(new ArrayList<>(item.currencies), this::onDestinationCurrencySelected);
                    }
                }
            }
        }
    }

    /**
     * Same check over currenciesTotal; the choice goes to onSourceCurrencySelected, which changes
     * the paying side.
     */
    private void onPaymentSystemsForTotal(Throwable throwable, PaymentSystemsResponse response, Response apiCall) {
        if (response != null && response.result != null && response.result.list != null) {
            for (PaymentSystem item : response.result.list) {
                if (item.id.equals(transaction.destination.id)) {
                    if (item.currenciesTotal.size() > 1) {
                        showCurrencySelector(new ArrayList<>(item.currenciesTotal), this::onSourceCurrencySelected);
                    }
                }
            }
        }
    }

    /**
     * Reached from refreshTransaction when the child stack is empty: pushes the form for the
     * matching system onto the back stack under "confirm", so back returns to the child shown
     * before.
     */
    private void onPaymentSystemsForConfirm(Transaction transaction, Throwable throwable, PaymentSystemsResponse response, Response apiCall) {
        if (response != null && response.result != null && response.result.list != null)
            for (PaymentSystem item : response.result.list) {
                if (item.id.equals(this.transaction.destination.id)) {
                    replaceFragment(TransferAccountsFragment.newInstance(transaction,item.currencies.size()>1), "confirm", Boolean.TRUE);
                }
            }
    }

    /**
     * The amount stored under "currency" becomes the source amount in onCreate, and its currency
     * the destination currency with a zero amount.
     */
    public static TransferFlowFragment newInstance(Amount amount) {
        TransferFlowFragment fragment = new TransferFlowFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("currency", amount);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TransferFlowFragment newInstanceWithBack(Amount amount, boolean backAvailable) {
        TransferFlowFragment fragment = new TransferFlowFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("currency", amount);
        bundle.putBoolean("back_available", backAvailable);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A transaction argument takes precedence over any amount and makes onCreateView open the form
     * straight after payment systems load.
     */
    public static TransferFlowFragment newInstanceFromTransaction(Transaction mTransaction) {
        TransferFlowFragment fragment = new TransferFlowFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("transaction", mTransaction);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * popBackStackImmediate runs synchronously, so the caller continues with the previous child
     * already shown; with an empty stack it pops nothing.
     */
    private void popBackStack() {
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.popBackStackImmediate();
    }

    /**
     * Fades apply to enter, exit and both pop directions; when addToBackStack is true the tag also
     * names the stack entry, so back restores the replaced child.
     */
    private void replaceFragment(Fragment fragment, String tag, Boolean addToBackStack) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.replace(binding.container.getId(), fragment, tag);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(tag);
        }
        fragmentTransaction.commit();
    }

    /**
     * The sheet is shown in the child manager, tagged with its class name, and passes the picked
     * currency to the given listener.
     */
    private void showCurrencySelector(ArrayList<Currency> data, CurrencySelectListener listener) {
        CurrencyBottomSheet sheet = new CurrencyBottomSheet(listener, data);
        sheet.show(getChildFragmentManager(), CurrencyBottomSheet.class.getName());
    }

    /**
     * With stack entries, a visible TransferAccountsFragment gets the transaction in place and any
     * other child is left alone. With an empty stack the payment systems are loaded and the form
     * is pushed; for example, when the picker is the root child with no entries, that second path
     * runs.
     */
    private void refreshTransaction(Transaction transaction) {
        FragmentManager fragmentManager = getChildFragmentManager();

        if (fragmentManager.getBackStackEntryCount() > 0) {
            if (fragmentManager.findFragmentById(binding.container.getId()) instanceof TransferAccountsFragment) {
                ((TransferAccountsFragment) fragmentManager.findFragmentById(binding.container.getId())).setTransaction(transaction);
            }
        } else {
            loadPaymentSystems((throwable, response, apiCall) -> onPaymentSystemsForConfirm(transaction, throwable, response, apiCall));
        }
    }

    /**
     * The saved transaction is read back first in onCreate, ahead of arguments; a throwable from
     * the superclass save is logged by its message instead of propagating.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("transaction", transaction);
        try{super.onSaveInstanceState(outState);}
        catch (Throwable th){ TrackingManager.INSTANCE.logMessage(th.getMessage());}

    }

    /**
     * A null balance means paying from the Zallevex account (type 0). A card balance sets type 1
     * with its id and email. The dialog closes before any load started by refreshTransaction
     * completes.
     */
    @Override
    public void onBalanceSelected(Currency currency, CardBalance balance, BigDecimal fee) {
        HiddenWaitDialog waitDialog = new HiddenWaitDialog(getActivity(), R.string.please_wait);
        waitDialog.show();

        // source type 1 is a card, 0 the Zallevex account
        if (balance != null) {
            transaction.source.id = balance.id;
            transaction.source.type = 1;
            transaction.source.name = getString(R.string.mastercard);
            transaction.source.accountNumber = balance.email;
        } else {
            transaction.source.id = null;
            transaction.source.type = 0;
            transaction.source.name = getString(R.string.zallevex);
            transaction.source.accountNumber = null;
        }

        refreshTransaction(transaction);

        waitDialog.dismiss();
    }

    /**
     * The child back stack is popped when isAdded() holds and it has entries. Otherwise the back press
     * goes to the host dispatcher.
     */
    @Override
    public void onBackRequested() {
        if (getActivity() != null) {
            KeyboardUtils.hideKeyboard(getActivity());
        }

        if (isAdded() && getChildFragmentManager().getBackStackEntryCount() > 0 ) {
            popBackStack();
        } else if (navigator != null) {
            navigator.performBackPress();
        }

        // disable protection unless the transfer form is shown
        if (transaction.protection != null && (getChildFragmentManager().getFragments().isEmpty() || !(getChildFragmentManager().getFragments().get(0) instanceof TransferAccountsFragment))) {
            // This runs after the pop above, so get(0) is the first child left after going back;
            // an empty child list also switches protection off.
            transaction.protection.enabled = false;
        }
    }

    /**
     * this.transaction is set to the confirmed object, so the id filled in by onPayoutResult is
     * what onDone later reports.
     */
    @Override
    public void onConfirm(Transaction transaction) {
        KeyboardUtils.hideKeyboard(getActivity());

        this.transaction = transaction;

        Context context = getContext();

        PayoutRequest request = new PayoutRequest();
        request.paymentSystemId = transaction.destination.id;
        request.pay = transaction.source.amount;
        request.receive = transaction.destination.amount;
        request.params = transaction.destination.params != null ? transaction.destination.params : new HashMap<>();
        // A card source sends its id as a suffix of the pay currency; for example card id 42 gives
        // "_42".
        if (transaction.source.type == 1) {
            request.payCurrencySuffix = "_" + transaction.source.id;
        }

        TransactionProtection protection = transaction.protection;
        // Protection goes out only when enabled, with "Y" as the flag and the day count as a
        // decimal string.
        if (protection != null && protection.enabled) {
            request.protect = "Y";
            request.protectCode = protection.code;
            request.protectDay = String.valueOf(protection.days);
        }

        request.comment = transaction.comment;
        request.uuid = transaction.UUID;

        // Without a context no dialog is shown and no request is sent.
        if (context != null) {
            HiddenWaitDialog waitDialog = new HiddenWaitDialog(context, R.string.processing_transfer);
            waitDialog.show();
            DataRepository repository = DataRepository.from(context);
            ApiCall call = repository.getZallevexApi().createPayout(request);
            // The callback captures the dialog, transaction and repository, so onPayoutResult
            // dismisses that dialog and clears caches on the same repository.
            call.setCallback((ApiCallback<PayoutResponse>) (throwable, response, apiCall) -> onPayoutResult(waitDialog, transaction, repository, throwable, response, apiCall));
            call.setRegistry(this);
        }
    }

    /**
     * Stores the form's transaction, then offers the destination system's total currencies as
     * choices for the paying side.
     */
    @Override
    public void onSelectSourceCurrency(Transaction transaction) {
        this.transaction = transaction;
        loadPaymentSystems((throwable, response, apiCall) -> onPaymentSystemsForTotal(throwable, response, apiCall));
    }

    /**
     * Only TransferFlowListener is checked; the BackPressDispatcher cast below throws
     * ClassCastException when the host lacks it. The listener registered here is removed again in
     * onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (!(context instanceof TransferFlowListener)) {
            throw new RuntimeException(context.getClass().getName() + " must implement " + TransferFlowListener.class.getName() + " interface");
        }
        listener = (TransferFlowListener) context;
        navigator = (BackPressDispatcher) context;
        navigator.addBackPressListener(this);
    }

    /**
     * Stores the form's transaction and offers the destination system's currencies when there is
     * more than one.
     */
    @Override
    public void onEditTransaction(Transaction transaction) {
        this.transaction = transaction;
        loadPaymentSystems((throwable, response, apiCall) -> onPaymentSystemsForCurrencies(throwable, response, apiCall));
    }

    /**
     * The confirm screen is pushed onto the child back stack, so back returns to the form.
     */
    @Override
    public void onSaveTransaction(Transaction transaction) {
        this.transaction = transaction;
        replaceFragment(TransferConfirmFragment.newInstance(transaction), "confirm", Boolean.TRUE);
    }

    /**
     * The transaction comes from saved state first, then the "transaction" argument, and otherwise
     * is built as a new transfer from the "currency" amount. The overview subscription fills
     * balances later, so handlers that run early may still see null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            transaction = savedInstanceState.getParcelable("transaction");
        }

        Amount currency = null;
        Transaction argsTransaction = null;

        if (getArguments() != null) {
            getArguments().getBoolean("back_available", false);

            argsTransaction = getArguments().getParcelable("transaction");
            currency = getArguments().getParcelable("currency");
        }

        if (this.transaction == null) {

            if (argsTransaction != null) {
                this.transaction = argsTransaction;
                transactionFromArgs = true;
            } else {

                if (currency == null) {
                    // Without an amount the flow starts at USD 0 and sets both flags, so
                    // currencies are later taken from the chosen payment system.
                    currency = new Amount(Currency.USD, BigDecimal.ZERO);
                    usingDefaultAmount = true;
                    useSourceCurrency = true;
                }

                this.transaction = new Transaction();

                // type 1 is a transfer
                this.transaction.type = 1;

                TransactionSide source = new TransactionSide();
                source.addDefaultTransactionSideData();
                source.amount = currency;
                transaction.source = source;

                transaction.destination = new TransactionSide();
                // The destination starts in the source currency with a zero amount; for example an
                // EUR 50 argument gives source EUR 50 and destination EUR 0.
                transaction.destination.amount = new Amount(currency.currency, BigDecimal.ZERO);

                // A non-null map is needed because onPaymentSystemSelected clears params.
                transaction.destination.params = new HashMap<>();
            }
        }

        Context context = getContext();
        if (context != null) {

            DataRepository.from(context)
                    .subscribeOverview((throwable, overviewResponse, apiCall) -> onOverviewLoaded(throwable, overviewResponse, apiCall))
                    .setRegistry(this);
        }

    }

    /**
     * Sets both sides to the chosen currency and the balance to that currency's entry, or zero
     * when balances is null, then reruns onBalanceSelected with a null card, which puts the source
     * back on the own account.
     */
    void onDestinationCurrencySelected(Currency currency) {
        transaction.destination.amount.currency = currency;

        transaction.currentBalance = BigDecimal.ZERO;
        if(balances != null && balances.get(Currency.getIndex(currency)) != null)
            transaction.currentBalance = balances.get(Currency.getIndex(currency)).balance;

        transaction.source.amount.currency = currency;
        onBalanceSelected(currency, null, null);
    }
    /**
     * The destination follows the source and the balance is looked up only when the chosen or
     * current destination currency is crypto; with two non-crypto currencies only the source
     * changes and currentBalance keeps its value.
     */
    void onSourceCurrencySelected(Currency currency) {
        if(currency.isCrypto() || transaction.destination.amount.currency.isCrypto()) {
            transaction.destination.amount.currency = currency;

            transaction.currentBalance = BigDecimal.ZERO;
            if (balances != null && balances.get(Currency.getIndex(currency)) != null)
                transaction.currentBalance = balances.get(Currency.getIndex(currency)).balance;
        }
        transaction.source.amount.currency = currency;
        onBalanceSelected(currency, null, null);
    }

    /**
     * Children are added only on first creation, because after recreation the child manager
     * restores them itself; without an argument transaction the picker becomes the root child, off
     * the back stack.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sub, container, false);

        if (savedInstanceState == null) {

            if(transactionFromArgs) {
                loadPaymentSystems((throwable, response, apiCall) -> onPaymentSystemsForSelect(throwable, response, apiCall));
            } else {
                PaymentSystemFragment fragment = PaymentSystemFragment.newInstance(transaction, true, transaction.source.amount.currency.isCrypto());
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(binding.container.getId(), fragment, "select_payment_system");
                fragmentTransaction.commit();
            }


        }

        return binding.getRoot();
    }

    /**
     * Clears both host references set in onAttach and stops receiving back presses from the
     * dispatcher.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;

        navigator.removeBackPressListener(this);
        navigator = null;
    }

    // PAYMENT SYSTEM SELECTED
    @Override
    public void onPaymentSystemSelected(Transaction transaction, PaymentSystem paymentSystem, boolean mode) {

        // Adopts the picker's transaction and drops params left over from an earlier payment
        // system.
        this.transaction = transaction;

        this.transaction.destination.params.clear();

        // For a flow started without an amount, mode false makes the source currency follow the
        // destination.
        if (usingDefaultAmount && !mode) {
            this.transaction.source.amount.currency = this.transaction.destination.amount.currency;
        }

        // Pops at most one child entry before loading payment systems; onPaymentSystemsForBalance
        // then fixes currencies and balance and calls refreshTransaction.
        popBackStack();

        Context context = getContext();
        if (context != null) {
            DataRepository.from(context).subscribeAllPaymentSystems((throwable, response, apiCall) -> onPaymentSystemsForBalance(throwable, response, apiCall)).setRegistry(this);
        }
    }


    @Override
    public void onDone() {
        // Hands the final transaction, carrying the id from the payout response, to the host
        // activity.
        listener.onTransactionReady(transaction);
    }

    /**
     * Implemented by the host activity; onAttach throws when the host does not implement it.
     */
    public interface TransferFlowListener {

        void onTransactionReady(Transaction transaction);
    }

}
