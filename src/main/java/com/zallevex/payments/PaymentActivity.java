/*
 * Hosts the payment screen in one fragment container and owns the sender account choice that the
 * fragment reads back through getAccountInfo. A fresh start builds the payment fragment from the
 * intent's title, invoice and payment system extras, with no back stack entry. A restore only
 * reloads the saved account info. Choosing an account pushes the account list; a picked balance
 * writes currency and card into the shared account info and pops back. A completed payment opens
 * the info screen and finishes this activity.
 */
package com.zallevex.payments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.ZallevexBaseActivity;
import com.zallevex.R;
import com.zallevex.databinding.FragmentContainerBinding;
import com.zallevex.info.InfoActivity;
import com.zallevex.logging.TrackingManager;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.model.CardBalance;
import com.zallevex.model.Currency;
import com.zallevex.model.InternalAccountInfo;
import com.zallevex.model.Invoice;
import com.zallevex.payments.fragment.PaymentFragment2;
import com.zallevex.transfer.accounts.InternalAccountFragment;
import com.zallevex.util.BackPressListener;

import java.math.BigDecimal;

/**
 * Simple payment activity with one payment screen.
 */
@RuntimeTypeTagA
public class PaymentActivity extends ZallevexBaseActivity implements PaymentAccountProvider,
        PaymentFragment2.PaymentListener,
        InternalAccountFragment.OnBalanceSelectedListener,
        BackPressListener {

    /**
     * Set in onCreate before any fragment commit, because commitFragment uses the container view's
     * id as the replace target.
     */
    private FragmentContainerBinding binding;

    /**
     * Activity state, saved as one object instead of multiple data items.
     */
    private InternalAccountInfo accountInfo = new InternalAccountInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);

        if (savedInstanceState != null) {
            // The key must match the one written in onSaveInstanceState, or the restored state is
            // null instead of the saved account info.
            accountInfo = savedInstanceState.getParcelable("internal_account_info");
        } else {
            Intent intent = getIntent();
            String caption = intent.getStringExtra("title");
            Invoice invoice = intent.getParcelableExtra("invoice");
            String paymentSystemId = intent.getStringExtra("payment_system_id");
            replaceFragment(PaymentFragment2.newInstance(caption, invoice, paymentSystemId));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateTitle();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before calling super so the account info is saved even if the superclass call
        // throws; such an error is only logged.
        outState.putParcelable("internal_account_info", accountInfo);
        try {
            super.onSaveInstanceState(outState);
        } catch (Throwable error) {
            TrackingManager.INSTANCE.logMessage(error.getMessage());
        }

    }

    private void updateTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_payment);
        }
    }

    /**
     * Opens account selection screen.
     */
    @Override
    public void onAccountSelectRequested() {
        pushFragment(InternalAccountFragment.newInstance(getString(R.string.title_select_account), true, true));
    }

    @Override
    public void onBackRequested() {
        onBackPressed();
    }

    /**
     * Shared by pushFragment and replaceFragment, so every screen change uses the same fade
     * animations for entering, exiting and popping.
     */
    private void commitFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
        ft.replace(binding.frameLayout.getId(), fragment);
        if (addToBackStack) {
            // Only pushed screens get an entry, so popBackStack returns from the account list to
            // the payment screen, which has no entry of its own.
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    private void popBackStack() {
        // The pop runs at once, so the returning payment fragment is resumed and its onResume
        // refresh reads the account info just updated in onBalanceSelected.
        getSupportFragmentManager().popBackStackImmediate();
    }

    private void pushFragment(Fragment fragment) {
        commitFragment(fragment, true);
    }

    private void replaceFragment(Fragment fragment) {
        commitFragment(fragment, false);
    }

    @Override
    public InternalAccountInfo getAccountInfo() {
        return accountInfo;
    }

    @Override
    public void onBalanceSelected(Currency currency, CardBalance card, BigDecimal amount) {
        accountInfo.currency = currency;
        // A null card clears cardId, so the fragment's refresh shows the account balance for the
        // currency instead of a card balance.
        accountInfo.cardId = card != null ? card.id : null;

        popBackStack();
    }

    @Override
    public void onPaymentCompleted(String transactionId) {
        openSuccessScreen(transactionId);
        // Called after starting the info screen, so pressing back there skips the finished payment
        // screen.
        finish();
    }

    /**
     * Opens transaction status screen.
     *
     * @param transactionId transaction id
     */
    private void openSuccessScreen(String transactionId) {
        Intent intent = new Intent(this, InfoActivity.class);
        intent.putExtra("caption", getString(R.string.title_payment));
        intent.putExtra("title", getString(R.string.payment_successfully_finished));
        // An empty or null transaction id gives an empty message instead of the formatted id text.
        intent.putExtra("message", !TextUtils.isEmpty(transactionId)
                ? getString(R.string.message_transaction_id, transactionId)
                : "");
        startActivity(intent);
    }
}
