/*
 * Abstract binding base that exposes a layout's action button and toolbar as public final fields,
 * assigned once when a subclass constructor passes its mapped views up.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zallevex.view.Toolbar;

public abstract class ToolbarButtonBaseBinding extends ViewDataBinding {

  public final Button actionButton;

  public final Toolbar toolbar;

  protected ToolbarButtonBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, TextView subtitleText, ImageView titleIcon,
      TextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.toolbar = toolbar;
  }
}
