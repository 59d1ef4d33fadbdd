/*
 * Stand-in for the app's server (the back end of ZallevexApi, which can't be had here): payment cards
 * (options, limits, order, payment, verification with photos, list) and paying a shop's invoice from
 * a balance (paymentInfo, paymentPay). An invoice is m_shop, m_orderid, m_amount, m_curr, m_desc and
 * m_sign, the SHA-256 (upper-case hex) of "shop:orderid:amount:curr:desc:shop key"; the card service
 * is shop 1, and shop 2 ("Demo Shop", key demo-secret) is there for payment links.
 */
package com.zallevex.server;

import static com.zallevex.server.Call.map;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CardHandlers {

    private static final List<String> CARD_CURRENCIES = Arrays.asList("USD", "EUR");

    static void register(ZallevexServer s) {
        s.on("optionZallevexCard", CardHandlers::options);
        s.on("limitZallevexCard", CardHandlers::limits);
        s.on("addZallevexCard", CardHandlers::order);
        s.on("payZallevexCard", CardHandlers::invoice);
        s.on("verificationZallevexCard", CardHandlers::verify);
        s.on("listZallevexCardFull", CardHandlers::list);
        s.on("paymentInfo", CardHandlers::paymentInfo);
        s.on("paymentPay", CardHandlers::paymentPay);
    }

    static String sign(String shop, String orderId, String amount, String currency, String description, String key) {
        try {
            String text = shop + ":" + orderId + ":" + amount + ":" + currency + ":" + description + ":" + key;
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> cardJson(Store.Card card) {
        return map("id", String.valueOf(card.id), "currency", card.currency, "balance", card.balance,
            "cardNo", card.number.substring(0, 4) + " **** **** " + card.number.substring(12), "status", card.status, "type", card.type);
    }

    private static Object options(Call c) {
        Map<String, String> countries = new LinkedHashMap<>();
        countries.put("AT", "Austria");
        countries.put("DE", "Germany");
        countries.put("ES", "Spain");
        countries.put("FR", "France");
        countries.put("GB", "United Kingdom");
        countries.put("IT", "Italy");
        return map("COUNTRY_SELECT", countries, "DELIVERY", Arrays.asList("Standard mail (10-20 days)", "Courier (3-5 days)"),
            "TEXT_LICENSE", "The card is issued by a licensed partner bank. By ordering it you accept the card terms and conditions.",
            "TEXT_LIMIT", "A virtual card costs 5, a plastic card 15 (in the card's currency). Limits grow once the card is verified.",
            "PDF_LIMIT", null);
    }

    private static Map<String, Object> limit(String currency, String amount) {
        return map("type", "currency", "currency", currency, "amount", amount);
    }

    private static Object limits(Call c) {
        List<Object> limits = new ArrayList<>();
        limits.add(map("type", "top", "title", "Card limits", "values", null));
        limits.add(map("type", "header", "title", "Per operation", "values", null));
        limits.add(map("type", "item", "title", "Purchase", "values", map(
            "not_verified", Arrays.asList(limit("USD", "500"), limit("EUR", "500")),
            "verified", Arrays.asList(limit("USD", "5000"), limit("EUR", "5000")))));
        limits.add(map("type", "item", "title", "Cash withdrawal", "values", map(
            "not_verified", Arrays.asList(limit("USD", "200"), limit("EUR", "200")),
            "verified", Arrays.asList(limit("USD", "1000"), limit("EUR", "1000")))));
        limits.add(map("type", "header", "title", "Per month", "values", null));
        limits.add(map("type", "item", "title", "All operations", "values", map(
            "not_verified", Arrays.asList(limit("USD", "2500"), limit("EUR", "2500")),
            "verified", Arrays.asList(limit("USD", "50000"), limit("EUR", "50000")))));
        limits.add(map("type", "bottom", "title", "Verify the card to raise its limits", "values", null));
        return map("limits", limits);
    }

    /** Orders a card (unpaid until payZallevexCard's invoice is paid). */
    private static Object order(Call c) throws ApiError {
        Store.Account a = c.account();
        if (!c.flag("card_terms_cond")) throw new ApiError("card_terms_cond", "Accept the card terms and conditions");
        String currency = c.currency("currency_card");
        if (!CARD_CURRENCIES.contains(currency)) throw new ApiError("currency_card", "Cards are issued in USD or EUR");
        String type = c.need("type_card");
        if (!type.equals("plastic") && !type.equals("virtual")) throw new ApiError("type_card", "Choose a plastic or virtual card");
        for (String key : Arrays.asList("firstName", "lastName", "dateOfBirth", "phone")) c.need(key);
        if (type.equals("plastic")) {
            // Delivered to the home (*_res) address unless card_address_delivery gives another one.
            String address = c.flag("card_address_delivery") ? "" : "_res";
            for (String key : Arrays.asList("country", "city", "address", "zipCode")) c.need(key + address);
        }
        Store.Card card = new Store.Card();
        card.id = c.store.next("card");
        card.accountId = a.id;
        card.currency = currency;
        card.type = type;
        card.price = new BigDecimal(type.equals("plastic") ? "15" : "5");
        card.number = "5375" + c.store.digits(12);
        for (java.util.Iterator<String> it = c.req.fieldNames(); it.hasNext(); ) {
            String key = it.next();
            if (c.has(key)) card.holder.put(key, c.str(key));
        }
        c.store.cards.put(card.id, card);
        return map("id", String.valueOf(card.id), "success", true);
    }

    private static Store.Card card(Call c) throws ApiError {
        Store.Account a = c.account();
        c.need("id");
        Store.Card card = c.store.cards.get(c.number("id", 0));
        if (card == null || card.accountId != a.id) throw new ApiError("id", "There is no such card");
        return card;
    }

    /** The invoice of the card service for an unpaid card, to pay with paymentPay. */
    private static Object invoice(Call c) throws ApiError {
        Store.Card card = card(c);
        if (!card.status.equals("NOT_PAID")) throw new ApiError("id", "The card is already paid");
        Store.Shop shop = c.store.shops.get("1");
        String amount = card.price.setScale(2).toPlainString();
        String description = "Zallevex " + card.type + " card " + card.id;
        String orderId = "card-" + card.id;
        return map("m_shop", shop.id, "m_orderid", orderId, "m_amount", amount, "m_curr", card.currency, "m_desc", description,
            "m_sign", sign(shop.id, orderId, amount, card.currency, description, shop.key),
            "payment_description", "Payment for the " + card.type + " card", "payment_receiver", shop.name);
    }

    /**
     * JSON: the holder's address data; the answer names the first photo wanted (cp_file_pass).
     * Multipart: req[id], req[fp] (the cp_file_pass photo) or req[fa] (cp_file_address)=1 and the
     * photo; the answer names the next one, none after the address photo.
     */
    private static Object verify(Call c) throws ApiError {
        Store.Card card = card(c);
        if (card.status.equals("NOT_PAID")) throw new ApiError("id", "Pay for the card first");
        if (!c.has("fp") && !c.has("fa")) {
            for (String key : Arrays.asList("address", "city", "country", "zipCode", "phone", "email")) card.holder.put(key, c.need(key));
            if (c.has("address2")) card.holder.put("address2", c.str("address2"));
            card.verificationNext = "cp_file_pass";
            return map("success", true, "next", card.verificationNext);
        }
        String photo = c.has("fp") ? "cp_file_pass" : "cp_file_address";
        if (!photo.equals(card.verificationNext)) throw new ApiError(photo, "This photo isn't expected now");
        if (c.files.isEmpty()) throw new ApiError("FILE_0", "Attach the photo");
        card.holder.put(photo, c.files.values().iterator().next().fileName);
        card.verificationNext = photo.equals("cp_file_pass") ? "cp_file_address" : null;
        return map("success", true, "next", card.verificationNext);
    }

    private static Object list(Call c) throws ApiError {
        Store.Account a = c.account();
        List<Object> list = new ArrayList<>();
        for (Store.Card card : c.store.cards.values()) if (card.accountId == a.id) list.add(cardJson(card));
        return map("list", list);
    }

    // ---- invoices ----

    private static Store.Shop checkInvoice(Call c) throws ApiError {
        Store.Shop shop = c.store.shops.get(c.need("m_shop"));
        if (shop == null) throw new ApiError("m_shop", "Unknown shop");
        c.need("m_orderid");
        c.amount("m_amount");
        c.currency("m_curr");
        String expected = sign(shop.id, c.str("m_orderid"), c.str("m_amount"), c.str("m_curr"), c.has("m_desc") ? c.str("m_desc") : "", shop.key);
        if (!expected.equalsIgnoreCase(c.need("m_sign"))) throw new ApiError("m_sign", "The invoice signature is wrong");
        return shop;
    }

    /** An invoice as the payer sees it: what, to whom, its state, and the payer's balances to pay from. */
    private static Object paymentInfo(Call c) throws ApiError {
        Store.Account a = c.account();
        Store.Shop shop = checkInvoice(c);
        boolean paid = c.store.paidInvoices.containsKey(shop.id + ":" + c.str("m_orderid"));
        return map("success", true, "result", map("amount", c.amount("m_amount"), "available_currencies", new ArrayList<>(a.balances.keySet()),
            "balance", a.balances, "currency", c.currency("m_curr"), "description", c.str("m_desc"), "recipient", shop.name,
            "status", paid ? "paid" : "waiting"));
    }

    /**
     * Pays an invoice from the balance named in schet (converted at the exchange rate if it's
     * another currency); with the master key on, only with master_key.
     */
    private static Object paymentPay(Call c) throws ApiError {
        Store store = c.store;
        Store.Account a = c.account();
        Store.Shop shop = checkInvoice(c);
        String key = shop.id + ":" + c.str("m_orderid");
        if (store.paidInvoices.containsKey(key)) throw new ApiError("m_orderid", "This invoice is already paid");
        if (a.masterkeyEnabled && !a.masterKey.equals(c.str("master_key"))) throw new ApiError("master_key", "Enter your master key");
        if (c.need("schet").contains("_")) throw new ApiError("schet", "Paying from a card is not possible here, choose a balance");
        String pay = c.currency("schet");
        String currency = c.currency("m_curr");
        BigDecimal amount = c.amount("m_amount");
        MoneyHandlers.Quote q = MoneyHandlers.quote(store.paySystem(Store.INTERNAL_PS, true), pay, currency, currency, amount, true, true);
        store.move(a, pay, q.pay.negate());
        Store.Operation op = store.operation("sci", a, null);
        op.to = shop.name;
        op.debited = q.pay;
        op.debitedCurrency = pay;
        op.credited = amount;
        op.creditedCurrency = currency;
        op.rate = q.rate;
        op.detail = "Payment to " + shop.name + ", order " + c.str("m_orderid");
        op.shop = new LinkedHashMap<>();
        op.shop.put("id", shop.id);
        op.shop.put("domain", shop.name);
        op.shop.put("orderid", c.str("m_orderid"));
        op.shop.put("description", c.str("m_desc"));
        store.paidInvoices.put(key, op.id);
        if (shop.id.equals("1") && c.str("m_orderid").startsWith("card-")) {
            Store.Card card = store.cards.get(Long.valueOf(c.str("m_orderid").substring(5)));
            if (card != null) card.status = card.type.equals("virtual") ? "ACTIVE" : "READY_TO_ACTIVE";
        }
        return map("success", true, "id", op.id);
    }
}
