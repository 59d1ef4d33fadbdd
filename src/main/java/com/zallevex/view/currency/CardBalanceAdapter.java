/*
 * Shows card balances as small card rows with a short card number, currency and an amount colored
 * by currency. A tap hands the listener the tapped CardBalance along with its currency and
 * balance. The list is set through setBalances and indexed on both binding and tapping. Setting
 * the list does not notify the adapter; the caller has to trigger the refresh.
 */
package com.zallevex.view.currency;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.databinding.SmallCardBindingBase;
import com.zallevex.model.CardBalance;
import com.zallevex.transfer.accounts.InternalAccountFragment;
import com.zallevex.util.CurrencyViews;

import java.util.List;

public class CardBalanceAdapter
        extends RecyclerView.Adapter<CardBalanceAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Kept so that onBindViewHolder can turn the per-currency color resource into a color value.
     */
    private FragmentActivity context;

    private InternalAccountFragment.OnBalanceSelectedListener listener;

    private List<CardBalance> balances;

    public CardBalanceAdapter(
            LayoutInflater inflater,
            FragmentActivity context,
            InternalAccountFragment.OnBalanceSelectedListener listener) {
        this.inflater = inflater;
        this.context = context;
        this.listener = listener;
    }


    private void onItemClick(ViewHolder holder, View v) {
        // Uses the live adapter position, so the reported card matches the row as it is now. Taps
        // on rows with NO_POSITION are ignored.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            CardBalance balance = balances.get(position);
            // Unlike the account list, the card object itself goes in the second argument, so the
            // listener can tell which card was chosen.
            listener.onBalanceSelected(balance.currency, balance, balance.balance);
        }
    }

    @NonNull @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SmallCardBindingBase binding = DataBindingUtil.inflate(
                inflater, R.layout.layout_item_card, parent, false);

        CardBalanceAdapter.ViewHolder viewHolder = new CardBalanceAdapter.ViewHolder(binding);

        // Hidden once, when the row is created. onBindViewHolder never shows it again, so recycled
        // rows keep it hidden.
        binding.textView.setVisibility(View.GONE);

        binding.getRoot().setOnClickListener(v -> onItemClick(viewHolder, v));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CardBalanceAdapter.ViewHolder holder, int position) {
        CardBalance balance = balances.get(position);
        holder.binding.smallCardView.setCardNo(balance.getShortCardNo());
        holder.binding.smallCardView.setCurrency(balance.currency);
        holder.binding.moneyView.setAmount(balance.currency, balance.balance);
        // Both the card view and the amount take the row's currency. The amount color comes from a
        // color resource chosen per currency, resolved against the stored activity.
        holder.binding.moneyView.setColor(ContextCompat.getColor(context,
                CurrencyViews.getColorRes(balance.currency)));
    }

    @Override
    public int getItemCount() {
        // A null list, before setBalances is first called, counts as zero rows.
        return balances == null ? 0 : balances.size();
    }

    public void setBalances(List<CardBalance> balances) {
        this.balances = balances;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SmallCardBindingBase binding;

        ViewHolder(SmallCardBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
