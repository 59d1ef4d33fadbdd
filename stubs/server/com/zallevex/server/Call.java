/*
 * Stand-in for the app's server (the back end of ZallevexApi, which can't be had here): one call as
 * a handler sees it, the "req" object of the app's request (or the req[...] fields and files of a
 * multipart upload), the session its cookie names, and helpers to read the values.
 */
package com.zallevex.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Call {
    final Store store;
    final Store.Session session;
    final ObjectNode req;
    /** Files of a multipart upload, by part name. */
    final Map<String, Upload> files = new LinkedHashMap<>();
    final String ip;
    /** Where this server is reached, e.g. "http://127.0.0.1:8080/", for links and pictures. */
    final String baseUrl;
    /** Set-Cookie values to send besides the session cookie. */
    final List<String> cookies = new ArrayList<>();

    static final class Upload {
        String fileName;
        byte[] bytes;
    }

    Call(Store store, Store.Session session, ObjectNode req, String ip, String baseUrl) {
        this.store = store;
        this.session = session;
        this.req = req;
        this.ip = ip;
        this.baseUrl = baseUrl;
    }

    JsonNode node(String key) {
        JsonNode n = req.get(key);
        return n == null || n.isNull() ? null : n;
    }

    /** The value as text (numbers too), or null when absent. */
    String str(String key) {
        JsonNode n = node(key);
        if (n == null) return null;
        return n.isValueNode() ? n.asText() : n.toString();
    }

    boolean has(String key) {
        String s = str(key);
        return s != null && !s.trim().isEmpty();
    }

    String need(String key) throws ApiError {
        if (!has(key)) throw new ApiError(key, "The field " + key + " is required");
        return str(key).trim();
    }

    /** The app sends booleans as "Y" or "N". */
    boolean flag(String key) {
        String s = str(key);
        return s != null && (s.equalsIgnoreCase("Y") || s.equalsIgnoreCase("true") || s.equals("1"));
    }

    BigDecimal dec(String key) throws ApiError {
        if (!has(key)) return null;
        try {
            return new BigDecimal(str(key).trim().replace(" ", "").replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new ApiError(key, "Not a number: " + str(key));
        }
    }

    /** A whole number (an id, a paging cursor), or {@code absent} when not given. */
    long number(String key, long absent) throws ApiError {
        if (!has(key)) return absent;
        try {
            return Long.parseLong(str(key).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(key, "Not a number: " + str(key));
        }
    }

    /** A positive amount. */
    BigDecimal amount(String key) throws ApiError {
        BigDecimal v = dec(key);
        if (v == null || v.signum() <= 0) throw new ApiError(key, "Enter an amount greater than zero");
        return v;
    }

    String currency(String key) throws ApiError {
        String c = Store.currency(need(key));
        if (c == null) throw new ApiError(key, "Currency " + str(key) + " is not supported");
        return c;
    }

    String currencyOrNull(String key) throws ApiError {
        return has(key) ? currency(key) : null;
    }

    /** The logged-in account; otherwise the session has expired (or never logged in). */
    Store.Account account() throws ApiError {
        Store.Account a = session.accountId != null ? store.accounts.get(session.accountId) : null;
        if (a == null) throw new ApiError("session_expired", "Session expired, please log in again");
        return a;
    }

    Store.Account accountOrNull() {
        return session.accountId != null ? store.accounts.get(session.accountId) : null;
    }

    /** A JSON object from key, value, key, value ... in that order. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }
}
