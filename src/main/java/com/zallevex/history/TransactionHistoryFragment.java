/*
 * Shows transaction history in a loader wrapper and puts one of three child views in the content
 * frame: an empty state, a button view, or the transaction list. On the first view creation it
 * either uses items passed in the arguments or runs an initial HistoryLoader load with the filter
 * from the host context. Pull-to-refresh runs a non-initial load instead. Both paths end in
 * displayHistory, which updates the current child or replaces it, and the child is found again by
 * the tag kept in childFragmentTag. Lock and unlock go to the current child around a refresh, and
 * reaching the bottom of the scroll view asks the child to complete.
 */
package com.zallevex.history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.callback.CompletionListener;
import com.zallevex.callback.ConnectionListener;
import com.zallevex.callback.HistoryFilter;
import com.zallevex.callback.HistoryFilterHolder;
import com.zallevex.callback.HistoryLoader;
import com.zallevex.callback.Refreshable;
import com.zallevex.databinding.RefreshToolbarBinding;
import com.zallevex.logging.TrackingManager;
import com.zallevex.model.HistoryItem;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.CallbackRegistry;
import com.zallevex.util.CompletionCallback;
import com.zallevex.util.Lockable;
import com.zallevex.util.RecyclerScrollUtils;
import com.zallevex.util.ThemeUtils;
import com.zallevex.view.ActionListener;
import com.zallevex.view.LoaderView;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionHistoryFragment extends BaseCounterActivity implements CallbackRegistry, Lockable, Refreshable,
    HistoryTransactionsFragment.HistoryListener, EmptyHistoryFragment.EmptyStateListener, ActionListener,
    ConnectionListener {

  /**
   * Class.toString() prefixes the name with "class ", so the tag is that prefix plus the fully
   * qualified name.
   */
  public static final String TAG = TransactionHistoryFragment.class.toString();

  /**
   * Cleared after the first onCreateView, so a later view recreation on the same instance reveals
   * the existing content instead of loading again.
   */
  private boolean firstLoad = true;
  private boolean isTurnover = false;
  /**
   * Saved in onSaveInstanceState and read back in onCreate, so getCurrentFragment can find the
   * child that the child manager restores after recreation.
   */
  private String childFragmentTag;
  private HistoryFilterHolder callbacks;
  private ArrayList<HistoryItem> historyItems;
  private String accountNumber;
  private BackPressListener detailsListener = null;

  /**
   * Taken from the parent fragment in onCreate; refresh() and the filter button delegate to it.
   */
  private Refreshable parentCallbacks;

  private RefreshToolbarBinding binding;
  private LoaderView loadingView;

  /**
   * Runs on every scroll change but only notifies the child at the bottom. The isAdded check keeps
   * it from touching the child manager once this is no longer added.
   */
  private ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
    @Override public void onScrollChanged() {
      if (!isAdded()) return;

      Fragment fragment = getCurrentFragment();

      if (binding != null
          && RecyclerScrollUtils.isAtBottom(binding.scrollView)
          && fragment instanceof CompletionListener) {
        ((CompletionListener) fragment).onComplete();
      }
    }
  };

  /**
   * Forces the toolbar's background view, when present, to redraw its content.
   */
  @Override public void onCancelled() {
    if (binding.toolbar.getBackgroundView() != null) {
      binding.toolbar.getBackgroundView().invalidate();
    }
  }

  /**
   * With a background view, its blur source becomes the swipe-refresh layout; without one, the
   * toolbar falls back to the theme's header color, which needs a non-null context.
   */
  @Override public void onClicked(View view) {
    if (binding.toolbar.getBackgroundView() != null) {
      binding.toolbar.getBackgroundView().setBlurredView(binding.swipeRefresh);
    } else if (getContext() != null) {
      binding.toolbar.setContainerColor(ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.colorHeader));
    }
  }

  /**
   * displayHistory calls this with true whenever there is no history, so the app bar is shown even
   * for an empty result.
   */
  @Override public void onConnectionChanged(boolean isConnected) {
    if (isConnected) {
      binding.includedLayout.appBar.setVisibility(View.VISIBLE);
    } else {
      binding.includedLayout.appBar.setVisibility(View.GONE);
    }
  }

  private Fragment getCurrentFragment() {
    return getChildFragmentManager().findFragmentByTag(childFragmentTag);
  }

  /**
   * Any child type other than the three handled ones maps to null.
   */
  private String getFragmentTag(Fragment fragment) {
    if (fragment instanceof EmptyHistoryFragment)
      return EmptyHistoryFragment.TAG;
    if (fragment instanceof HistoryButtonFragment)
      return HistoryButtonFragment.TAG;
    if (fragment instanceof HistoryTransactionsFragment)
      return HistoryTransactionsFragment.Factory.getFragmentTag();

    return null;
  }

  /**
   * Replaces whatever is in the content frame. commitAllowingStateLoss avoids an exception when a
   * load result arrives after state was saved, at the cost that such a change may be lost on
   * restore.
   */
  private void showFragment(Fragment fragment, String tag) {
    childFragmentTag = tag;
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(binding.contentFrame.getId(), fragment, tag);
    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
        android.R.anim.fade_out);
    transaction.commitAllowingStateLoss();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host context must supply the filter; without it attach fails immediately.
    if (!(context instanceof HistoryFilterHolder)) {
      throw new RuntimeException(context.getClass().getName() + " must implement "
          + HistoryFilterHolder.class.getName() + " interface");
    }
    callbacks = (HistoryFilterHolder) context;
    detailsListener = (BackPressListener) context;
  }

  @Override public void refresh() {
    parentCallbacks.refresh();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Null when there is no parent fragment.
    parentCallbacks = (Refreshable) getParentFragment();

    setHasOptionsMenu(true);

    if (savedInstanceState != null) {
      childFragmentTag = savedInstanceState.getString("child_fragment_tag");
    }
    if (getContext() != null) {
      // A missing number becomes an empty string. The value stays null when getContext() returns null.
      accountNumber = getContext().getSharedPreferences("account_data", Context.MODE_PRIVATE).getString("number", "");
    }
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putString("child_fragment_tag", childFragmentTag);

    // The child tag is already in outState, so a failure in the superclass call is only logged by
    // its message.
    try {
      super.onSaveInstanceState(outState);
    } catch (Throwable throwable) {
      TrackingManager.INSTANCE.logMessage(throwable.getMessage());
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The loader view is the returned root, and the binding is inflated and attached inside it.
    loadingView = new LoaderView(getContext());
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_history_transactions_container, loadingView, true);
    binding.toolbar.setButtonBackClickListener(this::onBackClicked);
    binding.toolbar.setOptionalDrawable(ContextCompat.getDrawable(inflater.getContext(), R.drawable.ic_button_filter));
    binding.toolbar.setButtonOptionalClickListener(this::onFilterClicked);
    if (firstLoad) {
      if (getArguments() != null) {
        historyItems = getArguments().getParcelableArrayList("transaction_history_items");
        isTurnover = getArguments().getBoolean("arg_turnover");
      }

      // Null means there were no arguments or no list under that key, so the history is fetched
      // instead. isTurnover then keeps its false default.
      if (historyItems == null) {
        loadHistory();
      } else {
        displayHistory(historyItems, isTurnover, accountNumber);
      }

      firstLoad = false;
    } else {
      // Later creations skip loading and show the content at once.
      loadingView.hide();
      binding.getRoot().setVisibility(View.VISIBLE);
    }

    binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
    // This is removed again in onPause(). Without that, the listener would keep referring to this
    // fragment after its view is gone.
    binding.scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    // Redraws the blurred toolbar background as the header scrolls.
    binding.appBar.addOnOffsetChangedListener(this::onHeaderOffsetChanged);

    return loadingView;
  }

  private void onFilterClicked(View view) {
    refresh();
  }

  private void onHeaderOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    if (binding.toolbar.getBackgroundView() != null) {
      binding.toolbar.getBackgroundView().invalidate();
    }
  }

  /**
   * Does nothing when not added or when the child is not Lockable; unlock mirrors this.
   */
  @Override public void lock() {
    if (!isAdded())
      return;

    Fragment fragment = getCurrentFragment();
    if (fragment instanceof Lockable) {
      ((Lockable) fragment).lock();
    }
  }

  @Override public void onDetach() {
    callbacks = null;
    detailsListener = null;
    super.onDetach();
  }

  /**
   * The current child is locked first; finishRefresh, passed as the completion callback, unlocks
   * it and stops the spinner after onRefreshLoaded runs.
   */
  public void onRefresh() {
    lock();

    registerCompletionCallback(this::finishRefresh);
  }

  private void finishRefresh() {
    unlock();
    stopRefreshing();
  }

  @Override public void unlock() {
    if (!isAdded())
      return;

    Fragment fragment = getCurrentFragment();
    if (fragment instanceof Lockable) {
      ((Lockable) fragment).unlock();
    }
  }

  private void stopRefreshing() {
    binding.swipeRefresh.setRefreshing(false);
  }

  @Override public void onPause() {
    super.onPause();
    binding.scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
  }

  /**
   * Removing before adding keeps the listener from being registered twice.
   */
  @Override public void onResume() {
    super.onResume();
    ViewTreeObserver observer = binding.scrollView.getViewTreeObserver();
    observer.removeOnScrollChangedListener(scrollListener);
    observer.addOnScrollChangedListener(scrollListener);
  }

  private void onBackClicked(View view) {
    detailsListener.onBackRequested();
  }

  /**
   * Unlike loadHistory, this load is marked non-initial and its error handler only shows a
   * snackbar, leaving the loader view alone. Success goes to onRefreshLoaded with the given
   * callback.
   */
  @Override public void registerCompletionCallback(CompletionCallback completionCallback) {
    HistoryFilter filter = getFilter();

    HistoryLoader.HistoryLoaderBuilder historyLoaderBuilder = new HistoryLoader.HistoryLoaderBuilder(getContext());
    historyLoaderBuilder.setFilter(filter);
    historyLoaderBuilder.setErrorHandler((throwable, errorCode) -> showLoadError(throwable, errorCode));
    historyLoaderBuilder.setInitialLoad(false);
    historyLoaderBuilder.setCallback((ArrayList<HistoryItem> items, boolean isTurnover)
        -> onRefreshLoaded(completionCallback, items, isTurnover));
    historyLoaderBuilder.setClient(this);
    historyLoaderBuilder.build().load();
  }

  private void showLoadError(Throwable throwable, int errorCode) {
    TopSnackBarUtils.showThrowableError(binding.getRoot(), throwable, errorCode);
  }

  private void onRefreshLoaded(CompletionCallback completionCallback,
      ArrayList<HistoryItem> items, boolean isTurnover) {
    // The completion callback still runs when items is null, so the refresh ends even without new
    // data.
    if (items != null) {
      displayHistory(items, isTurnover, accountNumber);
    }

    completionCallback.onComplete();
  }

  /**
   * True only for an empty list with no active filter. An empty list with a non-empty filter gives
   * false, so the list child is kept and shows zero items. The filter is null once detached.
   */
  private boolean hasNoHistory(List<HistoryItem> items) {
    HistoryFilterHolder holder = callbacks;
    HistoryFilter filter = null;
    if (holder != null) {
      filter = holder.getFilter();
    }

    return items.isEmpty() && (filter == null || filter.isEmpty());
  }

  // Whether the current child fragment already matches the loaded data and can just be updated.
  private boolean canKeepFragment(Fragment currentFragment, List<HistoryItem> items,
      boolean isTurnover) {
    // Example: the empty-state child, no items, no filter, isTurnover true gives false, so it is
    // replaced by the button child.
    if (currentFragment instanceof EmptyHistoryFragment) {
      return hasNoHistory(items) && !isTurnover;
    } else if (currentFragment instanceof HistoryButtonFragment) {
      return hasNoHistory(items) && isTurnover;
    } else if (currentFragment instanceof HistoryTransactionsFragment) {
      return !hasNoHistory(items);
    }

    // A null current child, as on the first display, also lands here, so a child is always created
    // then.
    return false;
  }

  private void loadHistory() {
    HistoryFilter filter = getFilter();

    // Stays visible until onHistoryLoaded gets a non-null list or showError runs.
    loadingView.show();

    HistoryLoader.HistoryLoaderBuilder historyLoaderBuilder = new HistoryLoader.HistoryLoaderBuilder(getContext());
    historyLoaderBuilder.setFilter(filter);
    historyLoaderBuilder.setErrorHandler(this::showError);
    historyLoaderBuilder.setInitialLoad(true);
    historyLoaderBuilder.setCallback(this::onHistoryLoaded);
    historyLoaderBuilder.setClient(this);
    historyLoaderBuilder.build().load();
  }

  private HistoryFilter getFilter() {
    HistoryFilter filter = null;
    HistoryFilterHolder holder = callbacks;
    if (holder != null) {
      filter = holder.getFilter();
    }
    return filter;
  }

  private void onHistoryLoaded(ArrayList<HistoryItem> items, boolean isTurnover) {
    // A null list leaves the loader view showing.
    if (items != null) {
      loadingView.hide();
      binding.getRoot().setVisibility(View.VISIBLE);

      displayHistory(items, isTurnover, accountNumber);
    }
  }

  private void showError(Throwable throwable, int errorCode) {
    TopSnackBarUtils.showThrowableError(binding.getRoot(), throwable, errorCode);

    loadingView.hide();
    binding.getRoot().setVisibility(View.VISIBLE);
  }

  private void displayHistory(ArrayList<HistoryItem> items, boolean isTurnover,
      String accountNumber) {
    // Results that arrive while not added are dropped.
    if (!isAdded())
      return;

    if (hasNoHistory(items)) {
      onConnectionChanged(true);
    }

    final Fragment currentFragment = getCurrentFragment();

    if (!canKeepFragment(currentFragment, items, isTurnover)) {
      Fragment fragment = createFragment(items, isTurnover, accountNumber);
      showFragment(fragment, getFragmentTag(fragment));
    } else {
      updateFragment(currentFragment, items);
    }
  }

  /**
   * Only the list child holds items; the empty and button children have nothing to update.
   */
  private void updateFragment(Fragment fragment, ArrayList<HistoryItem> items) {
    if (fragment instanceof HistoryTransactionsFragment) {
      ((HistoryTransactionsFragment) fragment).replaceHistoryItems(items);
    }
  }

  /**
   * displayHistory passes isTurnover as hasFilter: true selects the button child, false the empty
   * state. A non-empty result builds the list with the items and account number.
   */
  private Fragment createFragment(ArrayList<HistoryItem> items, boolean hasFilter,
      String accountNumber) {
    if (hasNoHistory(items)) {
      return hasFilter ? new HistoryButtonFragment() : new EmptyHistoryFragment();
    }

    return HistoryTransactionsFragment.Factory.newInstance(items, accountNumber);
  }
}
