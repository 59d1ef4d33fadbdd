/*
 * Runs the password-change flow: ChangePasswordFragment collects the old and new password,
 * onPasswordChanged sends both through the Zallevex API, and onChangePasswordResponse handles the
 * reply. On success it resets the stored account's auth, clears the current security code and the
 * secure device id, keeps the new password in a field and replaces the form with an InfoFragment.
 * Closing that info screen starts AuthActivity for a re-login with the new password and finishes.
 * On failure it shows an error and re-enables the form's submit button.
 */
package com.zallevex.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.ZallevexBaseActivity;
import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api.ApiCallback;
import com.zallevex.api2.DataRepository;
import com.zallevex.databinding.FragmentContainerBinding;
import com.zallevex.info.fragment.InfoFragment;
import com.zallevex.login.AuthActivity;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.model.Account;
import com.zallevex.model.SimpleResponse;
import com.zallevex.settings.fragments.ChangePasswordFragment;
import com.zallevex.util.AccountAuthStore;
import com.zallevex.util.DeviceIds;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

@RuntimeTypeTagA
public class ChangePasswordActivity extends ZallevexBaseActivity
	implements ChangePasswordFragment.OnChangePasswordListener, InfoFragment.InfoListener {

	private AccountAuthStore session;
	private FragmentContainerBinding binding;
	private String newPassword;

	/**
	 * Callback of the change password request
	 */
	private void onChangePasswordResponse(
			String newPassword,
			Throwable throwable,
			@Nullable SimpleResponse response,
			Response rawResponse
	) {
		// Only a throwable marks the request as failed; without one the response is read as a
		// success.
		if (throwable != null) {
			TopSnackBarUtils.showThrowableError(
					binding.getRoot(),
					throwable,
					R.string.failed_to_change_password
			);
			refreshCurrentFragment();
		}
		else {
			Account account = session.getCurrentAccount();

			// A success from the server with no current account stored is still handled as a
			// failure.
			if (account != null) {
				account.resetAuth();
				session.saveAccount(account);
				session.resetCurrentSecurityCode();
				// Kept for onClose, which passes it to AuthActivity for the re-login.
				this.newPassword = newPassword;

				ActionBar actionBar = getSupportActionBar();

				// Hides the Up arrow once the confirmation screen is shown.
				if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(false);

				// The info screen shows the server's own message text.
				String message = response.result.result;
				showFragment(InfoFragment.newInstance(
						getString(R.string.change_password),
						message
				));

				DeviceIds.clearSecureId(getApplicationContext());
			}
			else {
				TopSnackBarUtils.showError(
						binding.getRoot(),
						R.string.failed_to_change_password
				);
				refreshCurrentFragment();
			}
		}
	}

	/**
	 * Enable send button on change password fragment if changing password failed
	 */
	private void refreshCurrentFragment() {
		// Acts only when the form is still on screen; any other fragment in the container is left
		// alone.
		Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);

		if (currentFragment instanceof ChangePasswordFragment)
			((ChangePasswordFragment) currentFragment).enableSubmit();
	}

	/* Overrides AppCompatActivity implementation */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		session = new AccountAuthStore(this);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);

		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);

		// Only on a fresh start; after recreation the fragment manager restores the fragment that
		// was showing.
		if (savedInstanceState == null)
			showFragment(new ChangePasswordFragment());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return false;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();

		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null)
			actionBar.setTitle(R.string.title_activity_change_password);
	}

	/* Overrides ChangePasswordFragment implementation */
	@Override
	public void onBackRequested() {
		onBackPressed();
	}

	@Override
	public void onPasswordChanged(String oldPassword, String newPassword) {
		ApiCall apiCall = DataRepository.from(this)
				.getZallevexApi()
				.updatePassword(oldPassword, newPassword);
		// newPassword is captured by the lambda because the field is only set once the request
		// succeeds.
		apiCall.setCallback((ApiCallback<SimpleResponse>) (throwable, response, rawResponse) -> onChangePasswordResponse(
				newPassword,
				throwable,
				response,
				rawResponse
		));
		apiCall.setRegistry(this);
	}

	/* Overrides InfoFragment implementation */
	@Override
	public void onClose() {
		Intent intent = new Intent(this, AuthActivity.class);
		intent.putExtra("re-login", true);
		// newPassword holds the value saved in onChangePasswordResponse, since this screen appears
		// only after a successful change.
		intent.putExtra("password", newPassword);
		intent.putExtra("fragmentId", 7);
		startActivity(intent);

		// Finishing removes this activity, so back from AuthActivity does not return to the
		// confirmation screen.
		finish();
	}

	/**
	 * Show fragment
	 *
	 * @param fragment - Fragment to show
	 */
	private void showFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		transaction.setCustomAnimations(
				android.R.anim.fade_in,
				android.R.anim.fade_out,
				android.R.anim.fade_in,
				android.R.anim.fade_out
		);

		// replace removes whatever fragment is in the container, so the form and the info screen
		// never show together.
		transaction.replace(binding.frameLayout.getId(), fragment);
		transaction.commit();
	}
}
