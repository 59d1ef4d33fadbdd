/*
 * Collects the old password, a new password and its confirmation, then hands the pair to the host
 * activity. A text watcher enables the submit button only while all three fields are non-empty. On
 * submit, the fields are checked in a fixed order, and the first failure shows a snackbar, marks
 * that field and focuses it. The host must implement OnChangePasswordListener, or onAttach throws.
 */
package com.zallevex.settings.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.databinding.ChangePasswordBinding2;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.KeyboardUtils;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ValidationUtils;
import com.zallevex.util.ViewStateUtils;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

public class ChangePasswordFragment extends Fragment {
	private ChangePasswordBinding2 binding;
	private OnChangePasswordListener listener;
	/**
	 * Shared by all three fields, so editing any of them recomputes the button state.
	 */
	private final SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			boolean enableButton = isNotEmpty(binding.inputEditText1.getText())
					&& isNotEmpty(binding.inputEditText2.getText())
					&& isNotEmpty(binding.inputEditText3.getText());
			updateSubmitState(enableButton);
		}
	};

	private void clearErrors() {
		binding.inputLayout1.setError(null);
		binding.inputLayout2.setError(null);
		binding.inputLayout3.setError(null);
	}

	/**
	 * Returns the field's text as it is, or null when the field has no Editable.
	 */
	private String getTrimmedText(EditText editText) {
		final Editable s = editText.getText();
		return s != null ? s.toString() : null;
	}

	private boolean isNotEmpty(CharSequence s) {
		return s != null && !s.toString().isEmpty();
	}

	private void onBackClicked(View v) {
		if (listener != null) {
			listener.onBackRequested();
		}
	}

	/**
	 * Does nothing when the fragment is detached or has no context.
	 */
	private void updateSubmitState(boolean enableButton) {
		if (!isAdded()) {
			return;
		}
		if (getContext() == null) {
			return;
		}
		ViewStateUtils.setButtonEnabled(binding.button, enableButton);
	}

	private void showOldPasswordError(int messageId) {
		TopSnackBarUtils.showError(binding.getRoot(), messageId);
		// A single space marks the field as in error without showing text under it. The message
		// itself appears in the snackbar.
		binding.inputLayout1.setError(" ");
		binding.inputEditText1.requestFocus();
	}

	private void showNewPasswordError(int messageId) {
		TopSnackBarUtils.showError(binding.getRoot(), messageId);
		binding.inputLayout2.setError(" ");
		binding.inputEditText2.requestFocus();
	}

	private void showConfirmPasswordError(int messageId) {
		TopSnackBarUtils.showError(binding.getRoot(), messageId);
		binding.inputLayout3.setError(" ");
		binding.inputEditText3.requestFocus();
	}


	/**
	 * Turns the button on directly, without going through ViewStateUtils.
	 */
	public void enableSubmit() {
		binding.button.setEnabled(true);
	}

	public void onSubmitClicked(View v) {
		// Disabled first and not re-enabled on a validation failure. The button stays off until
		// the user edits a field, which makes the watcher run again.
		updateSubmitState(false);
		clearErrors();

		String oldPassword = getTrimmedText(binding.inputEditText1);
		if (oldPassword == null || oldPassword.isEmpty()) {
			showOldPasswordError(R.string.password_err_empty);
			return;
		}

		String newPassword = getTrimmedText(binding.inputEditText2);
		if (newPassword == null || newPassword.isEmpty()) {
			showNewPasswordError(R.string.password_err_empty);
			return;
		}

		// проверить требования
		if (!ValidationUtils.isStrongPassword(newPassword)) {
			showNewPasswordError(R.string.password_err_requirements);
			return;
		}

		// The confirmation is checked only after the new password has passed the strength check.
		String confirmPassword = getTrimmedText(binding.inputEditText3);
		if (confirmPassword == null || confirmPassword.isEmpty()) {
			showConfirmPasswordError(R.string.password_err_empty);
			return;
		}

		if (!newPassword.equals(confirmPassword)) {
			showConfirmPasswordError(R.string.password_err_not_match);
			return;
		}

		KeyboardUtils.hideKeyboard(getActivity());
		// listener is not null here, because onAttach throws unless the host implements the
		// interface and onDetach clears it only after detaching.
		listener.onPasswordChanged(oldPassword, newPassword);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnChangePasswordListener) {
			listener = (OnChangePasswordListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnChangePasswordListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = ChangePasswordBinding2.inflate(inflater, container, false);
		binding.inputEditText1.addTextChangedListener(textWatcher);
		binding.inputEditText2.addTextChangedListener(textWatcher);
		binding.inputEditText3.addTextChangedListener(textWatcher);
		binding.button.setOnClickListener(this::onSubmitClicked);
		binding.toolbar.setButtonBackClickListener(this::onBackClicked);
		return binding.getRoot();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onPause() {
		// Hides the keyboard whenever the screen is paused, not only after a successful submit.
		KeyboardUtils.hideKeyboard(getActivity());
		super.onPause();
	}

	public interface OnChangePasswordListener extends BackPressListener {
		void onPasswordChanged(String oldPassword, String newPassword);
	}
}
