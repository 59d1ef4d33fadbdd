/*
 * Binds the settings screen: a RelativeLayout root with rows for account, personalization,
 * security, password, PIN, notifications, theme, language, currency and templates, texts for the
 * current theme, language and currency, a logout button, an app bar and a toolbar. mapBindings
 * fills twenty slots; slots 1 to 19 go to LayoutDetailsBinding and slot 0 is kept as the root.
 * There are no expressions, so the dirty flag only tracks whether a rebind is pending.
 */
package com.zallevex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.R;
import com.zallevex.view.Toolbar;

public class SettingsPreferencesBinding extends LayoutDetailsBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includedLayouts = null;
    // Slots follow this listing, while the constructor passes views to the superclass in the
    // alphabetical order of the id names.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.container_pref_my_account, 1);
    viewsWithIds.put(R.id.container_pref_personalization, 2);
    viewsWithIds.put(R.id.guidline_personalization, 3);
    viewsWithIds.put(R.id.title_personalization, 4);
    viewsWithIds.put(R.id.button_personalization, 5);
    viewsWithIds.put(R.id.container_pref_security, 6);
    viewsWithIds.put(R.id.container_pref_change_password, 7);
    viewsWithIds.put(R.id.container_pref_pin, 8);
    viewsWithIds.put(R.id.container_pref_notifications, 9);
    viewsWithIds.put(R.id.container_pref_theme, 10);
    viewsWithIds.put(R.id.pref_current_theme, 11);
    viewsWithIds.put(R.id.container_pref_language, 12);
    viewsWithIds.put(R.id.pref_current_language, 13);
    viewsWithIds.put(R.id.container_pref_currency, 14);
    viewsWithIds.put(R.id.pref_current_currency, 15);
    viewsWithIds.put(R.id.container_pref_templates, 16);
    viewsWithIds.put(R.id.button_logout, 17);
    viewsWithIds.put(R.id.appbar_layout, 18);
    viewsWithIds.put(R.id.toolbar, 19);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long mDirtyFlags = -1L;

  public SettingsPreferencesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, includedLayouts, viewsWithIds));
  }

  private SettingsPreferencesBinding(DataBindingComponent bindingComponent, View _view,
      Object[] _bindings) {
    // Eleven arguments are LinearLayouts and four are TextViews, so a misplaced argument still
    // compiles. Example: the change-password row is slot 7 but comes fourth, right after the
    // personalization button (slot 5). Slot 2 is a ConstraintLayout and must stay one.
    super(bindingComponent, _view, 0
        , (AppBarLayout) _bindings[18]
        , (Button) _bindings[17]
        , (Button) _bindings[5]
        , (LinearLayout) _bindings[7]
        , (LinearLayout) _bindings[14]
        , (LinearLayout) _bindings[12]
        , (LinearLayout) _bindings[1]
        , (LinearLayout) _bindings[9]
        , (ConstraintLayout) _bindings[2]
        , (LinearLayout) _bindings[8]
        , (LinearLayout) _bindings[6]
        , (LinearLayout) _bindings[16]
        , (LinearLayout) _bindings[10]
        , (Guideline) _bindings[3]
        , (TextView) _bindings[15]
        , (TextView) _bindings[13]
        , (TextView) _bindings[11]
        , (TextView) _bindings[4]
        , (Toolbar) _bindings[19]
        );
    // The root is a RelativeLayout, so the layout's outermost element must be one.
    this.rootLayout = (RelativeLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(_view);
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The pass only clears the flag, since nothing is bound.
        mDirtyFlags = 0;
    }
  }
}
