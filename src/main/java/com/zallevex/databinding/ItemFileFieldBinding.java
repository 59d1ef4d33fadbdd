/*
 * Exposes the views of the file field as public final fields and gives two ways to inflate
 * layout_item_file_field into a binding. The protected constructor, called by a subclass, stores
 * the view references once. The inflate methods let ViewDataBinding create the binding for the
 * layout and return it under this base type.
 */
package com.zallevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zallevex.R;

/**
 * Base for a file field of the personalization form: the label row with its info icon, and the
 * file row with the file name and the upload and remove buttons.
 */
public abstract class ItemFileFieldBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonRemove;

  @NonNull
  public final ImageButton buttonPreview;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final LinearLayout layoutFileInfo;

  @NonNull
  public final TextView textViewFileName;

  @NonNull
  public final TextView textViewFileSize;

  protected ItemFileFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonRemove, ImageButton buttonPreview, LinearLayout containerFile,
      ImageView imageViewIcon, LinearLayout layoutFileInfo, TextView textViewFileName,
      TextView textViewFileSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonRemove = buttonRemove;
    this.buttonPreview = buttonPreview;
    this.imageViewIcon = imageViewIcon;
    this.layoutFileInfo = layoutFileInfo;
    this.textViewFileName = textViewFileName;
    this.textViewFileSize = textViewFileSize;
  }

  @NonNull
  public static ItemFileFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set through DataBindingUtil, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding created for this layout. The cast holds only while that
    // binding extends this class.
    return (ItemFileFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_file_field, root, attachToRoot, component);
  }
}
