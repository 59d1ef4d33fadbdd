/*
 * Gives the settings screen typed fields for its row layouts, three switches, text views, scroll
 * and refresh containers, logout button and toolbar. A concrete subclass resolves the views and
 * passes them to the constructor, which copies them into public final fields. Callers then read
 * the views from those fields instead of looking them up by id.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Space spacer;
    @NonNull
    public final android.widget.Button logoutButton;
    @NonNull
    public final android.widget.LinearLayout notificationsRow;
    @NonNull
    public final android.widget.LinearLayout securityRow;
    @NonNull
    public final android.widget.LinearLayout languageRow;
    @NonNull
    public final android.widget.LinearLayout themeRow;
    @NonNull
    public final android.widget.LinearLayout currencyRow;
    @NonNull
    public final android.widget.LinearLayout profileRow;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView emailText;
    @NonNull
    public final android.widget.TextView phoneText;
    @NonNull
    public final android.widget.TextView languageText;
    @NonNull
    public final android.widget.TextView languageTextSpace;
    @NonNull
    public final com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout refreshLayout;
    /**
     * The three switches share a type. Which one is push, email or SMS depends only on the order
     * of the constructor arguments.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat pushSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat emailSwitch;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat smsSwitch;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final com.zallevex.view.Toolbar toolbar;
    // The verification code and sending method values under the names the security settings read.
    @NonNull
    public final android.widget.TextView countryText;
    @NonNull
    public final android.widget.TextView versionText;

    /**
     * The parameter list holds many views of the same type: eight LinearLayouts, seven TextViews
     * and three SwitchCompats. Most fields are assigned from the parameter of the same name, so
     * the subclass must pass arguments in exactly this order. A swap still compiles and binds the
     * wrong view.
     */
    protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.Space spacer
        , android.widget.Button logoutButton
        , android.widget.LinearLayout notificationsRow
        , android.widget.LinearLayout securityRow
        , android.widget.LinearLayout spacer100dp1
        , android.widget.LinearLayout languageRow
        , android.widget.LinearLayout spacer100dp2
        , android.widget.LinearLayout themeRow
        , android.widget.LinearLayout currencyRow
        , android.widget.LinearLayout profileRow
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.TextView nameText
        , android.widget.TextView emailText
        , android.widget.TextView phoneText
        , android.widget.TextView languageText
        , android.widget.TextView languageTextSpace
        , com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout refreshLayout
        , androidx.appcompat.widget.SwitchCompat pushSwitch
        , androidx.appcompat.widget.SwitchCompat emailSwitch
        , androidx.appcompat.widget.SwitchCompat smsSwitch
        , android.widget.TextView versionText
        , android.widget.TextView footerText
        , com.zallevex.view.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spacer = spacer;
        this.logoutButton = logoutButton;
        this.notificationsRow = notificationsRow;
        this.securityRow = securityRow;
        this.languageRow = languageRow;
        this.themeRow = themeRow;
        this.currencyRow = currencyRow;
        this.profileRow = profileRow;
        this.scrollView = scrollView;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.languageText = languageText;
        this.languageTextSpace = languageTextSpace;
        this.refreshLayout = refreshLayout;
        this.pushSwitch = pushSwitch;
        this.emailSwitch = emailSwitch;
        this.smsSwitch = smsSwitch;
        this.footerText = footerText;
        this.toolbar = toolbar;
        this.countryText = languageTextSpace;
        this.versionText = languageText;
    }

}
