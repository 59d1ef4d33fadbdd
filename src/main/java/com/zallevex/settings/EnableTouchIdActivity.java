/*
 * Confirms the user's PIN before turning on fingerprint sign-in. The PIN from ChangePinFragment
 * must decrypt the stored account password; a wrong PIN shows an error with a retry that reloads
 * the form, and a missing account or password closes the screen. On success it stores the
 * fingerprint flag in the "user" preferences, starts AuthActivity with the PIN and the
 * settings-activation flag, and finishes.
 */
package com.zallevex.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.ZallevexBaseActivity;
import com.zallevex.R;
import com.zallevex.databinding.FragmentContainerBinding;
import com.zallevex.login.AuthActivity;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.model.Account;
import com.zallevex.settings.fragments.ChangePinFragment;
import com.zallevex.util.AccountAuthStore;
import com.zallevex.util.PasswordCrypto;
import com.zallevex.util.ViewUtils;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

@RuntimeTypeTagA
public class EnableTouchIdActivity extends ZallevexBaseActivity implements ChangePinFragment.OnPinEnteredListener {
	private AccountAuthStore session;
	private FragmentContainerBinding binding;

	private void onRetryPin(Void unused) {
		showFragment(new ChangePinFragment());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		session = new AccountAuthStore(this);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);

		if (savedInstanceState == null)
			showFragment(new ChangePinFragment());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return false;
		}

		return super.onOptionsItemSelected(item);
	}

	/* Overrides ChangePinFragment implementation */
	@Override
	public void onPinSubmitted(String pin) {
		Account currentAccount = session.getCurrentAccount();

		// With no account or no stored password there is nothing to check the PIN against, so the
		// screen closes.
		if (currentAccount == null || TextUtils.isEmpty(currentAccount.password)) {
			finish();
			return;
		}

		// find user password from pin
		String password = PasswordCrypto.decryptPassword(currentAccount.password, pin);

		// A null result from decryptPassword is treated as a wrong PIN, and the fingerprint flag
		// is left unchanged.
		if (password == null) {
			TopSnackBarUtils.showError(binding.getRoot(), R.string.invalid_pin);
			ViewUtils.showRetry(binding.getRoot(), this::onRetryPin);
			return;
		}

		// The flag is written only after the PIN has decrypted the password, and before
		// AuthActivity starts.
		enableFingerprint();

		Intent intent = new Intent(this, AuthActivity.class);
		intent.putExtra("pin", pin);
		intent.putExtra("re-login", true);
		intent.putExtra("fragmentId", 8);
		intent.putExtra("touch_id_activation_from_settings", true);
		startActivity(intent);
		// Finishing here means back from AuthActivity does not return to the PIN screen.
		finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * Enable fingerprint authorisation once the PIN is verified
	 */
	private void enableFingerprint() {
		// apply changes the in-memory preferences at once and writes them to disk in the
		// background.
		getSharedPreferences("user", MODE_PRIVATE)
				.edit()
				.putBoolean("fingerprint_enable_status", true)
				.apply();
	}

	/**
	 * Show fragment
	 *
	 * @param fragment - Fragment to show
	 */
	private void showFragment(Fragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(binding.frameLayout.getId(), fragment);
		transaction.commit();
	}
}
