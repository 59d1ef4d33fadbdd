/*
 * Hosts a single fragment container. onCreate inflates the layout and places the account
 * general-info fragment without a back-stack entry. A later intent carrying an "err_message_res"
 * resource id shows that error in a top snack bar. Back requests that hosted fragments forward
 * through BackPressListener go to the normal back handling.
 */
package com.zallevex.account;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.ZallevexBaseActivity;
import com.zallevex.R;
import com.zallevex.account.info.AccountGeneralInfoFragment;
import com.zallevex.databinding.FragmentContainerBinding;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.util.BackPressListener;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

@RuntimeTypeTagA
public class AccountInfoActivity extends ZallevexBaseActivity implements BackPressListener {

    /**
     * Set in onCreate before the first showFragment call, because showFragment reads
     * binding.frameLayout's id as the container.
     */
    FragmentContainerBinding binding;

    /**
     * With addToBack false, as in onCreate, nothing is passed to addToBackStack and the replacement is
     * committed directly.
     */
    public void showFragment(Fragment fragment, boolean addToBack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(binding.frameLayout.getId(), fragment);
        if (addToBack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void onBackRequested() {
        // Hosted fragments pick this activity up as their listener in onAttach, so their back
        // button ends here.
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before showFragment, which needs the container view from this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);

        showFragment(new AccountGeneralInfoFragment(), false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) return;
        // -1 means the extra is absent, so no snack bar is shown.
        int textResId = intent.getIntExtra("err_message_res", -1);
        if (textResId != -1) {

            TopSnackBarUtils.showError(binding.getRoot(), textResId);
        }
    }
}
