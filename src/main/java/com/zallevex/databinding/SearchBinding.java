/*
 * Holds public references to a search screen's views for code that uses the binding. A subclass
 * supplies the views through the protected constructor, and this class only stores them.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.Toolbar;

public abstract class SearchBinding extends ViewDataBinding {

    public final ImageButton clearButton;

    public final ImageButton filterButton;

    public final ListView listView;

    public final RecyclerView recyclerView;

    public final EditText searchEditText;

    public final TextView subtitleView;

    public final TextView titleView;

    public final Toolbar toolbar;

    /**
     * Arguments are positional. A subclass must pass each view in this order, and the compiler
     * will not catch a swap of the two ImageButtons or the two TextViews.
     */
    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbarLayout, EditText searchEditText, ImageButton clearButton,
        ImageButton filterButton, ListView listView, RecyclerView recyclerView,
        TextView subtitleView, TextView titleView, Toolbar toolbar) {
        // Hands the binding component, root and observable field count to ViewDataBinding before
        // any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.filterButton = filterButton;
        this.listView = listView;
        this.recyclerView = recyclerView;
        this.searchEditText = searchEditText;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }
}
