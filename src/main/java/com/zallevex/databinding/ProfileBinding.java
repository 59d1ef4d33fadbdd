/*
 * Holds typed references to a screen with header and titles blocks, avatar and status images, an
 * action button, several containers, a scroll view, a list, text labels and a toolbar. The
 * constructor stores many of the views under two names: a general set and a second set for the
 * personalization screen, so each pair of fields refers to the same object. A concrete subclass
 * locates the views and calls the constructor once.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.view.Toolbar;

public abstract class ProfileBinding extends ViewDataBinding {

    /**
     * Many parameters share a type (two ConstraintLayouts, four ImageViews, several TextViews and
     * LinearLayouts). Passing them in the wrong order compiles but wires fields to the wrong
     * views.
     */
    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout constraintHeader
            , ImageView imageAvatar
            , TextView textHint
            , ConstraintLayout constraintTitles
            , ImageView iconStatus
            , TextView textStatus
            , AppBarLayout appbarLayout
            , Button buttonAction
            , LinearLayout containerBottom
            , LinearLayout containerUserData
            , ImageView imageStatus
            , NestedScrollView scrollView
            , LinearLayout sourceLayout
            , RecyclerView recycler
            , TextView textAccountType
            , RelativeLayout textAccountTypeContainer
            , TextView textAccountTypeHeader
            , TextView textErrorMessage
            , TextView textHint2
            , com.zallevex.view.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The header block is both headerLayout and personalTypeButton, and its avatar is both
        // avatarImage and personalTypeImage. The titles block and its status icon become
        // detailsLayout and statusImage, and also businessTypeButton and businessTypeImage.
        this.headerLayout = constraintHeader;
        this.avatarImage = imageAvatar;
        this.detailsLayout = constraintTitles;
        this.statusImage = iconStatus;
        this.actionButton = buttonAction;
        this.contentLayout = containerUserData;
        this.scrollView = scrollView;
        this.listContainer = sourceLayout;
        this.recyclerList = recycler;
        // Text names differ from the parameter names: textAccountType is stored as nameText, and
        // textAccountTypeHeader as emailText.
        this.nameText = textAccountType;
        this.emailText = textAccountTypeHeader;
        this.toolbar = toolbar;
        // These are second names for views already stored above. A listener, text or visibility
        // change made through either name affects the same view.
        this.contentScroll = scrollView;
        this.fieldsList = recycler;
        this.uploadButton = buttonAction;
        this.personalTypeButton = constraintHeader;
        this.personalTypeImage = imageAvatar;
        this.businessTypeButton = constraintTitles;
        this.businessTypeImage = iconStatus;
        // containerBottom, textAccountTypeContainer, textErrorMessage and textHint2 appear only
        // under their personalization names: checkingLayout, messageContainer, messageText and
        // descriptionText.
        this.checkingLayout = containerBottom;
        this.messageContainer = textAccountTypeContainer;
        this.messageText = textErrorMessage;
        this.descriptionText = textHint2;
    }

    // views
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ConstraintLayout detailsLayout;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView recyclerList;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final com.zallevex.view.Toolbar toolbar;
    // The same views under the names the personalization screen reads.
    @NonNull
    public final NestedScrollView contentScroll;
    @NonNull
    public final RecyclerView fieldsList;
    @NonNull
    public final Button uploadButton;
    @NonNull
    public final ConstraintLayout personalTypeButton;
    @NonNull
    public final ImageView personalTypeImage;
    @NonNull
    public final ConstraintLayout businessTypeButton;
    @NonNull
    public final ImageView businessTypeImage;
    @NonNull
    public final LinearLayout checkingLayout;
    @NonNull
    public final RelativeLayout messageContainer;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView descriptionText;
}
