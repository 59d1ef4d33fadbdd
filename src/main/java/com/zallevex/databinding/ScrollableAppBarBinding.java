/*
 * Holds typed references to a screen with an app bar, a scrollable body, an action button, title
 * and subtitle texts and a toolbar. A concrete subclass passes the views to the protected
 * constructor, which stores them in public final fields.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.Toolbar;

public abstract class ScrollableAppBarBinding extends ViewDataBinding {

    /**
     * textTitle and textSubtitle have the same type, so passing them swapped still compiles and
     * shows the title in the subtitle view.
     */
    protected ScrollableAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appbarLayout
            , Button buttonAction
            , CardView cardView
            , NestedScrollView scrollView
            , TextView textTitle
            , TextView textSubtitle
            , com.zallevex.view.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = buttonAction;
        this.scrollView = scrollView;
        this.titleText = textTitle;
        this.subtitleText = textSubtitle;
        this.toolbar = toolbar;
    }

    // views
    @NonNull
    public final Button actionButton;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final com.zallevex.view.Toolbar toolbar;
}
