/*
 * Stand-in for the app's server (the back end of ZallevexApi, which can't be had here): the state it
 * keeps in memory. A fresh store holds only data (currencies with their USD prices, payment systems,
 * exchange pairs, shops) and no accounts; every call of the app changes or reads what is below.
 */
package com.zallevex.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Accounts, sessions, balances, operations and the rest. Every handler runs while holding this
 * object's monitor, so nothing here is synchronized on its own.
 */
final class Store {

    // ---- data a fresh server starts with ----

    /** Currencies that accounts hold, with the USD price of one unit (the reference rates). */
    static final Map<String, BigDecimal> USD_PRICE = new LinkedHashMap<>();
    static {
        USD_PRICE.put("USD", new BigDecimal("1"));
        USD_PRICE.put("EUR", new BigDecimal("1.08"));
        USD_PRICE.put("RUB", new BigDecimal("0.011"));
        USD_PRICE.put("BTC", new BigDecimal("60000"));
        USD_PRICE.put("ETH", new BigDecimal("3000"));
        USD_PRICE.put("LTC", new BigDecimal("80"));
        USD_PRICE.put("UST", new BigDecimal("1"));
    }
    /** Percent kept on an exchange between one's own balances. */
    static final BigDecimal EXCHANGE_FEE = new BigDecimal("0.5");
    /** Percent kept on each filled exchange-market order, in the price currency. */
    static final BigDecimal TRADE_FEE = new BigDecimal("0.2");
    /** The payment system that stands for the wallet itself (transfers between accounts). */
    static final String INTERNAL_PS = "1136053";
    /** Exchange-market pairs, amount currency first. */
    static final List<String> PAIRS = Arrays.asList("BTC_USD", "ETH_USD", "LTC_USD", "BTC_EUR", "ETH_BTC");
    /** The app sends some currencies by their display names. */
    static final Map<String, String> CURRENCY_ALIASES = new HashMap<>();
    static {
        CURRENCY_ALIASES.put("USDT", "UST");
        CURRENCY_ALIASES.put("DASH", "DAA");
        CURRENCY_ALIASES.put("DOGE", "DOG");
        CURRENCY_ALIASES.put("BTA", "BTC");
        CURRENCY_ALIASES.put("BTB", "BTC");
        CURRENCY_ALIASES.put("BTE", "BTC");
    }

    final List<PaySystem> paySystems = new ArrayList<>();
    final Map<String, Shop> shops = new LinkedHashMap<>();

    // ---- state ----

    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** Support-only users, by the token of their support cookie. */
    final Map<String, Long> supportUsers = new HashMap<>();
    final List<Operation> operations = new ArrayList<>();
    final Map<Long, Ticket> tickets = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<Long, Deposit> deposits = new LinkedHashMap<>();
    final Map<Long, TradeOrder> orders = new LinkedHashMap<>();
    final List<Trade> trades = new ArrayList<>();
    final Map<Long, Card> cards = new LinkedHashMap<>();
    /** Paid invoices: "shop:orderId" to the id of the operation that paid them. */
    final Map<String, Long> paidInvoices = new HashMap<>();
    /** Codes sent by e-mail, SMS, Telegram or push: "email:a@b.c", "phone:+1...", "push:token" to the code. */
    final Map<String, String> outbox = new LinkedHashMap<>();
    long sessionSeconds = 900;
    boolean log;

    private final Map<String, Long> sequences = new HashMap<>();
    final Random random = new SecureRandom();

    Store() {
        List<String> all = new ArrayList<>(USD_PRICE.keySet());
        PaySystem ps = paySystem(INTERNAL_PS, "Zallevex", true, "internal", all, all);
        ps.isDefault = true;
        ps.defaultCurrency = "USD";
        ps.fields.put("ACCOUNT_NUMBER", field("zallevex_account", "Account number", "^Z[0-9]{7}$", "Z1000001"));
        for (String c : all) ps.sumMin.put(c, BigDecimal.ONE.movePointLeft(scale(c)));
        ps = paySystem("57378077", "Bank card", true, "card", Arrays.asList("USD", "EUR", "RUB"), all);
        ps.sitePercent = new BigDecimal("0.5");
        limits(ps, "USD", "2%+1", "10", "5000");
        limits(ps, "EUR", "2%+1", "10", "5000");
        limits(ps, "RUB", "2%+50", "500", "300000");
        ps.fields.put("CARD_NUMBER", field("card", "Card number", "^[0-9]{16}$", "4000000000000002"));
        ps = paySystem("1136055", "Bitcoin", true, "crypto", Arrays.asList("BTC"), all);
        limits(ps, "BTC", "0%+0.0005", "0.001", "10");
        ps.fields.put("ADDRESS", field("text", "Bitcoin address", "^(bc1|[13])[a-zA-HJ-NP-Z0-9]{25,60}$", "bc1qxy2kgdygjrsqtzq2n0yrf2493p83kkfjhx0wlh"));
        ps = paySystem("1136056", "Ethereum", true, "crypto", Arrays.asList("ETH"), all);
        limits(ps, "ETH", "0%+0.005", "0.01", "100");
        ps.fields.put("ADDRESS", field("text", "Ethereum address", "^0x[0-9a-fA-F]{40}$", "0x52908400098527886E0F7030069857D2E4169EE7"));
        ps = paySystem("2609", "Bank card", false, "web", Arrays.asList("USD", "EUR", "RUB"), all);
        limits(ps, "USD", "2.5%", "10", "3000");
        limits(ps, "EUR", "2.5%", "10", "3000");
        limits(ps, "RUB", "2.5%", "500", "200000");
        ps = paySystem("26808", "Mobile payment", false, "sms", Arrays.asList("RUB"), Arrays.asList("RUB", "USD", "EUR"));
        limits(ps, "RUB", "4%", "100", "15000");
        ps.fields.put("PHONE", field("phone", "Phone number", "^\\+?[0-9]{10,15}$", "+79001234567"));
        ps = paySystem("1577275", "Bank transfer", false, "bank", Arrays.asList("USD", "EUR"), all);
        limits(ps, "USD", "0%+5", "100", "100000");
        limits(ps, "EUR", "0%+5", "100", "100000");

        Shop shop = new Shop();
        shop.id = "1";
        shop.name = "Zallevex Cards";
        shop.key = "cards-secret";
        shops.put(shop.id, shop);
        shop = new Shop();
        shop.id = "2";
        shop.name = "Demo Shop";
        shop.key = "demo-secret";
        shops.put(shop.id, shop);
    }

    private PaySystem paySystem(String id, String name, boolean out, String kind, List<String> currencies, List<String> total) {
        PaySystem ps = new PaySystem();
        ps.id = id;
        ps.name = name;
        ps.out = out;
        ps.kind = kind;
        ps.currencies = currencies;
        ps.currenciesTotal = total;
        ps.defaultCurrency = currencies.get(0);
        paySystems.add(ps);
        return ps;
    }

    private static void limits(PaySystem ps, String currency, String fee, String min, String max) {
        ps.gate.put(currency, fee);
        ps.sumMin.put(currency, new BigDecimal(min));
        ps.sumMax.put(currency, new BigDecimal(max));
    }

    private static Map<String, String> field(String type, String name, String regExpr, String example) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("type", type);
        f.put("name", name);
        f.put("reg_expr", regExpr);
        f.put("example", example);
        f.put("prefix", "");
        return f;
    }

    // ---- helpers ----

    long next(String kind) {
        long id = sequences.getOrDefault(kind, 0L) + 1;
        sequences.put(kind, id);
        return id;
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String token(int n, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Fraction digits kept for a currency, as the app shows them. */
    static int scale(String currency) {
        switch (currency) {
            case "USD": case "EUR": case "RUB": case "UST": return 2;
            case "XRP": case "TRX": return 6;
            default: return 8;
        }
    }

    static boolean crypto(String currency) {
        return scale(currency) != 2 || currency.equals("UST");
    }

    static BigDecimal down(BigDecimal v, String currency) {
        return v.setScale(scale(currency), RoundingMode.DOWN);
    }

    static BigDecimal up(BigDecimal v, String currency) {
        return v.setScale(scale(currency), RoundingMode.UP);
    }

    /** Reference rate: units of {@code to} for one unit of {@code from}. */
    static BigDecimal rate(String from, String to) {
        return USD_PRICE.get(from).divide(USD_PRICE.get(to), 10, RoundingMode.HALF_UP).stripTrailingZeros();
    }

    /** Parses a currency as the app sends it (its name or display name); null if unknown here. */
    static String currency(String s) {
        if (s == null) return null;
        String c = CURRENCY_ALIASES.getOrDefault(s.trim().toUpperCase(), s.trim().toUpperCase());
        return USD_PRICE.containsKey(c) ? c : null;
    }

    Account byLogin(String login) {
        if (login == null) return null;
        for (Account a : accounts.values()) {
            if (login.equalsIgnoreCase(a.number) || login.equalsIgnoreCase(a.email)) return a;
        }
        return null;
    }

    Account byNumber(String number) {
        for (Account a : accounts.values()) {
            if (a.number.equalsIgnoreCase(number)) return a;
        }
        return null;
    }

    PaySystem paySystem(String id, boolean out) {
        for (PaySystem ps : paySystems) {
            if (ps.id.equals(id) && ps.out == out) return ps;
        }
        return null;
    }

    /** Changes a balance; a debit larger than the balance fails and changes nothing. */
    void move(Account a, String currency, BigDecimal delta) throws ApiError {
        BigDecimal balance = a.balances.get(currency);
        BigDecimal result = balance.add(delta);
        if (result.signum() < 0) {
            throw new ApiError("balance", "Insufficient funds: the " + currency + " balance is "
                + balance.toPlainString());
        }
        a.balances.put(currency, result.setScale(scale(currency), RoundingMode.HALF_UP));
    }

    /** Delivers a code the way the server would (e-mail, SMS, Telegram, push): here, into the outbox. */
    void send(String to, String code) {
        outbox.put(to, code);
        if (log) System.out.println("[code] " + to + " -> " + code);
    }

    Operation operation(String type, Account payer, Account payee) {
        Operation op = new Operation();
        op.id = next("operation");
        op.date = now();
        op.type = type;
        op.status = "success";
        op.payerId = payer != null ? payer.id : null;
        op.payeeId = payee != null ? payee.id : null;
        op.from = payer != null ? payer.number : null;
        op.to = payee != null ? payee.number : null;
        operations.add(op);
        return op;
    }

    Operation operation(long id) {
        for (Operation op : operations) {
            if (op.id == id) return op;
        }
        return null;
    }

    void message(Account a, String title, String html, String action) {
        Message m = new Message();
        m.id = next("message");
        m.accountId = a.id;
        m.date = now();
        m.title = title;
        m.text = html;
        m.action = action;
        messages.add(m);
    }

    // ---- state classes ----

    static final class Account {
        long id;
        String number;
        String email;
        String password;
        String secretWord;
        String masterKey;
        String securityCode;
        String phone;
        String telegram;
        String pushToken;
        long registered;
        long lastAuth;
        String lastIp;
        boolean firstAuth = true;
        final Map<String, BigDecimal> balances = new LinkedHashMap<>();
        // security settings
        String authConfirm;
        String restoreConfirm;
        String securityIp;
        boolean restoreDisabled;
        boolean masterkeyEnabled;
        String notifyInPayment = "disabled";
        BigDecimal notifyMinSum = BigDecimal.ZERO;
        final Set<String> trustedIps = new HashSet<>();
        // verification of e-mail, phone, Telegram: step names to the values and codes they wait for
        final Map<String, String> pending = new HashMap<>();
        // personalization: status waiting / checking / success, type personal or business
        String personalization = "waiting";
        String personalizationType;
        int personalizationStep;
        final Map<String, String> personalData = new LinkedHashMap<>();
        final Map<String, String> cryptoAddresses = new HashMap<>();
        /** Payment templates: payment system id to template hash to template. */
        final Map<String, Map<String, Template>> templates = new LinkedHashMap<>();
    }

    static final class Session {
        String id;
        Long accountId;
        long expiresAt;
        Long supportId;
        String pushToken;
        String pushCode;
        /** Steps that wait for a code: login, registration, recovery. */
        final Map<String, String> pending = new HashMap<>();
    }

    static final class Operation {
        long id;
        long date;
        /** transfer, deposit, withdrawal or sci (a payment to a shop). */
        String type;
        /** success, processing, canceled, waiting, upload_documents, checking_documents ... */
        String status;
        Long payerId;
        Long payeeId;
        String from;
        String to;
        BigDecimal debited;
        String debitedCurrency;
        BigDecimal credited;
        String creditedCurrency;
        BigDecimal siteFee;
        String siteFeeCurrency;
        BigDecimal gateFee;
        String gateFeeCurrency;
        BigDecimal rate;
        boolean protect;
        int protectDays;
        String protectCode;
        String comment;
        String psId;
        String paySystem;
        boolean exchange;
        String detail;
        /** The client's id of a payout, so that a repeated request pays only once. */
        String uuid;
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> repeat = new LinkedHashMap<>();
        Map<String, String> shop;
    }

    static final class Template {
        String id;
        String psId;
        String hash;
        long date;
        int count;
        Map<String, String> data = new LinkedHashMap<>();
    }

    static final class Ticket {
        long id;
        Long accountId;
        Long supportId;
        String email;
        String category;
        String title;
        String operationId;
        String status = "processing";
        long date;
        final List<TicketMessage> messages = new ArrayList<>();
    }

    static final class TicketMessage {
        long id;
        boolean owner;
        long date;
        String text;
        final List<Map<String, Object>> files = new ArrayList<>();
    }

    static final class Message {
        long id;
        long accountId;
        long date;
        String title;
        String text;
        String action;
        boolean read;
    }

    /** An order to add money through an incoming payment system. */
    static final class Deposit {
        long id;
        long accountId;
        String psId;
        String psCurrency;
        BigDecimal payAmount;
        String currency;
        BigDecimal amount;
        BigDecimal siteFee;
        BigDecimal gateFee;
        /** waiting_payment, upload_documents, verification_of_documents, paid, canceled */
        String status;
        long created;
        long operationId;
        String smsCode;
        /** Status requests while the documents are being checked. */
        int checks;
    }

    static final class TradeOrder {
        long id;
        long accountId;
        /** buy or sell */
        String type;
        String base;
        String quote;
        BigDecimal price;
        BigDecimal amount;
        BigDecimal remaining;
        /** What is still held for the order: price currency for a buy, amount currency for a sell. */
        BigDecimal reserved;
        long date;
        /** active, done or canceled */
        String status = "active";
    }

    static final class Trade {
        long id;
        long date;
        String base;
        String quote;
        BigDecimal price;
        BigDecimal amount;
        TradeOrder buy;
        TradeOrder sell;
    }

    static final class Card {
        long id;
        long accountId;
        String currency;
        /** plastic or virtual */
        String type;
        /** NOT_PAID, READY_TO_ACTIVE, ACTIVE, BLOCKED, PFRAUD, CHECK_DATA */
        String status = "NOT_PAID";
        BigDecimal price;
        String number;
        BigDecimal balance = BigDecimal.ZERO;
        final Map<String, String> holder = new LinkedHashMap<>();
        /** The verification photo still expected: cp_file_pass, cp_file_address or null. */
        String verificationNext;
    }

    static final class Shop {
        String id;
        String name;
        String key;
    }

    static final class PaySystem {
        String id;
        String name;
        /** true for payout (outgoing) systems, false for ways to add money */
        boolean out;
        /** internal, card, crypto (payouts); web, sms, bank (adding money) */
        String kind;
        boolean isDefault;
        /** Currencies on the payment system's side. */
        List<String> currencies;
        /** Currencies of the wallet side. */
        List<String> currenciesTotal;
        String defaultCurrency;
        BigDecimal sitePercent = BigDecimal.ZERO;
        /** Gate fee per currency, as "percent%+fixed". */
        final Map<String, String> gate = new LinkedHashMap<>();
        final Map<String, BigDecimal> sumMin = new LinkedHashMap<>();
        final Map<String, BigDecimal> sumMax = new LinkedHashMap<>();
        final Map<String, Map<String, String>> fields = new LinkedHashMap<>();
    }
}
