/*
 * Abstract binding for a scrolling list with an edit field, a clear button and an action button.
 * Each of these is kept as a public field, along with the RecyclerView and the NestedScrollView.
 * The constructor accepts the arrow button and the error and hint text views but does not store
 * them, so callers cannot reach them through this class.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollEditBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  protected ScrollEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton arrowButton, Button button, ImageButton clearButton, EditText editText,
      RecyclerView recyclerView, NestedScrollView scrollView, TextView textError,
      TextView textHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.clearButton = clearButton;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }
}
