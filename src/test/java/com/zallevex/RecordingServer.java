/*
 * Runs a JDK HttpServer on the loopback interface that sends every path to serve. serve reads the
 * body, takes the next queued Answer (or falls back to an empty result), and records a Request for
 * the test thread. A test queues answers with answer before it triggers the app's call, then reads
 * what the app sent with take or poll. The requests queue is filled on the server's threads, so
 * those reads block until a request arrives. start must come before getBaseUrl and stop, and reset
 * empties both queues between tests.
 */
package com.zallevex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A local HTTP server for the tests that need to see the app's raw requests: it keeps each request
 * and answers with the queued answers in turn, then with an empty result.
 */
public final class RecordingServer {

    /** One request as the server received it. */
    public static final class Request {
        /**
         * Each header field holds the first value of that name, or null when the request had none.
         */
        public final String contentType;
        public final String userAgent;
        public final String cookie;
        public final byte[] body;

        Request(HttpExchange ex, byte[] body) {
            this.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            this.userAgent = ex.getRequestHeaders().getFirst("User-Agent");
            this.cookie = ex.getRequestHeaders().getFirst("Cookie");
            this.body = body;
        }

        public JsonNode json() throws IOException {
            // Parses the body again on every call; a body that is not JSON throws IOException.
            return new ObjectMapper().readTree(body);
        }

        public String action() throws IOException {
            // When there is no "action" field, path gives a missing node, whose text is "", so the
            // result is never null.
            return json().path("action").asText();
        }
    }

    /**
     * One queued response: the JSON body and the Set-Cookie values to send with it.
     */
    private static final class Answer {
        final String body;
        final String[] setCookies;

        Answer(String body, String[] setCookies) {
            this.body = body;
            this.setCookies = setCookies;
        }
    }

    /**
     * A blocking queue, so take can wait for a request still being handled on a server thread.
     */
    private final BlockingQueue<Request> requests = new LinkedBlockingQueue<>();
    /**
     * A concurrent queue, because the test thread adds answers while server threads poll them.
     */
    private final ConcurrentLinkedQueue<Answer> answers = new ConcurrentLinkedQueue<>();
    private HttpServer http;

    public void start() throws IOException {
        // Port 0 lets the system pick a free port, and backlog 0 uses the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public void stop() {
        // A delay of 0 stops the server without waiting for open exchanges.
        http.stop(0);
    }

    public String getBaseUrl() {
        // The port comes from the bound address, so it is the one the system chose at start.
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Queues the answer to a later request, with its Set-Cookie headers. */
    public void answer(String json, String... setCookies) {
        answers.add(new Answer(json, setCookies));
    }

    /** Forgets the requests and answers a test left behind. */
    public void reset() {
        requests.clear();
        answers.clear();
    }

    /** The next request the app sent, waiting up to 10 seconds for it. */
    public Request take() throws InterruptedException {
        // Up to 10 seconds; it fails instead of returning null, so callers that expect a request
        // need no null check.
        Request request = requests.poll(10, TimeUnit.SECONDS);
        if (request == null) {
            throw new AssertionError("the app sent no request");
        }
        return request;
    }

    /** The next request within the given time, or null. */
    public Request poll(long seconds) throws InterruptedException {
        // Returns null on timeout, for tests whose wait is longer than take's 10 seconds.
        return requests.poll(seconds, TimeUnit.SECONDS);
    }

    /** Runs the main looper, where the app's results arrive, until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of about 20 ms each, roughly 10 s. Each round runs the main looper's
        // pending tasks, then sleeps so the HTTP threads can make progress. The condition is
        // checked before the first round.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked again after the loop, because the last round may have made the condition true.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("no result reached the main thread");
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            // The whole body is read before the response is sent.
            in.transferTo(body);
        }
        // Answers go out one per request, in the order they were queued; with none queued the body
        // is {"result":{}} and no cookies are set.
        Answer answer = answers.poll();
        byte[] out = (answer != null ? answer.body : "{\"result\":{}}").getBytes(StandardCharsets.UTF_8);
        if (answer != null) {
            for (String cookie : answer.setCookies) {
                ex.getResponseHeaders().add("Set-Cookie", cookie);
            }
        }
        // Recorded before the response is sent, so take can return before the app has received
        // this answer.
        requests.add(new Request(ex, body.toByteArray()));
        ex.getResponseHeaders().add("Content-Type", "application/json");
        // The exact byte length is sent as a fixed Content-Length.
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
