/*
 * Collects a numeric verification code, typed on an on-screen number pad or pasted from the
 * clipboard, and hands it to the host with the code type taken from the arguments. The code type
 * and arguments choose the title, subtitle and shown address or number. When the pin fills, the
 * key listener is detached and the pin view disabled. The host then calls back resetPin, which
 * clears the digits and reattaches the listener. The host listener is optional: without it,
 * submitting and going back do nothing.
 */
package com.zallevex.settings.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.databinding.PinEntryBinding3;
import com.zallevex.util.ActionCallback2;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.ClipboardHelper;
import com.zallevex.view.NumPadView;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

public class VerificationCodeFragment extends Fragment {
    private PinEntryBinding3 binding;
    private VerificationListener listener;
    /**
     * Stays 0 when there are no arguments, and Bundle.getInt also yields 0 when the key is absent.
     */
    private int codeType = 0;
    /**
     * Kept in a field so resetPin can reattach the same instance that submitCode detached.
     */
    private NumPadView.KeyPressListener keyListener = this::onKeyPressed;

    private String getPhoneNumber(Bundle arguments) {
        // Returns an empty string when no number was passed.
        String phoneNumber = "";
        if (arguments.getString("phone_number") != null) {

            phoneNumber = arguments.getString("phone_number");

            // Numbers stored without a leading '+' get the plus string resource prefixed, so
            // "15551234" becomes that prefix followed by "15551234".
            if (phoneNumber.charAt(0) != '+') {
                phoneNumber = String.format("%s%s", getString(R.string.plus), phoneNumber);
            }
        }
        return phoneNumber;
    }

    /**
     * The first argument goes to the big title text, and case 2 passes a phone number through it.
     */
    private void setEmailTexts(String phoneNumber, String title, String subtitle) {
        binding.subtitleText.setText(subtitle);
        binding.titleText.setText(phoneNumber);
        binding.toolbar.setTitleText(title);
    }

    private void setPhoneTexts(String phoneNumber, boolean isConfirmation,
                               String subtitle) {

        binding.subtitleText.setText(subtitle);

        if (isConfirmation) {
            binding.toolbar.setTitleText(getResources().getString(
                    R.string.title_phone_confirmation));
            // Confirmation hides the number entirely instead of showing it.
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.toolbar.setTitleText(getResources().getString(R.string.title_change_phone));

            binding.titleText.setText(phoneNumber);
        }
    }

    private void onKeyPressed(char key) {
        // The pad sends '\b' for backspace; every other key is a digit to append.
        if (key == '\b') {
            binding.pinView.deleteLast();
        } else {
            binding.pinView.appendChar(key);
        }

        // Submits automatically the moment the last digit is entered, with no explicit confirm
        // step.
        if (binding.pinView.isFull()) {
            submitCode();
        }
    }

    private void onBackClick(View v) {
        if (listener != null) {
            listener.onBackRequested();
        }
    }

    private void resetPin() {
        binding.pinView.clearAll();
        binding.numPadView.setOnKeyPressedListener(keyListener);
    }

    private void submitCode() {
        binding.pinView.setEnabled(false);
        // Detaching the listener stops further keys from editing the pin while the host verifies
        // it.
        binding.numPadView.setOnKeyPressedListener(null);

        String pin = binding.pinView.getPin();
        if (listener != null) {
            // resetPin is passed so the host can restore input, for example after a wrong code.
            listener.onCodeSubmit(codeType, pin, this::resetPin);
        }
    }

    public void onPasteClicked(View v) {
        // Submits only when the helper reports that it filled the pin view from the clipboard;
        // otherwise an error is shown and the pin is left as it is.
        if (ClipboardHelper.pastePinFromClipboard(getContext(), binding.pinView)) {
            submitCode();
        } else {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.paste_clipboard_code_err);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof VerificationListener) {
            listener = (VerificationListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_verification_code,
                container, false);

        Bundle arguments = getArguments();

        if (arguments != null) {
            this.codeType = arguments.getInt("verification_code_type");
            boolean isEmailData = arguments.getBoolean("is_email_data");

            String phoneNumber = getPhoneNumber(arguments);

            // Any code type other than 0 to 3 sets no texts, so the layout's defaults remain.
            switch (codeType) {
                case 0:
                    // Type 0 shows the email address from the arguments, not the phone number.
                    setEmailTexts(arguments.getString("email_address"),
                            getResources().getString(R.string.title_bind_email),
                            getResources().getString(R.string.enter_verify_code_from_email));

                    break;
                case 2:
                    // Type 2 uses email titles or change-phone titles depending on the
                    // is_email_data flag, but shows the phone number in both cases.
                    if (isEmailData) {
                        setEmailTexts(phoneNumber,
                                getResources().getString(R.string.title_bind_email),
                                getResources().getString(R.string.enter_verify_code_from_sms_for_number));
                    } else {
                        setPhoneTexts(phoneNumber, false,
                                getResources().getString(R.string.enter_verify_code_from_sms_for_current_number));
                    }

                    break;
                case 3:
                    setPhoneTexts(phoneNumber, false,
                            getResources().getString(R.string.enter_verify_code_from_sms_for_new_number));
                    break;
                case 1:
                    // Type 1 takes its subtitle from the caller's "verification_text" instead of a
                    // string resource.
                    setPhoneTexts(phoneNumber, true,
                            arguments.getString("verification_text"));
                    break;
            }
        }

        binding.numPadView.setOnKeyPressedListener(keyListener);
        // The next button pastes from the clipboard rather than submitting typed digits.
        binding.nextButton.setOnClickListener(this::onPasteClicked);

        binding.toolbar.setButtonBackClickListener(this::onBackClick);


        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface VerificationListener extends BackPressListener {
        void onCodeSubmit(int codeType, String code, ActionCallback2 callback);
    }
}
