/*
 * Runs the flow that binds or changes the account e-mail, with every step shown as a fragment in
 * one container. submitEmail sends the address through bindEmailAddress or changeEmailAddress,
 * chosen by actionType. handleVerificationStatus maps each server status to the next code screen
 * (type 0 for the e-mail code, type 2 for the old-phone code), or to onVerificationDone on
 * "success". Code screens report back through onCodeSubmit, which sends the code to the API's
 * bindEmail or changeEmail, and that reply goes through handleVerificationStatus again. The e-mail
 * survives recreation through saved state, while the intent extras are read again in every
 * onCreate.
 */
package com.zallevex.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.ZallevexBaseActivity;
import com.zallevex.R;
import com.zallevex.account.AccountInfoActivity;
import com.zallevex.api.ApiCall;
import com.zallevex.api.ApiException;
import com.zallevex.api2.DataRepository;
import com.zallevex.databinding.FragmentContainerBinding;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.model.Account;
import com.zallevex.model.SimpleResponse;
import com.zallevex.personalization.PersonalizationActivity;
import com.zallevex.settings.fragments.FinishMessageFragment;
import com.zallevex.settings.fragments.SetEmailFragment;
import com.zallevex.settings.fragments.VerificationCodeFragment;
import com.zallevex.util.AccountAuthStore;
import com.zallevex.util.ActionCallback2;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

@RuntimeTypeTagA
public class SetEmailActivity extends ZallevexBaseActivity implements
		SetEmailFragment.Listener,
		VerificationCodeFragment.VerificationListener, FinishMessageFragment.OnFinishListener {

	/**
	 * Read from the "phone_number" extra and only passed on to the code screens.
	 */
	private String phoneNumber;
	/**
	 * 0 means bind and 1 means change, defaulting to 0. Any other value makes submitEmail and
	 * requestEmailCode do nothing.
	 */
	private int actionType;
	/**
	 * Chooses where "success" leads: when false the finish message is shown, and when true the
	 * flow moves on to another activity.
	 */
	private boolean isVerification;
	private boolean isPhoneBind;
	/**
	 * Last submitted address; showFinishMessage writes it into the stored account. It is saved
	 * across recreation together with emailAddress.
	 */
	private String email;
	private FragmentContainerBinding binding;
	/**
	 * Address passed to the code screen as "email_address". Both submit paths set it to the same
	 * value as email.
	 */
	private String emailAddress;

	/**
	 * The same fade is used for enter, exit and pop. The back stack entry has no name.
	 */
	private void replaceFragment(Fragment fragment, boolean addToBackStack) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
				android.R.anim.fade_in, android.R.anim.fade_out);
		transaction.replace(binding.frameLayout.getId(), fragment);
		if (addToBackStack) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	/**
	 * For example, isVerification true with isPhoneBind false opens SetPhoneActivity.
	 * isVerification false shows the finish message whatever isPhoneBind is.
	 */
	private void onVerificationDone() {
		if (isVerification) {
			if (isPhoneBind) {
				openPersonalization();
			} else {
				openSetPhone();
			}
		} else {
			showFinishMessage();
		}
	}

	/**
	 * Bind codes go to the API's bindEmail. Change codes go to its changeEmail tagged
	 * "verification_new_email". Any other action type sends nothing and never calls the callback.
	 */
	private void requestEmailCode(String code, final ActionCallback2 callback) {

		switch (actionType) {
			case 0: // bind
				requestBindEmailCode(code, callback);
				break;

			case 1: // change
				requestChangeEmailCode("verification_new_email", code, callback);
				break;
		}
	}

	private void requestPhoneCode(String code, final ActionCallback2 callback) {
		// Old-phone codes always go to changeEmail, whatever actionType is, so this path is shared
		// by bind and change.
		requestChangeEmailCode("verification_old_phone", code, callback);
	}

	/**
	 * Both address fields are stored before the call, so the code screen and the finish step can
	 * read them once the reply arrives.
	 */
	private void bindEmail(String email, final ActionCallback2 callback) {
		this.email = email;
		this.emailAddress = email;
		ApiCall<SimpleResponse> apiCall = DataRepository.from(this).getZallevexApi().bindEmailAddress(email);
		apiCall.setCallback((error, response, metadata) -> {
			// A null error is taken to mean a response is present. A result of "fail", in any
			// letter case, counts as an error too.
			if (error != null || "fail".compareToIgnoreCase(response.result.result) == 0) {
				TopSnackBarUtils.showThrowableError(binding.getRoot(),
						error,
						R.string.failed_to_bind_email);
				// The caller is handed control back only on failure. On success, navigation takes
				// over instead.
				callback.onAction();
				return;
			}
			// true puts the first code screen on the back stack, so back returns to the e-mail
			// entry.
			handleVerificationStatus(response.result.result,
					true);
		});
		apiCall.setRegistry(this);
	}

	private void changeEmail(final String mail, final ActionCallback2 callback) {
		this.email = mail;
		this.emailAddress = mail;
		final ApiCall<SimpleResponse> apiCall = DataRepository.from(this).getZallevexApi().changeEmailAddress(mail);
		apiCall.setCallback((error, response, metadata) -> {
			// Same failure test as the bind path, but with the change-specific message.
			if (error != null || "fail".compareToIgnoreCase(response.result.result) == 0) {
				TopSnackBarUtils.showThrowableError(binding.getRoot(),
						error,
						R.string.failed_to_change_email);
				callback.onAction();
				return;
			}
			handleVerificationStatus(response.result.result,
					true);
		});
		apiCall.setRegistry(this);
	}


	/**
	 * Returns true only for an ApiException whose code is "error", in any case. A null or any
	 * other throwable returns false. The account screen gets failed_to_change_email even when the
	 * failure happened during a bind.
	 */
	private boolean handleAccountError(Throwable t) {
		if (!(t instanceof ApiException)) {
			return false;
		}
		if (!"error".equalsIgnoreCase(((ApiException) t).getCode())) {
			return false;
		}

		finish();

		Intent intent = new Intent(SetEmailActivity.this, AccountInfoActivity.class);
		intent.putExtra("err_message_res", R.string.failed_to_change_email);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);

		return true;
	}

	/**
	 * The message is empty for any actionType other than 0 or 1.
	 */
	private void showFinishMessage() {
		Fragment fragment = new FinishMessageFragment();
		Bundle args = new Bundle();
		String message;
		switch (actionType) {
			case 0: // bind
				message = getString(R.string.message_email_binding_finished);
				break;

			case 1: // change
				message = getString(R.string.message_email_changing_finished);
				break;

			default:
				message = "";
		}
		args.putString("html_message", message);
		fragment.setArguments(args);
		// Clears every screen added so far. Because the finish fragment is added without a back
		// stack entry, the next back press leaves the stack at zero and onBackPressed finishes the
		// activity.
		getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		replaceFragment(fragment, false);

		// The stored account is written only when its e-mail differs from the one just set. If
		// there is no current account, nothing is saved.
		final AccountAuthStore accountAuthStore = new AccountAuthStore(this);
		Account account = accountAuthStore.getCurrentAccount();
		if (account != null && !TextUtils.equals(account.email, email)) {
			account.email = email;
			accountAuthStore.saveAccount(account);
		}
	}

	/**
	 * Statuses that match no branch, including "fail" when it reaches here, are ignored with no
	 * screen change.
	 */
	private void handleVerificationStatus(String status, boolean addToBackStack) {
		if ("verification".equals(status)) {
			showVerificationFragment(0, addToBackStack);
		} else if ("verification_new_email".equals(status)) {
			showVerificationFragment(0, addToBackStack);
		} else if ("verification_old_phone".equals(status)) {
			showVerificationFragment(2, addToBackStack);
		} else if ("success".equals(status)) {
			onVerificationDone();
		}
	}

	private void showVerificationFragment(int ConfirmationCodeType, boolean addToBackStack) {
		Fragment fragment = new VerificationCodeFragment();
		Bundle args = new Bundle();
		args.putInt("verification_code_type", ConfirmationCodeType);
		args.putString("phone_number", phoneNumber);
		args.putString("email_address", emailAddress);
		// Marks the code screen as part of the e-mail flow rather than the phone flow.
		args.putBoolean("is_email_data", true);
		fragment.setArguments(args);
		// A step reached from a code submission takes the place of that code's entry.
		if (!addToBackStack) getSupportFragmentManager().popBackStack();
		replaceFragment(fragment, true);
	}

	private void openSetPhone() {
		Intent i = new Intent(this, SetPhoneActivity.class);
		// Opens phone setup in bind mode as a verification step. This activity finishes right
		// after.
		i.putExtra("action_type", 0);
		i.putExtra("is_verification", true);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);

		finish();
	}

	private void openPersonalization() {
		Intent i = new Intent(this, PersonalizationActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);

		finish();
	}

	/**
	 * The account-error check runs before the generic failure test. An "error" code therefore
	 * closes the flow without showing a snackbar.
	 */
	private void requestBindEmailCode(String code, final ActionCallback2 callback) {
		ApiCall<SimpleResponse> apiCall = DataRepository.from(this).getZallevexApi().bindEmail(code);
		apiCall.setCallback((error, response, metadata) -> {
			if (handleAccountError(error)) {
				return;
			}
			if (error != null || "fail".compareToIgnoreCase(response.result.result) == 0) {
				TopSnackBarUtils.showThrowableError(binding.getRoot(),
						error,
						R.string.failed_to_bind_email);
				callback.onAction();
				return;
			}
			// Later code screens replace the current one's entry, so back skips codes already
			// accepted.
			handleVerificationStatus(response.result.result, false);
		});
		apiCall.setRegistry(this);
	}

	private void requestChangeEmailCode(String codeType,
										String code, final ActionCallback2 callback) {
		ApiCall<SimpleResponse> apiCall = DataRepository.from(this).getZallevexApi().changeEmail(codeType, code);
		apiCall.setCallback((error, response, metadata) -> {
			if (handleAccountError(error)) {
				return;
			}
			if (error != null || "fail".compareToIgnoreCase(response.result.result) == 0) {
				TopSnackBarUtils.showThrowableError(binding.getRoot(),
						error,
						R.string.failed_to_change_email);
				callback.onAction();
				return;
			}
			// false makes showVerificationFragment pop the code screen that just submitted before
			// pushing the next one.
			handleVerificationStatus(response.result.result, false);
		});
		apiCall.setRegistry(this);
	}


	@Override
	public void submitEmail(String email, ActionCallback2 callback) {
		// For action types other than 0 or 1 no request is made and the callback is never called.
		switch (actionType) {
			case 0: // bind
				bindEmail(email, callback);
				break;
			case 1: // change
				changeEmail(email, callback);
				break;
		}
	}

	@Override
	public void onBackRequested() {
		onBackPressed();
	}

	@Override
	public void onDone() {
		finish();
	}

	/**
	 * The initial SetEmailFragment is on the back stack. Pressing back on it pops the stack to
	 * zero and the activity finishes, instead of showing an empty container.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragmentManager.getBackStackEntryCount() == 0) {
			finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the two address fields are saved. The others come back from the intent in onCreate.
		outState.putString("email", email);
		outState.putString("email_address", emailAddress);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			email = savedInstanceState.getString("email");
			emailAddress = savedInstanceState.getString("email_address");
		}

		this.binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);

		final Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("phone_number");
		// A missing extra means bind.
		actionType = intent.getIntExtra("action_type", 0);
		isVerification = intent.getBooleanExtra("is_verification", false);
		isPhoneBind = intent.getBooleanExtra("is_phone_bind", false);
		// After recreation the FragmentManager restores its own fragments, so the first screen is
		// created only on a fresh start.
		if (savedInstanceState == null) {
			Fragment fragment = new SetEmailFragment();
			Bundle args = new Bundle();
			// The "action_type" argument is written only for 0 or 1; any other value leaves it
			// unset.
			switch (actionType) {
				case 0: // bind
					args.putInt("action_type", 0);
					break;

				case 1: // change
					args.putInt("action_type", 1);
					break;
			}
			fragment.setArguments(args);
			replaceFragment(fragment, true);
		}
	}

	@Override
	public void onCodeSubmit(int ConfirmationCodeType, String code, ActionCallback2 callback) {
		// Only types 0 and 2 are handled. Any other type sends nothing and never calls the
		// callback.
		switch (ConfirmationCodeType) {
			case 0: // code sent to the e-mail
				requestEmailCode(code, callback);
				break;

			case 2: // code sent to the old phone
				requestPhoneCode(code, callback);
				break;
		}
	}

}
