/*
 * Abstract base holding three non-null view references: a bottom navigation view, a content
 * ConstraintLayout and a FrameLayout container. A subclass supplies them once through the
 * constructor after resolving them from its layout.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.ExtendedBottomNavigationView;

public abstract class BottomNavigationBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedBottomNavigationView bottomNavigation;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  protected BottomNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedBottomNavigationView bottomNavigation, ConstraintLayout contentLayout,
      FrameLayout fragmentContainer) {
    // ViewDataBinding must be initialised first; the final fields are assigned only after this
    // call.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
  }
}
