/*
 * Abstract data-binding base for a layout with a collapsing toolbar. It exposes the app bar,
 * coordinator layout, recycler view, nested scroll view, swipe-refresh layout, title text and two
 * toolbars as final fields. A subclass passes the views it has located to the protected
 * constructor, which calls ViewDataBinding first and then stores them.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;
import com.zallevex.view.Toolbar;

public abstract class ListScreenBindingBase extends ViewDataBinding {

    @NonNull public final AppBarLayout appbarLayout;
    @NonNull public final CoordinatorLayout coordinatorLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final NestedScrollView nestedScrollView;
    @NonNull public final ThemeAdaptiveSwipeRefreshLayout swipeRefreshLayout;
    @NonNull public final TextView textTitle;
    @NonNull public final Toolbar toolbar;
    @NonNull public final Toolbar toolbarInner;

    /**
     * Two AppBarLayout arguments arrive, and the appbarLayout field takes the second one
     * (appbarLayout), not appBarLayout1, so subclasses must pass them in that order.
     */
    protected ListScreenBindingBase(
            final Object bindingComponent, final View root, final int localFieldCount, @NonNull final AppBarLayout appBarLayout1,
            @NonNull final AppBarLayout appbarLayout, @NonNull final CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final RecyclerView recyclerView,
            @NonNull final NestedScrollView nestedScrollView, @NonNull final ThemeAdaptiveSwipeRefreshLayout swipeRefreshLayout,
            @NonNull final TextView textTitle, @NonNull final Toolbar toolbar, @NonNull final Toolbar toolbarInner
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appbarLayout = appbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.nestedScrollView = nestedScrollView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textTitle = textTitle;
        // toolbar and toolbarInner are both com.zallevex.view.Toolbar; only argument position
        // keeps them apart, and swapping them compiles silently.
        this.toolbar = toolbar;
        this.toolbarInner = toolbarInner;
    }
}
