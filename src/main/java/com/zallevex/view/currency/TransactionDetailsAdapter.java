/*
 * Shows a transaction's details as label and value rows, each described by a DetailRow. Each
 * DetailRow constructor fills one combination of fields. onBindViewHolder then picks the label and
 * shows either a text value (plain text, a decimal or a status name) or a money amount, in a fixed
 * order of priority. Rows flagged visible show a button that copies the label and value to the
 * clipboard and reports the result in a top snackbar. setRows does not notify the adapter.
 */
package com.zallevex.view.currency;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.databinding.MoneyButtonBinding;
import com.zallevex.model.Amount;
import com.zallevex.model.TransactionStatus;
import com.zallevex.util.ClipboardHelper;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import java.math.BigDecimal;
import java.util.List;

public class TransactionDetailsAdapter extends RecyclerView.Adapter<TransactionDetailsAdapter.ViewHolder> {
    private List<DetailRow> rows;

    public void setRows(List<DetailRow> rows) {
        this.rows = rows;
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Colors are resolved from the row's own context on every bind, since the adapter holds no
        // context.
        Context context = holder.binding.getRoot().getContext();

        int red = ResourcesCompat.getColor(context.getResources(), R.color.red, null);
        int green = ResourcesCompat.getColor(context.getResources(), R.color.green, null);

        DetailRow item = rows.get(position);

        // Literal text wins over the string resource. For example, DetailRow("Fee", "1.00") shows
        // "Fee". With neither set, the label is not touched on this bind.
        if (!TextUtils.isEmpty(item.text)) {
            holder.binding.subtitleText.setText(item.text);
        } else if (item.textResId != 0) {
            holder.binding.subtitleText.setText(item.textResId);
        }

        // visible is false unless the three-argument resource constructor set it, so most rows
        // hide the copy button.
        holder.binding.actionButton.setVisibility(item.visible
                ? View.VISIBLE
                : View.GONE);

        //two cases - either it has no title text, then display balance view like that,
        //or it has title text, then display title text view
        if (item.valueText == null && item.decimalValue == null && item.status == null) {

            // Amount-only rows show the balance view. A row with no value at all hides both views.
            if (item.amount != null) {
                holder.binding.titleText.setVisibility(View.GONE);
                holder.binding.balanceView.setVisibility(View.VISIBLE);
            } else {
                holder.binding.titleText.setVisibility(View.GONE);
                holder.binding.balanceView.setVisibility(View.GONE);
            }
        } else {
            holder.binding.titleText.setVisibility(View.VISIBLE);
            holder.binding.balanceView.setVisibility(View.GONE);
            // Non-success rows go back to the colors captured when the holder was built, so a
            // recycled view that showed a green success row does not stay green.
            if (item.status == TransactionStatus.SUCCESS) {
                holder.binding.titleText.setTextColor(green);
            }
            else {
                holder.binding.titleText.setTextColor(holder.defaultTextColors);
            }
        }

        //text value has priority over money amount
        if (item.valueText != null) {
            holder.binding.titleText.setText(item.valueText);
        } else if (item.decimalValue != null) {
            holder.binding.titleText.setText(item.decimalValue.toString());
        } else if (item.status != null) {
            // Status rows always take the status label, overriding any text or resource set above.
            holder.binding.subtitleText.setText(context.getResources().getString(R.string.status));
            String[] statuses = context.getResources().getStringArray(R.array.transaction_statuses);
            // The string array is indexed by the enum ordinal. It must list the statuses in
            // TransactionStatus declaration order and have at least as many entries as there are
            // statuses.
            String statusText = statuses[item.status.ordinal()];
            holder.binding.titleText.setText(statusText);
        } else if (item.amount != null) {
            // The minus sign is turned off, so the sign is shown by color only.
            holder.binding.balanceView.setShowMinus(false);
            holder.binding.balanceView.setAmount(item.amount, item.negative);
            // Highlighted rows, built by the two-argument Amount constructor, are always green.
            // Otherwise a negative amount is red and a non-negative one is green.
            if (item.highlighted) {
                holder.binding.balanceView.setColor(green);
            }
            else {
                holder.binding.balanceView.setColor(!item.negative ? green : red);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        MoneyButtonBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_add_item_two, parent, false);
        return new ViewHolder(binding);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        MoneyButtonBinding binding;
        private ColorStateList defaultTextColors;

        ViewHolder(MoneyButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Captured before any bind recolors the text, so it holds the layout's default colors.
            defaultTextColors = binding.titleText.getTextColors();

            // Set once per holder. copyValue reads the views at tap time, so it copies whatever
            // the row currently shows.
            binding.actionButton.setOnClickListener(this::copyValue);
        }

        private void copyValue(View v) {
            // The boolean returned by the clipboard helper decides between the info snackbar and
            // the error snackbar.
            if (ClipboardHelper.copyToClipboard(binding.getRoot().getContext(),
                    binding.subtitleText.getText().toString(),
                    binding.titleText.getText().toString())) {
                TopSnackBarUtils.showInfo(binding.getRoot(), R.string.copied_to_clipboard);
            }
            else {
                TopSnackBarUtils.showError(binding.getRoot(), R.string.account_copy_error);
            }
        }
    }

    /**
     * Fields a constructor leaves unset stay at their defaults: null for references, false for
     * flags, and 0 for textResId. A textResId of 0 means no resource label.
     */
    public static class DetailRow {
        private boolean highlighted;
        private boolean negative;
        private String text;
        private String valueText;
        private BigDecimal decimalValue;
        private boolean visible;
        private int textResId;
        private Amount amount;
        private TransactionStatus status;

        public DetailRow(TransactionStatus status) {
            this.status = status;
        }

        public DetailRow(String text, String valueText) {
            this.text = text;
            this.valueText = valueText;
        }

        public DetailRow(@StringRes int textResId, String valueText) {
            this.textResId = textResId;
            this.valueText = valueText;
        }

        public DetailRow(@StringRes int textResId, String valueText, boolean visible) {
            this.textResId = textResId;
            this.valueText = valueText;
            this.visible = visible;
        }

        public DetailRow(@StringRes int textResId, Amount amount, boolean negative) {
            this.textResId = textResId;
            this.amount = amount;
            this.negative = negative;
        }

        /**
         * The only constructor that sets highlighted. negative stays false, so the amount shows as
         * green and without a minus sign.
         */
        public DetailRow(@StringRes int textResId, Amount amount) {
            this.textResId = textResId;
            this.amount = amount;
            this.highlighted = true;
        }

        public DetailRow(@StringRes int textResId, BigDecimal decimalValue) {
            this.textResId = textResId;
            this.decimalValue = decimalValue;
        }
    }
}
