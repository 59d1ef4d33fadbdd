/*
 * Abstract binding base for a collapsing header layout with app bars, a motion layout, a blurring
 * view, a toolbar and three included bindings. The constructor forwards only the component, root
 * and field count to ViewDataBinding. It copies most arguments into public final fields, some
 * under names other than their parameter's, and stores three views twice under a second set of
 * names.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.fivehundredpx.android.blur.BlurringView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zallevex.view.TextViewFixedPadding;
import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;
import com.zallevex.view.Toolbar;

public abstract class ProfileCollapsingBinding extends ViewDataBinding {
    public final AppBarLayout appBarBottom;
    public final AppBarLayout appBarTop;
    public final TextView balanceText;
    public final MotionLayout motionLayout;
    public final BlurringView blurringView;
    public final ImageButton buttonBack;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorRoot;
    public final LinearLayout containerBottom;
    public final LinearLayout containerTop;
    public final TextViewFixedPadding descriptionText;
    public final ImageView avatarImage;
    public final LinearContainerBinding statsInclude;
    public final RelativeActionBinding headerInclude;
    public final TextView titleText;
    public final TextViewFixedPadding subtitleText;
    public final ImageView iconImageOne;
    public final ImageView iconImageTwo;
    public final BalanceActionsBinding toolbarBadge;
    public final Toolbar toolbar;
    public final FrameLayout frameContainer;
    public final TextView valueText;
    public final ThemeAdaptiveSwipeRefreshLayout swipeRefreshLayout;
    public final ImageView logoImage;
    // The same views under the names the balance screen reads.
    public final ImageView headerBackground;
    public final LinearLayout headerContent;
    public final TextView statusText;

    /**
     * Several neighbouring parameters share a type, so callers must keep this exact order; a swap
     * still compiles. The containerBottom, collapsingToolbar, guideline, scrollView and topToolbar
     * parameters are kept in no field. The containerBottom and collapsingToolbar fields take the
     * later containerBottom2 and collapsingToolbar2 arguments instead.
     */
    protected ProfileCollapsingBinding(Object _bindingComponent, View _root, int _localFieldCount, BalanceActionsBinding balanceActionsBinding, AppBarLayout appBarLayout, AppBarLayout appBarLayout2, LinearLayout containerTop, LinearLayout containerBottom, FrameLayout frameContainer, BlurringView blurringView, ImageButton buttonBack, CollapsingToolbarLayout collapsingToolbar, LinearLayout containerBottom2, CollapsingToolbarLayout collapsingToolbar2, CoordinatorLayout coordinatorLayout, RelativeActionBinding layoutRelactiveActions, LinearContainerBinding statsLayout, TextView textViewTitle, TextViewFixedPadding textViewFalseBalance, Guideline guideline, ImageView avatarImage, TextViewFixedPadding rankValue, MotionLayout motionContainer, ImageView arrowRight, ImageView arrowLeft, Toolbar toolbar, NestedScrollView scrollView, ThemeAdaptiveSwipeRefreshLayout swipeRefreshLayout, TextView textViewBalance, TextView textViewValue, Toolbar topToolbar, ImageView logoImage) {
        super(_bindingComponent, _root, _localFieldCount);
        // The included BalanceActionsBinding is stored as toolbarBadge, and the two AppBarLayout
        // arguments become appBarTop and appBarBottom, in that order.
        this.toolbarBadge = balanceActionsBinding;
        this.appBarTop = appBarLayout;
        this.appBarBottom = appBarLayout2;
        this.containerTop = containerTop;
        this.frameContainer = frameContainer;
        this.blurringView = blurringView;
        this.buttonBack = buttonBack;
        // The field takes containerBottom2, not the earlier containerBottom parameter.
        this.containerBottom = containerBottom2;
        this.collapsingToolbar = collapsingToolbar2;
        this.coordinatorRoot = coordinatorLayout;
        this.headerInclude = layoutRelactiveActions;
        this.statsInclude = statsLayout;
        this.titleText = textViewTitle;
        // textViewFalseBalance becomes descriptionText and rankValue becomes subtitleText; both
        // are TextViewFixedPadding.
        this.descriptionText = textViewFalseBalance;
        this.avatarImage = avatarImage;
        this.subtitleText = rankValue;
        this.motionLayout = motionContainer;
        // arrowRight is stored as iconImageOne and arrowLeft as iconImageTwo.
        this.iconImageOne = arrowRight;
        this.iconImageTwo = arrowLeft;
        this.toolbar = toolbar;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.balanceText = textViewBalance;
        this.valueText = textViewValue;
        this.logoImage = logoImage;
        // headerBackground is the same object as logoImage, headerContent the same as
        // containerBottom, and statusText the same as titleText, so a change made through one name
        // shows through the other.
        this.headerBackground = logoImage;
        this.headerContent = containerBottom2;
        this.statusText = textViewTitle;
    }
}
