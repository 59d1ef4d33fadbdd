/*
 * Holds the views of a toolbar screen: a submit button, content and footer layouts, a root
 * ConstraintLayout, a toolbar and seven text views for title, subtitle, amount, balance, fee, hint
 * and status. The protected constructor receives twenty-five views but keeps only twelve as final
 * fields, set once after the component, root and local field count reach ViewDataBinding.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.Toolbar;

public abstract class ToolbarScreenBinding extends ViewDataBinding {
    @NonNull
    public final Button submitButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The app bar, three card views, constraintLayout3, contentFooter, scrollViewContainerLayout,
     * the scroll view and five title or content texts get no field, so code needing them finds
     * them on the root; twelve parameters are TextView, so a swap among them compiles but binds
     * the wrong text.
     */
    protected ToolbarScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbarLayout, Button submitButton
        , androidx.cardview.widget.CardView cardViewFooter, androidx.cardview.widget.CardView cardViewHint
        , androidx.cardview.widget.CardView cardViewSubtitle, ConstraintLayout constraintLayout3
        , LinearLayout contentFooter, LinearLayout contentLayout, ConstraintLayout rootLayout
        , LinearLayout scrollViewContainerLayout, LinearLayout footerLayout, TextView titleText
        , TextView subtitleText, TextView amountText, TextView balanceText, androidx.core.widget.NestedScrollView scrollView
        , TextView feeText, TextView hintText, TextView statusText, TextView textCardViewHintContent
        , TextView textCardViewHintTitle, TextView textCardViewSubtitleContent, TextView textCardViewSubtitleTitle
        , TextView toolbarTitle, com.zallevex.view.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.balanceText = balanceText;
        this.feeText = feeText;
        this.hintText = hintText;
        this.statusText = statusText;
        this.toolbar = toolbar;
    }
}
