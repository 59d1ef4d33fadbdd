/*
 * Number-pad keys edit the pin view. The key that fills the view triggers submitPin, which sends
 * the PIN to the host through PinEnteredListener; the host also receives back-button presses.
 * onResume attaches the keypad listener, and onCreateView does not, so keys only work once the
 * fragment has resumed. There is no confirm button: a full pin view is the trigger.
 */
package com.zallevex.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.app.ThemedFragment;
import com.zallevex.databinding.PinCodeBinding4;
import com.zallevex.util.BackPressListener;

/**
 * PIN keypad screen. A complete PIN goes to the host once. The keypad is then detached until onResume
 * reattaches it.
 */
public class EnterPinFragment extends ThemedFragment {

    private PinEnteredListener listener;
    private PinCodeBinding4 binding;

    private void onBackClicked(View view) {
        if (listener != null)
            listener.onBackRequested();
    }

    private void onKeyPressed(char key) {
        // '\b' removes the last character, and any other key is appended.
        if (key == '\b') {
            binding.pinView.deleteLast();
        } else {
            binding.pinView.appendChar(key);
        }
        // Checked after every key, so submission happens on the key that fills the view.
        if (binding.pinView.isFull()) {
            submitPin();
        }
    }

    public static EnterPinFragment newInstance(boolean showBack) {
        EnterPinFragment fragment = new EnterPinFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_back",showBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        // Every onResume call clears the input and reattaches the keypad listener. This undoes
        // submitPin's lock, so another PIN can be typed after returning to the screen.
        super.onResume();
        binding.pinView.setEnabled(true);
        binding.pinView.clearAll();
        binding.numPad.setOnKeyPressedListener(this::onKeyPressed);
    }

    public void submitPin() {
        // The key listener is removed first, so presses while the host handles the PIN cannot
        // change it or submit it again.
        binding.numPad.setOnKeyPressedListener(null);
        binding.pinView.setEnabled(false);
        String pin = binding.pinView.getPin();
        // The pin view stays disabled even when there is no listener. Only onResume enables it
        // again.
        if (listener != null)
            listener.onPinEntered(pin);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PinEnteredListener) {
            listener = (PinEnteredListener) context;
        } else {
            // A host without PinEnteredListener fails at attach time.
            throw new RuntimeException(context.toString() + " must implement OnPinEnteredListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            args.getBoolean("show_back");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_enter_pin,container,false);

        binding.toolbar.setButtonBackClickListener(this::onBackClicked);

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface PinEnteredListener extends BackPressListener {
        void onPinEntered(final @NonNull String pin);
    }
}
