/*
 * Abstract binding base for a collapsing app bar screen with a swipe-refresh scroll area and a
 * list. It keeps eight of its ten view arguments as public final fields, plus three extra aliases;
 * the Space and TextView arguments are not stored. Construction runs in a fixed order: the
 * ViewDataBinding super call first, then the plain fields, then the aliases, which copy from the
 * same parameters.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractMainScrollBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appbarLayout;

    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public final android.widget.FrameLayout frameLayout;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

/**
 * Filled from the constructor parameter named swipeRefreshLayoutParent, so the field name and the
 * parameter name differ.
 */
public final com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout swipeRefreshLayout;

public final androidx.core.widget.NestedScrollView nestedScrollView;

public final com.zallevex.view.Toolbar toolbar;
// The same views under the names the tickets list reads.
public final com.google.android.material.appbar.AppBarLayout appBarLayout;
public final androidx.coordinatorlayout.widget.CoordinatorLayout container;
public final androidx.core.widget.NestedScrollView scrollView;

	protected AbstractMainScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
		, com.google.android.material.appbar.AppBarLayout appbarLayout
		, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
		, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
		, android.widget.FrameLayout frameLayout
		, androidx.recyclerview.widget.RecyclerView recyclerView
		, androidx.legacy.widget.Space space
		, com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout swipeRefreshLayoutParent
		, android.widget.TextView textView
		, androidx.core.widget.NestedScrollView nestedScrollView
		, com.zallevex.view.Toolbar toolbar
	) {
    super(_bindingComponent, _root, _localFieldCount);
	this.appbarLayout = appbarLayout;
	this.collapsingToolbar = collapsingToolbar;
	this.coordinatorLayout = coordinatorLayout;
	this.frameLayout = frameLayout;
	this.recyclerView = recyclerView;
	this.swipeRefreshLayout = swipeRefreshLayoutParent;
	this.nestedScrollView = nestedScrollView;
	this.toolbar = toolbar;
	// Each alias holds the same instance as its counterpart field, so no view is duplicated:
	// appBarLayout is appbarLayout, container is coordinatorLayout, and scrollView is
	// nestedScrollView.
	this.appBarLayout = appbarLayout;
	this.container = coordinatorLayout;
	this.scrollView = nestedScrollView;
	}

}
