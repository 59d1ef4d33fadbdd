/*
 * Stand-in for the app's server (the back end of ZallevexApi, which can't be had here), written from
 * the app's calls and models. It listens on a local port and answers every action the app sends:
 * POST of {"action": ..., "lang": ..., "req": {...}} (or a multipart upload with the action inside),
 * with {"USER_ID", "session_terminate_time", "execution_time", "result": {...}}, keeping the session
 * in the PHPSESSID cookie. All state lives in memory (Store) and is lost when it stops.
 *
 * Run by itself: java -cp <test classes>:<jackson jars> com.zallevex.server.ZallevexServer [port]
 */
package com.zallevex.server;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class ZallevexServer {

    interface Handler {
        /** Returns the answer's result (a Map); throws ApiError for an error answer. */
        Object handle(Call c) throws ApiError;
    }

    static final ObjectMapper JSON = new ObjectMapper()
        .configure(JsonGenerator.Feature.WRITE_BIGDECIMAL_AS_PLAIN, true);
    static final String SESSION_COOKIE = "PHPSESSID";
    static final String SUPPORT_COOKIE = "BITRIX_SM_SUPPORT_NOT_AUTH_PWD";

    final Store store = new Store();
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer http;

    public ZallevexServer() {
        AuthHandlers.register(this);
        MoneyHandlers.register(this);
        TradeHandlers.register(this);
        CardHandlers.register(this);
        SupportHandlers.register(this);
    }

    void on(String action, Handler handler) {
        handlers.put(action, handler);
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free port (see getPort). */
    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app, e.g. "http://127.0.0.1:8080/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** The last code sent to "email:ADDRESS", "phone:NUMBER", "telegram:LOGIN" or "push:TOKEN". */
    public String sentCode(String to) {
        synchronized (store) {
            return store.outbox.get(to);
        }
    }

    /** m_sign of an invoice of shop "1" (the card service) or "2" (Demo Shop), e.g. for a payment link. */
    public String signInvoice(String shop, String orderId, String amount, String currency, String description) {
        synchronized (store) {
            return CardHandlers.sign(shop, orderId, amount, currency, description, store.shops.get(shop).key);
        }
    }

    /** How long a login session lives without requests (900 s unless set). */
    public void setSessionSeconds(long seconds) {
        synchronized (store) {
            store.sessionSeconds = seconds;
        }
    }

    /** Prints each action and each code sent to standard output. */
    public void setLogging(boolean log) {
        synchronized (store) {
            store.log = log;
        }
    }

    public static void main(String[] args) throws IOException {
        ZallevexServer server = new ZallevexServer();
        server.setLogging(true);
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Zallevex stand-in server at " + server.getBaseUrl());
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestMethod().equals("GET")) {
                servePage(ex, path, ex.getRequestURI().getQuery());
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            byte[] answer;
            List<String> setCookies = new ArrayList<>();
            synchronized (store) {
                answer = JSON.writeValueAsBytes(dispatch(ex, body, setCookies));
            }
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            for (String cookie : setCookies) ex.getResponseHeaders().add("Set-Cookie", cookie);
            send(ex, 200, answer);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, ("Internal error: " + e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Map<String, Object> dispatch(HttpExchange ex, byte[] body, List<String> setCookies) throws IOException {
        long started = System.nanoTime();
        Map<String, String> cookies = cookies(ex.getRequestHeaders().getFirst("Cookie"));
        Store.Session session = session(cookies.get(SESSION_COOKIE), setCookies);
        if (session.supportId == null && cookies.containsKey(SUPPORT_COOKIE)) {
            session.supportId = store.supportUsers.get(cookies.get(SUPPORT_COOKIE));
        }
        if (session.accountId != null && session.expiresAt < System.currentTimeMillis()) {
            session.accountId = null;
        }
        if (session.accountId != null) {
            session.expiresAt = System.currentTimeMillis() + store.sessionSeconds * 1000;
        }

        String host = ex.getRequestHeaders().getFirst("Host");
        String baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Call call;
        String action;
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType != null ? contentType : "");
        if (contentType != null && contentType.startsWith("multipart/") && boundary.find()) {
            call = new Call(store, session, JSON.createObjectNode(), ip, baseUrl);
            action = multipart(body, boundary.group(1), call);
        } else {
            JsonNode request = body.length > 0 ? JSON.readTree(body) : JSON.createObjectNode();
            JsonNode req = request.get("req");
            call = new Call(store, session, req instanceof ObjectNode ? (ObjectNode) req : JSON.createObjectNode(), ip, baseUrl);
            action = request.path("action").asText("");
        }

        Map<String, Object> result;
        try {
            Handler handler = handlers.get(action);
            if (handler == null) throw new ApiError("action", "Undefined action");
            Object answer = handler.handle(call);
            result = answer instanceof Map ? castMap(answer) : new LinkedHashMap<>();
            if (store.log) System.out.println("[" + action + "] ok");
        } catch (ApiError e) {
            result = new LinkedHashMap<>(e.result);
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("field", e.field);
            error.put("type", "error");
            error.put("msg", e.getMessage());
            error.put("value", e.getMessage());
            result.put("error", Collections.singletonList(error));
            if (store.log) System.out.println("[" + action + "] error " + e.field + ": " + e.getMessage());
        }
        setCookies.addAll(call.cookies);

        Map<String, Object> envelope = new LinkedHashMap<>();
        boolean loggedIn = session.accountId != null && store.sessions.containsKey(session.id);
        envelope.put("USER_ID", loggedIn ? session.accountId : null);
        envelope.put("session_terminate_time", loggedIn
            ? Math.max(0, (session.expiresAt - System.currentTimeMillis()) / 1000) : null);
        envelope.put("execution_time", (System.nanoTime() - started) / 1e9);
        envelope.put("result", result);
        return envelope;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    /** The session the cookie names, or a new one (sent back in Set-Cookie) when it names none. */
    private Store.Session session(String id, List<String> setCookies) {
        Store.Session session = id != null ? store.sessions.get(id) : null;
        if (session == null) {
            session = new Store.Session();
            session.id = store.token(26, "abcdefghijklmnopqrstuvwxyz0123456789");
            store.sessions.put(session.id, session);
            setCookies.add(SESSION_COOKIE + "=" + session.id + "; path=/; HttpOnly");
        }
        return session;
    }

    private static Map<String, String> cookies(String header) {
        Map<String, String> cookies = new HashMap<>();
        if (header == null) return cookies;
        for (String pair : header.split(";")) {
            int i = pair.indexOf('=');
            if (i > 0) cookies.put(pair.substring(0, i).trim(), pair.substring(i + 1).trim());
        }
        return cookies;
    }

    /**
     * Reads a multipart body into the call: "action" is returned, "req[name]" parts become req
     * fields, parts with a file name become files. The app's bodies repeat delimiters and may end
     * without the closing one, so empty and headerless parts are skipped.
     */
    private static String multipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String action = "";
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            if (part.startsWith("--")) break;
            if (part.startsWith("\r\n")) part = part.substring(2);
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String headers = part.substring(0, end);
            String content = part.substring(end + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName.find()) {
                Call.Upload upload = new Call.Upload();
                upload.fileName = fileName.group(1);
                upload.bytes = bytes;
                call.files.put(name.group(1), upload);
            } else {
                String value = new String(bytes, StandardCharsets.UTF_8).trim();
                String key = name.group(1);
                if (key.equals("action")) action = value;
                else if (key.startsWith("req[") && key.endsWith("]")) call.req.put(key.substring(4, key.length() - 1), value);
            }
        }
        return action;
    }

    /** GET: payment-system pictures and the pages of a web payment (pay, success.php, fail.php). */
    private void servePage(HttpExchange ex, String path, String query) throws IOException {
        Matcher image = Pattern.compile("/img/(\\w+)\\.png").matcher(path);
        if (image.matches()) {
            ex.getResponseHeaders().add("Content-Type", "image/png");
            send(ex, 200, picture(image.group(1)));
            return;
        }
        String html;
        synchronized (store) {
            html = MoneyHandlers.webPaymentPage(store, path, query);
        }
        if (html == null) {
            send(ex, 404, "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
        send(ex, 200, html.getBytes(StandardCharsets.UTF_8));
    }

    /** A small logo for a payment system: a disc in a colour taken from its id. */
    private static byte[] picture(String id) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((id.hashCode() & 0xff) / 255f, 0.6f, 0.8f)));
        g.fillOval(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
