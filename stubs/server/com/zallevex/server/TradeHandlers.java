/*
 * Stand-in for the app's server (the back end of ZallevexApi, which can't be had here): the exchange
 * market. Pairs are curr_out (the amount currency) against curr_in (the price currency). Orders are
 * matched against the other side's book at the book's price, price first then time; what isn't
 * filled stays in the book with its money held until it fills or is cancelled. Each fill costs
 * Store.TRADE_FEE percent of its value, in the price currency. Prices, the chart and the ticker come
 * from the trades made here (the reference rate stands in until a pair has trades).
 */
package com.zallevex.server;

import static com.zallevex.server.Call.map;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TradeHandlers {
    /** Orders, fills and book rows per page: the app asks for the next page only once a list holds 50 (addLoadMoreListener). */
    static final int PAGE = 50;

    private static final BigDecimal HUNDRED = new BigDecimal(100);
    private static final Map<String, Long> INTERVALS = new LinkedHashMap<>();
    static {
        INTERVALS.put("12h", 12 * 3600L);
        INTERVALS.put("1d", 86400L);
        INTERVALS.put("3d", 3 * 86400L);
        INTERVALS.put("1w", 7 * 86400L);
        INTERVALS.put("1m", 30 * 86400L);
        INTERVALS.put("all", 0L);
    }
    private static final Map<String, String> COLORS = new LinkedHashMap<>();
    static {
        COLORS.put("BTC", "#F7931A");
        COLORS.put("ETH", "#627EEA");
        COLORS.put("LTC", "#345D9D");
        COLORS.put("USD", "#85BB65");
        COLORS.put("EUR", "#2A5CAA");
    }

    static void register(ZallevexServer s) {
        s.on("trade", TradeHandlers::trade);
        s.on("tradeDetail", c -> ticker(c, pair(c)));
        s.on("tradeGetLastPrice", c -> {
            String[] p = pair(c);
            return lastPrice(c.store, p[0], p[1]);
        });
        s.on("tradeGraph", TradeHandlers::graph);
        s.on("tradeBuyFee", c -> fee(c, true));
        s.on("tradeSellFee", c -> fee(c, false));
        s.on("tradeBuyOrders", c -> book(c, "buy"));
        s.on("tradeSellOrders", c -> book(c, "sell"));
        s.on("tradeBuy", c -> place(c, "buy"));
        s.on("tradeSell", c -> place(c, "sell"));
        s.on("tradeMyActiveOrders", TradeHandlers::myOrders);
        s.on("tradeMyActiveOrderRefund", TradeHandlers::cancel);
        s.on("tradeMyHistory", TradeHandlers::myTrades);
    }

    /** {amount currency, price currency} of a listed pair; BTC_USD when neither is given. */
    private static String[] pair(Call c) throws ApiError {
        if (!c.has("curr_out") && !c.has("curr_in")) return new String[] {"BTC", "USD"};
        String base = c.currency("curr_out");
        String quote = c.currency("curr_in");
        if (!Store.PAIRS.contains(base + "_" + quote)) throw new ApiError("curr_out", "There is no market " + base + "/" + quote);
        return new String[] {base, quote};
    }

    private static List<Store.Trade> trades(Store store, String base, String quote, long since) {
        List<Store.Trade> list = new ArrayList<>();
        for (Store.Trade t : store.trades) if (t.base.equals(base) && t.quote.equals(quote) && t.date >= since) list.add(t);
        return list;
    }

    /** The last trade's price, or the reference rate before the first trade. */
    static BigDecimal price(Store store, String base, String quote) {
        List<Store.Trade> list = trades(store, base, quote, 0);
        return list.isEmpty() ? Store.rate(base, quote).setScale(Store.scale(quote), RoundingMode.HALF_UP) : list.get(list.size() - 1).price;
    }

    /** Last price with its change over 24 hours, as the app's SimpleTrade. */
    static Map<String, Object> lastPrice(Store store, String base, String quote) {
        BigDecimal last = price(store, base, quote);
        List<Store.Trade> day = trades(store, base, quote, Store.now() - 86400);
        BigDecimal open = day.isEmpty() ? last : day.get(0).price;
        BigDecimal delta = last.subtract(open);
        double percent = open.signum() == 0 ? 0 : delta.multiply(HUNDRED).divide(open, 2, RoundingMode.HALF_UP).doubleValue();
        return map("buy", base, "sell", quote, "rate", last, "trend", delta.signum() < 0 ? "down" : "up",
            "delta", delta, "percent", percent, "prec", Store.scale(quote));
    }

    private static List<Store.TradeOrder> orders(Store store, String type, String base, String quote) {
        List<Store.TradeOrder> list = new ArrayList<>();
        for (Store.TradeOrder o : store.orders.values()) {
            if (o.status.equals("active") && o.type.equals(type) && o.base.equals(base) && o.quote.equals(quote)) list.add(o);
        }
        // best price first, then the older order
        list.sort((x, y) -> type.equals("buy") ? y.price.compareTo(x.price) : x.price.compareTo(y.price));
        return list;
    }

    private static int myActive(Store store, Store.Account a, String base, String quote) {
        int n = 0;
        for (Store.TradeOrder o : store.orders.values()) {
            if (a != null && o.accountId == a.id && o.status.equals("active") && o.base.equals(base) && o.quote.equals(quote)) n++;
        }
        return n;
    }

    /** The ticker of a pair (the app's MarketTicker), with the caller's balances when logged in. */
    private static Map<String, Object> ticker(Call c, String[] p) {
        Store store = c.store;
        List<Store.TradeOrder> buys = orders(store, "buy", p[0], p[1]);
        List<Store.TradeOrder> sells = orders(store, "sell", p[0], p[1]);
        Map<String, Object> last = lastPrice(store, p[0], p[1]);
        BigDecimal volume = BigDecimal.ZERO;
        for (Store.Trade t : trades(store, p[0], p[1], Store.now() - 86400)) volume = volume.add(t.amount);
        Store.Account a = c.accountOrNull();
        Map<String, Object> m = map("sell", p[0], "buy", p[1],
            "askCurrency", p[1], "ask", sells.isEmpty() ? null : sells.get(0).price,
            "bidCurrency", p[1], "bid", buys.isEmpty() ? null : buys.get(0).price,
            "lastpriceCurrency", p[1], "lastprice", last.get("rate"), "trend", last.get("trend"), "delta", last.get("delta"),
            "percent", last.get("percent"), "volumeCurrency", p[0], "volume", volume,
            "balance", a == null ? null : balances(a, p),
            "fee", Store.TRADE_FEE.toPlainString(), "graph", candles(store, p, "1d"),
            "buy_orders_count", String.valueOf(buys.size()), "sell_orders_count", String.valueOf(sells.size()),
            "active_orders", String.valueOf(myActive(store, a, p[0], p[1])), "price_prec", Store.scale(p[1]));
        return m;
    }

    /** The market screen: the pair's ticker, the currencies to choose from, the chart intervals and the pairs. */
    private static Object trade(Call c) throws ApiError {
        String[] p = pair(c);
        List<Object> buy = new ArrayList<>();
        List<Object> sell = new ArrayList<>();
        List<String> bases = new ArrayList<>();
        List<String> quotes = new ArrayList<>();
        for (String pair : Store.PAIRS) {
            String[] parts = pair.split("_");
            if (!bases.contains(parts[0])) bases.add(parts[0]);
            if (!quotes.contains(parts[1])) quotes.add(parts[1]);
        }
        for (String b : bases) buy.add(map("curr", b, "default", b.equals(p[0]), "color", COLORS.getOrDefault(b, "#888888"), "name", b));
        for (String q : quotes) sell.add(map("curr", q, "default", q.equals(p[1]), "color", COLORS.getOrDefault(q, "#888888"), "label", q));
        Map<String, String> intervals = new LinkedHashMap<>();
        for (String key : INTERVALS.keySet()) intervals.put(key, key);
        return map("arDetail", ticker(c, p), "arBuy", buy, "arSell", sell, "arIntervals", intervals,
            "defaultInterval", "1d", "pairs", Store.PAIRS);
    }

    /** Candles (t, o, h, l, c, v) of the trades in the interval, 24 per interval ("all": one a day). */
    private static Map<String, Object> candles(Store store, String[] p, String interval) {
        long span = INTERVALS.get(interval);
        long now = Store.now();
        long step = span == 0 ? 86400 : span / 24;
        List<Object> items = new ArrayList<>();
        Map<Long, List<Store.Trade>> buckets = new LinkedHashMap<>();
        for (Store.Trade t : trades(store, p[0], p[1], span == 0 ? 0 : now - span)) {
            buckets.computeIfAbsent(t.date / step * step, k -> new ArrayList<>()).add(t);
        }
        for (Map.Entry<Long, List<Store.Trade>> e : buckets.entrySet()) {
            List<Store.Trade> ts = e.getValue();
            BigDecimal high = ts.get(0).price;
            BigDecimal low = ts.get(0).price;
            BigDecimal volume = BigDecimal.ZERO;
            for (Store.Trade t : ts) {
                high = high.max(t.price);
                low = low.min(t.price);
                volume = volume.add(t.amount);
            }
            items.add(map("t", e.getKey(), "o", ts.get(0).price, "h", high, "l", low, "c", ts.get(ts.size() - 1).price, "v", volume));
        }
        return map("interval", interval, "items", items);
    }

    private static Object graph(Call c) throws ApiError {
        String interval = c.has("interval") ? c.str("interval") : "1d";
        if (!INTERVALS.containsKey(interval)) throw new ApiError("interval", "Unknown interval " + interval);
        return candles(c.store, pair(c), interval);
    }

    private static BigDecimal fee(BigDecimal value, String quote) {
        return Store.up(value.multiply(Store.TRADE_FEE).divide(HUNDRED), quote);
    }

    /**
     * What an order costs: from amount, or from total (the most to spend on a buy, the least to
     * get from a sell), at price. A buy pays value + fee, a sell gets value - fee.
     */
    private static Object fee(Call c, boolean buy) throws ApiError {
        String[] p = pair(c);
        BigDecimal price = c.amount("price");
        BigDecimal amount;
        if (c.has("amount")) {
            amount = Store.down(c.amount("amount"), p[0]);
        } else {
            BigDecimal factor = buy ? HUNDRED.add(Store.TRADE_FEE) : HUNDRED.subtract(Store.TRADE_FEE);
            amount = Store.down(c.amount("total").multiply(HUNDRED).divide(price.multiply(factor), 12, RoundingMode.DOWN), p[0]);
        }
        BigDecimal value = Store.up(amount.multiply(price), p[1]);
        BigDecimal fee = fee(value, p[1]);
        // rounding up may pass the total a buy may spend: take the amount a unit lower until it fits
        BigDecimal unit = BigDecimal.ONE.movePointLeft(Store.scale(p[0]));
        while (buy && !c.has("amount") && amount.signum() > 0 && value.add(fee).compareTo(c.amount("total")) > 0) {
            amount = amount.subtract(unit);
            value = Store.up(amount.multiply(price), p[1]);
            fee = fee(value, p[1]);
        }
        return map("amountCurrency", p[0], "amount", amount, "feeCurrency", p[1], "fee", fee,
            "totalCurrency", p[1], "total", buy ? value.add(fee) : value.subtract(fee).max(BigDecimal.ZERO));
    }

    /** One side of the book, best price first; course pages on from that price. */
    private static Object book(Call c, String type) throws ApiError {
        String[] p = pair(c);
        BigDecimal course = c.dec("course");
        List<Store.TradeOrder> all = orders(c.store, type, p[0], p[1]);
        List<Object> list = new ArrayList<>();
        BigDecimal volume = BigDecimal.ZERO;
        // a buy's volume (and the balance it spends) is in the price currency, a sell's in the amount currency
        String balanceCurrency = type.equals("buy") ? p[1] : p[0];
        for (Store.TradeOrder o : all) {
            volume = volume.add(type.equals("buy") ? Store.up(o.remaining.multiply(o.price), p[1]) : o.remaining);
            if (course != null && (type.equals("buy") ? o.price.compareTo(course) >= 0 : o.price.compareTo(course) <= 0)) continue;
            if (list.size() < PAGE) {
                list.add(map("id", String.valueOf(o.id), "amount", o.remaining, "price", o.price, "value", Store.up(o.remaining.multiply(o.price), p[1])));
            }
        }
        Store.Account a = c.accountOrNull();
        return map("volumeCurrency", balanceCurrency, "valueCurrency", p[1], "volume", volume, "amountCurrency", p[0], "priceCurrency", p[1],
            "active_orders", myActive(c.store, a, p[0], p[1]), "buy_orders_count", orders(c.store, "buy", p[0], p[1]).size(),
            "sell_orders_count", orders(c.store, "sell", p[0], p[1]).size(),
            "balance", a == null ? null : a.balances.get(balanceCurrency), "list", list, "count", String.valueOf(all.size()));
    }

    /** Places a buy or sell of amount at price, fills what the other side allows, keeps the rest in the book. */
    private static Object place(Call c, String type) throws ApiError {
        Store store = c.store;
        Store.Account a = c.account();
        String[] p = pair(c);
        BigDecimal price = c.amount("price").setScale(Store.scale(p[1]), RoundingMode.DOWN);
        BigDecimal amount = Store.down(c.amount("amount"), p[0]);
        if (amount.signum() <= 0 || price.signum() <= 0 || Store.down(amount.multiply(price), p[1]).signum() <= 0) {
            throw new ApiError("amount", "The order is too small");
        }
        Store.TradeOrder o = new Store.TradeOrder();
        o.accountId = a.id;
        o.type = type;
        o.base = p[0];
        o.quote = p[1];
        o.price = price;
        o.amount = amount;
        o.remaining = amount;
        o.date = Store.now();
        if (type.equals("buy")) {
            o.reserved = buyReserve(amount, price, p[1]);
            store.move(a, p[1], o.reserved.negate());
        } else {
            o.reserved = amount;
            store.move(a, p[0], amount.negate());
        }
        o.id = store.next("order");
        store.orders.put(o.id, o);
        String other = type.equals("buy") ? "sell" : "buy";
        for (Store.TradeOrder match : orders(store, other, p[0], p[1])) {
            if (o.remaining.signum() == 0) break;
            if (type.equals("buy") ? match.price.compareTo(price) > 0 : match.price.compareTo(price) < 0) break;
            fill(store, type.equals("buy") ? o : match, type.equals("buy") ? match : o, o.remaining.min(match.remaining), match.price);
        }
        String result = o.status.equals("done") ? "The order is filled"
            : o.remaining.compareTo(amount) < 0 ? "The order is partly filled, the rest is in the book" : "The order is in the book";
        return map("success", true, "result", result, "balance", balances(a, p));
    }

    /** The account's balances in the pair: sell is the amount currency, buy the price currency. */
    private static Map<String, Object> balances(Store.Account a, String[] p) {
        return map("sellCurrency", p[0], "sellAmount", a.balances.get(p[0]), "buyCurrency", p[1], "buyAmount", a.balances.get(p[1]));
    }

    /** What a buy of amount at price holds: its value plus the fee. */
    private static BigDecimal buyReserve(BigDecimal amount, BigDecimal price, String quote) {
        BigDecimal value = Store.up(amount.multiply(price), quote);
        return value.add(fee(value, quote));
    }

    /** amount changes hands at price: the buyer pays from what its order holds, the seller is paid less the fee. */
    private static void fill(Store store, Store.TradeOrder buy, Store.TradeOrder sell, BigDecimal amount, BigDecimal price) throws ApiError {
        Store.Account buyer = store.accounts.get(buy.accountId);
        Store.Account seller = store.accounts.get(sell.accountId);
        BigDecimal value = Store.up(amount.multiply(price), buy.quote);
        BigDecimal buyerFee = fee(value, buy.quote);
        BigDecimal sellerFee = fee(value, buy.quote);
        buy.remaining = buy.remaining.subtract(amount);
        sell.remaining = sell.remaining.subtract(amount);
        buy.reserved = buy.reserved.subtract(value.add(buyerFee));
        sell.reserved = sell.reserved.subtract(amount);
        store.move(buyer, buy.base, amount);
        store.move(seller, buy.quote, value.subtract(sellerFee));
        // a buy filled below its price keeps only what its remainder needs
        BigDecimal keep = buy.remaining.signum() == 0 ? BigDecimal.ZERO : buyReserve(buy.remaining, buy.price, buy.quote);
        if (buy.reserved.compareTo(keep) > 0) {
            store.move(buyer, buy.quote, buy.reserved.subtract(keep));
            buy.reserved = keep;
        }
        if (buy.remaining.signum() == 0) buy.status = "done";
        if (sell.remaining.signum() == 0) sell.status = "done";

        Store.Trade t = new Store.Trade();
        t.id = store.next("trade");
        t.date = Store.now();
        t.base = buy.base;
        t.quote = buy.quote;
        t.price = price;
        t.amount = amount;
        t.buy = buy;
        t.sell = sell;
        store.trades.add(t);
        tradeOperation(store, buyer, buy.quote, value.add(buyerFee), buy.base, amount, buyerFee, buy.quote, price);
        tradeOperation(store, seller, buy.base, amount, buy.quote, value.subtract(sellerFee), sellerFee, buy.quote, price);
    }

    /** A fill in the account's history: from the account to "@trade". */
    private static void tradeOperation(Store store, Store.Account a, String gave, BigDecimal gaveAmount,
                                       String got, BigDecimal gotAmount, BigDecimal fee, String feeCurrency, BigDecimal price) {
        Store.Operation op = store.operation("transfer", a, a);
        op.to = "@trade";
        op.debited = gaveAmount;
        op.debitedCurrency = gave;
        op.credited = gotAmount;
        op.creditedCurrency = got;
        op.siteFee = fee;
        op.siteFeeCurrency = feeCurrency;
        op.rate = price;
        op.detail = "Exchange market: " + gaveAmount.toPlainString() + " " + gave + " for " + gotAmount.toPlainString() + " " + got;
    }

    private static Map<String, Object> orderJson(Store.TradeOrder o, BigDecimal amount, BigDecimal price, long date, String id) {
        return map("id", id, "type", o.type, "amount", amount, "amountCurrency", o.base, "price", price, "priceCurrency", o.quote,
            "value", Store.up(amount.multiply(price), o.quote), "valueCurrency", o.quote, "date", date * 1000);
    }

    /** The caller's orders in the book, newest first, by type (buy, sell) and older than id. */
    private static Object myOrders(Call c) throws ApiError {
        Store.Account a = c.account();
        long before = c.number("id", Long.MAX_VALUE);
        List<Store.TradeOrder> mine = new ArrayList<>();
        for (Store.TradeOrder o : c.store.orders.values()) {
            if (o.accountId == a.id && o.status.equals("active") && (!c.has("type") || o.type.equals(c.str("type")))) mine.add(0, o);
        }
        List<Object> list = new ArrayList<>();
        for (Store.TradeOrder o : mine) {
            if (o.id < before && list.size() < PAGE) list.add(orderJson(o, o.remaining, o.price, o.date, String.valueOf(o.id)));
        }
        return map("list", list, "count", String.valueOf(mine.size()));
    }

    /** Cancels an order of the caller; what it still held goes back. */
    private static Object cancel(Call c) throws ApiError {
        Store.Account a = c.account();
        c.need("id");
        Store.TradeOrder o = c.store.orders.get(c.number("id", 0));
        if (o == null || o.accountId != a.id) throw new ApiError("id", "There is no such order");
        if (!o.status.equals("active")) throw new ApiError("id", "The order is already " + (o.status.equals("done") ? "filled" : "cancelled"));
        c.store.move(a, o.type.equals("buy") ? o.quote : o.base, o.reserved);
        o.reserved = BigDecimal.ZERO;
        o.status = "canceled";
        return map("success", true);
    }

    /** The caller's fills, newest first, by type (buy, sell) and older than id (a trade id). */
    private static Object myTrades(Call c) throws ApiError {
        Store.Account a = c.account();
        long before = c.number("id", Long.MAX_VALUE);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = c.store.trades.size() - 1; i >= 0; i--) {
            Store.Trade t = c.store.trades.get(i);
            for (Store.TradeOrder o : new Store.TradeOrder[] {t.buy, t.sell}) {
                if (o.accountId == a.id && (!c.has("type") || o.type.equals(c.str("type")))) {
                    mine.add(orderJson(o, t.amount, t.price, t.date, String.valueOf(t.id)));
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : mine) {
            if (Long.parseLong((String) m.get("id")) < before && list.size() < PAGE) list.add(m);
        }
        return map("list", list, "count", String.valueOf(mine.size()));
    }
}
