/*
 * Hosts a balance screen with a currency carousel, a collapsible header and a child fragment for
 * the selected currency. onCreateView binds views, reads the starting balance from arguments, and
 * subscribes to the overview. handleOverview stores the balance list, finds the entry for the
 * selected currency, builds the carousel on the first load, and shows either an empty-state header
 * or a detail child in frameContainer. Buttons and horizontal swipes on the top app bar go through
 * selectBalance, which moves the carousel and repeats that display logic. The child tab reports
 * scrolling through the listener interfaces. onVisibilityChanged then locks the toolbar and
 * animates it, and the toolbar is unlocked when the MotionLayout callback reaches
 * onToolbarStateChanged or when resetRefresh runs.
 */
package com.zallevex.balance;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.fivehundredpx.android.blur.BlurringView;
import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.CollapsibleToolbarBase;
import com.zallevex.callback.HistoryFilterHolder;
import com.zallevex.callback.Refreshable;
import com.zallevex.databinding.ProfileCollapsingBinding;
import com.zallevex.model.AccountBalance;
import com.zallevex.model.Currency;
import com.zallevex.model.OverviewResponse;
import com.zallevex.util.AmountTextPresenter;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.CompletionCallback;
import com.zallevex.util.CurrencyIndicators;
import com.zallevex.util.CurrencyViews;
import com.zallevex.util.MotionHelper;
import com.zallevex.util.RecyclerScrollUtils;
import com.zallevex.util.ScreenCallback;
import com.zallevex.util.SwipeTouchHandler;
import com.zallevex.util.ThemeUtils;
import com.zallevex.view.Toolbar;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BalanceMainFragment extends CollapsibleToolbarBase implements Refreshable, RecyclerScrollUtils.VisibilityListener, RecyclerScrollUtils.EdgeListener, BalanceParentListener {

    /**
     * Survives view recreation within this fragment instance and carries the selected currency
     * from onDestroyView to the next onCreateView.
     */
    private Bundle savedArguments;
    private BalanceActionListener actionListener;
    private Refreshable refreshListener;
    private BackPressListener mainListener;
    private Currency selectedCurrency;
    private ProfileCollapsingBinding binding;
    /**
     * True while the bottom app bar is scrolled past the collapse threshold set in
     * onAppBarOffsetChanged; the blur is redrawn on scroll only while this is true and the toolbar
     * is collapsed.
     */
    private boolean headerCollapsed = false;
    private CurrencyIndicators currencyCarousel;
    /**
     * Carousel indexes map one-to-one onto this list, so both must come from the same overview
     * response.
     */
    private List<AccountBalance> balances;
    private ScreenCallback hostActivity = null;
    /**
     * False while the child content is too short to scroll. onVisibilityChanged then never
     * collapses the toolbar.
     */
    private boolean canCollapse = true;

    @Override
    public AppBarLayout getAppBarLayout() {
        return binding.appBarTop;
    }

    @Override
    public MotionLayout getMotionLayout() {
        return binding.motionLayout;
    }

    @Override
    public Toolbar getToolbar() {
        return binding.toolbar;
    }

    private void stopRefreshing() {
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    private void onRefreshClick(View v) {
        if (refreshListener != null) {
            refreshListener.refresh();
        }
    }

    private void onDepositClick(View v) {
        if (actionListener != null) {
            actionListener.onFirstTransaction(selectedCurrency);
        }
    }

    private void reloadBalances() {
        // A pull-to-refresh keeps the currently selected currency and passes refresh = true, so
        // the carousel is not rebuilt; stopRefreshing runs whether the request succeeds or fails.
        loadBalances(currentCurrency(), true, this::stopRefreshing);

    }

    private void onPreviousClick(View v) {
        selectBalance(AccountBalance.Direction.PREVIOUS);
    }

    private void onNextClick(View v) {
        selectBalance(AccountBalance.Direction.NEXT);
    }

    private void onBackClick(View v) {
        if (mainListener != null) {
            mainListener.onBackRequested();
        }
    }

    @Override
    public void onEdgeChanged(boolean edge) {
        // The child passes true only when it may refresh, so swipe-to-refresh is turned off while
        // its list is scrolled away from the top.
        binding.swipeRefreshLayout.setEnabled(edge);
    }

    private void onScrollSettled() {
        if (getToolbarState() == Toolbar.ToolbarState.COLLAPSED && headerCollapsed) {
            invalidateBlur();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BalanceActionListener) {
            actionListener = (BalanceActionListener) context;
        }
        if (context instanceof Refreshable) {
            refreshListener = (Refreshable) context;
        }
        if (context instanceof BackPressListener) {
            mainListener = (BackPressListener) context;
        }
        // The history filter is reset only when the host is both a HistoryFilterHolder and
        // Refreshable.
        if (context instanceof HistoryFilterHolder) {
            HistoryFilterHolder tabs = (HistoryFilterHolder) context;
            if (refreshListener != null) {
                tabs.getFilter().reset();
            }

        }
    }

    @Override
    public void refresh() {
        refreshListener.refresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setHeaderExpanded(boolean expanded) {
        // The bottom app bar is expanded in both cases; only the stats container's visibility
        // follows the flag, which the child sets to true when its history is empty.
        binding.appBarBottom.setExpanded(true);
        if (expanded) {
            binding.statsInclude.statsContainer.setVisibility(View.VISIBLE);
        } else {
            binding.statsInclude.statsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void scheduleResetRefresh() {
        // Called by the child after each history display, this unlocks the toolbar one second
        // later, even if no transition callback arrives.
        new Handler().postDelayed(this::resetRefresh, 1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_balance_main, container, false);
        // The toolbar starts locked, so onVisibilityChanged ignores scroll reports until the first
        // unlock.
        setToolbarLocked(true);
        if (getActivity() instanceof ScreenCallback) {
            hostActivity = (ScreenCallback) getActivity();
        }
        if (hostActivity != null) {
            hostActivity.onMenuItemSelected(MainActivity.VisibilityAnimation.FAST_VISIBLE);
        }
        bindViews();

        // The argument balance sets the header immediately, before the overview arrives, so the
        // screen is not blank while it loads.
        Bundle arguments = getArguments();
        if (arguments != null) {
            AccountBalance balance = arguments.getParcelable("account_balance_account");
            if (balance != null) {
                selectedCurrency = balance.currency;
                binding.avatarImage.setBackgroundResource(CurrencyViews.getIconRes(selectedCurrency));
                AmountTextPresenter presenter = new AmountTextPresenter(
                        binding.subtitleText, binding.descriptionText);
                presenter.setSigned(false);
                presenter.setAmount(selectedCurrency, balance.balance);
            }
        }

        binding.buttonBack.setOnClickListener(this::onRefreshClick);

        // A saved currency from an earlier view overrides the one in the arguments, because it is
        // read second.
        if (savedArguments != null) {
            selectedCurrency = (Currency) savedArguments.getSerializable("account_balance_account");
        } else {
            savedArguments = new Bundle();
        }
        binding.swipeRefreshLayout.setOnRefreshListener(this::reloadBalances);
        binding.iconImageOne.setOnClickListener(this::onPreviousClick);
        binding.iconImageTwo.setOnClickListener(this::onNextClick);
        binding.toolbar.setButtonBackClickListener(this::onBackClick);
        // The first load passes no currency, so handleOverview falls back to selectedCurrency from
        // the arguments or saved state, and refresh = false builds the carousel.
        loadBalances(null, false, () -> {
        });
        binding.toolbar.setContainerColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (binding.blurringView != null) {
                binding.blurringView.setBlurredView(binding.swipeRefreshLayout);
            }
        }

        binding.frameContainer.getViewTreeObserver().addOnScrollChangedListener(this::onScrollSettled);
        binding.appBarTop.addOnOffsetChangedListener(this::onHeaderOffsetCollapsed);

        // Swiping left on the top app bar selects the next balance and swiping right the previous
        // one, matching the two arrow icons.
        new SwipeTouchHandler(binding.appBarTop) {

            @Override
            protected void onSwipeLeft() {
                selectBalance(AccountBalance.Direction.NEXT);
            }

            @Override
            protected void onSwipeRight() {
                selectBalance(AccountBalance.Direction.PREVIOUS);
            }

        };

        binding.appBarBottom.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        binding.headerInclude.firstTransactionButton.setOnClickListener(this::onDepositClick);

        updateTitle();

        return binding.getRoot();
    }

    private void onHeaderOffsetCollapsed(AppBarLayout layout, int offset) {
        if (getToolbarState() == Toolbar.ToolbarState.COLLAPSED && headerCollapsed) {
            invalidateBlur();
        }
    }

    private void onAppBarOffsetChanged(AppBarLayout layout, int offset) {
        // The header counts as collapsed once it has scrolled past 80% of its range. For example,
        // with a range of 500 the threshold is 400, so an offset of -450 collapses the toolbar and
        // -300 expands it.
        if (Math.abs(offset) > layout.getTotalScrollRange() / 1.25) {
            onVisibilityChanged(false);
            headerCollapsed = true;
        } else {
            onVisibilityChanged(true);
            headerCollapsed = false;
        }
        invalidateBlur();
    }

    private void applyHeaderHeight(boolean expanded, ValueAnimator animator) {
        // Each animation frame writes the interpolated height into the badge layout; visibility
        // and colours are set on every frame to the final state.
        int height = (Integer) animator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = binding.toolbarBadge.getRoot().getLayoutParams();
        layoutParams.height = height;
        binding.toolbarBadge.getRoot().setLayoutParams(layoutParams);
        binding.headerContent.setVisibility(expanded ? View.VISIBLE : View.GONE);
        binding.buttonBack.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (getContext() != null) {
            binding.headerBackground.setBackgroundColor(ThemeUtils.resolveThemeAttributeValue(getContext(), expanded ? R.attr.colorHeader : R.attr.colorPrimaryDark));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                BlurringView blurringView = binding.blurringView;
                if (blurringView != null) {
                    if (expanded) {
                        blurringView.setOverlayColor(ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.overlayBlurColor));
                    } else {
                        // An overlay colour of 0 clears the blur tint while the header is
                        // collapsed.
                        blurringView.setOverlayColor(0);
                    }
                    binding.blurringView.invalidate();
                }
            }
        }
        if (!expanded) {
            binding.statusText.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        if (savedArguments != null) {
            List<Currency> list = currenciesOf(balances);
            if (!list.isEmpty()) {
                int selection = currencyCarousel != null ? currencyCarousel.getSelectedIndex() : 0;
                // An out-of-range carousel index falls back to the first currency, so a valid
                // value is always saved when any balances exist.
                selection = selection >= 0 && selection < list.size() ? selection : 0;
                Currency currency = list.get(selection);
                savedArguments.putSerializable("account_balance_account", currency);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        actionListener = null;
        refreshListener = null;
        mainListener = null;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (!isAdded()) {
            return;
        }
        // While the toolbar is locked by an animation in flight, all reports are dropped. This
        // keeps a transition from starting on top of another.
        if (!getToolbarLocked()) {
            if (visible && !isExpanded()) {
                setToolbarLocked(true);
                // The child is told to ignore its next scroll so the scrolling this animation
                // causes is not reported back as a new request.
                notifyBalanceFragment();
                changeToolbarState(Toolbar.ToolbarState.EXPANDED, 400);
                runWithTransition(0, true, Toolbar.ToolbarState.EXPANDED);
                binding.toolbar.animate().alpha(1.0f).setDuration(400);
                invalidateBlur();
                // The blur is drawn once now and again on the next message so it picks up the
                // first frame of the expansion.
                new Handler().postDelayed(BalanceMainFragment.this::invalidateBlur, 1);
                binding.appBarBottom.setExpanded(true);
            } else if (!visible && isExpanded() && canCollapse) {
                setToolbarLocked(true);
                notifyBalanceFragment();
                changeToolbarState(Toolbar.ToolbarState.COLLAPSED, 400);
                runWithTransition(2, true, Toolbar.ToolbarState.COLLAPSED);
                binding.toolbar.animate().alpha(0.0f).setDuration(400);
                invalidateBlur();
            } else {
                // With nothing to animate, -1 reaches the child's scrollToPosition, which skips
                // scrolling but clears its ignore flag; a collapsed toolbar also calls
                // onPageSelected.
                runWithTransition(-1, false, null);
            }
        }
    }

    @Override
    public void onHeaderOffsetChanged(int anchor) {
        if (!isAdded()) {
            return;
        }
        int containerHeight = binding.coordinatorRoot.getHeight();
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();
        // Content shorter than the visible area keeps the header from collapsing
        if (anchor < containerHeight - (int) getResources().getDimension(R.dimen.toolbar_main_guideline)) {
            canCollapse = false;
            // Clearing every scroll flag pins the collapsing toolbar; the nonzero set below lets
            // it scroll away again.
            params.setScrollFlags(0);
        } else {
            canCollapse = true;
            params.setScrollFlags(11);
        }
        binding.collapsingToolbar.setLayoutParams(params);
    }

    private void loadBalances(Currency selected, boolean refresh, CompletionCallback callback) {
        Context context = getContext();
        if (context != null) {
            // The subscription is tied to this fragment through setRegistry, and every response,
            // including errors, goes to handleOverview.
            DataRepository.from(context).subscribeOverview((err, res, rawResponse) -> handleOverview(selected, refresh, callback, err, res, rawResponse)).setRegistry(this);
        }
    }

    private void notifyBalanceFragment() {
        if (isAdded()) {
            androidx.fragment.app.Fragment fragment = getChildFragmentManager().findFragmentById(R.id.balance_container);
            if (fragment instanceof BalanceTab) {
                ((BalanceTab) fragment).ignoreNextScroll();
            }
        }
    }

    public static BalanceMainFragment newInstance(AccountBalance balance) {
        BalanceMainFragment fragment = new BalanceMainFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("account_balance_account", balance);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void selectBalance(AccountBalance.Direction direction) {
        if (currencyCarousel == null) {
            return;
        }
        int newIndex = currencyCarousel.getSelectedIndex() + direction.getDirection();
        // A move past either end is ignored. With three balances, a computed index of -1 or 3
        // changes nothing.
        if (newIndex < 0 || newIndex > balances.size() - 1) {
            return;
        }
        List<Currency> currencies = currenciesOf(balances);
        currencyCarousel.updateSelection(newIndex, currencies);

        AccountBalance newBalance = balances.get(newIndex);
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(1000);
        // One animation object is shared by the icon and both amount texts, so they fade in
        // together over one second.
        binding.avatarImage.setAnimation(animation);
        binding.subtitleText.setAnimation(animation);
        binding.descriptionText.setAnimation(animation);
        showBalance(newBalance);
        bindTabClicks();

        // A non-zero balance gets a detail child; zero gets the empty-state header and no child
        // transaction, so the previous child stays in the hidden container.
        if (newBalance != null && newBalance.balance.compareTo(BigDecimal.ZERO) != 0) {
            binding.headerInclude.emptyContainer.setVisibility(View.GONE);
            binding.coordinatorRoot.setVisibility(View.VISIBLE);
            androidx.fragment.app.Fragment fragment = createDetailFragment(newBalance);
            showDetailFragment(fragment);
        } else {
            // selectedCurrency has already been updated by showBalance, so the hint uses the new
            // currency; it only changes the text for crypto currencies.
            showEmptyHint(selectedCurrency);
            binding.headerInclude.emptyContainer.setVisibility(View.VISIBLE);
            binding.statsInclude.statsContainer.setVisibility(View.GONE);
            binding.coordinatorRoot.setVisibility(View.GONE);
        }
        updateTitle();
    }

    private void showDetailFragment(androidx.fragment.app.Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Replacing, not adding, keeps at most one detail child in the frame container.
        transaction.replace(binding.frameContainer.getId(), fragment);
        transaction.commit();
    }

    private void showEmptyHint(Currency currency) {
        if (currency != null && currency.isCrypto()) {
            binding.headerInclude.emptyMessage.setText(getString(R.string.make_your_first_transaction_from_balance, currency.getName()));
        }
    }

    private void updateTitle() {
        if (selectedCurrency != null) {
            binding.toolbar.setTitleText(selectedCurrency.getName());
        }
    }

    private void animateHeader(boolean expanded) {
        int targetHeight = expanded ? (int) getResources().getDimension(R.dimen.balance_actions_size) : 0;
        int currentHeight = binding.toolbarBadge.getRoot().getMeasuredHeight();
        // The badge animates from its measured height to the actions size or to 0, so a zero
        // balance hides the action buttons.
        ValueAnimator heightAnim = ValueAnimator.ofInt(currentHeight, targetHeight);
        heightAnim.addUpdateListener(valueAnimator -> applyHeaderHeight(expanded, valueAnimator));
        heightAnim.setDuration(400);
        heightAnim.start();
    }

    private void updateBalanceFragment(int targetPosition, Toolbar.ToolbarState state) {
        if (isAdded()) {
            androidx.fragment.app.Fragment fragment = getChildFragmentManager().findFragmentById(R.id.balance_container);
            boolean instance = fragment instanceof BalanceTab;
            if (instance) {
                ((BalanceTab) fragment).scrollToPosition(targetPosition);
            }
            // The child is scrolled before the state changes and again after it if the toolbar
            // ends up expanded. A collapsed end state calls onPageSelected, which only clears the
            // child's ignore flag.
            if (state != null) {
                setToolbarState(state);
            }
            if (getToolbarState() == Toolbar.ToolbarState.EXPANDED) {
                if (instance) {
                    ((BalanceTab) fragment).scrollToPosition(targetPosition);
                }
            } else if (getToolbarState() == Toolbar.ToolbarState.COLLAPSED) {
                if (instance) {
                    ((BalanceTab) fragment).onPageSelected(targetPosition);
                }
            }
        }
    }

    private static androidx.fragment.app.Fragment createDetailFragment(AccountBalance balance) {
        // Null yields a plain BalanceFragment, a zero amount yields the empty fragment, and any
        // other amount yields the history fragment for that balance.
        if (balance == null) {
            return new BalanceFragment();
        }
        if (balance.balance.compareTo(BigDecimal.ZERO) == 0) {
            return EmptyBalanceFragment.newInstance(balance.currency);
        } else {
            return BalanceAccountFragment.newInstance(balance);
        }
    }

    private void runWithTransition(int targetPosition, boolean animated, Toolbar.ToolbarState state) {
        if (animated) {
            MotionHelper helper = new MotionHelper(binding.motionLayout
                    , () -> onToolbarStateChanged(state, targetPosition));
            helper.attachListener();
        } else {
            updateBalanceFragment(targetPosition, state);
        }
    }

    private void onToolbarStateChanged(Toolbar.ToolbarState toolbarState, int targetPosition) {
        setToolbarLocked(false);
        // Swipe-to-refresh is turned on only when the transition ends expanded.
        onEdgeChanged(toolbarState == Toolbar.ToolbarState.EXPANDED);
        updateBalanceFragment(targetPosition, toolbarState);
    }

    private List<Currency> currenciesOf(List<AccountBalance> balances) {
        List<Currency> result = new ArrayList<>();
        if (balances != null && !balances.isEmpty()) {
            for (AccountBalance balance : balances) {
                // Null entries are skipped, so the result can be shorter than the balance list,
                // and its indexes then no longer line up with it.
                if (balance == null) {
                    continue;
                }
                result.add(balance.currency);
            }
        }
        return result;
    }

    private Currency currentCurrency() {
        if (currencyCarousel != null) {
            int index = currencyCarousel.getSelectedIndex();
            // Returns null when there is no carousel or the index is out of range; handleOverview
            // then falls back to selectedCurrency.
            if (balances != null && index >= 0 && index <= balances.size() - 1) {
                return balances.get(index).currency;
            }
        }
        return null;
    }

    private void bindTabClicks() {
        // The currency is captured when the listeners are set, so every currency change must call
        // this again, as selectBalance and handleOverview do after showBalance.
        final Currency currency = selectedCurrency;
        if (currency != null) {
            binding.toolbarBadge.transactionButton.setOnClickListener(v -> onDepositCurrencyClick(currency, v));
            binding.toolbarBadge.depositButton.setOnClickListener(v -> onWithdrawClick(currency, v));
            binding.toolbarBadge.withdrawButton.setOnClickListener(v -> onHistoryClick(currency, v));
        }
    }

    private void showBalance(AccountBalance balance) {
        if (balance != null) {
            selectedCurrency = balance.currency;
            binding.avatarImage.setImageResource(CurrencyViews.getIconRes(selectedCurrency));
            AmountTextPresenter presenter = new AmountTextPresenter(
                    binding.subtitleText, binding.descriptionText);
            presenter.setAmount(balance.currency, balance.balance);
            presenter.setSigned(false);
            if (balance.currency != null) {
                binding.balanceText.setText(getString(R.string.account_balance_title, balance.currency.getDisplayString()));
            }
            // Only a non-zero balance shows the action badge; expandDelayed(300) then runs for
            // every displayed balance.
            animateHeader(balance.balance.compareTo(BigDecimal.ZERO) != 0);
            expandDelayed(300);
        }
    }

    private void invalidateBlur() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (binding.blurringView != null) {
                binding.blurringView.invalidate();
            }
        }
    }

    private void resetRefresh() {
        setToolbarLocked(false);
    }

    private void onDepositCurrencyClick(Currency currency, View button) {
        if (actionListener != null) {
            actionListener.onFirstTransaction(currency);
        }
    }

    private void onWithdrawClick(Currency currency, View button) {
        if (actionListener != null) {
            actionListener.onCurrencyDeposit(currency);
        }
    }

    private void onHistoryClick(Currency currency, View button) {
        if (actionListener != null) {
            actionListener.onCurrencyWithdraw(currency);
        }
    }

    private void handleOverview(Currency selected, boolean refresh, CompletionCallback callback,
            Throwable err, OverviewResponse res, okhttp3.Response rawResponse) {
        if (err == null && res != null && res.result != null && res.result.balance != null) {
            List<AccountBalance> balances = res.result.balance.getBalances();
            if (balances != null && !balances.isEmpty()) {
                this.balances = balances;
                Currency currency = selected != null ? selected : selectedCurrency;
                AccountBalance targetBalance = null;
                int selectedIndex = 0;
                for (AccountBalance element : balances) {
                    // Currencies are compared with ==. selectedIndex counts the entries before the
                    // match, so for a match at position 2 it is 2.
                    if (element.currency == currency) {
                        targetBalance = element;
                        break;
                    }
                    ++selectedIndex;
                }
                // The carousel and header are built only on the first load. A refresh keeps the
                // user's current view and only replaces the detail area below.
                if (!refresh) {
                    this.currencyCarousel = new CurrencyIndicators(binding.containerTop);
                    for (AccountBalance balance : balances) {
                        currencyCarousel.addIndicator(balance.currency);
                    }
                    List<Currency> currencies = currenciesOf(balances);
                    if (!currencies.isEmpty()) {
                        currencyCarousel.updateSelection(selectedIndex, currencies);
                    }
                    showBalance(targetBalance);
                    bindTabClicks();
                }
                if (targetBalance != null) {
                    // The fragment is created for every match but only shown for a non-zero
                    // balance; a zero balance only gets the empty-state header.
                    androidx.fragment.app.Fragment fragment = createDetailFragment(targetBalance);
                    if (targetBalance.balance.compareTo(BigDecimal.ZERO) == 0) {
                        showEmptyHint(selectedCurrency);
                        binding.headerInclude.emptyContainer.setVisibility(View.VISIBLE);
                        binding.statsInclude.statsContainer.setVisibility(View.GONE);
                        binding.coordinatorRoot.setVisibility(View.GONE);
                    } else {
                        binding.headerInclude.emptyContainer.setVisibility(View.GONE);
                        binding.coordinatorRoot.setVisibility(View.VISIBLE);
                        showDetailFragment(fragment);
                    }
                }
            }
        } else {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), err, R.string.service_error);
        }
        // Completion runs on every path, including errors, so a pull-to-refresh spinner always
        // stops.
        callback.onComplete();
    }
}
