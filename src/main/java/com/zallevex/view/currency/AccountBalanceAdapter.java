/*
 * Shows a list of account balances, one row per balance with a currency icon and an amount. A
 * tapped row is reported to the listener with its currency and balance and a null second argument.
 * The list comes from setBalances and is read by index both when binding and when handling a tap.
 * setBalances does not notify the adapter, so callers must refresh it after swapping the list.
 */
package com.zallevex.view.currency;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.databinding.MoneyBalanceBinding;
import com.zallevex.model.AccountBalance;
import com.zallevex.transfer.accounts.InternalAccountFragment;
import com.zallevex.util.CurrencyViews;

import java.util.List;

public class AccountBalanceAdapter extends RecyclerView.Adapter<AccountBalanceAdapter.ViewHolder> {

    private final LayoutInflater inflater;

    private InternalAccountFragment.OnBalanceSelectedListener listener;

    private List<AccountBalance> balances;

    public AccountBalanceAdapter(
            LayoutInflater inflater,
            FragmentActivity context,
            InternalAccountFragment.OnBalanceSelectedListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    /**
     * Reads the holder's position at tap time rather than at bind time, so a row that has moved
     * since it was bound still reports its current balance. NO_POSITION means the row is not in
     * the adapter yet or is being removed, and such taps are dropped.
     */
    private void onItemClick(ViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            AccountBalance balance = balances.get(position);
            listener.onBalanceSelected(balance.currency, null, balance.balance);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MoneyBalanceBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_item_account, parent, false);

        ViewHolder viewHolder = new ViewHolder(binding);

        // The listener is set once per created row, and the lambda captures the holder, so
        // rebinding the row to other data needs no new listener.
        binding.getRoot().setOnClickListener(v -> onItemClick(viewHolder, v));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AccountBalance balance = balances.get(position);
        holder.binding.icon.setImageResource(CurrencyViews.getIconRes(balance.currency));
        holder.binding.balanceView.setAmount(balance.currency, balance.balance);
    }

    @Override
    public int getItemCount() {
        // Before setBalances is called the list is null, and the adapter reports zero rows, so
        // binding never reads the null list.
        return balances == null ? 0 : balances.size();
    }

    public void setBalances(List<AccountBalance> balances) {
        this.balances = balances;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        MoneyBalanceBinding binding;

        ViewHolder(MoneyBalanceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
