/*
 * Binds the tickets screen: a RelativeLayout root with a coordinator layout, a real and a
 * stand-alone app bar with toolbars, a swipe-refresh layout around a scroll view and a tickets
 * container, plus one included empty-state layout. The included layout's binding is mapped into
 * slot 1 and registered as a contained binding. This binding's invalidateAll, hasPendingBindings
 * and executeBindings all pass through to it. Bit 0x2 marks this binding's own full invalidation.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zallevex.R;
import com.zallevex.view.ThemeAdaptiveSwipeRefreshLayout;
import com.zallevex.view.Toolbar;

public class TicketsFragmentBinding extends RefreshToolbarBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    // Sized to the eleven slots that mapBindings fills.
    includedLayouts = new IncludedLayouts(11);
    // The view in slot 0, the root, contains one include of fragment_balance_filtered_empty, and
    // its binding is stored in slot 1.
    includedLayouts.setIncludes(0, new String[] {"fragment_balance_filtered_empty"}, new int[] {1}, new int[] {R.layout.fragment_balance_filtered_empty});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.container, 2);
    viewsWithIds.put(R.id.appbar_layout_fake, 3);
    viewsWithIds.put(R.id.collapsing_toolbar, 4);
    viewsWithIds.put(R.id.toolbar_fake, 5);
    viewsWithIds.put(R.id.swipe_refresh_layout, 6);
    viewsWithIds.put(R.id.scroll_view, 7);
    viewsWithIds.put(R.id.tickets_container, 8);
    viewsWithIds.put(R.id.appbar_layout, 9);
    viewsWithIds.put(R.id.toolbar, 10);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;

  public TicketsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includedLayouts, viewsWithIds));
  }

  private TicketsFragmentBinding(DataBindingComponent bindingComponent, View _view,
      Object[] _bindings) {
    // Passes a local field count of 1 where the sibling bindings pass 0. Slot 1 holds a binding
    // object, not a view, so the include must inflate to a LinearContainerBinding or the cast
    // throws.
    super(bindingComponent, _view, 1
        , (AppBarLayout) _bindings[9]
        , (AppBarLayout) _bindings[3]
        , (CollapsingToolbarLayout) _bindings[4]
        , (CoordinatorLayout) _bindings[2]
        , (LinearContainerBinding) _bindings[1]
        , (NestedScrollView) _bindings[7]
        , (ThemeAdaptiveSwipeRefreshLayout) _bindings[6]
        , (FrameLayout) _bindings[8]
        , (Toolbar) _bindings[10]
        , (Toolbar) _bindings[5]
        );
    // Links the included binding to this one, so its rebinds are driven from this binding.
    this.setContainedBinding(includedLayout);
    this.rootLayout = (RelativeLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(_view);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses bit 0x2 rather than 0x1; only nonzero matters to hasPendingBindings here.
        mDirtyFlags = 0x2L;
    }
    // Invalidating the parent also invalidates the include, so both rebind together.
    this.includedLayout.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A pending change in the include counts as pending for the whole screen.
    if (this.includedLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the include's pending bindings as part of this pass, after the own flag is cleared.
    ViewDataBinding.executeBindingsOn(this.includedLayout);
  }
}
