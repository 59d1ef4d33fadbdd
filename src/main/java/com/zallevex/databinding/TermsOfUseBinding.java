/*
 * Abstract base for a terms layout with an accept button, a frame, a nested scroll view, a title
 * text and a toolbar. Three of these are also exposed under second names that hold the same
 * objects. The static inflate methods build the concrete binding by inflating
 * fragment_terms_of_use through the library, so callers get a populated subclass without naming
 * it.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;
import com.zallevex.view.Toolbar;

public abstract class TermsOfUseBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;
  // The same views under the names the terms screen reads.
  @NonNull
  public final Button button;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final NestedScrollView scrollView;

  protected TermsOfUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAccept, FrameLayout frameLayout, NestedScrollView scrollview, TextView titleText,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAccept = buttonAccept;
    this.frameLayout = frameLayout;
    this.scrollview = scrollview;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.button = buttonAccept;
    this.container = frameLayout;
    this.scrollView = scrollview;
  }

  @NonNull
  public static TermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component from DataBindingUtil, which stays null unless
    // one was set.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal choosing the binding class for this layout id through the
    // library's mapper.
    return (TermsOfUseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_terms_of_use, root, attachToRoot, component);
  }
}
