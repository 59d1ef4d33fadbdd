/*
 * Static helpers around the system clipboard: they copy plain text, read the first clip item as a
 * String, and paste it either at the cursor of an EditText or, only when it is exactly a PIN of
 * the right length, into a PinView. getClipboardText is the single read path used by both paste
 * methods. It returns null instead of throwing when the context, clipboard service, clip or text
 * is missing. A separate helper styles a TextView with the green copy-button colors and
 * background.
 */
package com.zallevex.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.zallevex.R;
import com.zallevex.view.PinView;

public class ClipboardHelper {


  /**
   * Returns true only if setPrimaryClip completed. A missing clipboard service, or any exception
   * from the system (which is printed and not rethrown), gives false.
   */
  public static boolean copyToClipboard(Context context, String label, String valueToCopy) {
    ClipboardManager clipboard =
        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

    ClipData clip = ClipData.newPlainText(label, valueToCopy);
    if (clipboard != null) {
      try {
        clipboard.setPrimaryClip(clip);

        return true;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return false;
  }

  /**
   * Получаем текст из буфера обмена
   *
   * @param ctx контекст
   * @return текст или null, если нету
   */
  public static String getClipboardText(Context ctx) {
    if (ctx == null) {
      return null;
    }

    ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clipData = clipboard != null ? clipboard.getPrimaryClip() : null;
    if (clipData != null) {
      // Only the first item is read, so any further items in a multi-item clip are ignored.
      ClipData.Item item = clipData.getItemAt(0);
      if (item != null) {
        CharSequence text = item.getText();
        if (text != null) {
          return text.toString();
        }
      }
    }

    return null;
  }

  /**
   * Стилизация TextView под кнопку
   *
   * @param tv текстовое поле
   */
  public static void styleAsGreenButton(TextView tv) {
    if (tv == null) return;

    Context ctx = tv.getContext();
    if (ctx == null) return;

    // The same color state list tints both the text and the compound drawables, so the icons
    // change color with the text in every pressed or enabled state.
    ColorStateList textColor =
        ContextCompat.getColorStateList(ctx, R.color.button_text_color_green_copy_button);
    tv.setTextColor(textColor);
    tv.setBackgroundResource(R.drawable.background_round_green_copy_button);
    TextViewCompat.setCompoundDrawableTintList(tv, textColor);
  }

  /**
   * Попытка вставки данных из буфера обмена
   *
   * @param ctx контекст
   * @param et текстовое поле, куда надо вставить данные
   * @return true, если текст был вставлен
   */
  public static boolean pasteInto(Context ctx, EditText et) {
    // The text is inserted at the selection start without replacing any selected text. A null or
    // empty clipboard leaves the field unchanged and returns false.
    String text = ClipboardHelper.getClipboardText(ctx);
    if (!TextUtils.isEmpty(text)) {
      // вставляем
      et.getText().insert(et.getSelectionStart(), text);

      return true;
    } else {
      return false;
    }
  }

  /**
   * Из буфера обмена пытается скопировать пин-код и вставить его.
   */
  public static boolean pastePinFromClipboard(Context ctx, PinView pinView) {
    boolean pastedSuccessfully = false;

    String clipboardText = getClipboardText(ctx);
    if (clipboardText != null && !TextUtils.isEmpty(clipboardText)) {
      clipboardText = clipboardText.trim();
      // Example: with getPinLength() 4, " 1234 " trims to "1234" and matches, while "12345" or
      // "12a4" do not. The field is cleared only on a match, so a failed paste keeps what was
      // already typed.
      if (clipboardText.matches("^[0-9]{" + pinView.getPinLength() + "}$")) {
        // подходит под маску цифры
        // очищаем поле и вставляем пин целиком
        pinView.clearAll();
        pinView.appendText(clipboardText);
        pastedSuccessfully = true;
      }
    }

    return pastedSuccessfully;
  }
}
