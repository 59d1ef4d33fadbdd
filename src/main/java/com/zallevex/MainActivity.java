/*
 * Hosts five bottom-navigation pages in one fragment container and turns the callbacks of its
 * child screens into fragment transactions. A tab tap goes through navigationListener,
 * onNavigationItemSelected, showPageForId and replaceFragment, which names each back-stack entry
 * with the page index held in currentPageId. Screens opened from callbacks go through
 * showFragment, which names the entry with the tab selected at that moment. onBackRequested reads
 * those names back to re-highlight the matching tab. selectBottomNavItem moves the highlight
 * without running navigation. The review-link receiver is only registered between onResume and
 * onPause.
 */
package com.zallevex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.balance.BalanceActionListener;
import com.zallevex.balance.BalanceMainFragment;
import com.zallevex.api.ApiCall;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.appReview.model.RateLink;
import com.zallevex.balance.overview.MainDashboardFragment;
import com.zallevex.databinding.BottomNavigationBinding;
import com.zallevex.deeplink.DeepLinkHolder;
import com.zallevex.exchange.ExchangeContainerFragment;
import com.zallevex.callback.HistoryFilter;
import com.zallevex.callback.HistoryFilterHolder;
import com.zallevex.callback.Refreshable;
import com.zallevex.history.HistoryHostFragment;
import com.zallevex.history.TransactionDetailsFragment;
import com.zallevex.history.filter.HistoryFilterFragment;
import com.zallevex.logging.TrackingManager;
import com.zallevex.messages.MessagesActivity;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.model.AccountBalance;
import com.zallevex.model.AddTicketResponse;
import com.zallevex.model.Amount;
import com.zallevex.model.CardBalance;
import com.zallevex.model.Currency;
import com.zallevex.model.HistoryItem;
import com.zallevex.model.OrderData;
import com.zallevex.model.OverviewResponse;
import com.zallevex.model.PayoutExchangePairRevisionResponse;
import com.zallevex.model.ResultBase;
import com.zallevex.model.Transaction;
import com.zallevex.model.TransactionSide;
import com.zallevex.model.TransactionStatus;
import com.zallevex.model.cryptGetAddress.CryptGetAddressResponse;
import com.zallevex.model.cryptGetAddress.CryptoAddressDescription;
import com.zallevex.model.cryptGetAddress.CryptoAddressDescriptionItem;
import com.zallevex.addmoney.AddMoneyFragment2;
import com.zallevex.addmoney.CryptoAddressFragment;
import com.zallevex.addmoney.VerificationStatusFragment;
import com.zallevex.payoutexchange.PayoutExchangeFragment2;
import com.zallevex.review.RatingBottomSheet;
import com.zallevex.settings.SettingsActivity;
import com.zallevex.tickets.TicketsActivity;
import com.zallevex.transfer.accounts.TransferCompletedFragment;
import com.zallevex.transfer.accounts.TransferFlowFragment;
import com.zallevex.util.BackPressDispatcher;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.ErrorMessages;
import com.zallevex.util.NullFallback;
import com.zallevex.util.ScreenCallback;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RuntimeTypeTagA
public class MainActivity extends ZallevexBaseActivity implements
        BackPressListener,
        MainDashboardFragment.DashboardListener,
        MainDashboardFragment.OverviewListener,
        BalanceActionListener,
        AddMoneyFragment2.TransactionListener,
        TransferFlowFragment.TransferFlowListener,
        TransactionDetailsFragment.HistoryActionListener,
        TransactionDetailsFragment.OrderActionListener,
        HistoryFilterHolder,
        BackPressDispatcher,
        Refreshable,
        HistoryFilterFragment.HistoryFilterListener,
        ScreenCallback,
        RatingBottomSheet.RateLinkListener {

    /**
     * Chooses how onMenuItemSelected shows or hides the bottom navigation. The FAST_ values only
     * change visibility. The SMOOTH_ values also enable or disable the menu items and animate the
     * bar by re-anchoring its constraints.
     */
    public enum VisibilityAnimation {
        FAST_VISIBLE,
        FAST_INVISIBLE,
        SMOOTH_VISIBLE,
        SMOOTH_INVISIBLE
    }

    /**
     * Assigned first in onCreate; every other method reads views through it, so none may run
     * before onCreate.
     */
    private BottomNavigationBinding binding;
    /**
     * Screens that want to handle back themselves register here. While the list is non-empty,
     * onBackPressed forwards to them instead of popping. showFragment and replaceFragment empty it
     * on each commit, so listeners from a replaced screen stop intercepting.
     */
    private final List<BackPressListener> pendingListeners = new ArrayList<>();
    /**
     * Written to the saved state and read back in onCreate, so a recreated activity keeps the
     * filter the history screens set.
     */
    private HistoryFilter historyFilter = new HistoryFilter();
    /**
     * True only until the end of onCreate. While it is true, onNavigationItemSelected shows the
     * page even if the item is already selected.
     */
    private boolean initialized = true;
    /**
     * Kept as one field so that selectBottomNavItem can detach it and attach the same instance
     * again.
     */
    private final com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener navigationListener = item -> onNavigationItemSelected(item);
    /**
     * Handles the review-dialog broadcast by reading the rate links from the intent extras and
     * passing them to showReviewSheet.
     */
    private final BroadcastReceiver reviewLinksReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;

            ArrayList<RateLink> links = intent.getParcelableArrayListExtra("PREFERENCE_APP_REVIEW_LINKS");
            showReviewSheet(links);
        }
    };
    /**
     * Index (0–4) of the page being shown, -1 before any page. replaceFragment uses it as both the
     * tag and the back-stack name.
     */
    private int currentPageId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = androidx.databinding.DataBindingUtil.setContentView(MainActivity.this, R.layout.activity_main);
        // Notification actions are forwarded to their own activities before the main page is
        // built.
        handleNotificationIntent(getIntent());
        binding.bottomNavigation.inflateMenu(R.menu.toolbar_main);
        binding.bottomNavigation.initItemViews();
        // On recreation, the selection is restored while no listener is attached yet, so no page
        // is rebuilt here; the fragment manager restores the container contents itself.
        if (savedInstanceState != null) {
            int lastPage = savedInstanceState.getInt("page");
            binding.bottomNavigation.setSelectedItem(lastPage);
            historyFilter = savedInstanceState.getParcelable("history_filter");
        }
        binding.bottomNavigation.setOnItemSelectedListener(navigationListener);
        // On a fresh start the listener is already attached, so selecting item 0 builds the
        // balance page.
        if (savedInstanceState == null)
            binding.bottomNavigation.setSelectedItem(0);

        // From here on, tapping an already selected item is filtered in onNavigationItemSelected.
        initialized = false;
    }

    /**
     * Only two actions are handled, and each passes on its id extra unchanged. A null or other
     * action does nothing.
     */
    private void handleNotificationIntent(Intent intent) {
        if (intent.getAction() != null) {
            if (intent.getAction().equals("action_ticket_update")) {
                Intent intentTickets = new Intent(MainActivity.this, TicketsActivity.class);
                intentTickets.setAction("action_ticket_update")
                        .putExtra("ticket_update_id", intent.getStringExtra("ticket_update_id"));
                startActivity(intentTickets);
            } else if (intent.getAction().equals("action_new_message")) {
                Intent intentTickets = new Intent(MainActivity.this, MessagesActivity.class);
                intentTickets.setAction("action_new_message")
                        .putExtra("new_message_id", intent.getStringExtra("new_message_id"));
                startActivity(intentTickets);
            }
        }
    }

    private void showReviewSheet(ArrayList<RateLink> links) {
        // Checking the tag keeps repeated broadcasts from stacking a second rating sheet on top of
        // one already shown.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("review_bottom_sheet");
        if (dialog == null) {
            RatingBottomSheet.Factory.newInstance(links).show(getSupportFragmentManager(), "review_bottom_sheet");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Runs on every resume. When deep-link data is pending and a tab other than 0 is selected, the
     * balance page is shown and its item selected. Otherwise nothing changes.
     */
    private void resetBalancePage() {
        if (DeepLinkHolder.INSTANCE.getDeepLinkData() != null
                && binding.bottomNavigation.getSelectedItem() != 0) {
            showPageForId(R.id.page_balance);
            binding.bottomNavigation.setSelectedItem(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button uses the same back logic as the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackRequested();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with the registration in onResume, so the receiver only reacts while the activity
        // is in the foreground.
        unregisterReceiver(reviewLinksReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter reviewFilter = new IntentFilter("BROADCAST_APP_REVIEW_DIALOG");
        // The receiver is registered as not exported on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(reviewLinksReceiver, reviewFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(reviewLinksReceiver, reviewFilter, ZallevexApplication.NOT_EXPORTED_RECEIVER_PERMISSION, null);
        }

        // Done after registering the receiver, on every resume, so a pending deep link sends the
        // user back to balance.
        resetBalancePage();
    }

    /**
     * An error with code "verif" replaces every message with the verification status screen.
     * Otherwise only the first error's text is shown, so the list must not be empty;
     * onCryptoAddressLoaded only calls this with a non-empty list.
     */
    private void showErrors(List<ResultBase.ResultError> errors) {
        for (ResultBase.ResultError error : errors) {
            if (error.code.equals("verif")) {
                showFragment(new VerificationStatusFragment(), true, false);
                return;
            }
        }

        TopSnackBarUtils.showErrorMessage(binding.getRoot(), errors.get(0).value);
    }

    /**
     * With a null name and the inclusive flag, every back-stack entry is popped.
     */
    private void clearBackStack() {
        // 1 = pop inclusive
        getSupportFragmentManager().popBackStack(null, 1);
    }

    /**
     * Only acts when the back stack has entries, and only when the fragment in the container is a
     * BaseCounterActivity, which then reloads its counters.
     */
    private void refreshCurrentFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            Fragment f = manager.findFragmentById(binding.fragmentContainer.getId());
            if (f instanceof BaseCounterActivity)
                ((BaseCounterActivity) f).reloadCounters();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The page index and the filter are written before super. An exception thrown by super
        // while saving is logged through TrackingManager instead of propagating.
        outState.putInt("page", binding.bottomNavigation.getSelectedItem());
        outState.putParcelable("history_filter", historyFilter);
        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable throwable) {
            TrackingManager.INSTANCE.logMessage(throwable.getMessage());
        }
    }

    @Override
    public void onBackRequested() {
        FragmentManager manager = getSupportFragmentManager();
        int backStackCount = manager.getBackStackEntryCount();
        if (backStackCount > 1) {
            int id = backStackCount - 2;
            String name = manager.getBackStackEntryAt(id).getName();
            if (name != null) {
                try {
                    selectBottomNavItem(Integer.parseInt(name));
                } catch (NumberFormatException ignored) {
                }
            }
            try {
                manager.popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onBackPressed() {
        // When listeners are registered, every one of them gets the request and the default back
        // handling does not run.
        if (pendingListeners.isEmpty())
            onBackRequested();
        else for (BackPressListener listener : pendingListeners) listener.onBackRequested();
    }

    /**
     * Starting the delayed transition before applying the constraint set makes the layout change
     * animate with the given transition.
     */
    private void applyShowTransition(androidx.transition.AutoTransition set, androidx.constraintlayout.widget.ConstraintSet constraintSet) {
        androidx.transition.TransitionManager.beginDelayedTransition(binding.contentLayout, set);
        constraintSet.applyTo(binding.contentLayout);
    }

    /**
     * Same steps as applyShowTransition; the constraint set decides whether the bar is hidden or
     * shown.
     */
    private void applyHideTransition(androidx.transition.AutoTransition set, androidx.constraintlayout.widget.ConstraintSet constraintSet) {
        androidx.transition.TransitionManager.beginDelayedTransition(binding.contentLayout, set);
        constraintSet.applyTo(binding.contentLayout);
    }

    /**
     * Sends the rating feedback as a ticket. The result is only used to report a failure.
     */
    private void addTicket(int category, String fileUrl, String rateReason) {
        Context context = getApplicationContext();
        if (context != null) {
            ApiCall<AddTicketResponse> apiCall = DataRepository.from(context).getZallevexApi().addTicketReview(category, fileUrl, rateReason);
            apiCall.setCallback((throwable, st, call1) -> onTicketAdded(throwable, st, call1));

            apiCall.setRegistry(MainActivity.this);
        }

    }

    private void onTicketAdded(Throwable throwable, AddTicketResponse response, Response call1) {
        if (throwable != null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), throwable, R.string.failed_to_save_ticket);
        }
    }

    /**
     * The transaction is always a replace. When replace is true, the entry is named with the
     * currently selected tab index, so going back re-highlights that tab; for example, details
     * opened from history get the name "4". When it is false, nothing is added to the back stack.
     * pendingListeners is emptied after each commit.
     */
    private void showFragment(Fragment fragment, boolean replace,
                              boolean fromDeepLink) {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        tr.replace(binding.fragmentContainer.getId(), fragment);
        if (replace) {
            tr.addToBackStack(String.valueOf(binding.bottomNavigation.getSelectedItem()));
            Log.d("FragmentID", "Fragment id was: " + binding.bottomNavigation.getSelectedItem());
        }
        tr.commit();
        pendingListeners.clear();
    }

    /**
     * Used by callback-driven screens to move the highlight to the page they belong to without
     * showing that page's default fragment.
     */
    private void selectBottomNavItem(final int id) {
        Log.d("BottomNavView", "Item selected: " + id);
        // Detached so that selecting the item does not trigger navigation.
        binding.bottomNavigation.setOnItemSelectedListener(null);
        binding.bottomNavigation.setSelectedItem(id);
        binding.bottomNavigation.setOnItemSelectedListener(navigationListener);
    }

    @Override
    public void addBackPressListener(BackPressListener listener) {
        // No duplicate check is made, so a listener added twice is called twice per back press.
        pendingListeners.add(listener);
    }

    @Override
    public void removeBackPressListener(BackPressListener listener) {
        // Removes only the first occurrence of the listener.
        pendingListeners.remove(listener);
    }

    @Override
    public void performBackPress() {
        onBackRequested();
    }


    /**
     * The entry is named "0", so going back highlights the balance tab. commitAllowingStateLoss
     * lets this commit even after the state has been saved.
     */
    @Override
    public void onAccountSelected(AccountBalance account) {
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        Fragment f = BalanceMainFragment.newInstance(account);
        tr.replace(binding.fragmentContainer.getId(), f);
        tr.addToBackStack("0");
        tr.commitAllowingStateLoss();
    }

    /**
     * Items are enabled when the argument is true and disabled when it is false.
     * onMenuItemSelected passes true when it shows the bar and false when it hides it.
     */
    @Override
    public void onLoadingChanged(boolean loading) {
        for (int i = 0; i < binding.bottomNavigation.getMenu().size(); i++) {
            binding.bottomNavigation.getMenu().getItem(i).setEnabled(loading);
        }
    }

    @Override
    public void onReplenishRequested() {
        Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
        intent.setAction("balance_currency");
        startActivity(intent);
    }

    /**
     * The request uses the enum name of the currency. The currency is captured in the callback so
     * the address screen can be built for it.
     */
    private void fetchCryptoAddress(Currency currency) {
        ApiCall<CryptGetAddressResponse> call = DataRepository.from(this)
                .getZallevexApi().getCryptoAddress(currency.name());
        call.setCallback((t, r, c) -> onCryptoAddressLoaded(currency, t, r, c));
        call.setRegistry(this);
    }

    /**
     * Returns true once any item has a non-empty address. For a null description, or one with no
     * usable address, this method shows the empty-response error itself and returns false, so
     * callers show nothing more.
     */
    private boolean hasValidAddress(CryptoAddressDescription description) {
        if (description != null) {
            for (CryptoAddressDescriptionItem item : description.getItems()) {
                if (item.getAddress() != null && !item.getAddress().isEmpty())
                    return true;
            }
        }
        TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
        return false;
    }

    private void onCryptoAddressLoaded(Currency currency, Throwable t, CryptGetAddressResponse response, Response call) {
        // A missing response or result shows either the message for the throwable or, when there
        // is none, the generic empty-response text.
        if (response == null || response.result == null) {
            String errorMessage = t != null ? ErrorMessages.errorMessage(MainActivity.this, t) : getString(R.string.empty_response_error_message);
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), errorMessage);
            return;
        }
        // A null or empty error list counts as success. Any other list goes to showErrors, which
        // therefore always receives at least one error.
        if (response.result.error == null || response.result.error.isEmpty()) {
            if (hasValidAddress(response.result.getDescription()))
                showFragment(CryptoAddressFragment.Companion.newInstance(currency,
                        response.result.getDescription()), true, false);
        } else showErrors(response.result.error);
    }

    @Override
    public void onCurrencyDeposit(Currency currency) {
        // currentPageId is set before showFragment. The entry is still named with the tab selected
        // before the switch, for example "0" when coming from balance, so back returns to that
        // tab.
        currentPageId = 1;
        if (currency == null) {
            showFragment(TransferFlowFragment.newInstance(null), true, false);
        } else {
            showFragment(TransferFlowFragment.newInstanceWithBack(
                    new Amount(currency, BigDecimal.ZERO), true), true, false);
        }
        selectBottomNavItem(1);
    }

    @Override
    public void onFirstTransaction(Currency currency) {
        // Crypto currencies first need an address loaded asynchronously. Any other currency, or
        // null, opens the add-money screen directly, pre-filled with a zero amount when a currency
        // is given.
        if (currency != null && currency.isCrypto()) {
            fetchCryptoAddress(currency);
        } else {
            Fragment f = AddMoneyFragment2.newInstanceWithBalance(
                    currency == null ? null : new Amount(currency, BigDecimal.ZERO),
                    true);
            showFragment(f, true, false);
        }
    }

    @Override
    public void setFilter(HistoryFilter filter) {
        historyFilter = filter;
    }

    /**
     * The page is rebuilt unless the tapped item is already the selected one, onCreate has
     * finished and the selected index is 2 or 3. Reselecting balance, transfer or history resets
     * them. The fragment in the container reloads its counters before the switch. The method
     * always returns true.
     */
    private boolean onNavigationItemSelected(MenuItem item) {
        if (binding.bottomNavigation.getSelectedItemId() != item.getItemId()
                || initialized
                || binding.bottomNavigation.getSelectedItem() == 1
                || binding.bottomNavigation.getSelectedItem() == 0
                || binding.bottomNavigation.getSelectedItem() == 4) {
            refreshCurrentFragment();
            showPageForId(item.getItemId());
        }
        return true;
    }

    /**
     * name is the first back-stack entry's name, or "" when the stack is empty. Each case records
     * the page index in currentPageId and leaves f null when the shown fragment can be kept. The
     * replacement is made in replaceFragment.
     */
    private void showPageForId(int id) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.main_container);
        FragmentManager manager = getSupportFragmentManager();
        int backStackCount = manager.getBackStackEntryCount();
        String name = backStackCount > 0 ? manager.getBackStackEntryAt(0).getName() : "";
        Fragment f = null;
        switch (id) {
            case R.id.page_balance:
                currentPageId = 0;
                if (name.isEmpty()) {
                    if (!(current instanceof MainDashboardFragment)) {
                        f = new MainDashboardFragment();
                    }
                } else {
                    int parsedId = Integer.parseInt(name);
                    if (parsedId != id)
                        f = new MainDashboardFragment();
                }
                break;
            case R.id.page_transfer:
                currentPageId = 1;
                if (name.isEmpty()) {
                    // The transfer page is rebuilt when another fragment is shown, when its child
                    // stack has entries, or when its "confirm" child is the completed screen, so a
                    // finished transfer is not shown again.
                    if (!(current instanceof TransferFlowFragment)
                            || hasBackStackEntries(current.getChildFragmentManager().getBackStackEntryCount())
                            || current.getChildFragmentManager().findFragmentByTag("confirm") instanceof TransferCompletedFragment) {
                        f = TransferFlowFragment.newInstance(null);
                    }
                } else {
                    int parsedId = Integer.parseInt(name);
                    if (parsedId != id)
                        f = TransferFlowFragment.newInstance(null);
                }
                break;
            case R.id.stock_exchange:
                currentPageId = 2;

                if (name.isEmpty()) {
                    if (!(current instanceof ExchangeContainerFragment)) {
                        f = new ExchangeContainerFragment();
                    } else {
                        // When the exchange page is already shown, its child stack is popped back
                        // to its first entry. Pops run later, so the count stays the same through
                        // the loop: 3 entries give 2 pops and leave 1.
                        FragmentManager fragmentManager = current.getChildFragmentManager();
                        for (int i = 1; i < fragmentManager.getBackStackEntryCount(); i++) {
                            fragmentManager.popBackStack();
                        }
                    }
                } else {
                    int parsedId = Integer.parseInt(name);
                    if (parsedId != id)
                        f = new ExchangeContainerFragment();
                }
                break;
            case R.id.page_exchange:
                currentPageId = 3;

                if (name.isEmpty()) {
                    if (!(current instanceof PayoutExchangeFragment2)) {
                        f = new PayoutExchangeFragment2();
                    } else {
                        // Same reset as the stock exchange page, applied to the payout exchange's
                        // child stack.
                        FragmentManager fragmentManager = current.getChildFragmentManager();
                        for (int i = 1; i < fragmentManager.getBackStackEntryCount(); i++) {
                            fragmentManager.popBackStack();
                        }
                    }
                } else {
                    int parsedId = Integer.parseInt(name);
                    if (parsedId != id)
                        f = new PayoutExchangeFragment2();
                }
                break;
            case R.id.page_history:
                currentPageId = 4;

                if (name.isEmpty()) {
                    // History is rebuilt when another fragment is shown or when a child screen is
                    // open on top of it.
                    if (!(current instanceof HistoryHostFragment)
                            || hasBackStackEntries(current.getChildFragmentManager().getBackStackEntryCount())) {
                        f = new HistoryHostFragment();
                    }
                } else {
                    int parsedId = Integer.parseInt(name);
                    if (parsedId != id)
                        f = new HistoryHostFragment();
                }
                break;
            default:
                // Only the five page ids are valid. Any other id passed in fails here.
                throw new RuntimeException("unexpected fragment id!");
        }
        if (f != null) {
            replaceFragment(f);
        }
    }

    private static boolean hasBackStackEntries(final int count) {
        return count > 0;
    }

    /**
     * When the stack holds more than one entry, balance (index 0) clears it completely. Other
     * pages pop inclusive from entry 1, which leaves only the bottom entry. Example: "0","1","4"
     * then switching to page 2 leaves "0", then adds "2". The pops are queued before this commit,
     * so they run first.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        String fragmentId = String.valueOf(currentPageId);
        int backstackCount = manager.getBackStackEntryCount();
        if (backstackCount > 1) {
            if (fragmentId.equals(String.valueOf(0))) {
                clearBackStack();
            } else {
                manager.popBackStack(manager.getBackStackEntryAt(1).getName(), 1);
            }
        }
        ft.replace(binding.fragmentContainer.getId(), fragment, fragmentId);
        ft.addToBackStack(fragmentId);
        ft.commit();
        pendingListeners.clear();
    }

    @Override
    public void onFilterApplied() {
        // The cached history is cleared so it reloads under the new filter, then the filter screen
        // is popped.
        DataRepository.from(getApplicationContext()).clearHistory();
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Only moves the highlight to item 2; no page is shown.
     */
    @Override
    public void onCardSelected(CardBalance currency) {
        selectBottomNavItem(2);
    }

    @Override
    public void onAccountNumberChanged(String accountNumber) {
        Fragment fragment;
        // A null number shows the history tab itself, and a number (a history item id) opens that
        // transaction's details on top. Either way the history item (4) is selected without
        // firing navigation.
        if (accountNumber != null) {
            fragment = TransactionDetailsFragment.newInstance(accountNumber);
            showFragment(fragment, true, false);
        } else {
            showPageForId(R.id.page_history);
        }
        selectBottomNavItem(4);
    }

    @Override
    public HistoryFilter getFilter() {
        return historyFilter;
    }

    @Override
    public void onTransaction(Transaction data) {
        // The cached overview is dropped so the subscription fetches fresh data. A successful
        // result then shows the history page.
        DataRepository.from(MainActivity.this).clearOverview();
        DataRepository.from(MainActivity.this).subscribeOverview((throwable, response, apiCall) -> onOverviewResponse(throwable, response, apiCall));
    }

    private void onOverviewResponse(Throwable throwable, OverviewResponse response, Response apiCall) {
        if (throwable == null && response != null && response.result != null) {
            onAccountNumberChanged(null);
        }
    }

    @Override
    public void onTransactionReady(Transaction transaction) {
        // Same refresh as onTransaction: a successful new overview leads to the history page.
        DataRepository.from(MainActivity.this).clearOverview();
        DataRepository.from(MainActivity.this).subscribeOverview((throwable, response, apiCall) -> onOverviewRefreshed(throwable, response, apiCall));
    }

    private void onOverviewRefreshed(Throwable throwable, OverviewResponse response, Response apiCall) {
        if (throwable == null && response != null && response.result != null) {
            onAccountNumberChanged(null);
        }
    }


    /**
     * Closes the filter screen; the arguments are not used.
     */
    @Override
    public void onTypesChanged(List<HistoryItem> types, boolean rebuild) {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onMenuItemSelected(VisibilityAnimation animation) {
        androidx.transition.AutoTransition set = new androidx.transition.AutoTransition();
        set.setDuration(350L);
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        // Sides: 3 = top, 4 = bottom; 0 = parent
        switch (animation) {
            case FAST_VISIBLE:
                binding.bottomNavigation.setVisibility(View.VISIBLE);
                break;
            case FAST_INVISIBLE:
                binding.bottomNavigation.setVisibility(View.GONE);
                break;
            case SMOOTH_VISIBLE:
                onLoadingChanged(true);
                constraintSet.clone(binding.contentLayout);
                constraintSet.clear(binding.bottomNavigation.getId(), 3);
                constraintSet.connect(binding.bottomNavigation.getId(),
                        4, 0, 4);
                new Handler(Looper.getMainLooper()).post(() -> applyShowTransition(set, constraintSet));
                break;
            case SMOOTH_INVISIBLE:
                onLoadingChanged(false);
                constraintSet.clone(binding.contentLayout);
                constraintSet.clear(binding.bottomNavigation.getId(), 4);
                constraintSet.connect(binding.bottomNavigation.getId(),
                        3, 0, 4);
                new Handler(Looper.getMainLooper()).post(() -> applyHideTransition(set, constraintSet));
                break;
        }
    }

    @Override
    public void dismissPopups() {
        // Closing popups uses the same path as a back request.
        onBackRequested();
    }

    @Override
    public void onRepeatPayment(HistoryItem item) {
        // A deposit is repeated on the add-money screen with the credited currency and amount,
        // falling back to USD and 1 when they are null.
        if (item.type.equals("deposit")) {
            Fragment f = AddMoneyFragment2.newInstance(new Amount(
                    NullFallback.firstNonNull(item.creditedCurrency, Currency.USD),
                    NullFallback.firstNonNull(item.creditedAmount, BigDecimal.ONE)));
            showFragment(f, true, false);
        } else {

            // Any other type is rebuilt as a transfer. The source takes the debited side and the
            // destination takes the pay system and its repeat params, with USD and zero as
            // fallbacks. currentBalance is only set inside the overview callback, whenever it
            // arrives; the transaction is passed to the screen without waiting for it.
            Transaction transaction = new Transaction();
            transaction.type = 1;
            DataRepository.from(MainActivity.this).subscribeOverview((throwable, response, apiCall) -> {
                if (throwable == null && response != null && response.result != null) {
                    transaction.currentBalance = getBalanceForCurrency(item.debitedCurrency, response.result);
                }
            });
            transaction.source = new TransactionSide();
            transaction.source.addDefaultTransactionSideData();
            transaction.source.amount = new Amount(
                    NullFallback.firstNonNull(item.debitedCurrency, Currency.USD),
                    NullFallback.firstNonNull(item.debitedAmount, BigDecimal.ZERO));
            transaction.destination = new TransactionSide();
            transaction.destination.id = item.psId;
            transaction.destination.type = 2;
            transaction.destination.name = item.paySystem;
            transaction.destination.amount = new Amount(
                    NullFallback.firstNonNull(item.creditedCurrency, Currency.USD),
                    NullFallback.firstNonNull(item.creditedAmount, BigDecimal.ZERO));
            transaction.destination.imageUrl = item.paySystemIcon;
            transaction.destination.params = new HashMap<>();

            if (item.arRepeatParams != null)
                transaction.destination.params.putAll(item.arRepeatParams);

            Fragment f = TransferFlowFragment.newInstanceFromTransaction(transaction);
            showFragment(f, true, false);
        }
        // Runs after showFragment, so the new entry keeps the name of the tab the user came from.
        selectBottomNavItem(1);
    }

    @Override
    public void onRepeatExchange(HistoryItem item) {
        // The exchange is repeated with the history item's debited and credited amounts, passed as
        // they are, and a zero third value.
        PayoutExchangeFragment2.ExchangePair pair = new PayoutExchangeFragment2.ExchangePair(
                new Amount(item.debitedCurrency, item.debitedAmount),
                new Amount(item.creditedCurrency, item.creditedAmount),
                BigDecimal.ZERO);
        Fragment f = PayoutExchangeFragment2.Factory.create(pair);
        showFragment(f, true, false);
        selectBottomNavItem(3);
    }

    @Override
    public void onCurrencyWithdraw(Currency currency) {
        // The payout pairs are loaded first, because the target currency is taken from them.
        DataRepository.from(MainActivity.this)
                .subscribePayoutPairs((throwable, data, apiCall) ->
                        onPayoutExchangeLoaded(currency, throwable, data, apiCall))
                .setRegistry(this);
    }

    private void onPayoutExchangeLoaded(Currency currency, Throwable throwable, PayoutExchangePairRevisionResponse data,
                                        Response apiCall) {
        if (throwable != null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), throwable, R.string.transaction_failed);
            return;
        }

        if (data != null && data.result != null) {
            data.result.getTakeSelection();
            data.result.getTakeSelection().getValueMap();
            // The map lists the currencies the given one can be exchanged into. When the entry is
            // missing or empty, nothing happens and no message is shown.
            List<Currency> takeCurrencies = data.result.getTakeSelection()
                    .getValueMap().get(currency);
            if (takeCurrencies != null && !takeCurrencies.isEmpty()) {
                // The first listed currency is used. Both amounts are left null, so no value is
                // pre-filled.
                Currency takeCurrency = takeCurrencies.get(0);
                PayoutExchangeFragment2.ExchangePair pair = new PayoutExchangeFragment2.ExchangePair(
                        new Amount(currency, null),
                        new Amount(takeCurrency, null),
                        BigDecimal.ZERO);
                currentPageId = 3;
                Fragment f = PayoutExchangeFragment2.Factory.create(pair);
                showFragment(f, true, false);
                selectBottomNavItem(3);
            }
        }
    }

    @Override
    public void onOrderAction(HistoryItem item, OrderData order, TransactionStatus status) {
        // Opens the add-money screen in its order-check form for this history item.
        Fragment f = AddMoneyFragment2.newCheckInstance(item, order, status);
        showFragment(f, true, false);
    }

    @Override
    public void refresh() {
        // Opens the filter screen as a new back-stack entry. onFilterApplied and onTypesChanged
        // pop it again.
        Fragment f = new HistoryFilterFragment();
        showFragment(f, true, false);
    }

    @Override
    public void onLinkResult(int category, String fileUrl, String rateReason) {
        // Forwards the rating sheet's result to the ticket request.
        addTicket(category,
                fileUrl,
                rateReason);
    }

    /**
     * Currencies are compared by identity. The first matching balance is returned, or zero when no
     * account holds the currency.
     */
    private static BigDecimal getBalanceForCurrency(Currency c, OverviewResponse.Result data) {
        for (AccountBalance accountBalance : data.balance.getBalances())
            if (accountBalance.currency == c) return accountBalance.balance;
        return BigDecimal.ZERO;
    }

    @Override
    public void onOverviewReceived(OverviewResponse data) {
        // The nav item views are rebuilt only when the overview carries a result.
        if (data.result != null) {
            MainActivity.this.binding.bottomNavigation.initItemViews();
        }
    }
}
