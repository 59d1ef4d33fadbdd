/*
 * Shows TransactionDetailsFragment for the transaction id delivered with the "action_transaction"
 * intent, which NotificationRouter sends when a balance notification matches the current account.
 * The fragment is added only on first creation, and the fragment manager restores it after
 * recreation. The history and order listener callbacks do nothing here.
 */
package com.zallevex.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.ZallevexBaseActivity;
import com.zallevex.R;
import com.zallevex.databinding.FragmentContainerBinding;
import com.zallevex.history.TransactionDetailsFragment;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.model.HistoryItem;
import com.zallevex.model.OrderData;
import com.zallevex.model.TransactionStatus;
import com.zallevex.util.BackPressListener;

@RuntimeTypeTagA
public class TransactionActivity extends ZallevexBaseActivity implements BackPressListener, TransactionDetailsFragment.HistoryActionListener, TransactionDetailsFragment.OrderActionListener {
    private FragmentContainerBinding binding;

    /**
     * Finishes the activity as a side effect when the id is empty, so the caller only has to skip
     * creating the fragment.
     */
    private boolean isValidTransactionId(String transactionId) {
        if (TextUtils.isEmpty(transactionId)) {
            finish();
            return false;
        }
        return true;
    }

    /**
     * These listener methods are empty, so repeat and order actions raised by the fragment have no
     * effect on this screen.
     */
    @Override
    public void onRepeatPayment(HistoryItem item) {

    }

    @Override
    public void onRepeatExchange(HistoryItem item) {

    }

    @Override
    public void onOrderAction(HistoryItem item, OrderData order, TransactionStatus transactionStatus) {

    }

    /**
     * add rather than replace; the savedInstanceState guard in onCreate is what prevents a second
     * copy after rotation.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(binding.frameLayout.getId(), fragment);
        transaction.commit();
    }

    /**
     * Routes the fragment's back request to the activity's standard back handling.
     */
    @Override
    public void onBackRequested() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Fragment fragment = null;
            // A null or unrecognised action leaves the container empty without finishing the
            // activity.
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                case "action_transaction":
                    // The action bar is hidden only for this action.
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().hide();
                    }
                    String mTransactionId = intent.getStringExtra("transaction_id");
                    if (isValidTransactionId(mTransactionId)) {
                        fragment = TransactionDetailsFragment.newInstance(mTransactionId);
                    }
                    break;
                }
                if (fragment != null) {
                    showFragment(fragment);
                }
            }
        }
    }
}
