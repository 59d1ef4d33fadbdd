/*
 * Wraps an Android Dialog that shows wait_dialog_hided_layout with no dimming, no title and a
 * transparent background, and that the user cannot close by tapping outside or pressing back. The
 * first two constructors chain to the three-argument one, which builds the dialog. show and
 * dismiss drive the dialog and keep the shown flag that isReady reports through ReadyCheck.
 */
package com.zallevex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.databinding.ItemBindingBase;
import com.zallevex.util.ReadyCheck;

public class HiddenWaitDialog implements ReadyCheck {
    private final Dialog dialog;
    private ItemBindingBase binding;
    /**
     * Records whether show ran more recently than a dismiss that found the dialog showing; it is
     * never read back from the dialog itself.
     */
    private boolean shown;

    public HiddenWaitDialog(Context context, @StringRes int loadingStringId) {
        this(context, context.getString(loadingStringId));
    }

    public HiddenWaitDialog(Context context, String loadingText) {
        this(context, null, loadingText);
    }
    public HiddenWaitDialog(Context context, String titleText, String loadingText) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.wait_dialog_hided_layout, null, true);

        dialog = new Dialog(context);
        // A dim amount of 0 together with clearing FLAG_DIM_BEHIND leaves the screen behind the
        // dialog undimmed.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setDimAmount(0.0f);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(binding.getRoot());
        // A missing window throws a NullPointerException, which is only logged, so construction
        // still finishes.
        try{
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }catch (NullPointerException e){
            Log.d("WaitDialog", "Can not set layout dimensions : " + e.toString());
        }
        // Together with setCancelable(false), this means only a call to dismiss closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    @Override
    public boolean isReady() {
        return shown;
    }

    public void dismiss() {
        // Because of the isShowing check, dismissing a dialog that is not on screen leaves shown
        // unchanged.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            shown = false;
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
            shown = true;
        }
    }
}
