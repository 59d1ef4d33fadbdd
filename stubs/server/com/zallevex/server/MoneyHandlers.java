/*
 * Stand-in for the app's server (the back end of ZallevexApi, which can't be had here): balances and
 * the overview, operations history, payment systems and their fees, payouts and transfers (with
 * protection codes and templates), adding money (web page, SMS code or bank transfer with documents),
 * exchange between one's own currencies, and crypto deposit addresses.
 */
package com.zallevex.server;

import static com.zallevex.server.Call.map;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Maps API method names to handlers that read request fields through Call, act on the shared Store
 * and return maps as the answer, or throw ApiError naming the field at fault. Handlers that move
 * money price the move with quote or exchangeQuote, change balances through Store.move and record
 * a Store.Operation, which history and the overview later list newest first. Adding money keeps a
 * Store.Deposit whose status goes from waiting_payment or upload_documents to paid or canceled,
 * through the SMS code, the web pages or repeated status checks after documents are uploaded. A
 * protected transfer stays in processing until claimProtected gets the right code, and
 * expireProtected, run by the overview, history and claims, returns the money to the sender once
 * the days have passed.
 */
final class MoneyHandlers {

    static final BigDecimal HUNDRED = new BigDecimal(100);
    static final int PAGE = 20;

    static void register(ZallevexServer s) {
        s.on("balance", MoneyHandlers::balance);
        s.on("indexFull", MoneyHandlers::overview);
        s.on("history", MoneyHandlers::history);
        s.on("payoutGetPaySystems", c -> paySystems(c, true));
        s.on("paymentGetPaySystems", c -> paySystems(c, false));
        s.on("payoutGetFees", MoneyHandlers::payoutFees);
        s.on("paymentGetFees", MoneyHandlers::paymentFees);
        s.on("payout", MoneyHandlers::payout);
        s.on("getTransferWithProtection", MoneyHandlers::claimProtected);
        s.on("getTemplatesPS", MoneyHandlers::templates);
        s.on("deleteTemplatesPS", MoneyHandlers::deleteTemplate);
        s.on("payment", MoneyHandlers::payment);
        s.on("paymentCheck", MoneyHandlers::paymentCheck);
        s.on("paymentUploadDocuments", MoneyHandlers::uploadDocuments);
        s.on("exchange", MoneyHandlers::exchange);
        s.on("exchangeFee", MoneyHandlers::exchangeFee);
        s.on("exchangeGetPairs", MoneyHandlers::exchangePairs);
        s.on("exchangerGetPairs", MoneyHandlers::exchangerPairs);
        s.on("cryptGetAddress", MoneyHandlers::cryptoAddress);
        s.on("bitcoinAddressGet", c -> wallet(c, "BTC", false));
        s.on("bitcoinAddressAdd", c -> wallet(c, "BTC", true));
        s.on("ethereumAddressGet", c -> wallet(c, "ETH", false));
        s.on("ethereumAddressAdd", c -> wallet(c, "ETH", true));
    }

    // ---- fees ----

    /** A move through a payment system: what is paid, what is received, the rate, the fees (in the receive currency). */
    static final class Quote {
        BigDecimal pay;
        BigDecimal receive;
        BigDecimal rate;
        BigDecimal siteFee;
        BigDecimal gateFee;
    }

    /** Units of {@code to} given for one unit of {@code from} when exchanging: the reference rate less the exchange fee. */
    static BigDecimal exchangeRate(String from, String to) {
        if (from.equals(to)) return BigDecimal.ONE;
        return Store.rate(from, to).multiply(HUNDRED.subtract(Store.EXCHANGE_FEE))
            .divide(HUNDRED, new MathContext(10, RoundingMode.DOWN)).stripTrailingZeros();
    }

    /**
     * The gate fee is the one listed for {@code feeCurrency} (the payment system's side), its fixed
     * part converted to the receive currency. With {@code reverse}, {@code amount} is what is
     * received and the pay side is worked out; otherwise {@code amount} is what is paid.
     */
    static Quote quote(Store.PaySystem ps, String payCurrency, String receiveCurrency, String feeCurrency,
                       BigDecimal amount, boolean reverse, boolean noFee) {
        Quote q = new Quote();
        q.rate = exchangeRate(payCurrency, receiveCurrency);
        amount = reverse ? Store.down(amount, receiveCurrency) : Store.down(amount, payCurrency);
        BigDecimal site = noFee ? BigDecimal.ZERO : ps.sitePercent;
        BigDecimal gatePercent = BigDecimal.ZERO;
        BigDecimal gateFixed = BigDecimal.ZERO;
        String fee = noFee ? null : ps.gate.get(feeCurrency);
        if (fee != null) {
            int percent = fee.indexOf('%');
            int plus = fee.indexOf('+');
            gatePercent = new BigDecimal(percent >= 0 ? fee.substring(0, percent) : plus >= 0 ? "0" : fee);
            if (plus >= 0) gateFixed = new BigDecimal(fee.substring(plus + 1)).multiply(Store.rate(feeCurrency, receiveCurrency));
        }
        BigDecimal gross = reverse
            ? amount.add(gateFixed).multiply(HUNDRED).divide(HUNDRED.subtract(site).subtract(gatePercent), 12, RoundingMode.HALF_UP)
            : amount.multiply(q.rate);
        q.siteFee = Store.up(gross.multiply(site).divide(HUNDRED), receiveCurrency);
        q.gateFee = Store.up(gross.multiply(gatePercent).divide(HUNDRED).add(gateFixed), receiveCurrency);
        if (reverse) {
            q.receive = amount;
            q.pay = Store.up(amount.add(q.siteFee).add(q.gateFee).divide(q.rate, 12, RoundingMode.HALF_UP), payCurrency);
        } else {
            q.pay = amount;
            q.receive = Store.down(gross.subtract(q.siteFee).subtract(q.gateFee).max(BigDecimal.ZERO), receiveCurrency);
        }
        return q;
    }

    private static Map<String, Object> feeValue(Quote q, String payCurrency, String receiveCurrency, boolean reverse) {
        return map("amount", reverse ? q.pay : q.receive, "convert", payCurrency.equals(receiveCurrency) ? "N" : "Y",
            "convert_rate", q.rate, "commission_gate_amount", q.gateFee, "commission_gate_currency", receiveCurrency,
            "commission_site_amount", q.siteFee, "commission_site_currency", receiveCurrency);
    }

    private static Map<String, Object> feeEntry(Store.PaySystem ps, Object currencies, Map<String, Object> values) {
        return map("id", ps.id, "currencies", currencies, "fee", ps.gate, "commission_site_percent", ps.sitePercent.toPlainString(),
            "commission_gate", ps.gate, "commission_gate_min", map(), "commission_gate_max", map(),
            "sum_min", ps.sumMin, "sum_max", ps.sumMax, "curr", values);
    }

    /**
     * Payout fees. sum is in curr; breverse Y: sum is what the receiver gets (curr is the receive
     * currency, breverse_curr the pay one), otherwise sum is paid and breverse_curr is received.
     * Values are keyed by the receive currency; fee_0 Y (a transfer to oneself) drops the fees.
     */
    private static Object payoutFees(Call c) throws ApiError {
        BigDecimal sum = c.amount("sum");
        String curr = c.currency("curr");
        String other = c.currencyOrNull("breverse_curr");
        boolean reverse = c.flag("breverse");
        Map<String, Object> list = new LinkedHashMap<>();
        for (Store.PaySystem ps : c.store.paySystems) {
            if (!ps.out || (c.has("psId") && !ps.id.equals(c.str("psId")))) continue;
            Map<String, Object> values = new LinkedHashMap<>();
            if (reverse) {
                String pay = other != null ? other : curr;
                if (ps.currencies.contains(curr) && ps.currenciesTotal.contains(pay)) {
                    values.put(curr, feeValue(quote(ps, pay, curr, curr, sum, true, c.flag("fee_0")), pay, curr, true));
                }
            } else if (ps.currenciesTotal.contains(curr)) {
                for (String receive : ps.currencies) {
                    if (other != null && !other.equals(receive)) continue;
                    values.put(receive, feeValue(quote(ps, curr, receive, receive, sum, false, c.flag("fee_0")), curr, receive, false));
                }
            }
            if (!values.isEmpty()) list.put(ps.id, feeEntry(ps, ps.currencies, values));
        }
        if (c.has("psId") && list.isEmpty()) throw new ApiError("psId", "The payment system doesn't take these currencies");
        return map("list", list);
    }

    /**
     * Fees of adding money. sum is in curr; breverse N: sum is what reaches the balance (curr) and
     * breverse_curr is paid through the system, otherwise sum is paid in curr and breverse_curr is
     * credited. Values are keyed by the system-side currency. With psId and no breverse (paying an
     * invoice by card, or from one's balances through the wallet's own system, which answers only
     * then), sum is owed in curr and each currency's value is what paying it from there costs;
     * currencies go out as {"0": ...} as that answer's model wants.
     */
    private static Object paymentFees(Call c) throws ApiError {
        BigDecimal sum = c.amount("sum");
        String curr = c.currency("curr");
        String other = c.currencyOrNull("breverse_curr");
        boolean sumIsPaid = !"N".equalsIgnoreCase(c.str("breverse"));
        boolean numbered = c.has("psId") && !c.has("breverse");
        Map<String, Object> list = new LinkedHashMap<>();
        for (Store.PaySystem ps : c.store.paySystems) {
            if ((ps.out && !(numbered && ps.id.equals(Store.INTERNAL_PS))) || (c.has("psId") && !ps.id.equals(c.str("psId")))) continue;
            String otherSide = other != null ? other : curr;
            String pay = sumIsPaid ? curr : otherSide;
            String receive = sumIsPaid ? otherSide : curr;
            if (!ps.currencies.contains(pay) || !ps.currenciesTotal.contains(receive)) continue;
            Quote q = quote(ps, pay, receive, pay, sum, !sumIsPaid, false);
            Map<String, Object> values = map(pay, feeValue(q, pay, receive, !sumIsPaid));
            Object currencies = ps.currencies;
            if (numbered) {
                Map<String, Object> byNumber = new LinkedHashMap<>();
                for (String currency : ps.currencies) {
                    byNumber.put(String.valueOf(byNumber.size()), currency);
                    values.put(currency, feeValue(quote(ps, currency, curr, currency, sum, true, false), currency, curr, true));
                }
                currencies = byNumber;
            }
            list.put(ps.id, feeEntry(ps, currencies, values));
        }
        if (c.has("psId") && list.isEmpty()) throw new ApiError("psId", "The payment system doesn't take these currencies");
        return map("list", list);
    }

    // ---- balances and overview ----

    /** The balances by currency, "all" (their sum in {@code currency}) and, with detail, each one in {@code currency}. */
    static Map<String, Object> balances(Store.Account a, String currency, boolean detail) {
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Object> converted = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> e : a.balances.entrySet()) {
            m.put(e.getKey(), e.getValue());
            BigDecimal value = e.getValue().multiply(Store.rate(e.getKey(), currency));
            converted.put(e.getKey(), Store.down(value, currency));
            total = total.add(value);
        }
        m.put("all", map("amount", Store.down(total, currency), "currency", currency));
        if (detail) m.put("detail", converted);
        return m;
    }

    private static Object balance(Call c) throws ApiError {
        return balances(c.account(), "USD", false);
    }

    /** The dashboard: balances in the chosen currency, prices, counters, cards and the last operations. */
    private static Object overview(Call c) throws ApiError {
        Store store = c.store;
        Store.Account a = c.account();
        expireProtected(store);
        String currency = Store.currency(c.str("currency"));
        if (currency == null) currency = "USD";
        Map<String, Object> result = map("balance", balances(a, currency, true));
        if (c.flag("tradeInfo")) {
            List<String> currencies = new ArrayList<>();
            Map<String, Object> info = new LinkedHashMap<>();
            for (String coin : Store.USD_PRICE.keySet()) {
                if (!Store.crypto(coin) || coin.equals("UST")) continue;
                currencies.add(coin);
                // In dollars whatever the summary currency: the app's price cards show them as USD.
                info.put(coin, TradeHandlers.lastPrice(store, coin, "USD"));
            }
            result.put("trade", map("currencies", currencies, "info", info));
        }
        int unread = 0;
        for (Store.Message m : store.messages) if (m.accountId == a.id && !m.read) unread++;
        int answered = 0;
        for (Store.Ticket t : store.tickets.values()) if (Long.valueOf(a.id).equals(t.accountId) && t.status.equals("answered")) answered++;
        List<Object> cards = new ArrayList<>();
        BigDecimal cardTotal = BigDecimal.ZERO;
        for (Store.Card card : store.cards.values()) {
            if (card.accountId != a.id || card.status.equals("NOT_PAID")) continue;
            cards.add(CardHandlers.cardJson(card));
            cardTotal = cardTotal.add(card.balance.multiply(Store.rate(card.currency, currency)));
        }
        List<Object> last = new ArrayList<>();
        for (Store.Operation op : visible(store, a)) {
            if (last.size() == 5) break;
            last.add(item(c, op, a));
        }
        result.put("messages", unread);
        result.put("tickets", answered);
        result.put("firstAuth", a.firstAuth);
        result.put("email", a.email);
        result.put("accountNumber", a.number);
        result.put("showEmailNotification", a.email == null);
        result.put("listZallevexCard", map("all", map("amount", Store.down(cardTotal, currency), "currency", currency),
            "list", cards, "disabled", false));
        result.put("lastTransaction", last);
        a.firstAuth = false;
        return result;
    }

    // ---- history ----

    /** The account's operations, newest first. */
    static List<Store.Operation> visible(Store store, Store.Account a) {
        List<Store.Operation> list = new ArrayList<>();
        for (int i = store.operations.size() - 1; i >= 0; i--) {
            Store.Operation op = store.operations.get(i);
            if (Long.valueOf(a.id).equals(op.payerId) || Long.valueOf(a.id).equals(op.payeeId)) list.add(op);
        }
        return list;
    }

    /** An operation as the app's HistoryItem; fees are shown to the payer only (the app takes them as the sign of a debit); the payer, or a deposit's receiver, may repeat it. */
    static Map<String, Object> item(Call c, Store.Operation op, Store.Account viewer) {
        boolean payer = Long.valueOf(viewer.id).equals(op.payerId);
        return map("id", String.valueOf(op.id), "date", op.date, "type", op.type, "status", op.status,
            "paySystemIcon", op.psId != null ? picture(c, op.psId) : null, "payment_detail", op.detail,
            "arPaymentDetail", op.params, "from", op.from, "debitedAmount", op.debited, "debitedCurrency", op.debitedCurrency,
            "to", op.to, "creditedAmount", op.credited, "creditedCurrency", op.creditedCurrency,
            "zallevexFee", payer ? op.siteFee : null, "zallevexFeeCurrency", payer ? op.siteFeeCurrency : null,
            "gateFee", payer ? op.gateFee : null, "gateFeeCurrency", payer ? op.gateFeeCurrency : null,
            "exchangeRate", op.rate, "protect", op.protect ? "Y" : "N", "protectDay", op.protect ? String.valueOf(op.protectDays) : null,
            "comment", op.comment, "psId", op.psId, "isApi", "N", "paySystem", op.paySystem, "shop", op.shop,
            "repeat", (payer || op.type.equals("deposit")) && !op.repeat.isEmpty(), "isExchange", op.exchange,
            "date_to", op.protect ? op.date + op.protectDays * 86400L : null,
            "arRepeatParams", op.repeat, "props", map());
    }

    static String picture(Call c, String psId) {
        return c.baseUrl + "img/" + psId + ".png";
    }

    /**
     * With only id: that operation's details. Otherwise a page of 20 operations, newest first,
     * filtered by curr, type (incoming, outgoing, exchange) and date_from / date_to (dd.MM.yyyy,
     * both days included), older than the id in append; turnover says whether more remain.
     */
    private static Object history(Call c) throws ApiError {
        Store store = c.store;
        Store.Account a = c.account();
        expireProtected(store);
        List<Store.Operation> all = visible(store, a);
        if (c.has("id") && c.req.size() == 1) {
            for (Store.Operation op : all) if (String.valueOf(op.id).equals(c.str("id"))) return item(c, op, a);
            throw new ApiError("id", "There is no such operation");
        }
        String curr = c.currencyOrNull("curr");
        String type = c.str("type");
        long from = c.has("date_from") ? day(c, "date_from") : Long.MIN_VALUE;
        long to = c.has("date_to") ? day(c, "date_to") + 86400 : Long.MAX_VALUE;
        long before = c.number("append", Long.MAX_VALUE);
        List<Object> list = new ArrayList<>();
        boolean more = false;
        for (Store.Operation op : all) {
            boolean out = Long.valueOf(a.id).equals(op.payerId);
            boolean in = Long.valueOf(a.id).equals(op.payeeId);
            if (op.id >= before || op.date < from || op.date >= to) continue;
            if (c.has("id") && !String.valueOf(op.id).equals(c.str("id"))) continue;
            if (curr != null && !(out && curr.equals(op.debitedCurrency)) && !(in && curr.equals(op.creditedCurrency))) continue;
            if ("incoming".equals(type) && (!in || op.exchange)) continue;
            if ("outgoing".equals(type) && (!out || op.exchange)) continue;
            if ("exchange".equals(type) && !op.exchange) continue;
            if (list.size() == PAGE) {
                more = true;
                break;
            }
            list.add(item(c, op, a));
        }
        return map("list", list, "turnover", more);
    }

    private static long day(Call c, String key) throws ApiError {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(c.str(key)).getTime() / 1000;
        } catch (ParseException e) {
            throw new ApiError(key, "Dates are written as dd.MM.yyyy");
        }
    }

    // ---- payment systems, payouts, templates ----

    private static Object paySystems(Call c, boolean out) throws ApiError {
        String currency = c.currencyOrNull("curr_pay");
        List<Object> list = new ArrayList<>();
        for (Store.PaySystem ps : c.store.paySystems) {
            if (ps.out != out) continue;
            if (currency != null && !ps.currencies.contains(currency) && !ps.currenciesTotal.contains(currency)) continue;
            list.add(map("id", ps.id, "name", ps.name, "default", ps.isDefault ? "Y" : "N", "picture", picture(c, ps.id),
                "gate_commission", ps.gate, "gate_commission_min", map(), "gate_commission_max", map(),
                "currencies", ps.currencies, "currenciesTotal", ps.currenciesTotal,
                "commission_site_percent", ps.sitePercent.toPlainString(), "r_fields", ps.fields,
                "sum_min", ps.sumMin, "sum_max", ps.sumMax, "fee", map("curr", ps.gate), "defaultCurrency", ps.defaultCurrency));
        }
        return map("list", list);
    }

    /** A currency of the wallet side; a card source ("USD_12") is the card service's, which this server doesn't hold. */
    private static String walletCurrency(Call c, String key) throws ApiError {
        String value = c.need(key);
        if (value.contains("_")) throw new ApiError(key, "Paying from a card is not possible here, choose a balance");
        return c.currency(key);
    }

    /**
     * Pays sum_pay in curr_pay through the system ps; the receiver gets it less the fees, in
     * curr_receive. To another account of this server (ps 1136053, param_ACCOUNT_NUMBER) the money
     * arrives at once, or with protect Y once the receiver enters protect_code within protect_day
     * days. Elsewhere it leaves as a withdrawal. A repeated uuid returns the first result.
     */
    private static Object payout(Call c) throws ApiError {
        Store store = c.store;
        Store.Account a = c.account();
        String uuid = c.str("uuid");
        if (uuid != null) {
            for (Store.Operation op : store.operations) {
                if (uuid.equals(op.uuid) && Long.valueOf(a.id).equals(op.payerId)) {
                    return map("result", op.detail, "orderId", uuid, "id", String.valueOf(op.id));
                }
            }
        }
        Store.PaySystem ps = store.paySystem(c.need("ps"), true);
        if (ps == null) throw new ApiError("ps", "Unknown payment system");
        String pay = walletCurrency(c, "curr_pay");
        String receive = c.currency("curr_receive");
        if (!ps.currenciesTotal.contains(pay)) throw new ApiError("curr_pay", ps.name + " doesn't take " + pay);
        if (!ps.currencies.contains(receive)) throw new ApiError("curr_receive", ps.name + " doesn't pay out " + receive);
        BigDecimal sum = c.amount("sum_pay");
        Map<String, String> params = new LinkedHashMap<>();
        for (Iterator<String> it = c.req.fieldNames(); it.hasNext(); ) {
            String key = it.next();
            if (key.startsWith("param_") && c.has(key)) params.put(key.substring(6), c.str(key).trim());
        }
        for (Map.Entry<String, Map<String, String>> f : ps.fields.entrySet()) {
            String value = params.get(f.getKey());
            if (value == null || !value.matches(f.getValue().get("reg_expr"))) {
                throw new ApiError("param_" + f.getKey(), "Check the field " + f.getValue().get("name"));
            }
        }
        Store.Account to = null;
        if (ps.kind.equals("internal")) {
            to = store.byNumber(params.get("ACCOUNT_NUMBER"));
            if (to == null) throw new ApiError("param_ACCOUNT_NUMBER", "There is no account " + params.get("ACCOUNT_NUMBER"));
            if (to == a && pay.equals(receive)) throw new ApiError("param_ACCOUNT_NUMBER", "Choose another account or currency");
        }
        Quote q = quote(ps, pay, receive, receive, sum, false, to == a);
        BigDecimal min = ps.sumMin.get(receive);
        BigDecimal max = ps.sumMax.get(receive);
        if (q.receive.signum() <= 0 || (min != null && q.receive.compareTo(min) < 0)) {
            throw new ApiError("sum_pay", "The amount received must be at least " + (min != null ? min.toPlainString() : "above zero") + " " + receive);
        }
        if (max != null && q.receive.compareTo(max) > 0) throw new ApiError("sum_pay", "The amount received can be at most " + max.toPlainString() + " " + receive);
        boolean protect = c.flag("protect") && to != null && to != a;
        long days = 0;
        if (protect) {
            if (c.need("protect_code").length() < 4) throw new ApiError("protect_code", "The protection code needs at least 4 characters");
            days = c.number("protect_day", 0);
            if (days < 1 || days > 30) throw new ApiError("protect_day", "Protection lasts from 1 to 30 days");
        }

        store.move(a, pay, q.pay.negate());
        Store.Operation op = store.operation(to != null ? "transfer" : "withdrawal", a, to);
        op.uuid = uuid;
        op.debited = q.pay;
        op.debitedCurrency = pay;
        op.credited = q.receive;
        op.creditedCurrency = receive;
        op.siteFee = q.siteFee;
        op.siteFeeCurrency = receive;
        op.gateFee = q.gateFee;
        op.gateFeeCurrency = receive;
        op.rate = q.rate;
        op.psId = ps.id;
        op.paySystem = ps.name;
        op.comment = c.str("comment");
        op.params = params;
        op.exchange = to == a;
        // The app repeats a payout with these as the recipient's fields, keyed as the system's fields are.
        op.repeat = new LinkedHashMap<>(params);
        if (to == null) {
            String target = params.values().isEmpty() ? ps.name : params.values().iterator().next();
            op.to = target.length() > 8 ? target.substring(0, 4) + "…" + target.substring(target.length() - 4) : target;
            op.detail = ps.name + " " + op.to + ": " + q.receive.toPlainString() + " " + receive + " sent";
        } else if (protect) {
            op.status = "processing";
            op.protect = true;
            op.protectDays = (int) days;
            op.protectCode = c.str("protect_code");
            op.detail = "Protected transfer: " + to.number + " gets it after entering the code within " + days + " days";
            store.message(to, "Protected transfer", "You have a protected transfer of " + q.receive.toPlainString() + " " + receive
                + " from " + a.number + ". Enter the code the sender gives you within " + days + " days.", null);
        } else {
            store.move(to, receive, q.receive);
            op.detail = op.exchange ? "Exchanged " + q.pay.toPlainString() + " " + pay + " for " + q.receive.toPlainString() + " " + receive
                : "Transfer of " + q.receive.toPlainString() + " " + receive + " to " + to.number + " completed";
            if (to != a) store.message(to, "Incoming transfer", "You have received " + q.receive.toPlainString() + " " + receive
                + " from " + a.number + (op.comment != null ? ": " + op.comment : ""), null);
        }
        if (to != a) saveTemplate(store, a, ps, params);
        return map("result", op.detail, "orderId", uuid, "id", String.valueOf(op.id));
    }

    private static Map<String, String> map2(String... keysAndValues) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** Protected transfers not claimed in time go back to the sender. */
    static void expireProtected(Store store) throws ApiError {
        for (Store.Operation op : store.operations) {
            if (op.protect && op.status.equals("processing") && op.date + op.protectDays * 86400L < Store.now()) {
                store.move(store.accounts.get(op.payerId), op.debitedCurrency, op.debited);
                op.status = "canceled";
            }
        }
    }

    /** The receiver of a protected transfer takes it with the sender's code. */
    private static Object claimProtected(Call c) throws ApiError {
        Store.Account a = c.account();
        expireProtected(c.store);
        Store.Operation op = null;
        for (Store.Operation o : c.store.operations) if (String.valueOf(o.id).equals(c.need("id"))) op = o;
        if (op == null || !op.protect || !Long.valueOf(a.id).equals(op.payeeId)) throw new ApiError("id", "There is no protected transfer to you with this id");
        if (!op.status.equals("processing")) throw new ApiError("id", "This transfer is already " + (op.status.equals("success") ? "received" : "returned to the sender"));
        if (!op.protectCode.equals(c.need("code"))) throw new ApiError("code", "Wrong protection code");
        c.store.move(a, op.creditedCurrency, op.credited);
        op.status = "success";
        op.detail = "Protected transfer of " + op.credited.toPlainString() + " " + op.creditedCurrency + " received by " + a.number;
        return map("result", "success");
    }

    private static void saveTemplate(Store store, Store.Account a, Store.PaySystem ps, Map<String, String> params) {
        if (params.isEmpty()) return;
        String hash = md5(ps.id + new TreeMap<>(params));
        Map<String, Store.Template> templates = a.templates.computeIfAbsent(ps.id, k -> new LinkedHashMap<>());
        Store.Template t = templates.get(hash);
        if (t == null) {
            t = new Store.Template();
            t.id = String.valueOf(store.next("template"));
            t.psId = ps.id;
            t.hash = hash;
            t.data.putAll(params);
            templates.put(hash, t);
        }
        t.date = Store.now();
        t.count++;
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> templateJson(Store.Account a, Store.Template t) {
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return map("ID", t.id, "USERID", String.valueOf(a.id), "DATE", format.format(new Date(t.date * 1000)), "IDPS", t.psId,
            "DATA_JSON", t.data, "HASH", t.hash, "COUNT_SENT", String.valueOf(t.count), "DISPLAY_OPTION", String.join(", ", t.data.values()));
    }

    /** Without idPS: all templates by payment system, with the systems' names and logos; with idPS: that system's. */
    private static Object templates(Call c) throws ApiError {
        Store.Account a = c.account();
        Map<String, Object> list = new LinkedHashMap<>();
        Map<String, Object> logos = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Store.Template>> e : a.templates.entrySet()) {
            if (c.has("idPS") && !e.getKey().equals(c.str("idPS"))) continue;
            Map<String, Object> byHash = new LinkedHashMap<>();
            for (Store.Template t : e.getValue().values()) byHash.put(t.hash, templateJson(a, t));
            if (byHash.isEmpty()) continue;
            list.put(e.getKey(), byHash);
            logos.put(e.getKey(), map("NAME", c.store.paySystem(e.getKey(), true).name, "URL", picture(c, e.getKey())));
        }
        if (c.has("idPS")) return map("list", list.getOrDefault(c.str("idPS"), map()));
        return map("list", list, "logotypes", logos);
    }

    private static Object deleteTemplate(Call c) throws ApiError {
        Map<String, Store.Template> templates = c.account().templates.get(c.need("idPS"));
        if (templates == null || templates.remove(c.need("HASH")) == null) throw new ApiError("HASH", "There is no such template");
        return map("success", true);
    }

    // ---- adding money ----

    private static final Map<String, String> DEPOSIT_STATUS = map2("waiting_payment", "waiting", "upload_documents", "upload_documents",
        "verification_of_documents", "checking_documents", "paid", "success", "canceled", "canceled");

    /**
     * An order to add amount (in curr, to the balance) through the system form.ps, paid in
     * form.ps_curr. A web system answers with the location of its payment page; an SMS system
     * first fails with order_smscode (and the orderId) and takes the code in form.order_smscode; a
     * bank transfer waits for the receipt (paymentUploadDocuments).
     */
    private static Object payment(Call c) throws ApiError {
        Store store = c.store;
        Store.Account a = c.account();
        com.fasterxml.jackson.databind.JsonNode form = c.node("form");
        if (form == null) throw new ApiError("form", "The payment form is missing");
        if (form.hasNonNull("order_smscode")) {
            Store.Deposit d = store.deposits.get(c.number("orderId", 0));
            if (d == null || d.accountId != a.id || !d.status.equals("waiting_payment")) throw new ApiError("orderId", "There is no such order");
            if (!form.get("order_smscode").asText().equals(d.smsCode)) {
                throw new ApiError("order_smscode", "Wrong code, enter the code from the SMS").with("orderId", String.valueOf(d.id));
            }
            credit(store, d);
            return orderJson(c, d, null);
        }
        Store.PaySystem ps = store.paySystem(form.path("ps").asText(), false);
        if (ps == null) throw new ApiError("ps", "Unknown payment system");
        String psCurrency = Store.currency(form.path("ps_curr").asText(null));
        if (psCurrency == null || !ps.currencies.contains(psCurrency)) throw new ApiError("ps_curr", ps.name + " doesn't take this currency");
        String currency = c.currency("curr");
        if (!ps.currenciesTotal.contains(currency)) throw new ApiError("curr", ps.name + " can't add " + currency);
        Store.Account to = a;
        if (form.hasNonNull("param_ACCOUNT_NUMBER")) {
            to = store.byNumber(form.get("param_ACCOUNT_NUMBER").asText());
            if (to == null) throw new ApiError("param_ACCOUNT_NUMBER", "There is no account " + form.get("param_ACCOUNT_NUMBER").asText());
        }
        for (Map.Entry<String, Map<String, String>> f : ps.fields.entrySet()) {
            if (!form.path(f.getKey()).asText("").matches(f.getValue().get("reg_expr"))) {
                throw new ApiError(f.getKey(), "Check the field " + f.getValue().get("name"));
            }
        }
        Quote q = quote(ps, psCurrency, currency, psCurrency, c.amount("amount"), true, false);
        BigDecimal min = ps.sumMin.get(psCurrency);
        BigDecimal max = ps.sumMax.get(psCurrency);
        if (min != null && q.pay.compareTo(min) < 0) throw new ApiError("amount", "The least you can pay is " + min.toPlainString() + " " + psCurrency);
        if (max != null && q.pay.compareTo(max) > 0) throw new ApiError("amount", "The most you can pay is " + max.toPlainString() + " " + psCurrency);

        Store.Deposit d = new Store.Deposit();
        d.id = store.next("deposit");
        d.accountId = to.id;
        d.psId = ps.id;
        d.psCurrency = psCurrency;
        d.payAmount = q.pay;
        d.currency = currency;
        d.amount = q.receive;
        d.siteFee = q.siteFee;
        d.gateFee = q.gateFee;
        d.created = Store.now();
        d.status = ps.kind.equals("bank") ? "upload_documents" : "waiting_payment";
        store.deposits.put(d.id, d);
        Store.Operation op = store.operation("deposit", null, to);
        op.from = ps.name;
        op.status = DEPOSIT_STATUS.get(d.status);
        op.debited = q.pay;
        op.debitedCurrency = psCurrency;
        op.credited = q.receive;
        op.creditedCurrency = currency;
        op.siteFee = q.siteFee;
        op.siteFeeCurrency = currency;
        op.gateFee = q.gateFee;
        op.gateFeeCurrency = currency;
        op.rate = q.rate;
        op.psId = ps.id;
        op.paySystem = ps.name;
        op.detail = "Adding " + q.receive.toPlainString() + " " + currency + " through " + ps.name + ", order " + d.id;
        op.repeat = map2("ps", ps.id, "ps_curr", psCurrency, "curr", currency, "amount", q.receive.toPlainString());
        d.operationId = op.id;
        op.params = map2("m_historyid", String.valueOf(op.id), "m_historytm", String.valueOf(d.created), "m_curorderid", String.valueOf(d.id));
        if (ps.kind.equals("sms")) {
            d.smsCode = store.digits(6);
            String phone = form.path("PHONE").asText();
            store.send("phone:" + phone, d.smsCode);
            throw new ApiError("order_smscode", "Enter the code sent by SMS to " + phone).with("orderId", String.valueOf(d.id));
        }
        return orderJson(c, d, ps.kind.equals("web") ? c.baseUrl + "pay/" + d.id : null);
    }

    private static Map<String, Object> orderJson(Call c, Store.Deposit d, String location) {
        Store.Operation op = c.store.operation(d.operationId);
        return map("orderId", String.valueOf(d.id), "m_historyid", String.valueOf(d.operationId), "m_historytm", String.valueOf(d.created),
            "m_curorderid", String.valueOf(d.id), "desc", op.detail, "location", location);
    }

    /** The money of a paid order reaches the balance. */
    private static void credit(Store store, Store.Deposit d) throws ApiError {
        Store.Account a = store.accounts.get(d.accountId);
        store.move(a, d.currency, d.amount);
        d.status = "paid";
        Store.Operation op = store.operation(d.operationId);
        op.status = DEPOSIT_STATUS.get(d.status);
        store.message(a, "Money added", d.amount.toPlainString() + " " + d.currency + " have been added to your balance (order " + d.id + ").", null);
    }

    private static Store.Deposit deposit(Call c, String key) throws ApiError {
        Store.Account a = c.account();
        c.need(key);
        Store.Deposit d = c.store.deposits.get(c.number(key, 0));
        if (d == null || d.accountId != a.id) throw new ApiError(key, "There is no such order");
        return d;
    }

    /**
     * The state of an order. Documents for a bank transfer are checked by the time of the second
     * status request after the upload (the first finds them being checked; nobody else is here to
     * check them), and the money arrives.
     */
    private static Object paymentCheck(Call c) throws ApiError {
        Store.Deposit d = deposit(c, "m_curorderid");
        if (d.status.equals("verification_of_documents") && d.checks++ > 0) credit(c.store, d);
        Store.PaySystem ps = c.store.paySystem(d.psId, false);
        Store.Account a = c.store.accounts.get(d.accountId);
        String howToPay = null;
        if (ps.kind.equals("bank")) {
            howToPay = "Transfer " + d.payAmount.toPlainString() + " " + d.psCurrency + " to Zallevex Ltd, IBAN GB33BUKB20201555555555, "
                + "reference " + a.number + "-" + d.id + ", then upload the payment receipt.";
        }
        return map("status", d.status, "status_icon", picture(c, d.psId), "template", ps.kind,
            "form", map("show_payment_info", true, "amount", d.amount, "currency", d.currency,
                "exchange_rate", exchangeRate(d.psCurrency, d.currency).toPlainString(), "recipient", a.number,
                "description", c.store.operation(d.operationId).detail, "total_amount", d.payAmount, "total_currency", d.psCurrency,
                "payment_method", ps.name, "order_id", String.valueOf(d.id),
                "commission_zallevex_amount", d.siteFee, "commission_zallevex_currency", d.currency,
                "commission_gate_amount", d.gateFee, "commission_gate_currency", d.currency,
                "commission_shop_amount", BigDecimal.ZERO, "commission_shop_currency", d.currency,
                "order_id_zallevex", String.valueOf(d.operationId), "order_id_zallevex_date", d.created),
            "data", map(), "how_to_pay", howToPay);
    }

    /** Multipart: the receipt of a bank transfer (req[m_curorderid] and FILE_n parts). */
    private static Object uploadDocuments(Call c) throws ApiError {
        Store.Deposit d = deposit(c, "m_curorderid");
        if (c.files.isEmpty()) throw new ApiError("FILE_0", "Attach the payment receipt");
        if (!d.status.equals("upload_documents") && !d.status.equals("verification_of_documents")) {
            throw new ApiError("m_curorderid", "This order takes no documents");
        }
        d.status = "verification_of_documents";
        c.store.operation(d.operationId).status = DEPOSIT_STATUS.get(d.status);
        return map("success", true);
    }

    /** GET pages of a web payment: /pay/ID (the payment form), /success.php?order=ID and /fail.php?order=ID. */
    static String webPaymentPage(Store store, String path, String query) {
        Matcher pay = Pattern.compile("/pay/(\\d+)").matcher(path);
        Matcher order = Pattern.compile("(?:^|&)order=(\\d+)").matcher(query != null ? query : "");
        Store.Deposit d = pay.matches() ? store.deposits.get(Long.valueOf(pay.group(1)))
            : order.find() ? store.deposits.get(Long.valueOf(order.group(1))) : null;
        if (d == null || !store.paySystem(d.psId, false).kind.equals("web")) return null;
        String title = "<html><head><meta name=viewport content='width=device-width'><title>Zallevex payment</title></head><body>";
        if (pay.matches()) {
            if (!d.status.equals("waiting_payment")) return title + "<p>Order " + d.id + " is " + d.status + ".</p></body></html>";
            return title + "<h3>Pay " + d.payAmount.toPlainString() + " " + d.psCurrency + "</h3><p>Order " + d.id + ": "
                + d.amount.toPlainString() + " " + d.currency + " to your Zallevex balance.</p>"
                + "<p><a href='/success.php?order=" + d.id + "'>Pay</a> &nbsp; <a href='/fail.php?order=" + d.id + "'>Cancel</a></p></body></html>";
        }
        if (d.status.equals("waiting_payment")) {
            if (path.endsWith("/success.php")) {
                try {
                    credit(store, d);
                } catch (ApiError e) {
                    return null;
                }
            } else if (path.endsWith("/fail.php")) {
                d.status = "canceled";
                store.operation(d.operationId).status = DEPOSIT_STATUS.get(d.status);
            } else {
                return null;
            }
        }
        return title + "<p>Order " + d.id + ": " + (d.status.equals("paid") ? "payment received." : "payment " + d.status + ".") + "</p></body></html>";
    }

    // ---- exchange between one's own balances ----

    /** curr_pay, curr_receive and sum_pay or sum_receive: the other sum at the current rate. */
    private static Quote exchangeQuote(Call c) throws ApiError {
        String pay = c.currency("curr_pay");
        String receive = c.currency("curr_receive");
        if (pay.equals(receive)) throw new ApiError("curr_receive", "Choose two different currencies");
        Quote q = new Quote();
        q.rate = exchangeRate(pay, receive);
        if (c.has("sum_pay")) {
            q.pay = Store.down(c.amount("sum_pay"), pay);
            q.receive = Store.down(q.pay.multiply(q.rate), receive);
        } else {
            q.receive = Store.down(c.amount("sum_receive"), receive);
            q.pay = Store.up(q.receive.divide(q.rate, 12, RoundingMode.HALF_UP), pay);
        }
        q.siteFee = Store.up(q.pay.multiply(Store.rate(pay, receive)).subtract(q.receive).max(BigDecimal.ZERO), receive);
        return q;
    }

    private static Object exchangeFee(Call c) throws ApiError {
        Quote q = exchangeQuote(c);
        return map("success", true, "rate", q.rate, "sum_receive", q.receive, "sum_pay", q.pay,
            "prec", Math.max(Store.scale(c.currency("curr_pay")), Store.scale(c.currency("curr_receive"))));
    }

    /** Exchanges at the current rate; a rate sent along must still be the current one. */
    private static Object exchange(Call c) throws ApiError {
        Store.Account a = c.account();
        Quote q = exchangeQuote(c);
        BigDecimal rate = c.dec("rate");
        if (rate != null && rate.compareTo(q.rate) != 0) {
            throw new ApiError("rate", "The rate has changed to " + q.rate.toPlainString() + ", check the amounts");
        }
        if (q.receive.signum() <= 0) throw new ApiError("sum_pay", "The amount is too small to exchange");
        String pay = c.currency("curr_pay");
        String receive = c.currency("curr_receive");
        c.store.move(a, pay, q.pay.negate());
        c.store.move(a, receive, q.receive);
        Store.Operation op = c.store.operation("transfer", a, a);
        op.exchange = true;
        op.debited = q.pay;
        op.debitedCurrency = pay;
        op.credited = q.receive;
        op.creditedCurrency = receive;
        op.siteFee = q.siteFee;
        op.siteFeeCurrency = receive;
        op.rate = q.rate;
        op.detail = "Exchanged " + q.pay.toPlainString() + " " + pay + " for " + q.receive.toPlainString() + " " + receive;
        op.repeat = map2("curr_pay", pay, "curr_receive", receive, "sum_pay", q.pay.toPlainString());
        return map("success", true, "result", op.detail);
    }

    private static Map<String, Object> selection(String defaultCurrency) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (String c : Store.USD_PRICE.keySet()) {
            List<String> others = new ArrayList<>(Store.USD_PRICE.keySet());
            others.remove(c);
            values.put(c, others);
        }
        return map("currs", new ArrayList<>(Store.USD_PRICE.keySet()), "values", values, "default", defaultCurrency);
    }

    /** Every currency can be exchanged for every other; the default pair is USD to EUR. */
    private static Object exchangePairs(Call c) {
        return map("give_selection", selection("USD"), "take_selection", selection("EUR"), "rate", exchangeRate("USD", "EUR"));
    }

    private static Object exchangerPairs(Call c) {
        Object values = selection("USD").get("values");
        return map("take_selection", values, "give_selection", values);
    }

    // ---- crypto deposit addresses ----

    private static String address(Store store, Store.Account a, String currency) {
        return a.cryptoAddresses.computeIfAbsent(currency, k -> {
            switch (k) {
                case "ETH": return "0x" + store.token(40, "0123456789abcdef");
                case "UST": return "T" + store.token(33, "123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz");
                case "LTC": return "ltc1q" + store.token(38, "023456789acdefghjklmnpqrstuvwxyz");
                default: return "bc1q" + store.token(38, "023456789acdefghjklmnpqrstuvwxyz");
            }
        });
    }

    /** The account's address for a coin, made on first request; only with a bound e-mail. */
    private static Object cryptoAddress(Call c) throws ApiError {
        Store.Account a = c.account();
        String currency = c.currency("curr");
        if (!Store.crypto(currency)) throw new ApiError("curr", currency + " has no deposit address");
        if (a.email == null) throw new ApiError("verif", "Confirm your e-mail to get deposit addresses");
        String network = currency.equals("UST") ? " (TRC20)" : currency.equals("ETH") ? " (ERC20)" : "";
        BigDecimal min = BigDecimal.TEN.divide(Store.USD_PRICE.get(currency), Store.scale(currency), RoundingMode.UP);
        return map("success", true, "result", map("title", "Your " + currency + network + " address", "min", min.toPlainString(),
            "max", "inf", "desc", "Send only " + currency + network + " to this address. Less than " + min.toPlainString()
                + " " + currency + " is not credited.",
            "items", java.util.Collections.singletonList(map("label", currency + " address", "value", address(c.store, a, currency), "button", "Copy"))));
    }

    private static Object wallet(Call c, String currency, boolean create) throws ApiError {
        Store.Account a = c.account();
        if (create) {
            if (a.email == null) throw new ApiError("verif", "Confirm your e-mail to get deposit addresses");
            return map("wallet", address(c.store, a, currency));
        }
        return map("wallet", a.cryptoAddresses.getOrDefault(currency, ""));
    }
}
