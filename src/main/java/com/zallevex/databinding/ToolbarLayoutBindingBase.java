/*
 * Holds the action button, the content FrameLayout and the toolbar of a toolbar layout as public
 * final fields. Each is set once in the constructor, after the ViewDataBinding superclass receives
 * the component, the root and the local field count.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zallevex.view.Toolbar;

public abstract class ToolbarLayoutBindingBase extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  protected ToolbarLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ConstraintLayout constraintLayout, FrameLayout contentLayout,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
  }
}
