/*
 * Binds the balance screen, a layout of 29 binding slots in which three included layouts sit
 * beside plain views. mapBindings fills the slot array from the root, the include table and the id
 * map, and every slot except the root ConstraintLayout goes to ProfileCollapsingBinding. Rebinding
 * fans out to the included bindings. invalidateAll(), executeBindings() and hasPendingBindings()
 * each act on this binding's own flag first, then on toolbarBadge, headerInclude and statsInclude,
 * in that order.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zallevex.R;
import com.zallevex.view.TextViewFixedPadding;
import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;
import com.zallevex.view.Toolbar;

public class BalanceFragmentBinding extends ProfileCollapsingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // 29 equals the count passed to mapBindings in the constructor. The root takes index 0, the
    // host view takes 1, the includes take 2 to 4 and plain views take 5 to 28.
    includedLayouts = new ViewDataBinding.IncludedLayouts(29);
    // Empty-state layouts are included into the root, the action bar into the view at index 1
    includedLayouts.setIncludes(0, new String[] {"fragment_balance_empty", "fragment_balance_filtered_empty"}, new int[] {3, 4}, new int[] {R.layout.fragment_balance_empty, R.layout.fragment_balance_filtered_empty});
    // The actions layout included into that view fills slot 2, which the private constructor casts
    // to BalanceActionsBinding.
    includedLayouts.setIncludes(1, new String[] {"layout_balance_actions"}, new int[] {2}, new int[] {R.layout.layout_balance_actions});
    // Each id's number is the slot that the private constructor casts, so renumbering here without
    // changing those casts would pass a view of the wrong type and fail the cast at construction.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.coordinator, 5);
    viewIdMap.put(R.id.appbar_layout_fake, 6);
    viewIdMap.put(R.id.collapsing_toolbar_fake, 7);
    viewIdMap.put(R.id.toolbar_fake, 8);
    viewIdMap.put(R.id.swipe_refresh_layout, 9);
    viewIdMap.put(R.id.scroll_view, 10);
    viewIdMap.put(R.id.balance_container, 11);
    viewIdMap.put(R.id.appbar_layout, 12);
    viewIdMap.put(R.id.motion, 13);
    viewIdMap.put(R.id.top_background, 14);
    viewIdMap.put(R.id.zallevex_toolbar, 15);
    viewIdMap.put(R.id.guideline, 16);
    viewIdMap.put(R.id.collapsing_toolbar, 17);
    viewIdMap.put(R.id.text_balance_source, 18);
    viewIdMap.put(R.id.balance_account_navigation, 19);
    viewIdMap.put(R.id.navigation_left_button, 20);
    viewIdMap.put(R.id.balance_account_container, 21);
    viewIdMap.put(R.id.navigation_right_button, 22);
    viewIdMap.put(R.id.image_icon, 23);
    viewIdMap.put(R.id.integerTextView, 24);
    viewIdMap.put(R.id.fractionalTextView, 25);
    viewIdMap.put(R.id.text_title, 26);
    viewIdMap.put(R.id.filter_details, 27);
    viewIdMap.put(R.id.button_filter, 28);
  }

  /**
   * The root view at slot 0, kept only so that its tag can be cleared.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1, and the constructor overwrites it through invalidateAll().
   */
  private long mDirtyFlags = -1;

  public BalanceFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, includedLayouts, viewIdMap));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The own flag is cleared before the includes execute, so an invalidateAll() that arrives
      // during their execution marks this binding pending again.
      mDirtyFlags = 0;
    }
    // Runs each include's pending bindings inside this same pass, in the order toolbarBadge,
    // headerInclude, statsInclude.
    ViewDataBinding.executeBindingsOn(toolbarBadge);
    ViewDataBinding.executeBindingsOn(headerInclude);
    ViewDataBinding.executeBindingsOn(statsInclude);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The binding counts as pending if its own flag is nonzero or any include is pending; the
    // checks stop at the first include that reports pending.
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
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value makes hasPendingBindings() report pending. Each include is marked through
      // its own invalidateAll() before requestRebind() runs.
      mDirtyFlags = 8;
    }
    toolbarBadge.invalidateAll();
    headerInclude.invalidateAll();
    statsInclude.invalidateAll();
    // requestRebind() schedules executeBindings() for this binding, and that method in turn runs
    // the includes.
    requestRebind();
  }

  private BalanceFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. For example, the first is
    // slot 2, an include binding, and the second is slot 12, the app bar. The seventh parameter
    // receives null instead of a view.
    super(bindingComponent, root, 3
        , (BalanceActionsBinding) bindings[2]
        , (AppBarLayout) bindings[12]
        , (AppBarLayout) bindings[6]
        , (LinearLayout) bindings[21]
        , (LinearLayout) bindings[19]
        , (FrameLayout) bindings[11]
        , null
        , (ImageButton) bindings[28]
        , (CollapsingToolbarLayout) bindings[17]
        , (LinearLayout) bindings[1]
        , (CollapsingToolbarLayout) bindings[7]
        , (CoordinatorLayout) bindings[5]
        , (RelativeActionBinding) bindings[3]
        , (LinearContainerBinding) bindings[4]
        , (TextView) bindings[27]
        , (TextViewFixedPadding) bindings[25]
        , (Guideline) bindings[16]
        , (ImageView) bindings[23]
        , (TextViewFixedPadding) bindings[24]
        , (MotionLayout) bindings[13]
        , (ImageView) bindings[20]
        , (ImageView) bindings[22]
        , (Toolbar) bindings[15]
        , (NestedScrollView) bindings[10]
        , (ThemeAdaptiveSwipeRefreshLayout) bindings[9]
        , (TextView) bindings[18]
        , (TextView) bindings[26]
        , (Toolbar) bindings[8]
        , (ImageView) bindings[14]
        );
    // The 3 passed to super equals the number of includes passed to setContainedBinding here:
    // toolbarBadge, headerInclude and statsInclude.
    this.setContainedBinding(toolbarBadge);
    // Clears the plain tag of containerBottom, a view field held by the superclass, in the same
    // way that mboundView0's tag is cleared below.
    this.containerBottom.setTag(null);
    this.setContainedBinding(headerInclude);
    this.setContainedBinding(statsInclude);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // invalidateAll() runs only after every include is passed to setContainedBinding and every tag
    // is cleared.
    setRootTag(root);
    invalidateAll();
  }
}
