/*
 * Shows card limit rows in a RecyclerView, with each row comparing the two LimitEntry values of a
 * Pair. The first entry fills the "not verified" slots, and the second fills the title, subtitle
 * and "verified" slots. Each entry shows either as a currency amount or as text, depending on its
 * CardLimitType, and the view for the other kind is hidden. setItems replaces the whole list and
 * redraws every row.
 */
package com.zallevex.view.currency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.card.order.CardLimitsFragment;
import com.zallevex.databinding.VerificationStatusBinding;
import com.zallevex.model.CardLimitType;

import java.util.List;

public class CardLimitAdapter extends RecyclerView.Adapter<CardLimitAdapter.CardLimitHolder> {

    private final LayoutInflater inflater;

    private List<Pair<CardLimitsFragment.LimitEntry, CardLimitsFragment.LimitEntry>> items;

    public CardLimitAdapter(Context context, List<Pair<CardLimitsFragment.LimitEntry, CardLimitsFragment.LimitEntry>> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Fills the money view for CURRENCY or the text view for TEXT, then shows only the matching
     * view; any other type leaves both hidden.
     */
    private void bindPrimaryValue(CardLimitHolder holder, CardLimitsFragment.LimitEntry limitEntry) {
        switch (limitEntry.type) {
            case CURRENCY:
                holder.binding.notVerifiedMoney.setCurrencyAmount(limitEntry.limitCurrency, limitEntry.amount);
                break;
            case TEXT:
                holder.binding.notVerifiedText.setText(limitEntry.text);
                break;
        }

        // Visibility is set on every bind because holders are reused, so a row must not keep the
        // view shown for the previous entry.
        holder.binding.notVerifiedText.setVisibility(limitEntry.type == CardLimitType.TEXT ? View.VISIBLE : View.GONE);
        holder.binding.notVerifiedMoney.setVisibility(limitEntry.type == CardLimitType.CURRENCY ? View.VISIBLE : View.GONE);
    }

    private void bindSecondaryValue(CardLimitHolder holder, CardLimitsFragment.LimitEntry limitEntry) {
        switch (limitEntry.type) {
            case CURRENCY:
                holder.binding.verifiedMoney.setCurrencyAmount(limitEntry.limitCurrency, limitEntry.amount);
                break;
            case TEXT:
                holder.binding.verifiedText.setText(limitEntry.text);
                break;
        }

        holder.binding.verifiedText.setVisibility(limitEntry.type == CardLimitType.TEXT ? View.VISIBLE : View.GONE);
        holder.binding.verifiedMoney.setVisibility(limitEntry.type == CardLimitType.CURRENCY ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBindViewHolder(CardLimitHolder holder, int position) {
        // Skips binding when the adapter reports no valid position.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        Pair<CardLimitsFragment.LimitEntry, CardLimitsFragment.LimitEntry> item = items.get(position);
        CardLimitsFragment.LimitEntry primaryValue = item.first;
        CardLimitsFragment.LimitEntry secondaryValue = item.second;

        // Title and subtitle come only from the second entry, so any title on the first entry is
        // never shown.
        holder.binding.title.setText(secondaryValue.title);
        holder.binding.authority.setText(secondaryValue.subtitle);

        bindPrimaryValue(holder, primaryValue);
        bindSecondaryValue(holder, secondaryValue);
    }

    @Override
    public CardLimitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent; RecyclerView adds the row view itself.
        VerificationStatusBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_item_card_limit, parent, false);
        return new CardLimitHolder(binding);
    }

    public void setItems(List<Pair<CardLimitsFragment.LimitEntry, CardLimitsFragment.LimitEntry>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Needs a non-null list, both from the constructor and from setItems.
        return items.size();
    }

    static class CardLimitHolder extends RecyclerView.ViewHolder {
        VerificationStatusBinding binding;

        public CardLimitHolder(VerificationStatusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
