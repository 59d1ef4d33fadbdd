/*
 * Lets the user enter a Telegram username and passes a valid one to the host. A text watcher
 * enables the button only while the field has text. Focus changes swap the underline drawable and
 * recolour the field and its label between the theme's selection colour and its secondary accent.
 * Submitting disables the button and checks the name with ValidationUtils.isValidLogin. A valid
 * name goes to Listener.submitTelegram with a re-enabling callback; an invalid one shows an error
 * banner. The host must implement Listener, held from onAttach to onDetach.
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

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.databinding.AbstractEditBinding;
import com.zallevex.util.ActionCallback2;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.KeyboardUtils;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ThemeUtils;
import com.zallevex.util.ValidationUtils;
import com.zallevex.util.ViewStateUtils;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

/**
 * Fragment for Telegram username editing.
 *
 */

public class SetTelegramFragment extends Fragment {

    private AbstractEditBinding binding;

    /**
     * Keeps the button's enabled state in step with each edit of the username field.
     */
    private TextWatcher telegramWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };
    /**
     * Stays null if the host is not a Listener, which makes back and submit no-ops.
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
     * Empty text disables the button and any text enables it. The username format is checked only
     * on submit.
     */
    private void updateSubmitState() {
        setProgressVisible(!TextUtils.isEmpty(binding.editText.getText()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_telegram, container,
                false);
        binding.editText.addTextChangedListener(telegramWatcher);
        binding.button.setOnClickListener(this::onSubmitClicked);
        // Applies the starting state before the user types anything.
        updateSubmitState();
        binding.toolbar.setButtonBackClickListener((v) -> onBackClicked(v));
        binding.editText.setOnFocusChangeListener((v, hasFocus) -> { onUsernameFocusChanged(v,
                hasFocus); });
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
        // Opens the keyboard for the field each time the screen resumes, and onPause hides it
        // again.
        KeyboardUtils.showKeyboard(binding.editText);
    }

    @Override
    public void onPause() {
        KeyboardUtils.hideKeyboard(getActivity());
        super.onPause();
    }

    private void onBackClicked(View v) {
        if (listener != null) {
            listener.onBackRequested();
        }
    }

    private void onUsernameFocusChanged(View v, boolean hasFocus) {
        // Skipped when getContext() returns null, which leaves the previous colours in place.
        if (getContext() != null) {
            if (hasFocus) {
                // Focused look: the edit_underline_white drawable, with the selection colour on
                // both the text and the label.
                binding.editText.setBackground(ContextCompat.getDrawable(getContext(),
                        R.drawable.edit_underline_white));
                ViewStateUtils.setEditTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(),
                        R.attr.selectionColor), binding.editText);
                ViewStateUtils.setTextViewColor(ThemeUtils.resolveThemeAttributeValue(getContext(),
                        R.attr.selectionColor), binding.textView, binding.textView);
            } else {
                // Unfocused look: the plain edit_underline drawable, with the secondary accent
                // colour on the text and the label.
                binding.editText.setBackground(ContextCompat.getDrawable(getContext(),
                        R.drawable.edit_underline));
                ViewStateUtils.setEditTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(),
                        R.attr.colorSecondaryAccent), binding.editText);
                ViewStateUtils.setTextViewColor(ThemeUtils.resolveThemeAttributeValue(getContext(),
                        R.attr.colorSecondaryAccent), binding.textView, binding.textView);

            }
        }
    }

    private void onSubmitClicked(View v) {
        // Disabling first stops repeat submissions. The callback or the invalid branch re-enables
        // the button; with no listener it stays disabled until the next edit.
        setProgressVisible(false);
        String username = binding.editText.getText().toString();
        if (ValidationUtils.isValidLogin(username)) {
            if (listener != null) {
                listener.submitTelegram(username, () -> updateSubmitState());
            }
        } else {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.incorrect_telegram_username);
            updateSubmitState();
        }
    }

    private void setProgressVisible(boolean state) {
        // Skipped after detach, so host callbacks that arrive late leave the view alone.
        if (getContext() != null) {
            ViewStateUtils.setButtonEnabled(binding.button, state);
        }
    }

    /**
     * Interface to handle navigation requests.
     */
    public interface Listener extends BackPressListener {
        void submitTelegram(String username, ActionCallback2 callback);
    }

}
