/*
 * Shows the user's per-currency balances in a list, loading them through DataRepository's overview
 * subscription when the view is created and again each time a completion callback is registered. A
 * result travels from loadBalances through onBalancesLoaded, which hands either the balance list
 * or null to a result callback, and then to showBalances, which fills the inner adapter. The host
 * context must implement DashboardListener, and tapping a row passes that row's balance to it.
 * lock and unlock add and remove the same touch blocker and toggle the input controls, so they
 * rely on the binding created in onCreateView.
 */
package com.zallevex.balance;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.balance.overview.MainDashboardFragment.DashboardListener;
import com.zallevex.api2.DataRepository;
import com.zallevex.databinding.MoneyBalanceBinding;
import com.zallevex.databinding.ScrollEditBinding;
import com.zallevex.model.AccountBalance;
import com.zallevex.model.OverviewResponse;
import com.zallevex.util.CallbackRegistry;
import com.zallevex.util.CompletionCallback;
import com.zallevex.util.CurrencyViews;
import com.zallevex.util.Lockable;
import com.zallevex.util.NoOpTouchListener;
import com.zallevex.util.RecyclerViewDividers;
import com.zallevex.util.ResultCallback;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

import java.util.List;

public class BalanceFragment extends BaseCounterActivity implements CallbackRegistry, Lockable {
	/** Touch blocker of overview view */
	private final NoOpTouchListener touchBlocker = new NoOpTouchListener();
	/** {@link DashboardListener} implementation - parent activity */
	private DashboardListener listener;
	/** Adapter of balance list */
	private BalanceAdapter adapter;
	/** Data binding */
	private ScrollEditBinding binding;

	/**
	 * Callback of the overview request
	 */
	private void onBalancesLoaded(
			@NonNull ResultCallback<List<AccountBalance>> callback,
			Throwable throwable,
			OverviewResponse jsonResponse,
			Response rawResponse
	) {
		// Success needs both a parsed response and its result; a transport error or an empty body
		// takes the error branch.
		if (jsonResponse != null && jsonResponse.result != null)
			callback.onResult(jsonResponse.result.balance.getBalances());
		else {
			// Only an ApiException's own message is shown as it is; any other throwable, or a null
			// one, falls back to the generic balance error text.
			String messageError = throwable instanceof com.zallevex.api.ApiException
					? throwable.getMessage()
					: getString(R.string.error_getting_balance);
			TopSnackBarUtils.showErrorMessage(binding.getRoot(), messageError);
			// Null is still delivered, so the caller always gets an answer; showBalances ignores
			// null and keeps whatever list was already shown.
			callback.onResult(null);
		}
	}

	private void onBalancesReady(CompletionCallback callback, List<AccountBalance> balances) {
		showBalances(balances);
		// Completes even when the load failed and balances is null, so a registered callback is
		// signalled once per load.
		callback.onComplete();
	}

	/**
	 * Load user's balances
	 *
	 * @param callback - Balance loading result callback
	 */
	private void loadBalances(@NonNull ResultCallback<List<AccountBalance>> callback) {
		// Each call opens a new overview subscription; onCreateView and registerCompletionCallback
		// both call this, so a refresh sends another request.
		DataRepository.from(getContext())
				.subscribeOverview((throwable, jsonResponse, rawResponse) -> onBalancesLoaded(
						callback,
						throwable,
						jsonResponse,
						rawResponse
				))
				.setRegistry(this);
	}

	/**
	 * Show user's balance
	 *
	 * @param balances List of user's balances
	 */
	private void showBalances(List<AccountBalance> balances) {
		// Null marks a failed load; the adapter keeps its previous list rather than being emptied.
		if (balances == null) return;
		adapter.setBalances(balances);
		// The whole list is replaced, so every row is redrawn rather than only the rows that
		// changed.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void registerCompletionCallback(CompletionCallback callback) {
		// Reloads balances and completes the callback only after the result has been handed to the
		// adapter.
		loadBalances((balances) -> onBalancesReady(callback, balances));
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throwing here means listener is set for the whole time between onAttach and onDetach.
		if (context instanceof DashboardListener)
			listener = (DashboardListener) context;
		else {
			String canonicalContext = context.getClass().getName();
			String canonicalInterface = DashboardListener.class.getName();
			throw new RuntimeException(canonicalContext + " must implement " + canonicalInterface + " interface");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Delays the enter transition; on API 21 and above the shared elements animate with the
		// platform move transition.
		postponeEnterTransition();

		// TransitionInflater and shared element transitions exist only from API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			TransitionInflater inflater = TransitionInflater.from(getContext());
			setSharedElementEnterTransition(inflater.inflateTransition(android.R.transition.move));
		}
	}

	@Nullable
	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState
	) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_balance, container, false);
		binding.clearButton.setVisibility(View.GONE);

		adapter = new BalanceAdapter(inflater);
		binding.recyclerView.setAdapter(adapter);
		binding.recyclerView.setHasFixedSize(true);
		// Nested scrolling is off so the list scrolls together with its parent instead of on its
		// own.
		binding.recyclerView.setNestedScrollingEnabled(false);
		RecyclerViewDividers.addDividers(binding.recyclerView);
		// The first load only shows the balances; it reports no completion to anyone.
		loadBalances(this::showBalances);

		return binding.getRoot();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void lock() {
		// Because the same touchBlocker instance is added here, unlock can remove exactly this
		// listener.
		binding.recyclerView.addOnItemTouchListener(touchBlocker);
		binding.button.setEnabled(false);
		binding.clearButton.setEnabled(false);
		binding.editText.setEnabled(false);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Releases the host reference taken in onAttach().
		listener = null;
	}

	@Override
	public void unlock() {
		binding.recyclerView.removeOnItemTouchListener(touchBlocker);
		binding.button.setEnabled(true);
		binding.clearButton.setEnabled(true);
		binding.editText.setEnabled(true);
	}

	class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.AccountViewHolder> {
		/** Inflater instance */
		private final LayoutInflater inflater;
		/** List of user's balances */
		private List<AccountBalance> balances;

		BalanceAdapter(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		class AccountViewHolder extends RecyclerView.ViewHolder {
			MoneyBalanceBinding binding;

			AccountViewHolder(MoneyBalanceBinding binding) {
				super(binding.getRoot());
				this.binding = binding;
			}
		}

		/**
		 * Post click - account item
		 */
		private void onAccountClicked(AccountViewHolder holder, View view) {
			// getAdapterPosition returns -1 when the holder no longer maps to a position, for
			// example while the data is being replaced; such a click is dropped.
			int position = holder.getAdapterPosition();
			if (position != -1) {
				AccountBalance balance = balances.get(position);
				listener.onAccountSelected(balance);
			}
		}

		@Override
		public void onBindViewHolder(AccountViewHolder holder, int position) {
			AccountBalance balance = balances.get(position);
			holder.binding.icon.setImageResource(CurrencyViews.getIconRes(balance.currency));
			holder.binding.balanceView.setCurrencyAmount(balance.currency, balance.balance);
			// The colour is resolved against the fragment's host activity for each bound row.
			holder.binding.balanceView.setColor(ContextCompat.getColor(BalanceFragment.this.getActivity(), CurrencyViews.getColorRes(balance.currency)));
		}

		@NonNull
		@Override
		public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			MoneyBalanceBinding binding
					= DataBindingUtil.inflate(inflater, R.layout.layout_item_account, parent, false);
			AccountViewHolder holder = new AccountViewHolder(binding);
			// The click listener is set once per holder and reads the position at click time, so a
			// recycled holder reports the item it currently shows.
			holder.binding.getRoot()
					.setOnClickListener(view -> onAccountClicked(holder, view));
			return holder;
		}

		public void setBalances(List<AccountBalance> balances) {
			this.balances = balances;
		}

		@Override
		public int getItemCount() {
			// Reports zero rows until the first successful load sets a list.
			return balances == null ? 0 : balances.size();
		}
	}
}
