/*
 * Hides and shows the soft keyboard through the InputMethodManager system service. The Activity
 * overload picks a view, the focused one or else the decor view, and hands it to the View
 * overload, which hides by that view's window token. The hide methods and hideKeyboardFromView
 * only forward to these. focusAndShow focuses a view, then posts showKeyboard so that the request
 * runs after the current message.
 */
package com.zallevex.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Hides the soft keyboard of the activity's window. A null activity is ignored; with no
     * focused view, the window's decor view supplies the token.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view belongs to the activity's window, so its token still names the right
            // window when nothing has focus.
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }

    /**
     * Hides the soft keyboard of the window the view is attached to. A null view is ignored.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hide(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hide(View view) {
        hideKeyboard(view);
    }

    public static void hideKeyboardFromView(View view) {
        hideKeyboard(view);
    }

    /**
     * Shows the soft keyboard for the view, which should already hold focus.
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as one the user did not make directly.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Gives the view focus and shows the keyboard for it. Showing is posted, so this also works
     * from onViewCreated, before the view's window has focus.
     */
    public static void focusAndShow(View view) {
        view.requestFocus();
        view.post(() -> showKeyboard(view));
    }
}
