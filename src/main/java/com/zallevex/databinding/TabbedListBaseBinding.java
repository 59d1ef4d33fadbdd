/*
 * Abstract base for a tabbed list screen. It stores its LinearLayout, RecyclerView, TabLayout, a
 * HeaderBinding named content and the toolbar; the AppBarLayout it receives is not kept. content
 * and toolbar are not marked @NonNull, so subclasses may pass null for them.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zallevex.view.Toolbar;

public abstract class TabbedListBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Holds another binding object, not a view; its views are reached through that binding's own
     * fields.
     */
    public final HeaderBinding content;
    public final Toolbar toolbar;

    protected TabbedListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , LinearLayout linearLayout
        , RecyclerView recyclerView
        , TabLayout tabLayout
        , HeaderBinding content
        , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.content = content;
        this.toolbar = toolbar;
    }
}
