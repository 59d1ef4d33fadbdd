/*
 * Placeholder screen for a currency with no balance; its action button reports a first transaction
 * for that currency to the host. The currency goes from newInstance into the arguments as an
 * ordinal and is restored in onCreate before the view is built. The host context must implement
 * BalanceActionListener, which is taken in onAttach and released in onDetach.
 */
package com.zallevex.balance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.model.Currency;
import com.zallevex.databinding.RelativeActionBinding;

public class EmptyBalanceFragment extends Fragment {
	private Currency currency;
	private BalanceActionListener listener;

	private void onTransactionClicked(View view) {
		// currency is null when the fragment was created without arguments, and that null is
		// passed on as it is.
		listener.onFirstTransaction(currency);
	}

	/**
	 * Create EmptyBalanceFragment
	 *
	 * @param accountType - account type to create view for
	 * @return EmptyBalanceFragment instance
	 */
	public static EmptyBalanceFragment newInstance(Currency accountType) {
		EmptyBalanceFragment fragment = new EmptyBalanceFragment();
		Bundle arguments = new Bundle();
		// Stored as an ordinal and read back in onCreate() with Currency.valueOf(int), so both sides
		// must agree on the ordering of Currency.
		arguments.putInt("account_currency", accountType.ordinal());
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof BalanceActionListener)
			this.listener = (BalanceActionListener) context;
		else throw new RuntimeException(context.getClass().getName()
					+ " must implement " + BalanceActionListener.class.getName() + " interface");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments currency stays null, and the layout's default title is kept.
		if (getArguments() != null)
			currency = Currency.valueOf(getArguments().getInt("account_currency"));
	}

	@Nullable
	@Override
	public View onCreateView(
			LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState
	) {
		RelativeActionBinding binding = DataBindingUtil.inflate(
				inflater,
				R.layout.fragment_balance_empty,
				container,
				false
		);

		// Only crypto currencies get the custom title, built by inserting the currency's crypto
		// name into the string resource.
		if (currency != null && currency.isCrypto())
			binding.titleText.setText(getString(R.string.make_your_first_transaction_from_balance, currency.getCryptoName()));

		binding.actionButton.setOnClickListener(this::onTransactionClicked);

		return binding.getRoot();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}
}
