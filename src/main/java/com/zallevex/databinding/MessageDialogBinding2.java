/*
 * Abstract binding base for a message dialog that exposes the close button, title text and message
 * text as public final fields, assigned once by the constructor from views a subclass supplies.
 */
package com.zallevex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MessageDialogBinding2 extends ViewDataBinding {

  public final Button closeButton;

  public final TextView titleText;

  public final TextView messageText;

  protected MessageDialogBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, Button closeButton, ImageView imageView, TextView titleText,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
