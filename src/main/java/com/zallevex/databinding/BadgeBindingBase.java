/*
 * Holds the badge root and its text view as public final fields, each reachable under two names.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BadgeBindingBase extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView badgeText;

  // The badge and its count text under the names the dashboard reads.
  @NonNull
  public final RelativeLayout badge;

  @NonNull
  public final TextView count;

  protected BadgeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.badgeText = badgeText;
    // badge and count hold the same objects as rootLayout and badgeText, so a change made through
    // either name shows under the other.
    this.badge = rootLayout;
    this.count = badgeText;
  }
}
