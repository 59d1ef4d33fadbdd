/*
 * Collects an email address for sign-up. A watcher enables the continue button whenever the input
 * is non-empty. On a tap the address is checked with ValidationUtils: on failure an error snackbar
 * appears and focus returns to the input; on success the soft keyboard is hidden and the address
 * goes to the host's SignUpListener. The "show_back" argument decides whether the toolbar is
 * visible, and clearEmailInput lets the host reset the form.
 */
package com.zallevex.login.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.app.ThemedFragment;
import com.zallevex.databinding.ToolbarFormBinding;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ValidationUtils;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

public class SignUpFragment extends ThemedFragment {
    private SignUpListener listener;
    private ToolbarFormBinding binding;
    /**
     * Read from the "show_back" argument in onCreate and applied to the toolbar in onCreateView.
     */
    private boolean showBack;

    /**
     * Checks only that the text is non-empty; input such as "   " enables the button, and the
     * format is checked on click.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            binding.buttonSecondary.setEnabled(!binding.editText.getText().toString().isEmpty());
        }
    };

    public SignUpFragment() {
    }

    /**
     * Switches the title between two text styles depending on whether the email field has focus.
     */
    private void onEmailFocusChanged(View v, boolean isFocused) {
        TextViewCompat.setTextAppearance(binding.titleText, isFocused ? R.style.Text_Medium : R.style.Text_Medium_Dark);
    }

    private void onBackClicked(View v) {
        listener.onBackRequested();
    }

    public static SignUpFragment newInstance(boolean showBack) {
        SignUpFragment fragment = new SignUpFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_back", showBack);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Invalid input stops here with focus back on the field; only a valid address reaches the
     * listener.
     */
    public void onContinueClicked(View v) {
        String mail = binding.editText.getText().toString();
        if (!ValidationUtils.isValidEmail(mail)) {
            TopSnackBarUtils.showError(binding.contentLayout, R.string.incorrect_email);
            binding.editText.requestFocus();
            return;
        }

        Activity activity = getActivity();
        // getCurrentFocus is null when no view has focus; then there is no keyboard window to
        // hide.
        View focusedInput = activity.getCurrentFocus();
        if (focusedInput != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusedInput.getWindowToken(), 0);
        }

        listener.onEmailSubmitted(mail);
    }

    /**
     * Setting null clears the text, which also fires the watcher and disables the continue button.
     */
    public void clearEmailInput() {
        binding.editText.setText(null);
        binding.editText.requestFocus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SignUpFragment.SignUpListener) {
            listener = (SignUpFragment.SignUpListener) context;
        } else {
            // Fails at attach time if the host does not implement SignUpListener.
            throw new RuntimeException(context.toString() + " must implement OnSignUpListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            showBack = args.getBoolean("show_back");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, container, false);

        binding.editText.setOnFocusChangeListener((view, hasFocus) -> onEmailFocusChanged(view, hasFocus));
        binding.editText.addTextChangedListener(textWatcher);

        binding.buttonSecondary.setOnClickListener(this::onContinueClicked);

        // INVISIBLE keeps the toolbar's space in the layout, so hiding back does not shift the
        // content.
        binding.toolbar.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        binding.toolbar.setNavigationOnClickListener(view -> onBackClicked(view));

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface SignUpListener extends BackPressListener {
        void onEmailSubmitted(String email);
    }
}
