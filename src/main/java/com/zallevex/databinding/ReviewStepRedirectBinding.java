/*
 * Exposes the views of the fragment_review_step_redirect layout: a root ConstraintLayout, an
 * action button, a title, a content layout and a RecyclerView. inflate creates the tree through
 * ViewDataBinding.inflateInternal with the default DataBindingComponent unless one is given, and
 * the protected constructor stores five of the eight views it receives.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;

public abstract class ReviewStepRedirectBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView redirectList;
    // The links layout under the name the review dialog reads.
    @NonNull
    public final ConstraintLayout layoutLinks;

    /**
     * balanceView, closeButton and amountView reach the constructor but get no field.
     */
    protected ReviewStepRedirectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, Button actionButton, TextView titleText, TextView balanceView
        , ImageView closeButton, ConstraintLayout contentLayout, RecyclerView redirectList,
        TextView amountView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.redirectList = redirectList;
        // layoutLinks receives contentLayout itself, so both fields hold one object and a change
        // made through either shows through both.
        this.layoutLinks = contentLayout;
    }

    @NonNull
    public static ReviewStepRedirectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReviewStepRedirectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReviewStepRedirectBinding>inflateInternal(inflater, R.layout.fragment_review_step_redirect, root, attachToRoot, component);
    }
}
