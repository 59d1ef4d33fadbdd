/*
 * Displays a set of credentials and lets the user copy them or pass them on to the host.
 * newInstance stores the login, password, secret and master key as arguments. onCreate rebuilds
 * them into one PasswordData that the view, the copy action and both listener calls share. The
 * third row shows the secret if present, otherwise the master key under its own title, otherwise
 * nothing. The confirm button and the change-password button both send the credentials and the
 * save checkbox state to the OnPasswordViewListener, which onAttach requires and onDetach clears.
 */
package com.zallevex.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.app.ThemedFragment;
import com.zallevex.databinding.CreateAccountBaseBinding;
import com.zallevex.model.PasswordData;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.ClipboardHelper;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

public class PasswordViewFragment extends ThemedFragment {

	private CreateAccountBaseBinding binding;
	/**
	 * Built once in onCreate from the arguments; a null field means that value was not supplied.
	 */
	private PasswordData credentials;

	private PasswordViewFragment.OnPasswordViewListener mListener;

	private void onBackClicked(View v) {
		if (mListener != null) {
			this.mListener.onBackRequested();
		}
	}

	private void onSaveClicked(View v) {

		// Read at click time, so the host receives the checkbox state as it was when the button
		// was pressed.
		Boolean saveOnDisk = binding.saveCheckBox.isChecked();
		if (mListener != null) {
			this.mListener.onSaveRequested(credentials, saveOnDisk);
		}
	}

	/**
	 * Sends the same data as onSaveClicked; only the listener method differs.
	 */
	private void onRecoverClicked(View v) {
		Boolean saveOnDisk = binding.saveCheckBox.isChecked();
		if (mListener != null) {
			this.mListener.onRecoverRequested(credentials, saveOnDisk);
		}
	}

	public static PasswordViewFragment newInstance(PasswordData passwordData) {

		PasswordViewFragment fragment = new PasswordViewFragment();

		Bundle args = new Bundle();

		args.putString("login", passwordData.getLogin());
		args.putString("password", passwordData.getPassword());
		args.putString("secret", passwordData.getSecret());
		args.putString("master_key", passwordData.getMasterKey());
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Builds one line for each non-empty value, in the order account, password, secret word,
	 * master key, each written as label, colon, value and newline. For example, with only the
	 * login and password set, the text has two lines.
	 */
	private void copyAuthData(View v) {
		StringBuilder text = new StringBuilder();

		if (!TextUtils.isEmpty(credentials.getLogin())) {
			text.append(getString(R.string.account_no));
			text.append(": ");
			text.append(credentials.getLogin());
			text.append("\n");
		}

		if (!TextUtils.isEmpty(credentials.getPassword())) {
			text.append(getString(R.string.password));
			text.append(": ");
			text.append(credentials.getPassword());
			text.append("\n");
		}

		if (!TextUtils.isEmpty(credentials.getSecret())) {
			text.append(getString(R.string.secret_word));
			text.append(": ");
			text.append(credentials.getSecret());
			text.append("\n");
		}

		if (!TextUtils.isEmpty(credentials.getMasterKey())) {
			text.append(getString(R.string.master_key));
			text.append(": ");
			text.append(credentials.getMasterKey());
			text.append("\n");
		}

		// On success the copy button is restyled and an info bar is shown; otherwise only an error
		// bar appears. requireContext throws if the fragment is not attached.
		if (ClipboardHelper.copyToClipboard(requireContext(), getString(R.string.account_number), text.toString())) {
			ClipboardHelper.styleAsGreenButton(binding.buttonCopy);
			TopSnackBarUtils.showInfo(binding.getRoot(), R.string.authentication_data_copied);
		} else {
			TopSnackBarUtils.showError(binding.getRoot(), R.string.account_copy_error);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Any host that does not implement the listener fails at once with a RuntimeException.
		if (context instanceof PasswordViewFragment.OnPasswordViewListener)
			mListener = (PasswordViewFragment.OnPasswordViewListener) context;
		else throw new RuntimeException(context.toString() + " must implement OnBackListener");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			String login = args.getString("login");
			String password = args.getString("password");
			String secret = args.getString("secret");
			String masterKey = args.getString("master_key");
			this.credentials = new PasswordData(login, password, secret, masterKey);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_password_view, container, false);
		binding.textAccount.setText(credentials.getLogin());
		binding.textPassword.setText(credentials.getPassword());

		// The secret takes priority over the master key when both are set; when neither is set,
		// both the title row and the value row are removed.
		if (this.credentials.getSecret() != null) {
			binding.textSecretWord.setText(this.credentials.getSecret());
		} else if (this.credentials.getMasterKey() != null) {
			binding.textSecretWordTitle.setText(R.string.master_key);
			binding.textSecretWord.setText(this.credentials.getMasterKey());
		} else {
			binding.textSecretWordTitle.setVisibility(View.GONE);
			binding.textSecretWord.setVisibility(View.GONE);
		}

		// The reminder row depends only on the secret, so it is also hidden when the master key is
		// shown in its place.
		if (this.credentials.getSecret() == null) {
			binding.textSecretWordRemember.setVisibility(View.GONE);
		}

		binding.toolbar.setButtonBackClickListener(this::onBackClicked);
		binding.buttonCopy.setOnClickListener(this::copyAuthData);
		binding.buttonConfirm.setOnClickListener(this::onSaveClicked);
		binding.buttonChangePassword.setOnClickListener(this::onRecoverClicked);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Released with the view; onCreateView inflates a new binding if the view is created
		// again.
		binding = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so that the click handlers, which check for null, stop reaching the old host.
		mListener = null;
	}

	public interface OnPasswordViewListener extends BackPressListener {
		void onSaveRequested(PasswordData credentials, Boolean saveOnDisk);

		void onRecoverRequested(PasswordData credentials, Boolean saveOnDisk);
	}
}
