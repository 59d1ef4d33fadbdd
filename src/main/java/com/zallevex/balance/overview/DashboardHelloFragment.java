/*
 * Shows a two-panel greeting card on the dashboard. The top panel tells the host activity that a
 * first transaction was requested. The bottom panel opens the card ordering screen and is shown
 * only when cards are not disabled. The host must implement BalanceActionListener, which onAttach
 * checks, and the cards flag is read from the arguments that newInstance sets.
 */
package com.zallevex.balance.overview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.balance.BalanceActionListener;
import com.zallevex.card.OrderCardActivity;
import com.zallevex.databinding.TwoPanelBinding;

public class DashboardHelloFragment extends Fragment {
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private BalanceActionListener listener;

    private void openOrderCard(View v) {
        Intent intent = new Intent(getActivity(), OrderCardActivity.class);
        startActivity(intent);
    }

    private void notifyHelloClicked(View v) {
        // No transaction object exists yet, so null is passed.
        listener.onFirstTransaction(null);
    }

    static DashboardHelloFragment newInstance(boolean isCardsDisabled){
        DashboardHelloFragment fragment = new DashboardHelloFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("cards_disabled", isCardsDisabled);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof BalanceActionListener)) {
            // Failing fast here means the click handler can later call the listener without a type
            // check.
            throw new RuntimeException(context.getClass().getName() + " must implement " +
                    BalanceActionListener.class.getName() + " interface");
        }
        listener = (BalanceActionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TwoPanelBinding binding = DataBindingUtil.inflate(inflater, R.layout
                .fragment_dashboard_hello, container, false);

        // Expects the bundle built by newInstance. The bottom panel is made visible and clickable
        // only when "cards_disabled" is false, so the layout's default visibility covers the
        // disabled case.
        if (!getArguments().getBoolean("cards_disabled")) {
            binding.bottomPanel.setVisibility(View.VISIBLE);
            binding.bottomPanel.setOnClickListener(this::openOrderCard);
        }

        binding.topPanel.setOnClickListener(this::notifyHelloClicked);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
