/*
 * Lets the user enter a phone number and passes a valid one to the host. The action_type argument
 * picks the toolbar title, and a text watcher enables the next button only while the field has
 * text. Each focus gain resets the field to a plus prefix and installs prefix and length filters.
 * Submitting disables the button and validates the number, then either calls Listener.submitPhone
 * with a re-enabling callback or shows an error banner. The host must implement Listener, which is
 * held from onAttach to onDetach.
 */
package com.zallevex.settings.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.zallevex.R;
import com.zallevex.databinding.InputFormBindingBase;
import com.zallevex.util.ActionCallback2;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.InputFilters;
import com.zallevex.util.KeyboardUtils;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ThemeUtils;
import com.zallevex.util.ValidationUtils;
import com.zallevex.util.ViewStateUtils;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

/**
 * Fragment for phone editing.
 *
 */

public class SetPhoneFragment extends Fragment {

    private InputFormBindingBase binding;

    /**
     * Each edit re-runs updateSubmitState, so the button follows the field's emptiness as the user
     * types.
     */
    private final TextWatcher phoneWatcher = new SimpleTextWatcher() {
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

    private void updateSubmitState() {
        setProgressVisible(!TextUtils.isEmpty(binding.inputField.getText()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_phone, container,
                false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key reads as 0 and gives the enter-phone title. Other values keep the
            // layout's title.
            int actionType = bundle.getInt("action_type");
            switch (actionType) {
                case 0:
                    binding.toolbar.setTitleText(getResources().getString(R.string.title_enter_phone));
                    break;
                case 1:
                    binding.toolbar.setTitleText(getResources().getString(R.string.title_change_phone));
                    break;
            }
        }
        binding.inputField.addTextChangedListener(phoneWatcher);
        binding.inputField
                .setOnFocusChangeListener((v, hasFocus) -> onPhoneFocusChanged(v, hasFocus));
        binding.buttonNext.setOnClickListener(this::onSubmitClicked);
        // Gives the starting state before any edit. Once a focus gain writes the prefix, the field
        // is no longer empty and the button becomes enabled.
        updateSubmitState();
        binding.toolbar.setButtonBackClickListener((v) -> onBackClicked(v));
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
        TextInputEditText inputField = binding.inputField;
        // Puts the cursor after the existing text so typing appends. For the lone prefix "+" the
        // selection lands at offset 1.
        inputField.setSelection(inputField.getText().length());
    }

    @Override
    public void onPause() {
        KeyboardUtils.hideKeyboard(getActivity());
        super.onPause();
    }

    private void onPhoneFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            binding.inputField.setTextColor(getResources().getColor(R.color.basicBlue));
            // Runs on every focus gain, so any digits already typed are replaced by the prefix
            // alone.
            setPlusPrefix();
            KeyboardUtils.showKeyboard(binding.inputField);
        } else {
            binding.inputField.setTextColor(ThemeUtils.resolveThemeAttributeValue(requireContext(),
                    R.attr.textPrimaryColor));
        }
    }

    private void onBackClicked(View v) {
        if (listener != null) {
            listener.onBackRequested();
        }
    }

    private void onSubmitClicked(View v) {
        // Disabled before validation so a pending submission cannot be repeated. The callback or
        // the error branch re-enables it; without a listener it stays off until the next edit.
        setProgressVisible(false);
        String phone = binding.inputField.getText().toString();
        if (ValidationUtils.isValidPhoneNumber(phone)) {
            if (listener != null) {
                listener.submitPhone(phone, () -> updateSubmitState());
            }
        } else {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.incorrect_phone);
            updateSubmitState();
        }
    }

    private void setProgressVisible(boolean state) {
        // Avoids touching the button after detach, when callbacks from the host may still arrive.
        if (getContext()!= null) {
            ViewStateUtils.setButtonEnabled(binding.buttonNext, state);
        }
    }

    /**
     * Initializes phone filters.
     */
    private void setPlusPrefix() {
        String plus = getString(R.string.plus);
        InputFilter prefixInput = InputFilters.prefixFilter(plus);
        InputFilter lengthInput = InputFilters.lengthFilter(18);
        // The prefix is written before the filters are installed, so this insertion does not pass
        // through them. Later edits are limited by the prefix filter and the 18-character length
        // filter.
        binding.inputField.setText(plus);
        binding.inputField.setFilters(new InputFilter[]{prefixInput, lengthInput});
    }

    /**
     * Interface to handle navigation requests.
     */
    public interface Listener extends BackPressListener {
        void submitPhone(String phone, ActionCallback2 callback);
    }

}
