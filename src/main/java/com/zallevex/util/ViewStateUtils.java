/*
 * Static helpers applying one enabled flag, visibility constant or text color to a button or to
 * every view passed as varargs.
 */
package com.zallevex.util;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ViewStateUtils {

    public static void setButtonEnabled(Button button, Boolean isEnabled) {
        // The Boolean is unboxed for setEnabled, so passing null throws NullPointerException.
        button.setEnabled(isEnabled);
    }

    public static void setViewVisibility(int visibility, View... v) {
        for (View view : v)
            view.setVisibility(visibility);
    }

    public static void setTextViewColor(int color, TextView... v) {
        for (TextView textView : v)
            textView.setTextColor(color);
    }

    public static void setEditTextColor(int color, EditText... v) {
        for (EditText editText : v)
            editText.setTextColor(color);
    }
}
