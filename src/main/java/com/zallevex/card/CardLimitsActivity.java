/*
 * Shows the card limits for one currency in a single fragment container. onCreate reads a Currency
 * from the "currency" extra, the same key OrderCardActivity.onCurrencyInfoRequested writes, and
 * hands it to CardLimitsFragment through showFragment. The action bar gets its Up arrow in
 * onCreate and its title in each onResume.
 */
package com.zallevex.card;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.R;
import com.zallevex.card.order.CardLimitsFragment;
import com.zallevex.databinding.FragmentContainerBinding;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.model.Currency;
import com.zallevex.util.ListenerActivity;

@RuntimeTypeTagA
public class CardLimitsActivity extends ListenerActivity {
    private FragmentContainerBinding binding;

    /**
     * Замещает текущий просматриваемый фрагмент на новый. Текущий фрагмент не сохраняется.
     * @param fragment Новый фрагмент, который будет просматриваться.
     * @param isAnimated Показывать анимацию?
     */
    private void showFragment(Fragment fragment, boolean isAnimated) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Without animation the replace uses the default transition. No back-stack entry is added
        // in either case, so back leaves the activity rather than returning to an earlier
        // fragment.
        if (isAnimated) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                    android.R.anim.fade_out);
        }
        transaction.replace(binding.frameLayout.getId(), fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // On recreation the fragment manager has already restored the fragment, and replacing it
        // here would throw that instance away for a fresh one.
        if (savedInstanceState == null) {
            // If the extra is missing this is null, and it is passed to newInstance unchanged.
            Currency currency = (Currency) getIntent().getSerializableExtra("currency");
            showFragment(CardLimitsFragment.newInstance(currency), true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow is handled as a back press.
            case android.R.id.home:
                onBackPressed();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_card_limits);
        }
    }
}
