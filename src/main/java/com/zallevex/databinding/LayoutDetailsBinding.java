/*
 * Abstract binding base for a details layout. It keeps two buttons, eight row layouts, a content
 * ConstraintLayout, three text views and a toolbar as public final fields. The protected
 * constructor forwards the binding component, root and local field count to ViewDataBinding. It
 * then assigns each stored field once from its matching parameter, and only parameters with a
 * matching field are stored.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.Toolbar;

public abstract class LayoutDetailsBinding extends ViewDataBinding {

    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final ConstraintLayout contentLayout;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    public final LinearLayout rowSeven;
    public final LinearLayout rowEight;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final Toolbar toolbar;

    /**
     * The Toolbar here is com.zallevex.view.Toolbar, per the imports, not the AppCompat toolbar
     * used by the other toolbar bindings.
     */
    protected LayoutDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout, Button primaryButton, Button secondaryButton, LinearLayout rowOne
            , LinearLayout rowTwo, LinearLayout rowThree, LinearLayout rowFour, LinearLayout footerLayout, ConstraintLayout contentLayout
            , LinearLayout rowFive, LinearLayout rowSix, LinearLayout rowSeven, LinearLayout rowEight, Guideline horizontalGuideline
            , TextView titleText, TextView subtitleText, TextView valueText, TextView captionText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.contentLayout = contentLayout;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.toolbar = toolbar;
    }
}
