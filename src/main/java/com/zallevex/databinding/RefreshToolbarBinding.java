/*
 * Abstract binding base for a collapsing-toolbar screen with swipe-to-refresh. It keeps the app
 * bar, an included LinearContainerBinding, the scroll view, the refresh layout, a content frame
 * and the toolbar as public final fields. The protected constructor forwards the binding
 * component, root and field count to ViewDataBinding and assigns those six fields. Only the
 * parameters with a matching field are stored.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;
import com.zallevex.view.Toolbar;

public abstract class RefreshToolbarBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    /**
     * Holds a nested binding object rather than a view, so its views are reached through that
     * binding's own fields.
     */
    @NonNull
    public final LinearContainerBinding includedLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final ThemeAdaptiveSwipeRefreshLayout swipeRefresh;
    public final FrameLayout contentFrame;
    public final Toolbar toolbar;

    protected RefreshToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout
            , LinearContainerBinding includedLayout, NestedScrollView scrollView, ThemeAdaptiveSwipeRefreshLayout swipeRefresh
            , FrameLayout contentFrame, Toolbar toolbar, Toolbar toolbarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.includedLayout = includedLayout;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }
}
