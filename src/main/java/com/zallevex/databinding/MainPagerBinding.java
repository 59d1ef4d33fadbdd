/*
 * Exposes the views of a main screen: an app bar, back, refresh and menu buttons, a title, a
 * divider, header, tab and balance layouts, two MoneyView balances, a CoordinatorLayout, a
 * swipe-refresh layout, a nested scroll view, an avatar image and a view pager. Every field is
 * final and set only in the protected constructor, so a subclass passes all views at construction.
 * Fields marked @Nullable can hold null, so callers test appBar, avatarImage, pager, topBar and
 * bottomBar before use, while the rest carry @NonNull.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.MoneyView;
import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;

public abstract class MainPagerBinding extends ViewDataBinding {
    // appBar, avatarImage and pager: the layout-sw720dp variant has none of them
    @Nullable
    public final AppBarLayout appBar;
    /**
     * topBar and bottomBar are nested bindings and may be null; check them before use.
     */
    @Nullable
    public final BadgeBindingBase topBar;
    @Nullable
    public final BadgeBindingBase bottomBar;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton refreshButton;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final CoordinatorLayout coordinator;
    @Nullable
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout tabsLayout;
    @NonNull
    public final LinearLayout balancesLayout;
    @NonNull
    public final MoneyView primaryBalance;
    @NonNull
    public final MoneyView secondaryBalance;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ThemeAdaptiveSwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleText;
    @Nullable
    public final ViewPager pager;

    /**
     * The nineteen views arrive in a fixed order. Many share a type (three ImageButton, three
     * LinearLayout, two MoneyView, two BadgeBindingBase), so a swap still compiles but binds the
     * wrong view.
     */
    protected MainPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar, BadgeBindingBase topBar
        , BadgeBindingBase bottomBar, ImageButton backButton, ImageButton refreshButton
        , ImageButton menuButton, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , View divider, LinearLayout headerLayout, CoordinatorLayout coordinator
        , ImageView avatarImage, LinearLayout tabsLayout, LinearLayout balancesLayout, MoneyView primaryBalance,
        MoneyView secondaryBalance, NestedScrollView scrollView, ThemeAdaptiveSwipeRefreshLayout refreshLayout, TextView titleText, ViewPager pager) {
        // collapsingToolbar is the one argument given no field; the other eighteen are copied one
        // to one, and a null passed for a nullable field stays null.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        // topBar and bottomBar hold BadgeBindingBase instances, not views, so their views are
        // reached through those nested bindings.
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.backButton = backButton;
        this.refreshButton = refreshButton;
        this.menuButton = menuButton;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.coordinator = coordinator;
        this.avatarImage = avatarImage;
        this.tabsLayout = tabsLayout;
        this.balancesLayout = balancesLayout;
        this.primaryBalance = primaryBalance;
        this.secondaryBalance = secondaryBalance;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.pager = pager;
    }
}
