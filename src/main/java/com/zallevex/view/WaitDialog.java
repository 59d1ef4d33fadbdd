/*
 * Wraps an Android Dialog that shows wait_dialog_layout without a title, on a transparent
 * background, and that cannot be cancelled by touch or back. The constructors that take a string
 * resource resolve it and chain to the three-argument constructor, which builds the dialog. show
 * and dismiss drive the dialog and keep the shown flag that isReady returns.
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
import com.zallevex.databinding.LoadingBarBinding;
import com.zallevex.util.ReadyCheck;

public class WaitDialog implements ReadyCheck {

    private final Dialog dialog;
    private LoadingBarBinding binding;
    /**
     * Mirrors the last show or dismiss call; it is never read from the dialog itself.
     */
    private boolean shown;

    public WaitDialog(Context context, String titleText, String loadingText) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.wait_dialog_layout, null, true);

        dialog = new Dialog(context);
        if (dialog.getWindow() != null) {
            // Only the dim flag is cleared; the window's dim amount is left at its default.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(binding.getRoot());
        // A missing window throws a NullPointerException, which is logged, and construction
        // continues.
        try{
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }catch (NullPointerException e){
            Log.d("WaitDialog", "Can not set layout dimensions : " + e.toString());
        }
        // Together with setCancelable(false), this means only dismiss closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    public WaitDialog(Context context, String titleText, @StringRes int loadingStringId) {
        this(context, titleText, context.getString(loadingStringId));
    }

    public WaitDialog(Context context, @StringRes int loadingStringId) {
        this(context, context.getString(loadingStringId));
    }

    public WaitDialog(Context context, String loadingText) {
        this(context, null, loadingText);
    }

    @Override
    public boolean isReady() {
        return shown;
    }

    public void dismiss() {
        // dismiss is called whether or not the dialog is on screen, and shown is always reset to
        // false.
        if (dialog != null) {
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
