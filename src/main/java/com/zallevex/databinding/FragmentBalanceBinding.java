/*
 * Binds the balance screen, whose layout fills 30 view slots and nests three included layouts. The
 * static tables tell mapBindings where each view and include goes. The constructor casts the
 * filled array into the superclass's fields and registers the includes as children. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's flags first and then the three
 * children, so each call covers the includes too.
 */
package com.zallevex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zallevex.R;

public class FragmentBalanceBinding extends ProfileCollapsingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity 30 matches the slot count passed to mapBindings. setIncludes(0, …) records
        // that the root in slot 0 contains two included layouts, whose bindings go to slots 3 and
        // 4. setIncludes(1, …) places the actions layout inside the view in slot 1, with its
        // binding at slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, 
            new String[] {"fragment_balance_empty", "fragment_balance_filtered_empty"},
            new int[] {3, 4},
            new int[] {R.layout.fragment_balance_empty,
                R.layout.fragment_balance_filtered_empty});
        sIncludes.setIncludes(1, 
            new String[] {"layout_balance_actions"},
            new int[] {2},
            new int[] {R.layout.layout_balance_actions});
        // The ids fill slots 5 to 29, one each, so every index below 30 is used once. For example
        // R.id.button_filter lands in slot 29, which the constructor passes on as an ImageButton.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 5);
        sViewsWithIds.put(R.id.appbar_layout_fake, 6);
        sViewsWithIds.put(R.id.collapsing_toolbar_fake, 7);
        sViewsWithIds.put(R.id.toolbar_fake, 8);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 9);
        sViewsWithIds.put(R.id.scroll_view, 10);
        sViewsWithIds.put(R.id.balance_container, 11);
        sViewsWithIds.put(R.id.appbar_layout, 12);
        sViewsWithIds.put(R.id.motion, 13);
        sViewsWithIds.put(R.id.top_background, 14);
        sViewsWithIds.put(R.id.blurring_view_main, 15);
        sViewsWithIds.put(R.id.zallevex_toolbar, 16);
        sViewsWithIds.put(R.id.guideline, 17);
        sViewsWithIds.put(R.id.collapsing_toolbar, 18);
        sViewsWithIds.put(R.id.text_balance_source, 19);
        sViewsWithIds.put(R.id.balance_account_navigation, 20);
        sViewsWithIds.put(R.id.navigation_left_button, 21);
        sViewsWithIds.put(R.id.balance_account_container, 22);
        sViewsWithIds.put(R.id.navigation_right_button, 23);
        sViewsWithIds.put(R.id.image_icon, 24);
        sViewsWithIds.put(R.id.integerTextView, 25);
        sViewsWithIds.put(R.id.fractionalTextView, 26);
        sViewsWithIds.put(R.id.text_title, 27);
        sViewsWithIds.put(R.id.filter_details, 28);
        sViewsWithIds.put(R.id.button_filter, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    public FragmentBalanceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor exactly. Slots 2, 3 and 4 hold
        // binding objects rather than views, because sIncludes marked them as includes. The local
        // field count here is 3, not 0.
        super(bindingComponent, root, 3
            , (com.zallevex.databinding.BalanceActionsBinding) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[12]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[11]
            , (com.fivehundredpx.android.blur.BlurringView) bindings[15]
            , (android.widget.ImageButton) bindings[29]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (com.zallevex.databinding.RelativeActionBinding) bindings[3]
            , (com.zallevex.databinding.LinearContainerBinding) bindings[4]
            , (android.widget.TextView) bindings[28]
            , (com.zallevex.view.TextViewFixedPadding) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.widget.ImageView) bindings[24]
            , (com.zallevex.view.TextViewFixedPadding) bindings[25]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (com.zallevex.view.Toolbar) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (com.zallevex.view.Toolbar) bindings[8]
            , (android.widget.ImageView) bindings[14]
            );
        // setContainedBinding makes this binding the parent of each include, so a rebind a child
        // requests is routed through the screen. This step needs the fields that super has just
        // assigned.
        this.setContainedBinding(this.toolbarBadge);
        this.containerBottom.setTag(null);
        this.setContainedBinding(this.headerInclude);
        this.setContainedBinding(this.statsInclude);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the first bit above the three local-field bits 0x1, 0x2 and 0x4, which
                // stay reserved for the fields counted in the super call.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated before requestRebind, so the pass it schedules finds them
        // dirty and executeBindings reruns them.
        toolbarBadge.invalidateAll();
        headerInclude.invalidateAll();
        statsInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the whole screen pending even when this binding's own
        // flags are clear.
        if (toolbarBadge.hasPendingBindings()) {
            return true;
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        if (statsInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // executeBindingsOn runs each child's pending bindings within this pass, in the order
        // toolbarBadge, headerInclude, statsInclude.
        executeBindingsOn(toolbarBadge);
        executeBindingsOn(headerInclude);
        executeBindingsOn(statsInclude);
    }

}
