/*
 * Abstract binding that keeps a RecyclerView, a ThemeAdaptiveSwipeRefreshLayout, the emptyText
 * TextView and a Toolbar as public final fields, set once by the protected constructor after
 * ViewDataBinding receives the component, root and local field count.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;
import com.zallevex.view.Toolbar;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ThemeAdaptiveSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final Toolbar toolbar;



    protected RecyclerRefreshBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , AppBarLayout appContainer
        , RecyclerView recyclerView
        , ThemeAdaptiveSwipeRefreshLayout swipeRefresh
        , TextView emptyText
        , Toolbar toolbar
    ) {
        // The fields are marked @NonNull, so a subclass must pass real views for all four; the
        // annotation documents this but is not checked at run time.
        super(_bindingComponent, _root, _localFieldCount);
                this.recyclerView = recyclerView;
                this.swipeRefresh = swipeRefresh;
                this.emptyText = emptyText;
                this.toolbar = toolbar;
    }
}
