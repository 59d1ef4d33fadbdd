/*
 * Creates a PIN in two steps: the user types a PIN on the number pad, confirms it, then types it
 * again. A matching second entry goes to the host through PinCreatedListener.onPinCreated. A
 * mismatch shows an error and restarts at step 0. firstPin carries the state between the steps,
 * and the confirm button is enabled only while the pin view is full. Each view creation also
 * writes reset_cookie = true to the "user" preferences.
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

import com.zallevex.R;
import com.zallevex.app.ThemedFragment;
import com.zallevex.databinding.FragmentCreatePinBinding;
import com.zallevex.util.ViewStateUtils;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

public class CreatePinFragment extends ThemedFragment {

    private FragmentCreatePinBinding binding;
    private PinCreatedListener listener;
    /**
     * Null during the first entry, and the first PIN during re-entry. updateStep(0) sets it back
     * to null, and updateStep(1) leaves it unchanged.
     */
    private String firstPin;

    private void onKeyPressed(char key) {
        // '\b' is the backspace key and removes the last character. Any other key is appended.
        if (key == '\b') {
            binding.pinView.deleteLast();
        } else {
            binding.pinView.appendChar(key);
        }
        // The button follows fullness on every key. It becomes enabled when the last position
        // fills and is disabled again by a backspace from full.
        setProgressVisible(binding.pinView.isFull());
    }

    private void setProgressVisible(boolean visible) {
        // Does nothing when isAdded() is false or getContext() returns null.
        if (!isAdded())
            return;
        if (getContext() == null)
            return;
        ViewStateUtils.setButtonEnabled(binding.confirmButton,visible);
    }

    /**
     * Every step clears the pin view and disables the button. Step 0 also discards firstPin. Any
     * other number shows the re-entry texts and keeps firstPin.
     */
    private void updateStep(int step) {
        binding.pinView.clearAll();
        setProgressVisible(false);
        if (step == 0) {
            firstPin = null;
            binding.toolbar.setTitleText(R.string.create_a_pin_code);
            binding.pinHintText.setText(R.string.create_pin_hint);
            binding.confirmButton.setText(R.string.create_code);
        } else {
            binding.toolbar.setTitleText(R.string.reenter_pin_code);
            binding.pinHintText.setText(R.string.reenter_pin_hint);
            binding.confirmButton.setText(R.string.confirm_code);
        }
    }

    public void onNextClicked(View view) {
        // A null firstPin means this click confirms the first entry. The pin is stored, and the
        // view is cleared for re-entry.
        if (firstPin == null) {
            firstPin = binding.pinView.getPin();
            updateStep(1);
        } else {
            String pin = binding.pinView.getPin();
            // Example: a first entry of 1234 and a second of 1243 do not match. An error shows,
            // both entries are discarded, and the flow returns to step 0.
            if (!pin.equals(firstPin)) {
                TopSnackBarUtils.showError(binding.getRoot(), R.string.pincodes_do_not_match);
                updateStep(0);
            } else {
                // On a match nothing is reset here, so the screen keeps its re-entry state until
                // the host acts.
                if (listener != null)
                    listener.onPinCreated(pin);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PinCreatedListener) {
            listener = (PinCreatedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnPinCreatedListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCreatePinBinding.inflate(inflater,container,false);

        binding.toolbar.setButtonBackVisibility(false);
        binding.numPad.setOnKeyPressedListener(this::onKeyPressed);
        // The confirm button starts disabled, and only onKeyPressed enables it once the pin view
        // is full.
        setProgressVisible(false);
        binding.confirmButton.setOnClickListener(this::onNextClicked);

        // The reset_cookie flag is set to true every time the view is created, but only when getContext()
        // is not null.
        if (getContext() != null) {
            SharedPreferences preferences = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
            preferences.edit().putBoolean("reset_cookie",true)
                    .apply();
        }

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onNextClicked checks for null, so a click after detach reaches no listener.
        listener = null;
    }

    public interface PinCreatedListener {
        void onPinCreated(@NonNull String pin);
    }
}
