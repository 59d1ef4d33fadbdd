/*
 * Shows a password form in one of two layouts and reports a validated password to the host.
 * onCreate reads the arguments written by newInstance once, filling mOriginalData, the auth mode,
 * the login and the save flag. Each view creation binds a fresh PasswordInput copy to the layout,
 * so the form always starts from the original values. SignUp mode shows the repeat field, its
 * label and the title; any other mode hides them. On submit the bound model is checked, and the
 * result goes to onSaveSecretWord for SignUp or to onChangePassword, with the original password as
 * the old one.
 */
package com.zallevex.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.app.ThemedFragment;
import com.zallevex.databinding.PasswordFormBinding;
import com.zallevex.login.AuthActivity;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ThemeUtils;
import com.zallevex.util.ValidationUtils;
import com.zallevex.util.ViewStateUtils;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import java.io.Serializable;

/**
 * Fragment that handles password change.
 */
public class PasswordChangeFragment extends ThemedFragment {

	/**
	 * One listener serves every form field; updateFocusStyle works out which field fired and
	 * ignores any other view.
	 */
	private View.OnFocusChangeListener mFocusChangeListener = (v, hasFocus) -> {
		updateFocusStyle(v, hasFocus);
	};

	/**
	 * Holds the argument values and is never edited by the form, so its password stays the one
	 * passed to onChangePassword as the old password.
	 */
	private PasswordInput mOriginalData;
	private PasswordInput mEditedData;
	/**
	 * Kept as a Serializable and compared by identity with AuthActivity.Mode.SignUp. This works
	 * because deserializing an enum returns the same constant.
	 */
	private Serializable mAuthMode;
	private String login;


	private PasswordFormBinding mBinding;

	private OnPasswordChangeListener mListener;
	private Boolean saveToGallery;
	/**
	 * Enables submit only while both emailField and passwordField hold text. The Editable argument
	 * is never read, which lets onCreateView call it with null.
	 */
	private SimpleTextWatcher mTextWatcher = new SimpleTextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			boolean enabled = !mBinding.emailField.getText().toString().isEmpty()
					&& !mBinding.passwordField.getText().toString().isEmpty();

			if (getContext() != null) {
				ViewStateUtils.setButtonEnabled(mBinding.button, enabled);
			}
		}
	};

	private void updateFocusStyle(View v, boolean focused) {

		TextView smallText;
		EditText editText;

		// Each field has its own small label: the email field pairs with hintText, the password
		// field with errorText, and the repeat field with linkText.
		if (v == mBinding.emailField) {
			smallText = mBinding.hintText;
			editText = mBinding.emailField;
		} else if (v == mBinding.passwordField) {
			smallText = mBinding.errorText;
			editText = mBinding.passwordField;
		} else if (v == mBinding.repeatField) {
			smallText = mBinding.linkText;
			editText = mBinding.repeatField;
		} else return;

		// The text appearance is set before the colour below, so the explicit theme colour
		// overrides any colour the style carries.
		TextViewCompat.setTextAppearance(smallText, focused
				? R.style.Text_Medium
				: R.style.Text_Medium_Dark);
		// Colours and drawables need a context, so a detached fragment only gets the style change.
		if (getContext() != null) {

			smallText.setTextColor(focused
					? ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.selectionColor)
					: ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textSecondaryColor));
			v.setBackground(focused
					? ContextCompat.getDrawable(getContext(), R.drawable.edit_underline_white)
					: ContextCompat.getDrawable(getContext(), R.drawable.edit_underline));
			editText.setTextColor(focused
					? ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.selectionColor)
					: ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textPrimaryColor));
		}
	}

	private void onBackClicked(View v) {
		mListener.onBackRequested();
	}

	public static PasswordChangeFragment newInstance(com.zallevex.model.PasswordData passwordData, Enum mode, Boolean saveToGallery) {

		PasswordChangeFragment fragment = new PasswordChangeFragment();

		Bundle args = new Bundle();

		// These keys are the ones onCreate reads back; note that the secret is stored under
		// secret_word.
		args.putString("login", passwordData.getLogin());
		args.putString("password", passwordData.getPassword());
		args.putString("secret_word", passwordData.getSecret());
		args.putSerializable("auth_mode", mode);
		args.putBoolean("save_to_gallery", saveToGallery);
		fragment.setArguments(args);

		return fragment;
	}

	private void submitPasswordChange(View v) {
		PasswordFormBinding binding = mBinding;
		PasswordInput input = binding.getViewModel();

		// The checks run in this order and stop at the first failure: mismatch, then empty, then
		// strength. For example, two empty fields pass the match test and then fail as empty. Each
		// failure shows an error bar and moves focus to the email field.
		if (!input.password.equals(input.confirmation)) {
			TopSnackBarUtils.showError(mBinding.getRoot(), R.string.password_err_not_match);
			mBinding.emailField.requestFocus();
		} else if (input.password.isEmpty()) {
			TopSnackBarUtils.showError(mBinding.getRoot(), R.string.password_err_empty);
			mBinding.emailField.requestFocus();
		} else if (!ValidationUtils.isStrongPassword(input.password)) {
			TopSnackBarUtils.showError(mBinding.getRoot(), R.string.password_err_requirements);
			mBinding.emailField.requestFocus();
		} else {
			// Both branches send the login, the new password and the secret word with no master
			// key; only the change path adds the original password as the old one.
			if (mAuthMode == AuthActivity.Mode.SignUp) {
				mListener.onSaveSecretWord(new com.zallevex.model.PasswordData(login, input.password, input.secretWord, null), saveToGallery);
			} else {
				mListener.onChangePassword(new com.zallevex.model.PasswordData(login, input.password, input.secretWord, null), this.mOriginalData.password, saveToGallery);
			}
		}
	}

	private void bindEditedData() {
		// A new copy each time, so edits made in an earlier view are dropped and mOriginalData is
		// never touched.
		mEditedData = new PasswordInput(mOriginalData);
		mBinding.setViewModel(mEditedData);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof OnPasswordChangeListener)
			mListener = (OnPasswordChangeListener) context;
		else throw new RuntimeException(context.toString() + " must implement OnPasswordChangeListener");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			mOriginalData = new PasswordInput();
			mOriginalData.password = args.getString("password");
			// The confirmation starts out equal to the password, so an unchanged form passes the
			// match check in submitPasswordChange.
			mOriginalData.confirmation = mOriginalData.password;
			mOriginalData.secretWord = args.getString("secret_word");
			mAuthMode = args.getSerializable("auth_mode");
			mEditedData = new PasswordInput(mOriginalData);
			saveToGallery = args.getBoolean("save_to_gallery");
			login = args.getString("login");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_password_change, container, false);

		// Signup form
		if (mAuthMode == AuthActivity.Mode.SignUp) {
			mBinding.linkText.setVisibility(View.VISIBLE);
			mBinding.repeatField.setVisibility(View.VISIBLE);
			mBinding.titleText.setVisibility(View.VISIBLE);
			// Only the sign-up layout shows the repeat field, so only it gets the focus listener;
			// in the other mode GONE removes the field from the layout.
			mBinding.repeatField.setOnFocusChangeListener(mFocusChangeListener);
		} else { // Password change form
			mBinding.linkText.setVisibility(View.GONE);
			mBinding.repeatField.setVisibility(View.GONE);
			mBinding.titleText.setVisibility(View.GONE);
		}

		mBinding.setViewModel(mEditedData);
		mBinding.emailField.setOnFocusChangeListener(mFocusChangeListener);
		mBinding.passwordField.setOnFocusChangeListener(mFocusChangeListener);
		mBinding.emailField.addTextChangedListener(mTextWatcher);
		mBinding.passwordField.addTextChangedListener(mTextWatcher);
		mBinding.toolbar.setButtonBackClickListener(this::onBackClicked);
		// Replaces the model bound above with a fresh copy of mOriginalData, so the form shows the
		// original values each time the view is created.
		bindEditedData();

		mBinding.button.setOnClickListener(this::submitPasswordChange);

		// Runs the watcher once by hand so that the submit button state matches the initial field
		// contents before any typing.
		mTextWatcher.afterTextChanged(null);

		return mBinding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The binding is released along with the view; onCreateView builds a new one if the view
		// is created again.
		mBinding = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach so that this fragment no longer refers to the old host.
		mListener = null;
	}

	public interface OnPasswordChangeListener extends BackPressListener {
		void onSaveSecretWord(com.zallevex.model.PasswordData requestData, Boolean save_on_didk);
		void onChangePassword(com.zallevex.model.PasswordData requestData, String oldPassword, Boolean save_on_didk);
	}

	/**
	 * Form model holding the new password, its confirmation and the secret word. The copy
	 * constructor copies all three fields, and because strings are immutable the copy can be
	 * edited without changing the source.
	 */
	public static class PasswordInput {

		public String password;
		public String confirmation;
		public String secretWord;

		PasswordInput() {
		}

		PasswordInput(PasswordInput source) {
			this.password = source.password;
			this.confirmation = source.confirmation;
			this.secretWord = source.secretWord;
		}
	}
}
