/*
 * Shows the transaction history for one account balance in a RecyclerView, inside a parent
 * fragment that owns a collapsible header. onCreateView inflates the layout and starts a history
 * request, and the response goes through onHistoryLoaded to onHistoryReady, which builds the list
 * and hands the items to showHistory. showHistory hides or shows the list and tells the parent
 * whether to expand its stats. Scrolling is reported to the parent in two ways: a custom layout
 * manager catches overscroll at the top, and a ViewTreeObserver listener classifies the scroll
 * state. The ignoreScroll flag silences both reports after the parent is notified or after
 * ignoreNextScroll, until onPageSelected or scrollToPosition clears it.
 */
package com.zallevex.balance;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api.ApiCallback;
import com.zallevex.api.NetworkObserver;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.balance.overview.MainDashboardFragment;
import com.zallevex.callback.HistoryFilter;
import com.zallevex.callback.HistoryFilterHolder;
import com.zallevex.callback.Refreshable;
import com.zallevex.databinding.ListBinding;
import com.zallevex.model.AccountBalance;
import com.zallevex.model.Currency;
import com.zallevex.model.HistoryItem;
import com.zallevex.model.HistoryRequest;
import com.zallevex.model.HistoryResponse;
import com.zallevex.util.CallbackRegistry;
import com.zallevex.util.CompletionCallback;
import com.zallevex.util.Lockable;
import com.zallevex.util.NoOpTouchListener;
import com.zallevex.util.RecyclerScrollUtils;
import com.zallevex.util.ResultCallback;
import com.zallevex.view.currency.TransactionHistoryAdapter;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import java.math.BigDecimal;
import java.util.List;

public class BalanceAccountFragment extends BaseCounterActivity implements CallbackRegistry, Lockable, Refreshable, BalanceTab {

    private HistoryFilterHolder tabsHost;
    /**
     * Holds the last history call so onPause can tell it the network was lost; it is set only once
     * loadHistory has had a context.
     */
    private NetworkObserver pendingRequest;
    private TransactionHistoryAdapter historyAdapter;
    private BalanceParentListener parentListener;
    private ListBinding binding;
    private MainDashboardFragment.DashboardListener accountNumberListener;
    private final NoOpTouchListener scrollLock = new NoOpTouchListener();
    private AccountBalance balance;
    private Refreshable refreshListener;
    private RecyclerScrollUtils.VisibilityListener scrollListener;
    private RecyclerScrollUtils.EdgeListener swipeListener;
    /**
     * While true, neither the layout manager nor the scroll observer reports scrolling to the
     * parent, so one header animation cannot trigger another.
     */
    private boolean ignoreScroll = false;

    /**
     * Returns null once onDetach has cleared tabsHost, and loadHistory then sends an unfiltered
     * request.
     */
    private HistoryFilter getHistoryFilter() {
        if (tabsHost != null) {
            return tabsHost.getFilter();
        }
        return null;
    }

    private void setupHistoryList() {
        Context context = getContext();
        if (context != null && isAdded()) {
            SharedPreferences accountStorage = context.getSharedPreferences("account_data", Context.MODE_PRIVATE);
            // An empty string stands in when no account number is stored, and the adapter is built
            // with it unchanged.
            String accountNumber = accountStorage.getString("number", "");
            historyAdapter = new TransactionHistoryAdapter(accountNumber);
            // A tapped history row forwards its account number to the dashboard listener, if the
            // host activity provides one.
            historyAdapter.setOnItemClickListener(this::notifyAccountNumber);
            binding.recyclerView.setAdapter(historyAdapter);
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setNestedScrollingEnabled(false);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {

                @Override
                public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
                    if (ignoreScroll) {
                        return super.scrollVerticallyBy(dy, recycler, state);
                    }
                    // The parent is told only when part of an upward scroll was left over. For
                    // example, dy = -30 with only -10 consumed gives -20, so the list hit its top
                    // and the header should expand. A downward leftover such as dy = 20, scrolled
                    // = 5 gives 15 and is not reported.
                    int scrolled = super.scrollVerticallyBy(dy, recycler, state);
                    if (dy - scrolled < 0) {
                        notifyScrollState(true, true);
                    }
                    return scrolled;
                }
                
            });
            // The scroll observer is attached only after the adapter exists, so the first scroll
            // reports refer to a populated list.
            registerScrollListener();
        }
    }

    private void notifyAccountNumber(String number) {
        if (accountNumberListener != null) {
            accountNumberListener.onAccountNumberChanged(number);
        }
    }

    private void onHistoryLoaded(final ResultCallback<List<HistoryItem>> callback, Throwable err, HistoryResponse res,
            okhttp3.Response rawResponse) {
        // On an error or an empty body the callback still runs with null, so showHistory hides the
        // list and expands the parent header instead of leaving a refresh pending.
        if (err == null && res != null && res.result != null) {
            callback.onResult(res.result.list);
        } else {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), err, R.string.failed_to_load_history);
            callback.onResult(null);
        }
    }

    private void onHistoryReady(List<HistoryItem> history) {
        // The adapter and layout manager are created only on the first load; refreshes reuse them
        // through onHistoryRefreshed.
        setupHistoryList();
        showHistory(history);
    }

    private void onHistoryRefreshed(CompletionCallback callback, List<HistoryItem> history) {
        showHistory(history);
        callback.onComplete();
    }

    private void loadHistory(final ResultCallback<List<HistoryItem>> callback) {
        HistoryRequest request = new HistoryRequest();
        HistoryFilter filter = getHistoryFilter();
        // A non-empty filter replaces the whole default request, but the currency is always
        // overwritten from this fragment's balance, so the filter cannot switch accounts.
        if (filter != null && !filter.isEmpty()) {
            request = filter.toRequest();
        }
        request.currency = balance.currency;
        Context context = getContext();
        if (context != null) {
            com.zallevex.api.ApiCall call = DataRepository.from(context)
                    .getZallevexApi()
                    .getFilteredHistory(request);
            call.setCallback((ApiCallback<HistoryResponse>) (err, res, rawResponse) -> onHistoryLoaded(callback, err, res, rawResponse));
            pendingRequest = call;
            // The call is registered with this fragment, which implements CallbackRegistry.
            call.setRegistry(this);
        }
    }

    public static BalanceAccountFragment newInstance(AccountBalance balance) {
        BalanceAccountFragment fragment = new BalanceAccountFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("account", balance);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void notifyScrollState(boolean parent, boolean swipe) {
        notifySwipeEnabled(swipe);
        notifyParentScroll(parent);
    }

    private ViewTreeObserver scrollObserver;

    private void registerScrollListener() {
        scrollObserver = binding.recyclerView.getViewTreeObserver();
        scrollObserver.addOnScrollChangedListener(scrollChangedListener);
    }

    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {

        @Override
        public void onScrollChanged() {
            // The parent gets the list height on every scroll event, before the isAdded check, so
            // it can decide whether the header may collapse.
            parentListener.onHeaderOffsetChanged(binding.recyclerView.getHeight());
            if (!isAdded()) {
                return;
            }
            if (ignoreScroll) {
                return;
            }
            // Only two states change anything: VIEW_OVER collapses the parent header and NO_SWIPE
            // turns off swipe-to-refresh; every other state is ignored.
            final RecyclerScrollUtils.ScrollState scrollState = RecyclerScrollUtils.getScrollState(binding.recyclerView, 1.5f);
            switch (scrollState) {
                case VIEW_OVER:
                    notifyParentScroll(false);
                    break;
                case NO_SWIPE:
                    notifySwipeEnabled(false);
                    break;
                default:
                    break;
            }
        }
        
    };

    private void showHistory(List<HistoryItem> history) {
        // Null and empty lists are treated alike: the list is hidden and the parent's stats area
        // is shown.
        if (history == null || history.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            parentListener.setHeaderExpanded(true);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            parentListener.setHeaderExpanded(false);
            if (historyAdapter != null) {
                historyAdapter.setItems(history);
                historyAdapter.notifyDataSetChanged();
            }
        }
        // Each display, empty or not, asks the parent to unlock its toolbar after a delay.
        parentListener.scheduleResetRefresh();
    }

    private void notifyParentScroll(boolean expanded) {
        if (scrollListener != null) {
            // The flag is raised only when a listener exists, so without a parent listener scroll
            // reports keep flowing.
            ignoreScroll = true;
            scrollListener.onVisibilityChanged(expanded);
        }
    }

    private void notifySwipeEnabled(boolean swipe) {
        if (swipeListener != null) {
            swipeListener.onEdgeChanged(swipe);
        }
    }

    @Override
    public void onPageSelected(int position) {
        ignoreScroll = false;
    }

    @Override
    public void registerCompletionCallback(CompletionCallback completionCallback) {
        Context context = getContext();
        if (context != null) {
            // The cached history is cleared before reloading so the refresh fetches fresh data;
            // completion is signalled even when the load fails, because onHistoryLoaded passes
            // null.
            DataRepository.from(context).clearHistory();
            loadHistory(history -> onHistoryRefreshed(completionCallback, history));
        }
    }

    @Override
    public void scrollToPosition(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstItem = layoutManager.findFirstVisibleItemPosition();
            // It scrolls only to a real position at or after the first visible item. With item 3
            // first visible, a request for 0 is ignored. A call with -1 still clears ignoreScroll,
            // and the parent relies on that.
            if (position != -1 && firstItem <= position) {
                binding.recyclerView.scrollToPosition(position);
            }
        }
        ignoreScroll = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainDashboardFragment.DashboardListener) {
            accountNumberListener = (MainDashboardFragment.DashboardListener) context;
        }
        // The host context must implement HistoryFilterHolder; unlike the neighbouring
        // assignments, this cast is not guarded.
        tabsHost = (HistoryFilterHolder) context;
        if (getParentFragment() instanceof BalanceParentListener) {
            parentListener = (BalanceParentListener) getParentFragment();
        }
    }

    @Override
    public void refresh() {
        refreshListener.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getParentFragment() instanceof Refreshable) {
            refreshListener = (Refreshable) getParentFragment();
        }
        if (getParentFragment() instanceof RecyclerScrollUtils.VisibilityListener) {
            scrollListener = (RecyclerScrollUtils.VisibilityListener) getParentFragment();
        }
        if (getParentFragment() instanceof RecyclerScrollUtils.VisibilityListener) {
            swipeListener = (RecyclerScrollUtils.EdgeListener) getParentFragment();
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            balance = arguments.getParcelable("account");
        } else {
            balance = new AccountBalance(Currency.USD, BigDecimal.ZERO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_balance_account, container, false);
        loadHistory(history -> onHistoryReady(history));
        return binding.getRoot();
    }

    @Override
    public void lock() {
        // lock and unlock add and remove the same scrollLock instance, so the two must stay paired
        // on this one field.
        binding.recyclerView.addOnItemTouchListener(scrollLock);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        accountNumberListener = null;
        tabsHost = null;
    }

    @Override
    public void ignoreNextScroll() {
        ignoreScroll = true;
    }

    @Override
    public void unlock() {
        binding.recyclerView.removeOnItemTouchListener(scrollLock);
    }

    @Override
    public void onPause() {
        super.onPause();
        pendingRequest.onNetworkLost();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed from the observer it was added to; once the view is detached,
        // the view hands out a new one.
        if (scrollObserver != null && scrollObserver.isAlive()) {
            scrollObserver.removeOnScrollChangedListener(scrollChangedListener);
        }
    }
    
}
