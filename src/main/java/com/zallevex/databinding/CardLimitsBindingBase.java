/*
 * Holds four views of the card limits layout as public final fields and exposes them again under a
 * second set of names, so that either set of names reaches the same view objects.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class CardLimitsBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerCurrentCardLimits;

  @NonNull
  public final SwitchCompat termsSwitch;

  @NonNull
  public final TextView cardLicenseText;

  @NonNull
  public final TextView currentLimitText;
  // The same views under the names the order card form reads.
  @NonNull
  public final SwitchCompat termsCheckBox;
  @NonNull
  public final TextView licenseText;
  @NonNull
  public final TextView limitsText;
  @NonNull
  public final LinearLayout currencyInfoButton;

  /**
   * This parameter order fixes the order in which a subclass must pass its cast slots.
   */
  protected CardLimitsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerCurrentCardLimits, SwitchCompat termsSwitch, TextView cardLicenseText,
      TextView currentLimitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCurrentCardLimits = containerCurrentCardLimits;
    this.termsSwitch = termsSwitch;
    this.cardLicenseText = cardLicenseText;
    this.currentLimitText = currentLimitText;
    // Each alias gets the same reference as its counterpart: termsCheckBox is termsSwitch,
    // licenseText is cardLicenseText, limitsText is currentLimitText, and currencyInfoButton is
    // the limits container.
    this.termsCheckBox = termsSwitch;
    this.licenseText = cardLicenseText;
    this.limitsText = currentLimitText;
    this.currencyInfoButton = containerCurrentCardLimits;
  }
}
