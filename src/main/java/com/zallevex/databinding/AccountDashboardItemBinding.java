/*
 * Holds direct references to the views of an account dashboard item and inflates that item's
 * layout through the data binding library. The constructor copies each passed view into a public
 * final field. Both inflate methods end in ViewDataBinding.inflateInternal with
 * R.layout.item_account_dashboard; the shorter one supplies the default binding component.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

public abstract class AccountDashboardItemBinding extends ViewDataBinding {
    public final CardView cardRoot;
    public final TextView titleText;
    public final TextView valueText;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView footerText;
    // The footer text under the name the dashboard reads.
    public final TextView moneyBalanceDetail;

    /**
     * The root ConstraintLayout argument is accepted but kept in no field here, so it can only be
     * reached as the binding's root view.
     */
    protected AccountDashboardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardRoot, ConstraintLayout root, TextView textViewTitle, TextView textViewValue, ImageView imageViewIcon, TextView textViewSubTitle, TextView textViewFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.titleText = textViewTitle;
        this.valueText = textViewValue;
        this.iconImage = imageViewIcon;
        this.subtitleText = textViewSubTitle;
        this.footerText = textViewFooter;
        // footerText and moneyBalanceDetail hold the same TextView object, so text set through
        // either name is what the other shows.
        this.moneyBalanceDetail = textViewFooter;
    }

    public static AccountDashboardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent() returns whatever component was registered app-wide
        // with setDefaultComponent, or null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccountDashboardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Follows LayoutInflater rules: with attachToRoot true the inflated view is added to root,
        // and with false root only supplies layout parameters.
        return (AccountDashboardItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_account_dashboard, root, attachToRoot, component);
    }
}
