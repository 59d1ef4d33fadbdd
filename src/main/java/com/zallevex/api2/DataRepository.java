/*
 * Keeps one RequestCache per server call, so screens can subscribe to account, balance,
 * payment-system, history, message, card and exchange data and share one in-flight request or its
 * cached result. Each cache wraps a private load method that enqueues the matching ZallevexApi
 * call. Some loaders read mutable fields when a fetch begins: the selected currency, the from/to
 * pair and the graph period. The public subscribe methods therefore set those fields before
 * subscribing. The class also stores cookies in private SharedPreferences and builds a Cookie
 * header from them. clearSession drops all cookies but one and resets the caches held in the
 * caches array.
 */
package com.zallevex.api2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zallevex.ZallevexApplication;
import com.zallevex.api.ApiCallback;
import com.zallevex.api.ApiMarker;
import com.zallevex.api.NetworkObserver;
import com.zallevex.api.ZallevexApi;
import com.zallevex.model.AccountInfo;
import com.zallevex.model.CardBalancesResponse;
import com.zallevex.model.CardLimitsResponse;
import com.zallevex.model.Currency;
import com.zallevex.model.DetailResponse;
import com.zallevex.model.HistoryResponse;
import com.zallevex.model.MessageResponse;
import com.zallevex.model.OverviewResponse;
import com.zallevex.model.ZallevexCardOrderOptionsResponse;
import com.zallevex.model.PaymentSystemsResponse;
import com.zallevex.model.PayoutExchangePairResponse;
import com.zallevex.model.PayoutExchangePairRevisionResponse;
import com.zallevex.model.ResponseBase;
import com.zallevex.model.StockExchangeGraphResponse;
import com.zallevex.model.StockExchangeResponse;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataRepository {

    private final RequestCache<AccountInfo> accountInfo;
    private final RequestCache<OverviewResponse> overview;
    private final RequestCache<CardBalancesResponse> cardBalances;
    private final Map<Currency, RequestCache<PaymentSystemsResponse>> incomingSystems;
    private final RequestCache<PaymentSystemsResponse> primaryPaymentSystems;
    private final Map<Currency, RequestCache<PaymentSystemsResponse>> outgoingSystems;
    private final RequestCache<PaymentSystemsResponse> allPaymentSystems;
    private final RequestCache<HistoryResponse> history;
    private final RequestCache<MessageResponse> messages;
    private final RequestCache<ZallevexCardOrderOptionsResponse> cardOrderOptions;
    private final RequestCache<CardLimitsResponse> cardLimits;
    private final RequestCache<StockExchangeResponse> stockExchange;
    private final RequestCache<DetailResponse> exchangeRates;
    private final RequestCache<StockExchangeGraphResponse> stockGraph;
    private final RequestCache<ResponseBase> summaryUsd;
    private final RequestCache<PayoutExchangePairRevisionResponse> payoutPairs;
    /**
     * The caches that clearAll resets: the fixed ones listed in the constructor, plus one incoming
     * and one outgoing cache for each Currency value.
     */
    private final RequestCache[] caches;

    private Currency primaryCurrency;
    /**
     * Set from stored preferences in subscribeOverview and read by loadOverview when a fetch
     * starts.
     */
    private Currency selectedCurrency;

    /**
     * The stock exchange, exchange rate and graph loaders all read this pair when a fetch starts,
     * so those three caches share it. Changing it does not drop data already cached.
     */
    private Currency fromCurrency;
    private Currency toCurrency;
    /**
     * Starts as an empty string rather than null, so subscribeStockGraph can call equals on it
     * before the first graph request.
     */
    private String graphPeriod = "";

    private ZallevexApi api;
    /**
     * Holds the overview currency as an enum ordinal under the int key ordinal.
     */
    private SharedPreferences currencyPrefs;

    private SharedPreferences cookies;
    private final ApiMarker cardApi;

    public DataRepository(Context context, ZallevexApi api, ApiMarker cardApi) {
        this.cookies = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
        this.currencyPrefs = context.getSharedPreferences("index_full_currency", Context.MODE_PRIVATE);
        this.api = api;
        this.cardApi = cardApi;
        accountInfo = new RequestCache<>(this::loadAccountInfo);
        overview = new RequestCache<>(this::loadOverview);
        cardBalances = new RequestCache<>(this::loadCardBalances);
        incomingSystems = new HashMap<>();
        primaryPaymentSystems = new RequestCache<>(this::loadPrimaryPaymentSystems);
        outgoingSystems = new HashMap<>();
        allPaymentSystems = new RequestCache<>(this::loadAllPaymentSystems);
        history = new RequestCache<>(this::loadHistory);
        messages = new RequestCache<>(this::loadMessages);
        cardOrderOptions = new RequestCache<>(this::loadCardOrderOptions);
        cardLimits = new RequestCache<>(this::loadCardLimits);
        stockExchange = new RequestCache<>(this::loadStockExchange);
        exchangeRates = new RequestCache<>(this::loadExchangeRates);
        stockGraph = new RequestCache<>(this::loadStockGraph);
        summaryUsd = new RequestCache<>(this::loadSummaryUsd);
        new RequestCache<>(this::loadAccountSettings);
        payoutPairs = new RequestCache<>(this::loadPayoutPairs);
        // A growable list comes first because the per-currency caches are appended below before it
        // is turned into the array.
        List<RequestCache> caches = new ArrayList<>(Arrays.asList(
                accountInfo, overview, cardBalances, primaryPaymentSystems, allPaymentSystems, history,
                cardOrderOptions, cardLimits, stockExchange, exchangeRates, stockGraph, summaryUsd, payoutPairs
        ));
        for (Currency c : Currency.values()) {
            // One cache per enum constant, so each currency keeps its own cached list; the lambda
            // captures c and passes it to the loader.
            RequestCache<PaymentSystemsResponse> in = new RequestCache<>(callback -> loadIncomingSystems(c, callback));
            caches.add(in);
            incomingSystems.put(c, in);
        }
        for (Currency c : Currency.values()) {
            RequestCache<PaymentSystemsResponse> out = new RequestCache<>(callback -> loadOutgoingSystems(c, callback));
            caches.add(out);
            outgoingSystems.put(c, out);
        }
        this.caches = caches.toArray(new RequestCache[caches.size()]);
    }

    public static DataRepository from(Context context) {
        // The application context must be a ZallevexApplication, or the cast throws.
        return ((ZallevexApplication) context.getApplicationContext()).getApiClient();
    }

    private void loadAccountInfo(ApiCallback<AccountInfo> callback) {
        api.getAccountInfo().enqueue(callback);
    }

    private void loadOverview(ApiCallback<OverviewResponse> callback) {
        // Uses whatever selectedCurrency holds when the fetch begins, not when the result is read.
        api.getOverview(true, selectedCurrency).enqueue(callback);
    }

    private void loadCardBalances(ApiCallback<CardBalancesResponse> callback) {
        api.getCardBalances().enqueue(callback);
    }

    private void loadIncomingSystems(Currency currency, ApiCallback<PaymentSystemsResponse> callback) {
        api.getPaymentPaySystems(currency).enqueue(callback);
    }

    private void loadPrimaryPaymentSystems(ApiCallback<PaymentSystemsResponse> callback) {
        api.getPaymentPaySystemsList().enqueue(callback);
    }

    private void loadOutgoingSystems(Currency currency, ApiCallback<PaymentSystemsResponse> callback) {
        api.getPayoutPaySystems(currency).enqueue(callback);
    }

    private void loadAllPaymentSystems(ApiCallback<PaymentSystemsResponse> callback) {
        api.getPayoutPaySystemsList().enqueue(callback);
    }

    private void loadHistory(ApiCallback<HistoryResponse> callback) {
        api.getHistory().enqueue(callback);
    }

    private void loadMessages(ApiCallback<MessageResponse> callback) {
        api.getMessages().enqueue(callback);
    }

    private void loadCardOrderOptions(ApiCallback<ZallevexCardOrderOptionsResponse> callback) {
        api.getCardOrderOptions().enqueue(callback);
    }

    private void loadCardLimits(ApiCallback<CardLimitsResponse> callback) {
        api.getCardLimits().enqueue(callback);
    }

    private void loadStockExchange(ApiCallback<StockExchangeResponse> callback) {
        // fromCurrency and toCurrency are read here at fetch time; stale values give data for the
        // old pair.
        api.getTrade(fromCurrency, toCurrency).enqueue(callback);
    }

    private void loadSummaryUsd(ApiCallback<ResponseBase> callback) {
        // Asks for the last trade price of primaryCurrency against USD.
        api.getLastTradePrice(primaryCurrency, Currency.USD).enqueue(callback);
    }

    private void loadExchangeRates(ApiCallback<DetailResponse> callback) {
        api.getTradeDetail(fromCurrency, toCurrency).enqueue(callback);
    }

    private void loadStockGraph(ApiCallback<StockExchangeGraphResponse> callback) {
        api.getTradeGraph(fromCurrency, toCurrency, graphPeriod).enqueue(callback);
    }

    private void loadPayoutPairs(ApiCallback<PayoutExchangePairRevisionResponse> callback) {
        api.getExchangePairs().enqueue(callback);
    }

    private void loadAccountSettings(ApiCallback<PayoutExchangePairResponse> callback) {
        api.getExchangerPairs().enqueue(callback);
    }

    public NetworkObserver subscribeAccountInfo(ApiCallback<AccountInfo> callback) {
        return accountInfo.subscribe(callback);
    }

    public void clearAccountInfo() {
        accountInfo.reset();
    }

    public NetworkObserver subscribeOverview(ApiCallback<OverviewResponse> callback) {
        // The stored value is an enum ordinal. A value past the end, for example 9 when Currency
        // has fewer constants, falls back to USD instead of indexing out of range.
        int ordinal = currencyPrefs.getInt("ordinal", Currency.USD.ordinal());
        if (ordinal >= Currency.values().length) {
            ordinal = Currency.USD.ordinal();
        }
        selectedCurrency = Currency.values()[ordinal];
        // Overview data that is already cached is returned as is, so a changed currency only takes
        // effect after clearOverview.
        return overview.subscribe(callback);
    }

    public void clearOverview() {
        overview.reset();
    }

    public NetworkObserver subscribeCardBalances(ApiCallback<CardBalancesResponse> callback) {
        return cardBalances.subscribe(callback);
    }

    public void clearCardBalances() {
        cardBalances.reset();
    }

    public NetworkObserver subscribeIncomingSystems(Currency currency, ApiCallback<PaymentSystemsResponse> callback) {
        // The constructor adds an entry for every Currency constant, which is why the null warning
        // is suppressed.
        RequestCache<PaymentSystemsResponse> cache = incomingSystems.get(currency);
        //noinspection ConstantConditions
        return cache.subscribe(callback);
    }

    public NetworkObserver subscribeAllPaymentSystems(ApiCallback<PaymentSystemsResponse> callback) {
        return allPaymentSystems.subscribe(callback);
    }

    public NetworkObserver subscribeOutgoingSystems(Currency currency, ApiCallback<PaymentSystemsResponse> callback) {
        RequestCache<PaymentSystemsResponse> cache = outgoingSystems.get(currency);
        //noinspection ConstantConditions
        return cache.subscribe(callback);
    }

    public NetworkObserver subscribeHistory(ApiCallback<HistoryResponse> callback) {
        // Schedules a reset 40000 ms (40 s) after subscribing, so the next subscribe after that
        // refetches. A reset already pending is not scheduled again.
        return history.subscribeWithReset(callback, 40000);
    }

    public void clearHistory() {
        history.reset();
    }

    public NetworkObserver subscribeMessages(ApiCallback<MessageResponse> callback) {
        return messages.subscribe(callback);
    }

    public void clearMessages() {
        messages.reset();
    }

    public NetworkObserver subscribeCardOrderOptions(ApiCallback<ZallevexCardOrderOptionsResponse> callback) {
        return cardOrderOptions.subscribe(callback);
    }

    public NetworkObserver subscribeCardLimits(ApiCallback<CardLimitsResponse> callback) {
        return cardLimits.subscribe(callback);
    }

    public void clearCardLimits() {
        cardLimits.reset();
    }

    public NetworkObserver subscribeStockExchange(ApiCallback<StockExchangeResponse> callback) {
        // Unlike the reset variants, this posts cancelRefresh after 40 s and keeps the cached
        // data; isStockExchangeRefreshing reports the flag it sets.
        return stockExchange.subscribeWithRefresh(callback, 40000);
    }

    public boolean isStockExchangeRefreshing() {
        return stockExchange.isRefreshScheduled();
    }

    public void clearStockExchange() {
        stockExchange.cancelRefresh();
    }

    public NetworkObserver subscribeExchangeRates(Currency from, Currency to, ApiCallback<DetailResponse> callback) {
        // The pair must be set before subscribing because loadExchangeRates reads it when the
        // fetch starts. Data cached for an older pair is still returned until a reset.
        fromCurrency = from;
        toCurrency = to;
        return exchangeRates.subscribeWithReset(callback, 40000);
    }

    public Pair<Currency, Currency> getCurrencyPair() {
        return new Pair<>(fromCurrency, toCurrency);
    }

    public void setCurrencyPair(Pair<Currency, Currency> pair) {
        fromCurrency = pair.getFirst();
        toCurrency = pair.getSecond();
        // Drops rates fetched for the previous pair, so the next subscribe fetches the new one.
        exchangeRates.reset();
    }

    public void clearExchangeRates() {
        exchangeRates.reset();
    }

    public NetworkObserver subscribeStockGraph(Currency from, Currency to, String period, ApiCallback<StockExchangeGraphResponse> callback) {
        // Drops the cached graph only when the pair or the period differs. Switching between two
        // periods for the same pair clears it, while resubscribing with identical arguments reuses
        // the cache.
        if (fromCurrency != from || toCurrency != to || !graphPeriod.equals(period)) {
            clearStockGraph();
        }
        fromCurrency = from;
        toCurrency = to;
        graphPeriod = period;
        return stockGraph.subscribeWithReset(callback, 40000);
    }

    public void clearStockGraph() {
        stockGraph.reset();
    }

    public NetworkObserver subscribePayoutPairs(ApiCallback<PayoutExchangePairRevisionResponse> callback) {
        return payoutPairs.subscribe(callback);
    }

    public void clearPayoutPairs() {
        payoutPairs.reset();
    }

    public ZallevexApi getZallevexApi() {
        return api;
    }

    public boolean hasCookies() {
        // True when at least one cookie of any name is stored.
        Map<String, ?> keys = cookies.getAll();
        return !keys.isEmpty();
    }

    public String getCookie(String name) {
        return cookies.getString(name, null);
    }

    public void setCookie(String name, String value) {
        // A null or empty value, or the literal deleted, removes the cookie instead of storing it;
        // apply writes asynchronously.
        if (TextUtils.isEmpty(value) || value.equals("deleted")) {
            cookies.edit().remove(name).apply();
        } else {
            cookies.edit().putString(name, value).apply();
        }
    }

    public String getCookieHeader() {
        Map<String, ?> map = cookies.getAll();
        // Each entry becomes name=value followed by a semicolon and a space, the last one
        // included. Entries a=1 and b=2 give a=1; b=2; in map order, and no cookies give an empty
        // string.
        StringBuilder header = new StringBuilder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            header.append(entry.getKey());
            header.append("=");
            header.append(entry.getValue());
            header.append("; ");
        }
        return header.toString();
    }

    public void clearSession() {
        Map<String, ?> map = cookies.getAll();
        for (String key : map.keySet()) {
            // Keeps only the cookie with this name and removes each other one with its own apply.
            if (!key.equals("BITRIX_SM_SUPPORT_NOT_AUTH_PWD")) {
                cookies.edit().remove(key).apply();
            }
        }
        // Cached responses belong to the old session, so the caches are reset as well.
        clearAll();
    }

    public void removeSessionId() {
        Map<String, ?> map = cookies.getAll();
        for (String key : map.keySet()) {
            // Removes only the PHPSESSID entry and leaves the other cookies and all caches
            // untouched.
            if (key.equals("PHPSESSID")) {
                cookies.edit().remove(key).apply();
            }
        }
    }

    public void clearAll() {
        // Each reset also removes that cache's pending delayed tasks.
        for (RequestCache cache : caches) {
            cache.reset();
        }
    }

}
