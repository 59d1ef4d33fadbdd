/*
 * Collects a master key through MasterKeyFragment and returns it to the calling activity as the
 * "master_key" extra with RESULT_OK, then finishes. The Up arrow acts as back, which leaves
 * without calling setResult, so the caller gets the default canceled result.
 */
package com.zallevex.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.ZallevexBaseActivity;
import com.zallevex.R;
import com.zallevex.databinding.FragmentContainerBinding;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.metadata.RuntimeTypeTagC;
import com.zallevex.settings.fragments.MasterKeyFragment;

@RuntimeTypeTagA
@RuntimeTypeTagC
public class MasterKeyActivity extends ZallevexBaseActivity implements MasterKeyFragment.OnMasterKeyEnteredListener {

	/* Overrides AppCompatActivity implementation */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FragmentContainerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);

		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null)
			actionBar.setDisplayHomeAsUpEnabled(true);

		// Only on a fresh start; after recreation the fragment manager restores the fragment.
		if (savedInstanceState == null) {
			MasterKeyFragment fragment = new MasterKeyFragment();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(binding.frameLayout.getId(), fragment);
			transaction.commit();
		}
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

		// The title is set on every resume rather than once in onCreate.
		if (actionBar != null)
			actionBar.setTitle(R.string.title_activity_master_key);
	}

	/* Overrides MasterKeyFragment implementation */
	@Override
	public void onMasterKeyEntered(String masterKey) {
		Intent result = new Intent();
		result.putExtra("master_key", masterKey);
		// The result must be set before finish so the caller receives it together with the key.
		setResult(Activity.RESULT_OK, result);

		finish();
	}
}
