/*
 * Lists saved accounts with the email as primary text and the login as secondary text. A tap
 * passes the account to the listener as the chosen account. A long press opens an action list.
 * Picking its first entry opens a Yes/No dialog, and Yes hands the account to the listener's
 * onAccountDetails. Control runs from onItemLongClick through showActionsDialog, onActionChosen
 * and confirmRemove to removeAccount. The list is given in the constructor, and this adapter never
 * changes it.
 */
package com.zallevex.view.currency;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.databinding.TextPairBinding;
import com.zallevex.login.fragments.AccountChooserFragment;
import com.zallevex.model.Account;

import java.util.List;

public class SavedAccountAdapter extends RecyclerView.Adapter<SavedAccountAdapter.ViewHolder> {

    private Context context;
    private final LayoutInflater inflater;

    private List<Account> accounts;

    /**
     * Receives both the plain-tap choice and the account confirmed through the long-press dialogs.
     */
    @Nullable private AccountChooserFragment.AccountChooserListener actionListener;

    public SavedAccountAdapter(Context c, List<Account> accounts, @Nullable AccountChooserFragment.AccountChooserListener actionListener) {
        this.actionListener = actionListener;
        this.context = c;
        this.inflater = LayoutInflater.from(c);
        this.accounts = accounts;
    }

    private void onItemClick(ViewHolder holder, View v) {
        // The position is read when the tap happens. NO_POSITION, for a row not currently in the
        // adapter, is skipped.
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            Account account = accounts.get(position);
            actionListener.onAccountChosen(account);
        }
    }

    /**
     * Clicks while the row has NO_POSITION are ignored. Returns true, so the long press is
     * reported as consumed.
     */
    private boolean onItemLongClick(ViewHolder holder, View v) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            Account account = accounts.get(position);
            showActionsDialog(account);
        }
        return true;
    }

    private void onActionChosen(Account onAccount, DialogInterface dialog, int which) {
        // Dismissed before any follow-up, so the action list does not stay open under the
        // confirmation dialog.
        dialog.dismiss();
        // which is the zero-based index into R.array.account_actions. Only entry 0 leads on; any
        // other entry just closes the list.
        if (which == 0) {
            confirmRemove(onAccount);
        }
    }

    private void showActionsDialog(Account onAccount) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(true);
        // The lambda captures the long-pressed account, so the action applies to that account even
        // if the list shifts while the dialog is open.
        builder.setItems(R.array.account_actions, (dialog, which) -> onActionChosen(onAccount, dialog, which));
        builder.show();
    }

    private void confirmRemove(Account account) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(true);
        // The account's login-or-email is formatted into the question text.
        builder.setMessage(context.getString(R.string.remove_this_account, account.getLoginOrEmail()));
        builder.setPositiveButton(R.string.yes, (dialog, which) -> removeAccount(account, dialog, which));
        // A null listener on No means the dialog simply closes with no further action.
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }

    private void removeAccount(Account account, DialogInterface dialog, int which) {
        // Runs when Yes is pressed. AlertDialog closes itself after a button press, so no dismiss
        // is needed here.
        actionListener.onAccountDetails(account);
    }

    @NonNull @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextPairBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_item_two_light, parent, false);
        SavedAccountAdapter.ViewHolder viewHolder = new SavedAccountAdapter.ViewHolder(binding);

        binding.getRoot().setOnClickListener(v -> onItemClick(viewHolder, v));

        // Returns onItemLongClick's true, so the press counts as consumed and no plain click
        // follows it.
        binding.getRoot().setOnLongClickListener(v -> onItemLongClick(viewHolder, v));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Account account = accounts.get(position);
        holder.binding.secondaryText.setText(account.login);
        holder.binding.primaryText.setText(account.email);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return accounts == null ? 0 : accounts.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextPairBinding binding;

        ViewHolder(TextPairBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
