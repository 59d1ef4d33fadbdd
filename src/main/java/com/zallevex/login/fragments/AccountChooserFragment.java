/*
 * Shows the saved accounts as a list. onCreate reads the accounts from AccountAuthStore once, and
 * onCreateView passes that list and the host activity to a SavedAccountAdapter. The host must
 * implement AccountChooserListener, or onAttach throws before any view is built.
 */
package com.zallevex.login.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.databinding.ButtonsListBinding;
import com.zallevex.model.Account;
import com.zallevex.util.AccountAuthStore;
import com.zallevex.view.currency.SavedAccountAdapter;

import java.util.List;

public class AccountChooserFragment extends Fragment {

    /**
     * The host activity, cast in onAttach. In this class it is used only to build the adapter.
     */
    private AccountChooserListener listener;
    private List<Account> accounts;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement AccountChooserListener fails at attach time with a
        // RuntimeException, before onCreate or onCreateView run.
        if (context instanceof AccountChooserListener) {
            listener = (AccountChooserListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnAccountChosenListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Accounts are read once here. A recreated view reuses this list without rereading the
        // store, so onCreate must have run before onCreateView builds the adapter.
        accounts = new AccountAuthStore(getContext()).getAllAccounts();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the returned root to the container
        // itself.
        ButtonsListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_account, container, false);
        SavedAccountAdapter adapter = new SavedAccountAdapter(getContext(), accounts, listener);
        binding.itemList.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * The host implements this interface, and the adapter receives it. Both methods take an
     * Account.
     */
    public interface AccountChooserListener {
        void onAccountChosen(Account account);
        void onAccountDetails(Account account);
    }
}
