/*
 * Collects a verification code. Number-pad keys fill the pin view. The key that fills it, or a
 * successful clipboard paste, calls submitCode, which disables the keypad and sends the code and
 * the checkbox state to the host. The keypad stays disabled until the host calls clearCode. Skip
 * and back presses are forwarded to the host. While the fragment is started, reset_cookie is true
 * in the "user" preferences.
 */
package com.zallevex.login.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.app.ThemedFragment;
import com.zallevex.databinding.PinKeypadBaseBinding;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.ClipboardHelper;
import com.zallevex.util.ViewUtils;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

public class VerificationCodeFragment extends ThemedFragment {

    private PinKeypadBaseBinding binding;
    private VerificationListener listener;

    private String description;//how to approve message
    private boolean noSkip;//when this param is true the skip button is hidden


    private void onSkipClicked(View view) {
        listener.onSkipRequested();
    }

    private void onBackClicked(View view) {
        listener.onBackRequested();
    }

    /**
     * onCreate reads these back. "description" becomes the instruction text, and falls back to "email"
     * when it is absent or null. "no_skip" hides the skip button.
     */
    public static VerificationCodeFragment newInstance(String description, boolean noSkip, boolean is2FA) {
        VerificationCodeFragment fragment = new VerificationCodeFragment();
        Bundle args = new Bundle();
        args.putSerializable("auth_mode", is2FA);
        args.putSerializable("description", description);
        args.putSerializable("no_skip", noSkip);
        fragment.setArguments(args);
        return fragment;
    }

    private void onKeyPressed(char key) {
        // '\b' removes the last character, and any other key is appended.
        if (key == '\b') {
            binding.pinView.deleteLast();
        } else {
            binding.pinView.appendChar(key);
        }
        // Auto-submits on the key that fills the view, with no confirm step.
        if (binding.pinView.isFull()) {
            submitCode();
        }
    }

    //stores whether obsolete cookies have to be reset
    private void saveResetCookie(boolean value) {
        // Nothing is written while getContext() returns null. The flag goes to the private "user"
        // preferences under "reset_cookie".
        if (getContext() == null)
            return;
        SharedPreferences preferences = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("reset_cookie",value)
                .apply();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is raised after super.onStart() and cleared in onStop before super.onStop(), so it is true
        // only between those two calls.
        saveResetCookie(true);
    }

    @Override
    public void onStop() {
        saveResetCookie(false);
        super.onStop();
    }

    public void submitCode() {
        // The keypad is disabled until clearCode, so later key presses cannot change the submitted
        // code.
        ViewUtils.setViewEnabled(binding.numPadView,false);
        String code = binding.pinView.getPin();
        // The checkbox state is sent even though onCreateView hides the checkbox.
        listener.onCodeEntered(code, binding.checkBox.isChecked());
    }

    public void onPasteClicked(View view) {
        // On success, submitCode sends whatever pinView then holds. On failure, nothing is
        // submitted and an error shows.
        boolean success = ClipboardHelper.pastePinFromClipboard(getContext(),binding.pinView);
        if (!success) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.paste_clipboard_code_err);
        } else {
            submitCode();
        }
    }

    /**
     * clears input of code view
     */
    public void clearCode(){
        // The host's way to allow another attempt: it undoes the keypad lock set by submitCode and
        // empties the view.
        ViewUtils.setViewEnabled(binding.numPadView,true);
        binding.pinView.clearAll();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof VerificationListener) {
            listener = (VerificationListener) context;
        } else {
            // A host without VerificationListener fails at attach time.
            throw new RuntimeException(context.toString() + " must implement OnVerificationListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            description = args.getString("description","email");
            noSkip = args.getBoolean("no_skip");
            args.getBoolean("auth_mode");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verification_code, container, false);

        binding.buttonPrimary.setOnClickListener(this::onPasteClicked);
        binding.numPadView.setOnKeyPressedListener(this::onKeyPressed);
        binding.buttonSecondary.setOnClickListener(this::onSkipClicked);
        // The checkbox is always hidden. The skip button is hidden only when no_skip is true, for
        // example after newInstance(text, true, false).
        binding.checkBox.setVisibility(View.GONE);
        binding.buttonSecondary.setVisibility(noSkip ? View.GONE : View.VISIBLE);
        binding.toolbar.setButtonBackClickListener(this::onBackClicked);

        binding.textView.setText(description);

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface VerificationListener extends BackPressListener {
        void onSkipRequested();

        void onCodeEntered(@NonNull String code, boolean dontShowAgain);
    }
}
