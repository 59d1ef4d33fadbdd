/*
 * Abstract data-binding base for the operation-details layout. It receives seventeen views and
 * exposes the ones callers act on as final fields: the action and copy buttons, icon, money view,
 * details recycler, space, swipe-refresh layout, operation-number text and toolbar. The protected
 * constructor forwards the binding component, root and local field count to ViewDataBinding before
 * storing them.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.MoneyView;
import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;
import com.zallevex.view.Toolbar;

public abstract class OperationDetailsBindingBase extends ViewDataBinding {

    @NonNull public final Button buttonAction;
    @NonNull public final Button buttonCopyOperationNumber;
    @NonNull public final ImageView imageIcon;
    @NonNull public final MoneyView moneyView;
    @NonNull public final RecyclerView recyclerDetails;
    @NonNull public final Space space;
    /**
     * Typed as this app's ThemeAdaptiveSwipeRefreshLayout, so callers can use its own methods
     * without a cast.
     */
    @NonNull public final ThemeAdaptiveSwipeRefreshLayout swipeRefreshLayout;
    @NonNull public final TextView textViewOperationNumber;
    @NonNull public final Toolbar toolbar;

    /**
     * Parameters run in alphabetical order of their names, from appbarLayout to toolbar, which is
     * why OperationDetailsBinding passes slot 17 (button_action) before slot 14. Adding a view
     * means placing it at the same position here and in that subclass's casts.
     */
    protected OperationDetailsBindingBase(
            final Object bindingComponent, final View root, final int localFieldCount, @NonNull final AppBarLayout appbarLayout,
            @NonNull final Button buttonAction, @NonNull final Button buttonCopyOperationNumber,
            @NonNull final CardView cardView, @NonNull final Guideline guidelineColumn,
            @NonNull final Guideline guidelineTop, @NonNull final ImageView imageIcon,
            @NonNull final LinearLayout layoutTitle, @NonNull final MoneyView moneyView,
            @NonNull final NestedScrollView nestedScrollView, @NonNull final RecyclerView recyclerDetails,
            @NonNull final Space space, @NonNull final ThemeAdaptiveSwipeRefreshLayout swipeRefreshLayout,
            @NonNull final TextView textViewOperationDetailsTitle, @NonNull final TextView textViewOperationNumber,
            @NonNull final TextView textViewOperationNumberTitle, @NonNull final Toolbar toolbar
    ) {
        // ViewDataBinding has to be set up before the fields, since Java needs the super call
        // first.
        super(bindingComponent, root, localFieldCount);
        this.buttonAction = buttonAction;
        this.buttonCopyOperationNumber = buttonCopyOperationNumber;
        this.imageIcon = imageIcon;
        this.moneyView = moneyView;
        this.recyclerDetails = recyclerDetails;
        this.space = space;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.textViewOperationNumber = textViewOperationNumber;
        this.toolbar = toolbar;
    }
}
