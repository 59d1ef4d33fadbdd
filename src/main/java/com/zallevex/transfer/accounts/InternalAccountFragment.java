/*
 * Builds a screen listing the user's account balances, and optionally card balances, once overview
 * data arrives from DataRepository. newInstance packs a title and two flags into the arguments.
 * onCreateView reads them, sets the toolbar title and subscribes to the overview. bindOverview
 * fills the lists when the callback fires. The listener is taken from the attached context in
 * onAttach, replaced by a parent that implements the interface, handed to both adapters and
 * cleared in onDetach.
 */
package com.zallevex.transfer.accounts;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.ListScreenBinding;
import com.zallevex.model.AccountBalance;
import com.zallevex.model.CardBalance;
import com.zallevex.model.Currency;
import com.zallevex.model.OverviewResponse;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.RecyclerViewDividers;
import com.zallevex.view.currency.AccountBalanceAdapter;
import com.zallevex.view.currency.CardBalanceAdapter;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class InternalAccountFragment extends BaseCounterActivity {

    /**
     * Receives back requests and is passed to both adapters; it is null after onDetach, or when
     * neither the context nor the parent implements the interface.
     */
    private OnBalanceSelectedListener listener;
    /**
     * Read from the show_cards argument, defaulting to false; it gates the card section in
     * bindOverview.
     */
    private boolean hasCards;
    /**
     * Optional allow-list read from the total_currencies argument; when non-null, only balances
     * whose currency appears in it are shown.
     */
    private ArrayList<Currency> totalCurrencies;

    public interface OnBalanceSelectedListener extends BackPressListener {
        void onBalanceSelected(Currency currency, CardBalance cardBalance, BigDecimal amount);
    }

    private void onBackButtonClick(View view) {
        listener.onBackRequested();
    }

    /**
     * Callback target for the overview subscription. On error it only shows a snackbar and leaves
     * the lists as they were. With no arguments nothing is bound at all, because every step after
     * adapter creation sits inside the bundle check.
     */
    private void bindOverview(ListScreenBinding binding, LayoutInflater inflater, Bundle bundle, Throwable err, OverviewResponse result, Response call) {
        if (err != null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.error_getting_account_info);
            return;
        }
        AccountBalanceAdapter adapter = new AccountBalanceAdapter(inflater, getActivity(), listener);
        if (bundle != null) {
            // pay_card takes precedence over both the currency allow-list and the is_destination
            // flag.
            if (bundle.getBoolean("pay_card")) {
                adapter.setBalances(result.result.balance.getBalancesForCardPayment());
            } else {
                List<AccountBalance> balances = result.result.balance.getBalances();
                List<AccountBalance> limitedBalances = new ArrayList<>();

                // Without an allow-list, is_destination chooses between all balances and the list
                // without crypto.
                if (totalCurrencies != null) {
                    for (AccountBalance balance : balances) {
                        for (Currency totalCurrency : totalCurrencies) {
                            // Currencies are enum constants, so identity comparison matches equal
                            // values; for example, balances USD, EUR, BTC with allow-list EUR, BTC
                            // yields EUR, BTC, in the order of the balances.
                            if (balance.currency == totalCurrency) {
                                limitedBalances.add(balance);
                            }
                        }
                    }
                    adapter.setBalances(limitedBalances);
                } else
                    adapter.setBalances(
                            bundle.getBoolean("is_destination") ? result.result.balance.getBalancesWithoutCrypto() : balances);
            }
            binding.firstList.setAdapter(adapter);
            binding.firstList.setHasFixedSize(true);
            binding.firstList.setNestedScrollingEnabled(false);
            // The card section stays hidden unless show_cards was set and the response carries a
            // non-empty card list; the null check on cardBalances comes first so isEmpty is never
            // called on null.
            boolean noCards = !hasCards || result.result.cardBalances == null || result.result.cardBalances.list.isEmpty();
            binding.card.setVisibility(noCards ? View.GONE : View.VISIBLE);
            binding.title.setVisibility(noCards ? View.GONE : View.VISIBLE);
            if (!noCards) {
                CardBalanceAdapter cardsAdapter = new CardBalanceAdapter(inflater, getActivity(), listener);
                cardsAdapter.setBalances(result.result.cardBalances.list);
                binding.secondList.setAdapter(cardsAdapter);
                binding.secondList.setHasFixedSize(true);
                binding.secondList.setNestedScrollingEnabled(false);

                RecyclerViewDividers.addDividers(binding.secondList);
            }
        }
    }

    public static InternalAccountFragment newInstance(String title, boolean includeCards, boolean payCard) {
        InternalAccountFragment fragment = new InternalAccountFragment();
        Bundle args = new Bundle();
        args.putBoolean("pay_card", payCard);
        args.putString("title", title);
        args.putBoolean("show_cards", includeCards);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnBalanceSelectedListener)
            listener = (OnBalanceSelectedListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is local and captured by the subscription lambda, so each later overview
        // delivery updates this same view.
        ListScreenBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_internal_account, container, false);
        // A parent implementing the interface overrides the listener taken from the context in
        // onAttach.
        Fragment parent = getParentFragment();
        if (parent instanceof OnBalanceSelectedListener) {
            listener = (OnBalanceSelectedListener) parent;
        }
        Bundle args = getArguments();
        if (args != null) {
            String title = args.getString("title");
            // A missing or empty title falls back to a default chosen by is_destination: add when
            // true, transfer otherwise.
            if (!TextUtils.isEmpty(title)) {
                binding.toolbar.setTitleText(title);
            } else {
                boolean isDestination = args.getBoolean("is_destination");
                binding.toolbar.setTitleText(getString(isDestination ? R.string.add : R.string.transfer));
            }
            hasCards = args.getBoolean("show_cards", false);
            totalCurrencies = (ArrayList<Currency>) args.getSerializable("total_currencies");
        }
        binding.toolbar.setButtonBackClickListener(this::onBackButtonClick);
        // Each result or error delivered for the overview is routed to bindOverview, together with
        // the captured binding and the same argument bundle.
        DataRepository.from(inflater.getContext())
                .subscribeOverview((err, result, call) -> bindOverview(binding, inflater, args, err, result, call))
                .setRegistry(this);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Drops the reference to the host that onAttach or onCreateView stored.
        listener = null;
        super.onDetach();
    }
}
