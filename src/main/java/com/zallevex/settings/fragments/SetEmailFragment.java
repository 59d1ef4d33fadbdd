/*
 * Lets the user enter an email address and hands a valid one to the host. The action_type argument
 * picks the title, the hint text and whether helper text shows, and a text watcher keeps the
 * submit button enabled only while the field holds text. Submitting disables the button and
 * validates the address. A valid address goes to Listener.submitEmail with a callback that
 * re-enables the button; an invalid one shows an error banner. The host activity must implement
 * Listener for back and submit to act; the reference is taken in onAttach and dropped in onDetach.
 */
package com.zallevex.settings.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.databinding.TextInputFormBinding;
import com.zallevex.util.ActionCallback2;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.ClipboardHelper;
import com.zallevex.util.KeyboardUtils;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ThemeUtils;
import com.zallevex.util.ValidationUtils;
import com.zallevex.util.ViewStateUtils;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

/**
 * Fragment for email editing.
 *
 */

public class SetEmailFragment extends Fragment {

    private TextInputFormBinding binding;

    /**
     * Re-evaluates the submit button after each edit, so clearing the field disables it and typing
     * one character enables it again.
     */
    private TextWatcher emailWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };
    /**
     * Null when the host does not implement Listener; back and submit then do nothing.
     */
    private Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    /**
     * Enabled state mirrors only emptiness: "" disables and "a" enables. Whether the text is a
     * valid address is checked on submit.
     */
    private void updateSubmitState() {
        setProgressVisible(!TextUtils.isEmpty(binding.inputEditText.getText()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_email, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 when the key is absent, so a bundle without action_type gets the
            // enter-email texts. Values other than 0 and 1 keep the layout's own texts.
            int actionType = bundle.getInt("action_type");
            switch (actionType) {
                case 0:
                    binding.toolbar.setTitleText(getResources().getString(R.string.title_enter_email));
                    binding.hintText.setText(R.string.hint_bind_email);
                    binding.inputLayout.setHelperTextEnabled(false);
                    break;
                case 1:
                    binding.toolbar.setTitleText(getResources().getString(R.string.title_change_email));
                    binding.hintText.setText(R.string.hint_change_email);
                    binding.inputLayout.setHelperTextEnabled(true);
                    break;
            }
        }
        binding.inputEditText.addTextChangedListener(emailWatcher);
        binding.inputEditText
                .setOnFocusChangeListener((v, hasFocus) -> onEmailFocusChanged(v, hasFocus));
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
        // Sets the starting button state for whatever text exists when the view is created, before
        // any edit fires the watcher.
        updateSubmitState();
        binding.toolbar.setButtonBackClickListener((v) -> onBackClicked(v));
        binding.inputLayout.setEndIconOnClickListener(v -> onClearClicked(v));
        return binding.getRoot();
    }


    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard whenever the screen leaves the foreground, since a focus gain
        // shows it.
        KeyboardUtils.hideKeyboard(getActivity());
        super.onPause();
    }

    private void onEmailFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // The pattern hint appears only while the field is focused and is cleared on blur. The
            // text colour switches between blue and the theme's primary colour in the same way.
            binding.inputEditText.setHint(getString(R.string.hint_email_pattern));
            binding.inputEditText.setTextColor(getResources().getColor(R.color.basicBlue));
            KeyboardUtils.showKeyboard(binding.inputEditText);
        } else {
            binding.inputEditText.setHint("");
            binding.inputEditText.setTextColor(ThemeUtils.resolveThemeAttributeValue(requireContext(),
                    R.attr.textPrimaryColor));
        }

    }

    private void onBackClicked(View v) {
        if (listener != null) {
            listener.onBackRequested();
        }
    }

    private void onClearClicked(View v) {
        // Clearing first means the end icon replaces the field's content with whatever
        // ClipboardHelper pastes, instead of adding to the old text.
        binding.inputEditText.setText("");
        ClipboardHelper.pasteInto(getContext(), binding.inputEditText);
    }

    private void onSubmitClicked(View v) {
        // Disabling first blocks repeat taps while a submission is pending. The host's callback or
        // the invalid branch turns it back on; with no listener the button stays off until the
        // text changes.
        setProgressVisible(false);
        String email = binding.inputEditText.getText().toString();
        if (ValidationUtils.isValidEmail(email)) {
            if (listener != null) {
                listener.submitEmail(email, () -> updateSubmitState());
            }
        } else {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.invalid_email);
            updateSubmitState();
        }
    }

    private void setProgressVisible(boolean state) {
        // Skipped once the fragment is detached, so a late callback from the host does not touch
        // the button.
        if (getContext() != null) {
            ViewStateUtils.setButtonEnabled(binding.submitButton, state);
        }
    }

    /**
     * Interface to handle navigation requests.
     */
    public interface Listener extends BackPressListener {
        void submitEmail(String email, ActionCallback2 callback);
    }

}
