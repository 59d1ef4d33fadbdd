/*
 * Shows a card's limits for one currency at a time, chosen from a USD/EUR dropdown. onCreateView
 * wraps the inflated layout in a LoaderView, hides the layout and subscribes to card limits
 * through DataRepository. The callback onLimitsLoaded either reports an error or reveals the
 * layout and passes the item list to renderLimits. renderLimits empties the container and rebuilds
 * it: each HEADER becomes a title plus a card holding a RecyclerView fed with the ITEM rows that
 * follow it, and each BOTTOM becomes a small grey note. The fields card, items, adapter and
 * recyclerView hold the section most recently built, so addSection has to run before
 * addLimitItems.
 */
package com.zallevex.card.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.widget.TextViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallevex.R;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseFragment;
import com.zallevex.model.CardLimit;
import com.zallevex.model.CardLimitType;
import com.zallevex.model.CardLimitsItem;
import com.zallevex.model.CardLimitsItemType;
import com.zallevex.model.CardLimitsItemValues;
import com.zallevex.model.CardLimitsResponse;
import com.zallevex.model.Currency;
import com.zallevex.model.ResultBase;
import com.zallevex.util.RecyclerViewDividers;
import com.zallevex.util.DensityUtils;
import com.zallevex.databinding.SpinnerBaseBinding;
import com.zallevex.view.LoaderView;
import com.zallevex.view.currency.CardLimitAdapter;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Needs to be created through newInstance, because onCreate reads the currency from the arguments
 * bundle.
 */
public class CardLimitsFragment extends BaseFragment {

    /**
     * Currency whose limits are shown; buildLimitEntry keeps only limits in this currency, and
     * picking a dropdown entry replaces it.
     */
    private Currency currency;

    private SpinnerBaseBinding binding;
    /**
     * Rows of the current section's adapter; addSection swaps in a new list, so rows of one
     * section never reach another.
     */
    private List<Pair<LimitEntry, LimitEntry>> items = new ArrayList<>();

    /**
     * Views of the section most recently added by addSection, which addLimitItems then fills.
     */
    private RecyclerView recyclerView;
    private CardView card;
    private CardLimitAdapter adapter;

    private void addTextRow(String title) {
        TextView textView = createSmallText(title);
        binding.container.addView(textView);
    }

    private void addLimitItems(List<CardLimitsItem> result) {
        // Without a preceding addSection there is no list to fill, so the items are dropped.
        if(recyclerView == null) return;

        for (CardLimitsItem item : result) {
            String title = "";
            String subTitle = "";

            // Item titles come as "title|subtitle"
            if (!TextUtils.isEmpty(item.title)) {
                // The pipe is escaped because split takes a regular expression; a title "Cash|per
                // day" gives title "Cash" and subtitle "per day", while a title without a pipe
                // leaves the subtitle empty.
                String[] titles = item.title.split("\\|");
                title = titles.length > 0 ? titles[0] : "";
                subTitle = titles.length > 1 ? titles[1] : "";
            }

            // Each item adds exactly one row, pairing its unverified and verified limit.
            items.addAll(buildLimitPair(title, subTitle, item.values));
        }

        adapter.setItems(items);
    }

    private void addSection(String title) {
        TextView titleView = createTitleText(title);
        addViewToLayout(titleView);

        // Before a new card is added, the previous one gets a zero bottom margin in place of the
        // padding_md set by createCard, so within one render only the last card keeps it.
        if(card != null) {
            int horizontalMargin = (int) getResources().getDimension(R.dimen.padding_lg);
            setCardMargins(card, horizontalMargin, 0, horizontalMargin, 0);
        }

        card = createCard();
        addViewToLayout(card);

        // A fresh list and adapter per section, so earlier cards keep their own rows.
        items = new ArrayList<>();
        adapter = new CardLimitAdapter(getContext(), items);

        recyclerView = new RecyclerView(getContext());
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        RecyclerViewDividers.addDividers(recyclerView);

        card.addView(recyclerView);
    }

    private void addViewToLayout(View view) {
        binding.container.addView(view);
    }

    private android.widget.TextView createSmallText(String title) {
        android.widget.TextView textView = new android.widget.TextView(getContext());
        textView.setText(title);
        TextViewCompat.setTextAppearance(textView, R.style.Text_Small);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.grey));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        int horizontal = (int) getResources().getDimension(R.dimen.padding_lgx2);
        int bottom = (int) getResources().getDimension(R.dimen.padding_md);
        params.setMargins(horizontal, 0, horizontal, bottom);
        textView.setLayoutParams(params);

        return textView;
    }

    private CardView createCard() {
        CardView cardView = new CardView(getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int vertical = (int) getResources().getDimension(R.dimen.padding_md);
        int horizontal = (int) getResources().getDimension(R.dimen.padding_lg);
        params.setMargins(horizontal, 0, horizontal, vertical);
        cardView.setLayoutParams(params);
        cardView.setRadius(DensityUtils.dpToPx(2));
        cardView.setCardElevation(DensityUtils.dpToPx(2));

        return cardView;
    }


    private android.widget.TextView createTitleText(String title) {
        android.widget.TextView textView = new android.widget.TextView(getContext());
        textView.setText(title);
        TextViewCompat.setTextAppearance(textView, R.style.Text_Title);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int horizontal = (int) getResources().getDimension(R.dimen.padding_lgx3);
        int vertical = (int) getResources().getDimension(R.dimen.padding_md);
        int bottom = (int) getResources().getDimension(R.dimen.padding_lg);
        // Resulting margins are left padding_lgx3, top and right padding_lg, bottom padding_md.
        params.setMargins(horizontal, bottom, bottom, vertical);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Collects the consecutive ITEM rows at the front of the list and stops at the first row of
     * any other type; an empty list or a leading non-item gives an empty result. Example: ITEM,
     * ITEM, BOTTOM, ITEM yields the first two.
     */
    private List<CardLimitsItem> takeLeadingItems(List<CardLimitsItem> items) {
        List<CardLimitsItem> result = new ArrayList<>();
        for (CardLimitsItem item : items) {
            if (item.type.equals(CardLimitsItemType.ITEM)) {
                result.add(item);
            } else {
                break;
            }
        }
        return result;
    }

    /**
     * Returns a one-element list holding the (unverified, verified) pair; either side is null when
     * values has no limit in the selected currency.
     */
    private List<Pair<LimitEntry, LimitEntry>> buildLimitPair(String title, String subTitle, CardLimitsItemValues values) {
        List<Pair<LimitEntry, LimitEntry>> result = new ArrayList<>();

        LimitEntry limitUnverified = buildLimitEntry(title, subTitle, values.notVerified);
        LimitEntry limitVerified = buildLimitEntry(title, subTitle, values.verified);

        result.add(new Pair<>(limitUnverified, limitVerified));

        return result;
    }

    private void setupCurrencyDropdown() {
        final Currency[] currencies = new Currency[]{Currency.USD, Currency.EUR};
        final ArrayAdapter<Currency> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, currencies);
        binding.dropdown.setAdapter(adapter);
        binding.dropdown.setText(currency.getDisplayString());
        // Choosing an entry stores the currency and reloads without a loader view, so errors from
        // that request go to a top snackbar.
        binding.dropdown.setOnItemClickListener((parent, view, position, l) -> onCurrencySelected(adapter, parent, view, position, l));
        // Selecting the position is deferred by posting to the root view; getPosition gives -1 for
        // a currency other than USD or EUR.
        binding.getRoot().post(() -> selectCurrency(adapter));
    }
    private void reloadLimits() { requestLimits(null); }
    private void onCurrencySelected(ArrayAdapter<Currency> adapter, AdapterView<?> parent, View view, int position, long l) {
        // Ignores a callback that carries no position.
        if(position == -1) return;
        currency = adapter.getItem(position);
        reloadLimits();
    }

    private void selectCurrency(ArrayAdapter<Currency> adapter) { binding.dropdown.setSelection(adapter.getPosition((currency))); }

    /**
     * Callback for each limits request. Errors go to the loader while it is visible, otherwise to
     * a snackbar if the binding exists; on success the loader is hidden the first time, the
     * content is shown, and the limits are rendered if the response carries any.
     */
    private void onLimitsLoaded(LoaderView loaderView, Throwable throwable, CardLimitsResponse response, Response call) {
        if (throwable != null) {
            if (loaderView != null && loaderView.isVisible()) {
                loaderView.showError(throwable, R.string.failed_to_load_card_limits);
            }else if (binding != null) {
                TopSnackBarUtils.showThrowableError(binding.getRoot(), throwable, R.string.failed_to_load_card_limits);
            }
            return;
        }
        // Only the initial load passes a loader; reloads pass null and skip this block.
        if (loaderView != null && loaderView.isVisible()) {
            loaderView.hide();
            binding.getRoot().setVisibility(View.VISIBLE);
        }
        if (response != null) {
            ResultBase result = response.result;
            // The result is cast to CardLimitsResponse.Result; a null result or null limit list
            // leaves the current views untouched.
            if (result != null && ((CardLimitsResponse.Result) result).limits != null) {
                renderLimits(((CardLimitsResponse.Result) result).limits);
            }
        }
    }

    /**
     * Used for the first load: unlike reloadLimits it calls cancelPendingRequest first and passes
     * the loader, so the loader's state follows this request.
     */
    private void loadLimits(LoaderView loaderView) {
        cancelPendingRequest();
        requestLimits(loaderView);
    }

    /**
     * The currency is stored under the key "currency", which onCreate reads back.
     */
    public static CardLimitsFragment newInstance(Currency currency) {
        Bundle args = new Bundle();
        args.putSerializable("currency", currency);
        CardLimitsFragment fragment = new CardLimitsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One side of a limit row: text is set for TEXT limits, amount and limitCurrency for CURRENCY
     * limits, and neither for any other type.
     */
    public static class LimitEntry {

        public String title;
        public String subtitle;
        public CardLimitType type;
        public String text;
        public Currency limitCurrency;
        public BigDecimal amount;

    }

    /**
     * Scans every limit and keeps the last one in the selected currency, so with duplicates the
     * later entry wins; returns null when none match. A CURRENCY amount is parsed as a BigDecimal,
     * which throws NumberFormatException for non-numeric text.
     */
    private LimitEntry buildLimitEntry(String title, String subTitle, List<CardLimit> limits) {
        LimitEntry entry = null;
        for (CardLimit limit : limits) {
            if (limit.currency != currency) continue;
            entry = new LimitEntry();
            entry.title = title;
            entry.subtitle = subTitle;
            entry.type = limit.type;
            switch (limit.type) {
                case TEXT:
                    entry.text = limit.amount;
                    break;
                case CURRENCY:
                    entry.amount = new BigDecimal(limit.amount);
                    entry.limitCurrency = limit.currency;
                    break;
            }
        }
        return entry;
    }

    private void cancelPendingRequest() {
        DataRepository.from(getContext()).clearCardLimits();
    }

    private void clearViews() { binding.container.removeAllViewsInLayout(); }

    /**
     * A null loaderView means errors are shown as a snackbar and no loader is hidden.
     */
    private void requestLimits(LoaderView loaderView) {
        DataRepository.from(getContext())
                .subscribeCardLimits((t, response, call) -> {
                    onLimitsLoaded(loaderView, t, response, call);
                }).setRegistry(this);
    }

    /**
     * Replaces the card's layout params outright with match-parent width, wrap-content height and
     * the given margins.
     */
    private void setCardMargins(CardView cardView, int start, int top, int end, int bottom) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(start, top, end, bottom);
        cardView.setLayoutParams(params);
    }

    private void renderLimits(List<CardLimitsItem> result) {
        // Each render starts from an empty container, so a reload does not stack sections.
        clearViews();

        int size = result.size();
        for (int i = 0; i < size; i++) {
            CardLimitsItem item = result.get(i);
            // ITEM rows not taken by a header match no case and are skipped.
            switch (item.type) {
                case HEADER:
                    // A header is followed by its items up to the next non-item row
                    addSection(item.title);
                    // The sublist starts after the header, and adding its size to i keeps the loop
                    // from visiting those rows again. Example: HEADER, ITEM, ITEM, BOTTOM at i=0
                    // takes two items, i becomes 2, and the loop's increment lands on BOTTOM.
                    List<CardLimitsItem> items = takeLeadingItems(result.subList(i + 1, size));
                    addLimitItems(items);
                    i += items.size();
                    break;
                case BOTTOM:
                    addTextRow(item.title);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was created without the arguments that newInstance sets.
        currency = (Currency) getArguments().getSerializable("currency");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout is attached inside the loader view, and the loader view is what the
        // fragment returns.
        final LoaderView loaderView = new LoaderView(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_card_limits, loaderView, true);

        setupCurrencyDropdown();
        // The content stays hidden until onLimitsLoaded gets a successful response.
        binding.getRoot().setVisibility(View.GONE);

        loaderView.show();

        loadLimits(loaderView);

        return loaderView;
    }
}
