/*
 * Shows a review screen for a prepared transaction before it is sent. onCreate takes the
 * transaction from the "transaction" argument and uses the parent fragment as listener.
 * onCreateView picks the icon from the source type, shows the destination amount and fills a list
 * with the rows from buildDetailItems. Confirm disables its button and passes the transaction to
 * the parent's onConfirm, which sends the payout; the toolbar back button calls the parent's
 * onBackRequested. The parent fragment must implement TransferConfirmListener.
 */
package com.zallevex.transfer.accounts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.AbstractBalanceBinding;
import com.zallevex.model.Transaction;
import com.zallevex.model.TransactionProtection;
import com.zallevex.model.TransactionSide;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.CurrencyViews;
import com.zallevex.view.currency.TransactionDetailsAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TransferConfirmFragment extends BaseCounterActivity {

    private Transaction transaction;
    AbstractBalanceBinding binding;

    private TransferConfirmListener listener;

    /**
     * Rows come out in a fixed order: payment system, amount, recipient, the two fees, protection
     * code and days, then comment; each row is added only when its data is present, so an empty
     * transaction yields an empty list.
     */
    private List<TransactionDetailsAdapter.DetailRow> buildDetailItems(Transaction transaction) {
        List<TransactionDetailsAdapter.DetailRow> rows = new ArrayList<>();

        // type 0 is a deposit
        final TransactionSide side = transaction.type == 0 ? transaction.source : transaction.destination;

        if (transaction.destination.name != null) {
            rows.add(new TransactionDetailsAdapter.DetailRow(R.string.payment_system, side.name));
        }

        if (transaction.destination.amount != null) {
            rows.add(new TransactionDetailsAdapter.DetailRow(R.string.amount_history, transaction.destination.amount, false));
        }

        // Deposits get no recipient row; every other type lists the destination's description.
        if (transaction.type != 0) {
            rows.add(new TransactionDetailsAdapter.DetailRow(R.string.to, transaction.destination.getDescription()));
        }

        // BigDecimal.equals also compares scale, so a fee of 0 with scale 0 is left out while 0.00
        // still produces a row.
        if (transaction.siteFeeAmount != null && transaction.siteFeeAmount.amount != null && transaction.siteFeeAmount.currency != null && !transaction.siteFeeAmount.amount.equals(BigDecimal.ZERO)) {
            rows.add(new TransactionDetailsAdapter.DetailRow(R.string.zallevex_fee, transaction.siteFeeAmount, true));
        }

        if (transaction.gateFeeAmount != null && transaction.gateFeeAmount.amount != null && transaction.gateFeeAmount.currency != null && !transaction.gateFeeAmount.amount.equals(BigDecimal.ZERO)) {
            rows.add(new TransactionDetailsAdapter.DetailRow(R.string.gateway_fee, transaction.gateFeeAmount, true));
        }

        // Code and days appear only while protection is enabled; days is shown as a plain decimal
        // string, for example 3 becomes "3".
        TransactionProtection protection = transaction.protection;
        if (protection != null && this.transaction.protection.enabled) {
            rows.add(new TransactionDetailsAdapter.DetailRow(R.string.protect_code, protection.code));
            rows.add(new TransactionDetailsAdapter.DetailRow(R.string.protect_day, String.valueOf(transaction.protection.days)));
        }

        if (!TextUtils.isEmpty(transaction.comment)) {
            rows.add(new TransactionDetailsAdapter.DetailRow(R.string.comment, transaction.comment));
        }

        return rows;
    }


    private void onBackClick(View ignored) {
        listener.onBackRequested();
    }

    /**
     * Disabling the button keeps a second tap from sending the same transaction to onConfirm again
     * while the payout request runs.
     */
    private void onConfirmClick(View ignored) {
        binding.button.setEnabled(false);

        listener.onConfirm(transaction);
    }

    public static TransferConfirmFragment newInstance(Transaction transaction) {
        TransferConfirmFragment fragment = new TransferConfirmFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("transaction", transaction);

        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * The cast below throws ClassCastException when the parent fragment does not implement
     * TransferConfirmListener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            transaction = getArguments().getParcelable("transaction");
        }

        listener = (TransferConfirmListener) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_confirm, container, false);

        binding.toolbar.setButtonBackClickListener(this::onBackClick);

        Transaction transaction = this.transaction;
        TransactionSide destination = transaction.destination;

        // source type 1 is a card
        if (transaction.source.type == 1) {
            binding.imageView.setImageResource(R.mipmap.ic_mastercard);
        }
        else {
            // Non-card sources show the icon of the destination currency, so destination.amount
            // must be set here; it also feeds the money view below.
            binding.imageView.setImageResource(CurrencyViews.getIconRes(destination.amount.currency));
        }

        binding.moneyView.setValue(destination.amount);

        TransactionDetailsAdapter itemAdapter = new TransactionDetailsAdapter();
        itemAdapter.setRows(buildDetailItems(transaction));

        binding.recyclerView.setAdapter(itemAdapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.button.setOnClickListener(this::onConfirmClick);

        // Only deposits replace the toolbar title; every other type keeps the title from the
        // layout.
        if (this.transaction.type == 0) {
            binding.toolbar.setTitleText(getString(R.string.confirmation));
        }
        return binding.getRoot();
    }

    /**
     * Because it extends BackPressListener, the same parent also receives onBackRequested from the
     * toolbar back button.
     */
    public interface TransferConfirmListener extends BackPressListener {

        void onConfirm(Transaction transaction);
    }
}
