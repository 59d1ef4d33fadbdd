/*
 * Lists transaction history rows. Each row shows a pay-system icon, an ID label, a date and up to
 * two amounts, chosen by transaction type and by whether the user is the sender or the receiver. A
 * status icon is picked from the item's status, except on API rows. Tapping a row passes its id to
 * the optional click listener. setItems does not notify the adapter.
 */
package com.zallevex.view.currency;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.databinding.WalletCardBinding;
import com.zallevex.model.HistoryItem;
import com.zallevex.model.TransactionDetailType;
import com.zallevex.util.DateFormatFactory;
import com.zallevex.util.ImageCache;

import java.text.DateFormat;
import java.util.List;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.ViewHolder> {

    /**
     * Compared with each item's from and to fields to work out the direction of the transaction.
     */
    private final String userLogin;

    private final DateFormat dateFormat;
    private List<HistoryItem> items;

    @Nullable private OnTransactionClickListener itemClickListener;

    public interface OnTransactionClickListener {
        void onTransactionSelected(String transactionId);
    }

    public TransactionHistoryAdapter(String userLogin) {
        this.userLogin = userLogin;
        // One date format is created per adapter and reused on every bind.
        dateFormat = DateFormatFactory.createDateFormat();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        WalletCardBinding binding;

        ViewHolder(WalletCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private void onItemClick(ViewHolder holder, View v) {
        // The position is read at tap time. Taps on rows with NO_POSITION, and taps when no
        // listener is set, do nothing.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            HistoryItem item = items.get(position);
            if (itemClickListener != null) {
                itemClickListener.onTransactionSelected(item.id);
            }
        }
    }

    @NonNull @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        WalletCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_item_transaction_history,
                parent, false);
        TransactionHistoryAdapter.ViewHolder viewHolder = new TransactionHistoryAdapter.ViewHolder(binding);

        binding.getRoot().setOnClickListener(v -> onItemClick(viewHolder, v));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryItem item = items.get(position);

        ImageCache.Companion.loadImage(holder.binding.firstIcon.getContext(), item.paySystemIcon,
                holder.binding.firstIcon);

        TransactionDetailType type = TransactionDetailType.getTransactionHistoryType(item);
        // True only for a transfer or payment sent by this user. For example, a TRANSFER with from
        // equal to userLogin.
        boolean isOutTransfer = (type == TransactionDetailType.TRANSFER ||
                type == TransactionDetailType.PAYMENT) &&
                userLogin.equals(item.from);

        boolean showCredit;
        boolean showDebit;

        // Exchanges and trades can show both amounts. For example, when from and to are both
        // userLogin, both are shown.
        if (type == TransactionDetailType.EXCHANGE || type == TransactionDetailType.TRADE) {
            showDebit = userLogin.equals(item.from);
            showCredit = userLogin.equals(item.to);
        } else {
            // Every other type shows exactly one amount. For example, a TRANSFER received from
            // someone else gives showDebit false, so only the credited amount is shown.
            showDebit = type == TransactionDetailType.WITHDRAWAL ||
                    type == TransactionDetailType.PAYMENT ||
                    type == TransactionDetailType.API ||
                    isOutTransfer;
            showCredit = !showDebit;
        }

        if (showDebit) {
            // Withdrawals and outgoing transfers show the credited side in the signed view.
            // Exchange, trade, payment and API debits show the debited side.
            if ((type == TransactionDetailType.WITHDRAWAL || isOutTransfer) &&
                    type != TransactionDetailType.EXCHANGE) {
                //inner amount is credited amount
                holder.binding.secondAmount.setCurrencyAmountSigned(item.creditedCurrency,
                        item.creditedAmount, true);
            } else {
                //inner amount is debited amount
                holder.binding.secondAmount.setCurrencyAmountSigned(item.debitedCurrency,
                        item.debitedAmount, true);
            }
            holder.binding.secondAmount.setVisibility(View.VISIBLE);
        } else {
            holder.binding.secondAmount.setVisibility(View.GONE);
        }

        if (showCredit) {
            holder.binding.firstAmount.setAmount(item.creditedCurrency,
                    item.creditedAmount);
            holder.binding.firstAmount.setVisibility(View.VISIBLE);
        } else {
            holder.binding.firstAmount.setVisibility(View.GONE);
        }

        // API rows show the second icon in place of the status icon.
        holder.binding.secondIcon.setVisibility(type == TransactionDetailType.API
                ? View.VISIBLE : View.GONE);
        holder.binding.thirdIcon.setVisibility(type == TransactionDetailType.API
                ? View.GONE : View.VISIBLE);

        // The status icon image is set even on API rows, where the icon stays hidden, because
        // nothing below makes it visible again.
        switch (item.status) {
            case SUCCESS:
                holder.binding.thirdIcon.setImageResource(R.drawable.ic_card_verified);
                break;
            case PROCESSING:
            case WAITING:
                holder.binding.thirdIcon.setImageResource(R.drawable.ic_card_waiting);
                break;
            case CANCELLED:
                holder.binding.thirdIcon.setImageResource(R.drawable.ic_card_not_verified);
                break;
            case CHECKING:
            case CHECKING_DOCUMENTS:
                holder.binding.thirdIcon.setImageResource(R.mipmap.ic_info_checking);
                break;
            case UPLOAD_DOCUMENTS:
                holder.binding.thirdIcon.setImageResource(R.mipmap.ic_info_documents_upload);
                break;
            default:
                // Any other status hides the status icon for this bind. Binding a later item whose
                // type is not API shows it again.
                holder.binding.thirdIcon.setVisibility(View.GONE);
                break;
        }

        holder.binding.secondLabel.setText("ID: " + item.id);
        holder.binding.firstLabel.setText(dateFormat.format(item.date));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setItems(List<HistoryItem> items) {
        // Keeps the caller's list without notifying the adapter; the caller must trigger the
        // refresh.
        this.items = items;
    }

    public void setOnItemClickListener(OnTransactionClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
