/*
 * Shows the result screen for a finished deposit or transfer, built from a Transaction passed in
 * the arguments bundle under "transaction". onCreate reads that transaction, clears this
 * fragment's child stack through FragmentNavigator and takes the parent fragment as its listener.
 * onCreateView sends an analytics event for a successful deposit or transfer, picks the status
 * texts and icon, and shows the destination amount. The done button hands control back to the
 * parent through onDone, so the parent fragment must implement TransferCompletedListener.
 */
package com.zallevex.transfer.accounts;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.ZallevexApplication;
import com.zallevex.R;
import com.zallevex.databinding.TransferCompletedBinding;
import com.zallevex.model.Amount;
import com.zallevex.model.Transaction;
import com.zallevex.model.TransactionSide;
import com.zallevex.util.CurrencyViews;
import com.zallevex.util.FragmentNavigator;

public class TransferCompletedFragment extends Fragment {

    private Transaction transaction;

    private TransferCompletedListener listener;

    private void onDoneClick(View ignored) {
        listener.onDone();
    }

    /**
     * The transaction travels as a Parcelable under "transaction", which onCreate reads back;
     * fragment arguments survive recreation, so the screen can be rebuilt from them.
     */
    public static TransferCompletedFragment newInstance(Transaction transaction) {
        TransferCompletedFragment fragment = new TransferCompletedFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("transaction", transaction);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            transaction = getArguments().getParcelable("transaction");

            Amount amount = getArguments().getParcelable("amount");
        }

        FragmentNavigator.popToRoot(getChildFragmentManager());

        // The cast throws ClassCastException when the parent fragment does not implement
        // TransferCompletedListener.
        listener = (TransferCompletedListener) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TransferCompletedBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_completed, container, false);

        // status 0: completed, 1: failed; type 0: deposit, 1: transfer
        if(transaction.status == 0 ){
            Activity act = getActivity();
            // Both ids stay 0 for any type other than 0 or 1, so the check below sends no event;
            // for example type 2 is never tracked.
            int rCategory = 0;
            int rTextId = 0;
            switch (transaction.type) {
                case 0:
                    rCategory = R.string.analytic_category_balance;
                    rTextId = R.string.analytic_action_deposit_success;
                    break;
                case 1:
                    rCategory = R.string.analytic_category_transfer;
                    rTextId = R.string.analytic_action_transfer_success;
                    break;
            }
            if(rCategory != 0 && rTextId != 0)
                ((ZallevexApplication) act.getApplication()).trackEvent(act, rCategory, rTextId, String.valueOf(transaction.source.id));
        }

        // Only status 1 swaps the icon; any other status keeps the image the layout already sets.
        if (transaction.status == 1) {
            binding.imageViewSecond.setImageResource(R.drawable.ic_info_failed);
        }

        // Types other than 0 and 1 leave all three texts as the layout defines them.
        switch (transaction.type) {
            case 0:
                binding.textViewThird.setText(getString(transaction.status == 1 ? R.string.load_unsuccessful : R.string.load_successful));
                binding.textViewFirst.setText(getString(transaction.status == 1 ? R.string.transfer_failed_descr : R.string.transfer_completed_descr));
                break;

            case 1:
                binding.textViewThird.setText(getString(transaction.status == 1 ? R.string.transfer_is_failed : R.string.transfer_is_completed));
                binding.textViewSecond.setVisibility(View.VISIBLE);
                // transaction.id is filled from the payout response in
                // TransferFlowFragment.onPayoutResult before this screen is created, so a transfer
                // shows its server id here.
                binding.textViewSecond.setText(getString(R.string.sharp_x, transaction.id));
                binding.textViewFirst.setText(getString(transaction.status == 1 ? R.string.transfer_failed_descr : R.string.transfer_completed_descr));
                break;
        }

        TransactionSide destination = transaction.destination;
        // Without a destination amount, both the money view and the currency icon keep their
        // layout defaults.
        if (destination.amount != null) {
            binding.moneyView.setValue(destination.amount);
            binding.imageViewFirst.setImageResource(CurrencyViews.getIconRes(destination.amount.currency));
        }

        binding.button.setOnClickListener(this::onDoneClick);

        return binding.getRoot();
    }

    public interface TransferCompletedListener {

        void onDone();
    }
}
