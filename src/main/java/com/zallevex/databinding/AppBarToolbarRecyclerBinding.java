/*
 * Holds the toolbar and the recycler list of a layout that also has an app bar; a subclass finds
 * the views and passes them up once.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.Toolbar;

public abstract class AppBarToolbarRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * Parameters come in the order app bar, list, toolbar, so a subclass must pass its views in
     * exactly that sequence.
     */
    protected AppBarToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppBarLayout appbarLayout
    , RecyclerView recyclerAccounts
    , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerAccounts;
        this.toolbar = toolbar;
    }
}
