/*
 * Checks the current PIN before sending the user to AuthActivity to re-authenticate with the
 * PIN-change flag set. The PIN from ChangePinFragment is used to decrypt the stored account
 * password; a wrong PIN shows an error with a retry that reloads the form, and a missing account
 * or password closes the screen. AuthActivity is started for a result: RESULT_OK sets reauthorized
 * so onPostResume shows a confirmation InfoFragment, and any other result finishes. Closing the
 * info screen also finishes.
 */
package com.zallevex.settings;

import android.app.Activity;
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
import com.zallevex.info.fragment.InfoFragment;
import com.zallevex.login.AuthActivity;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.model.Account;
import com.zallevex.settings.fragments.ChangePinFragment;
import com.zallevex.util.AccountAuthStore;
import com.zallevex.util.PasswordCrypto;
import com.zallevex.util.ViewUtils;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

@RuntimeTypeTagA
public class ChangePinActivity extends ZallevexBaseActivity
	implements ChangePinFragment.OnPinEnteredListener, InfoFragment.InfoListener {

	/** True if user re-authorized */
	private boolean reauthorized;
	/** Session wrapper */
	private AccountAuthStore session;
	/** Data binding */
	private FragmentContainerBinding binding;

	private void onRetryPin(Void unused) {
		showFragment(new ChangePinFragment());
	}

	/* Overrides AppCompatActivity implementation */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		session = new AccountAuthStore(this);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);

		if (savedInstanceState == null)
			showFragment(new ChangePinFragment());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked, so any returned result is treated as the re-login
		// outcome.
		if (resultCode == Activity.RESULT_OK)
			reauthorized = true;
		else finish();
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
	protected void onPostResume() {
		super.onPostResume();

		// The fragment is committed here rather than in onActivityResult, so the transaction runs
		// after the fragment state has been restored.
		if (reauthorized) {
			String title = getString(R.string.change_pin);
			String message = getString(R.string.pin_changed);
			showFragment(InfoFragment.newInstance(title, message));
		}
	}

	/* Overrides ChangePinFragment implementation */
	@Override
	public void onPinSubmitted(String pin) {
		Account account = session.getCurrentAccount();

		// With no account or no stored password there is nothing to check the PIN against, so the
		// screen closes.
		if (account == null || TextUtils.isEmpty(account.password)) {
			finish();
			return;
		}

		// find user password from pin
		String password = PasswordCrypto.decryptPassword(account.password, pin);

		// A null result from decryptPassword is treated as a wrong PIN.
		if (password == null) {
			TopSnackBarUtils.showError(binding.getRoot(), R.string.invalid_pin);
			// The retry action puts a fresh ChangePinFragment in the container.
			ViewUtils.showRetry(binding.getRoot(), this::onRetryPin);
			return;
		}

		Intent intent = new Intent(this, AuthActivity.class);
		intent.putExtra("re-login", true);
		intent.putExtra("change_pin", true);
		intent.putExtra("password", password);
		intent.putExtra("fragmentId", 7);

		// Started for a result so onActivityResult learns whether re-authentication succeeded.
		startActivityForResult(intent, 0);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/* Overrides InfoFragment implementation */
	@Override
	public void onClose() {
		finish();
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
