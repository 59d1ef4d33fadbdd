/*
 * Sets up an EditText for one PaymentField. It chooses the keyboard input type from field.type,
 * optionally fills in field.prefix as the starting text, and always sets field.example as the
 * hint.
 */
package com.zallevex.util;

import android.text.InputType;
import android.widget.EditText;

import com.zallevex.model.PaymentField;

public class PaymentFieldBinder {
  public static void configureField(EditText editText, PaymentField field, boolean writeValue) {
    // With no type the input type is left as it was.
    if (field.type == null) {
      if (writeValue) {
        editText.setText(null);
      }
    } else {
      // Unknown types fall back to plain text without suggestions. "card_16" reuses the number
      // keyboard, and "zallevex_account" reuses the email keyboard.
      switch (field.type) {
        case "number":
          editText.setInputType(InputType.TYPE_CLASS_NUMBER);
          break;
        case "card_16":
          editText.setInputType(InputType.TYPE_CLASS_NUMBER);
          break;
        case "email":
          editText.setInputType(
              InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
          break;
        case "phone":
          editText.setInputType(InputType.TYPE_CLASS_PHONE);
          break;
        case "zallevex_account":
          editText.setInputType(
              InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
          break;
        default:
          editText.setInputType(
              InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
          break;
      }
    }

    // When writeValue is true, this replaces any text, including the null set above, with the
    // prefix or an empty string. When it is false, the current text is kept.
    if (writeValue) {
      // инициализируем значения из field
      editText.setText(field.prefix != null ? field.prefix : "");
    }

    // подсказка, как заполнить
    editText.setHint(field.example);
  }
}
