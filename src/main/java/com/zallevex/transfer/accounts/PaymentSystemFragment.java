/*
 * Lets the user pick a payment system and a currency for one side of a transfer. onCreate reads
 * the transaction and two flags from the arguments and builds the grey, semi-transparent filter
 * for inactive buttons. onCreateView shows the opposite side's amount and icon, then
 * loadPaymentSystems picks one of three repository lists and routes the result to
 * onPaymentSystemsLoaded, which fills PaymentSystemAdapter. Tapping a currency button records the
 * row and currency, redraws the list, writes the system's details into the chosen side of the
 * shared transaction and passes it to the listener.
 */
package com.zallevex.transfer.accounts;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.api.ApiCallback;
import com.zallevex.api.ApiException;
import com.zallevex.api2.DataRepository;
import com.zallevex.api2.RequestCache;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.AccountCardBindingBase;
import com.zallevex.databinding.AccountDetailsBinding;
import com.zallevex.model.Amount;
import com.zallevex.model.Currency;
import com.zallevex.model.PaymentSystem;
import com.zallevex.model.PaymentSystemsResponse;
import com.zallevex.model.Transaction;
import com.zallevex.model.TransactionSide;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.CurrencyViews;
import com.zallevex.util.ImageCache;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

import java.math.BigDecimal;
import java.util.List;

public class PaymentSystemFragment extends BaseCounterActivity {

    /**
     * Read from the arguments in onCreate and changed in place: a selection writes into one side,
     * and onCreateView restores the source currency.
     */
    private Transaction transaction;
    /**
     * Set together with selectedPaymentSystem by selectCurrency; onPaymentSystemSelected reads
     * both.
     */
    private Currency selectedCurrency;
    private PaymentSystem selectedPaymentSystem;
    /**
     * Source currency captured in onCreate and written back each time the view is created, so a
     * rebuilt view starts from the original source currency.
     */
    private Currency initialCurrency;

    private OnPaymentSystemSelectedListener listener;

    /**
     * Applied by updateCurrencyButton to unselected buttons for currencies that are neither isBtc
     * nor isETH.
     */
    private ColorMatrixColorFilter colorFilter;

    /**
     * Adapter position of the row holding the selected currency, or -1 for none; it is reset on
     * each view creation.
     */
    private int selectedIndex = -1;
    /**
     * Kept as a field because the adapter's selection code updates this screen's icon, footer,
     * label and action button.
     */
    private AccountDetailsBinding binding;
    /**
     * True when choosing where money goes: the chosen system fills the destination side and the
     * source side is displayed. False reverses both roles.
     */
    private boolean isDestination;
    /**
     * With isDestination set, chooses the outgoing-systems query over the full list; it is also
     * forwarded to the listener.
     */
    private boolean showCommissions;

    public interface OnPaymentSystemSelectedListener extends BackPressListener {
        void onPaymentSystemSelected(Transaction transaction, PaymentSystem paymentSystem, boolean showCommissions);
    }

    /**
     * Destination with commissions asks for outgoing systems in the source currency, destination
     * without commissions asks for all systems, and the source case asks for incoming systems in
     * the destination currency. The toolbar title reads transfer for both destination cases and
     * add otherwise.
     */
    private void loadPaymentSystems(ApiCallback<PaymentSystemsResponse> callback) {
        if (isDestination) {
            if (showCommissions) {
                binding.toolbar.setTitleText(getString(R.string.transfer));
                DataRepository.from(getContext())
                        .subscribeOutgoingSystems(
                                transaction.source.amount.currency,
                                callback
                        )
                        .setRegistry(this);
            } else {
                binding.toolbar.setTitleText(getString(R.string.transfer));
                DataRepository.from(getContext())
                        .subscribeAllPaymentSystems(
                                callback
                        )
                        .setRegistry(this);

            }
        } else {
            binding.toolbar.setTitleText(getString(R.string.add));
            DataRepository.from(getContext())
                    .subscribeIncomingSystems(
                            transaction.destination.amount.currency,
                            callback
                    )
                    .setRegistry(this);
        }
    }

    /**
     * Requests payout fees for the source amount and currency and hands the response to the given
     * callback.
     */
    private void requestSourceCommission(ApiCallback callback) {
        DataRepository.from(getContext())
                .getZallevexApi()
                .getPayoutFeesBySum(transaction.source.amount.amount, transaction.source.amount.currency)
                .setCallback(callback);
    }

    /**
     * Requests payment fees for the destination amount and currency and hands the response to the
     * given callback.
     */
    private void requestDestinationCommission(ApiCallback callback) {
        DataRepository.from(getContext())
                .getZallevexApi()
                .getPaymentFees(transaction.destination.amount.amount, transaction.destination.amount.currency)
                .setCallback(callback);
    }

    private void onBackButtonClick(View view) {
        listener.onBackRequested();
    }

    /**
     * On error, an ApiException's own message is shown; otherwise the generic string is shown if a
     * context is still attached. The screen then asks the listener to go back. On success a fresh
     * adapter replaces any earlier one, and items are set only for a non-empty list, so a missing
     * or empty list shows zero rows.
     */
    private void onPaymentSystemsLoaded(LayoutInflater inflater, Throwable err, PaymentSystemsResponse result, Response call) {
        if (err != null) {
            String message = null;
            if (err instanceof ApiException) {
                message = err.getMessage();
            } else if (getContext() != null) {
                message = getContext().getString(R.string.error_getting_payment_systems);
            }
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), message);
            listener.onBackRequested();
            return;
        }
        PaymentSystemAdapter adapter = new PaymentSystemAdapter(inflater);
        binding.historyList.setAdapter(adapter);
        binding.historyList.setHasFixedSize(true);
        binding.historyList.setNestedScrollingEnabled(false);
        if ((result.result != null) && !result.result.list.isEmpty()) {
            adapter.setItems(result.result.list);
        }
    }

    /**
     * The transaction is stored as a Parcelable and both flags as booleans; onCreate reads them
     * back under the same keys.
     */
    public static PaymentSystemFragment newInstance(Transaction transaction, boolean isDestination, boolean showCommissions) {
        PaymentSystemFragment fragment = new PaymentSystemFragment();
        Bundle args = new Bundle();
        args.putParcelable("transaction", transaction);
        args.putBoolean("is_destination", isDestination);
        args.putBoolean("show_commissions", showCommissions);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the side being chosen: its amount becomes zero in the selected currency, and its
     * fields, name, id and image come from the selected system. It is reached through
     * selectCurrency, which sets both selections first.
     */
    private void onPaymentSystemSelected(View view) {
        TransactionSide side = isDestination ? transaction.destination : transaction.source;
        side.amount = new Amount(selectedCurrency, BigDecimal.ZERO);
        side.fields = selectedPaymentSystem.paymentFields;
        side.name = selectedPaymentSystem.name;
        side.id = selectedPaymentSystem.id;
        // payment system side
        side.type = 2;
        side.imageUrl = selectedPaymentSystem.picture;
        listener.onPaymentSystemSelected(transaction, selectedPaymentSystem, showCommissions);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments must be present, as newInstance sets them; a null transaction only skips
        // capturing initialCurrency.
        transaction = args.getParcelable("transaction");
        if (transaction != null) {
            initialCurrency = transaction.source.amount.currency;
        }
        isDestination = args.getBoolean("is_destination");
        showCommissions = args.getBoolean("show_commissions");
        if (isDestination)
            new RequestCache<>(this::requestSourceCommission);
        else
            new RequestCache<>(this::requestDestinationCommission);
        // Greyed out, semi-transparent filter for inactive currency buttons
        ColorMatrix alphaScale = new ColorMatrix();
        // Colour channels are kept and alpha is multiplied by 0.7, so a fully opaque pixel at
        // alpha 255 ends near 178.
        alphaScale.setScale(1, 1, 1, 0.7f);

        ColorMatrix greyscale = new ColorMatrix();
        // Saturation 0 maps every colour to its grey equivalent.
        greyscale.setSaturation(0);
        // The product greyscale times alphaScale applies the alpha scale first and then greyscale.
        greyscale.setConcat(greyscale, alphaScale);
        colorFilter = new ColorMatrixColorFilter(greyscale);

        // Only a parent implementing the interface becomes the listener; the host context is not
        // checked here.
        if (getParentFragment() instanceof OnPaymentSystemSelectedListener) {
            listener = (OnPaymentSystemSelectedListener) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_payment_system, container, false);
        // Resetting the selection means a recreated view starts with nothing chosen.
        selectedIndex = -1;
        if (initialCurrency != null) {
            transaction.source.amount.currency = initialCurrency;
        }
        binding.secondaryAmount.setVisibility(View.GONE);
        // The panel shows the side that is not being chosen: the source when picking a
        // destination, and the destination otherwise.
        TransactionSide side = isDestination ? transaction.source : transaction.destination;
        if (isDestination) {
            binding.titleText.setText(R.string.send);
            binding.valueText.setText(R.string.receive);
        }
        binding.primaryAmount.setValue(side.amount);
        binding.hintText.setText(side.amount.currency.getDisplayString());
        loadSystemIcon(binding.iconEnd, side);
        binding.toolbar.setButtonBackClickListener(this::onBackButtonClick);
        binding.actionButton.setOnClickListener(this::onPaymentSystemSelected);
        // selectedIndex was just reset to -1, so the button always starts disabled here.
        binding.actionButton.setEnabled((selectedIndex != -1) && (selectedCurrency != null));
        loadPaymentSystems((err, result, call) -> onPaymentSystemsLoaded(inflater, err, result, call));
        return binding.getRoot();
    }

    /**
     * side.type selects the icon: 0 uses the currency's icon, 1 the card icon, and 2 loads the
     * side's image URL, the type written by onPaymentSystemSelected. Any other value leaves the
     * view unchanged, and the URL load is skipped when no context is attached.
     */
    void loadSystemIcon(ImageView view, TransactionSide side) {
        switch (side.type) {
            case 0:
                view.setImageResource(CurrencyViews.getIconRes(side.amount.currency));
                break;
            case 1:
                view.setImageResource(R.mipmap.ic_mastercard);
                break;
            case 2:
                if (getContext() != null) {
                    ImageCache.Companion.loadImage(getContext(), side.imageUrl, view);
                }
                break;
        }
    }

    /**
     * Rows are payment systems; all selection state lives in the outer fields, so the redraw after
     * selectCurrency recomputes every row's buttons from selectedIndex and selectedCurrency.
     */
    class PaymentSystemAdapter extends RecyclerView.Adapter<PaymentSystemAdapter.PaymentSystemViewHolder> {

        private final LayoutInflater inflater;
        private List<PaymentSystem> items;

        PaymentSystemAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        /**
         * A row tap clicks the button for the displayed side's currency if this system offers it.
         * Otherwise it clicks the first visible button in Currency ordinal order, and a row with
         * no visible button does nothing.
         */
        private void selectFirstVisibleButton(PaymentSystemViewHolder holder, View view) {
            ImageButton button = holder.getButton(
                    (isDestination ? transaction.source : transaction.destination).amount.currency);
            if (button.getVisibility() != View.VISIBLE) {
                for (ImageButton currencyButton : holder.buttons) {
                    if (currencyButton.getVisibility() == View.VISIBLE) {
                        currencyButton.callOnClick();
                        break;
                    }
                }
                return;
            }
            button.callOnClick();
        }

        /**
         * Hidden buttons skip the icon work. Currencies for which isBtc or isETH is true swap
         * between active and inactive images. All other currencies keep their image and get
         * colorFilter when unselected, cleared to null when selected.
         */
        private void updateCurrencyButton(ImageButton button, boolean selected, boolean visible, Currency currency) {
            button.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (!visible) {
                return;
            }
            if (currency.isBtc()) {
                if (currency == Currency.DAA) {
                    button.setImageResource(selected ? R.mipmap.ic_currency_dash : R.mipmap.ic_currency_dash_not_active);
                } else if (currency == Currency.LTC) {
                    button.setImageResource(selected ? R.mipmap.ic_currency_ltc : R.mipmap.ic_currency_ltc_not_active);
                } else if (currency == Currency.BCH) {
                    button.setImageResource(selected ? R.mipmap.ic_currency_bch : R.mipmap.ic_currency_bitcoin_not_active);
                } else if (currency == Currency.UST) {
                    button.setImageResource(selected ? R.mipmap.ic_usdt : R.mipmap.ic_usdt_inactive);
                } else if (currency == Currency.XRP) {
                    button.setImageResource(selected ? R.mipmap.ic_xrp : R.mipmap.ic_xrp_inactive);
                } else if (currency == Currency.DOG) {
                    button.setImageResource(
                            selected ? R.drawable.ic_currency_dogecoin : R.drawable.ic_currency_dogecoin_inactive);
                } else {
                    button.setImageResource(selected ? R.mipmap.ic_currency_bitcoin : R.mipmap.ic_currency_bitcoin_not_active);
                }
            } else if (currency.isETH()) {
                button.setImageResource(selected ? R.mipmap.eterum : R.mipmap.eterum_bw);
            } else {
                button.setColorFilter(selected ? null : colorFilter);
            }
        }

        /**
         * Reads the holder's current layout position rather than a captured one, because the
         * holder is rebound to other rows; RecyclerView reports -1 when there is no position, and
         * that click is ignored. setTransitionName exists only from API 21, hence the version
         * check.
         */
        private void onCurrencyClick(PaymentSystemViewHolder holder, Currency currency, View v) {
            int position = holder.getLayoutPosition();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.binding.accountImage.setTransitionName(
                        getString(R.string.icon_transition, transaction.destination.name));
            }
            if (position > -1) {
                selectCurrency(position, currency);
            }
        }

        /**
         * Every Currency constant's button is updated on each bind, so a recycled row never keeps
         * another system's visibility; for example, with selectedIndex 2 and selectedCurrency LTC,
         * only row 2's LTC button is drawn selected.
         */
        @Override
        public void onBindViewHolder(PaymentSystemViewHolder holder, int position) {
            PaymentSystem item = items.get(position);
            if (getContext() != null) {
                ImageCache.Companion.loadImage(getContext(), item.picture, holder.binding.accountImage);
            }
            holder.binding.titleText.setText(item.name);
            for (Currency currency : Currency.values()) {
                ImageButton button = holder.getButton(currency);
                boolean isSelected = (selectedIndex == position) && currency.equals(selectedCurrency);
                // INVALID is never shown, even if a system lists it.
                boolean hasCurrency = (currency != Currency.INVALID) && item.currencies.contains(currency);
                updateCurrencyButton(button, isSelected, hasCurrency, currency);
            }
        }

        @Override
        public PaymentSystemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AccountCardBindingBase binding = DataBindingUtil.inflate(inflater,
                    R.layout.layout_item_add_source, parent, false);
            final PaymentSystemViewHolder holder = new PaymentSystemViewHolder(binding, viewType);
            for (Currency currency : Currency.values()) {
                // Listeners capture the holder, not a position, so they stay correct after the
                // holder is recycled.
                holder.getButton(currency).setOnClickListener(v -> onCurrencyClick(holder, currency, v));
            }
            holder.binding.getRoot().setOnClickListener(v -> selectFirstVisibleButton(holder, v));
            return holder;
        }

        /**
         * Records the choice and redraws all rows, then shows a waiting state with the action
         * button disabled, and at once applies the selection to the transaction and notifies the
         * listener.
         */
        void selectCurrency(int position, Currency currency) {
            selectedIndex = position;
            selectedCurrency = currency;
            notifyDataSetChanged();
            PaymentSystem paymentSystem = items.get(position);
            binding.iconStart.setImageDrawable(null);
            binding.footerText.setText(null);
            binding.secondaryAmount.setVisibility(View.GONE);
            binding.labelText.setVisibility(View.VISIBLE);
            binding.labelText.setText(R.string.please_wait);
            binding.actionButton.setEnabled(false);
            selectedPaymentSystem = paymentSystem;
            onPaymentSystemSelected(binding.getRoot());
        }

        /**
         * Does not notify the adapter; onPaymentSystemsLoaded calls it right after setAdapter,
         * before the first layout.
         */
        public void setItems(List<PaymentSystem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // Zero rows until setItems is called.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 marks only the first row of a destination list whose system supports more
            // than three currencies; every other row is type 1.
            return (isDestination && (position == 0) && (items.get(0).currencies.size() > 3))
                    ? 0 : 1;
        }

        class PaymentSystemViewHolder extends RecyclerView.ViewHolder {

            AccountCardBindingBase binding;
            ImageButton[] buttons;

            PaymentSystemViewHolder(AccountCardBindingBase b, int viewType) {
                super(b.getRoot());
                binding = b;
                // Buttons are indexed by ordinal, so the array must have one slot for each
                // Currency constant. Each is added to the row's button strip.
                buttons = new ImageButton[Currency.values().length];
                // The row layout must contain a ViewGroup with id currency_buttons; the buttons
                // are appended to it in ordinal order.
                ViewGroup strip = b.getRoot().findViewById(R.id.currency_buttons);
                for (Currency currency : Currency.values()) {
                    ImageButton button = (ImageButton) inflater.inflate(
                            R.layout.layout_currency_button, strip, false);
                    // Each button starts with the currency's standard icon; at bind time
                    // updateCurrencyButton replaces it for isBtc and isETH currencies.
                    button.setImageResource(CurrencyViews.getIconRes(currency));
                    buttons[currency.ordinal()] = button;
                    strip.addView(button);
                }
            }

            /**
             * Lookup by ordinal works for every Currency, because the array was sized from
             * values().
             */
            ImageButton getButton(Currency currency) {
                return buttons[currency.ordinal()];
            }
        }
    }
}
