/*
 * Collects an account and password, checks whether a server session already exists, and hands the
 * credentials to the hosting context. The submit button is enabled while the email field has text.
 * Clicking it disables the button and calls checkAuth. When no session exists the credentials are
 * submitted at once; otherwise logout is called first, and submission happens once logout returns
 * a non-null result. Submission goes through OnLoginListener, which the host must implement; the
 * reference is set in onAttach and cleared in onDetach.
 */
package com.zallevex.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.RecoverPasswordBinding;
import com.zallevex.model.LogoutResponse;
import com.zallevex.model.ValidateSessionResponse;
import com.zallevex.api.ApiCall;
import com.zallevex.api.ApiCallback;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.KeyboardUtils;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ViewStateUtils;

import okhttp3.Response;

public class LoginFragment extends BaseCounterActivity {

	private RecoverPasswordBinding binding;
	private String account;

	private OnLoginListener mListener;
	/**
	 * This watcher is attached to both inputs, but only the email field decides the button state,
	 * so submit can be enabled while the password is still empty.
	 */
	private final SimpleTextWatcher loginTextWatcher = new SimpleTextWatcher() {
		@Override
		public void afterTextChanged(Editable editable) {
			setLoginEnabled(!binding.emailInput.getText().toString().isEmpty());
		}
	};

	/**
	 * An error or a null body ends the flow here, so login is submitted only after a logout that
	 * returned a result.
	 */
	private void onLogoutResult(Throwable t, LogoutResponse result, Response apiCall) {
		if (t != null || result == null) {
			return;
		}

		submitLogin();
	}

	private void onCancelClicked(View v) {
		mListener.onCancelRequested();
	}

	private void onBackClicked(View v) {
		if (mListener != null) {
			mListener.onBackRequested();
		}
	}

	/**
	 * A null result ends the flow. If success is false there is no session, so the credentials go
	 * out at once. Otherwise the existing session is logged out first and onLogoutResult
	 * continues.
	 */
	private void onValidateResult(Throwable t, ValidateSessionResponse result, Response apiCall) {
		if (result == null) {
			return;
		}
		if (!result.result.success) { // No session
			submitLogin();
		} else {
			DataRepository.from(getActivity()).getZallevexApi().logout().setCallback(this::onLogoutResult);
		}
	}

	public static LoginFragment newInstance(String account) {
		LoginFragment fragment = new LoginFragment();

		Bundle args = new Bundle();
		args.putString("account", account);
		fragment.setArguments(args);

		return fragment;
	}

	private void setLoginEnabled(boolean enabled) {

		// Text changes and the click handler both reach this method; it does nothing once the
		// fragment is no longer added or has no context.
		if (!isAdded()) {
			return;
		}
		if (getContext() != null) {
			ViewStateUtils.setButtonEnabled(binding.submitButton, enabled);
		}
	}

	// Try login with provided credentials.
	public void onLoginClicked(View v) {

		setLoginEnabled(false);

		ApiCall call = DataRepository.from(getActivity()).getZallevexApi().checkAuth();
		call.setCallback((ApiCallback<ValidateSessionResponse>) this::onValidateResult);
		call.setRegistry(this);
	}

	public void submitLogin() {
		if (mListener == null) {
			return;
		}
		// Both values are read when submitting rather than when clicking, so any edit made while
		// the session check runs is included.
		String login = binding.emailInput.getText().toString();
		String password = binding.newPasswordInput.getText().toString();
		KeyboardUtils.hideKeyboard(getActivity());

		(mListener).onLoginRequested(login, password);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Any host that does not implement OnLoginListener fails at once with a RuntimeException.
		if (context instanceof OnLoginListener) {
			mListener = (OnLoginListener) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnLoginListener");
		}
	}

	public void enableLoginButton() {
		(binding).submitButton.setEnabled(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// A missing argument leaves account null, and setText(null) in onCreateView then shows
			// an empty field.
			account = args.getString("account");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = RecoverPasswordBinding.inflate(inflater, container, false);
		binding.emailInput.addTextChangedListener(loginTextWatcher);
		binding.newPasswordInput.addTextChangedListener(loginTextWatcher);
		binding.submitButton.setOnClickListener(this::onLoginClicked);
		binding.cancelButton.setOnClickListener(this::onCancelClicked);
		// This runs after the watchers are attached, so the watcher fires and the button matches
		// the prefilled account: a non-empty account enables it, while an empty or null one
		// disables it.
		binding.emailInput.setText(account);
		binding.toolbar.setButtonBackClickListener(this::onBackClicked);

		return binding.getRoot();
	}



	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that late callbacks do not reach the old host; submitLogin and onBackClicked
		// skip the call when it is null.
		mListener = null;
	}

	public interface OnLoginListener extends BackPressListener {
		void onLoginRequested(String login, String password);

		void onCancelRequested();
	}
}
