package com.zallevex;

import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zallevex.api2.DataRepository;
import com.zallevex.model.RegisterStep2Response;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * A signed-up user for the money jobs: the app's own API registers an account (captcha sign-up, confirmed with
 * the e-mailed code), so the app holds the session cookie as after its sign-up flow; money arrives through the server's
 * add-money flow (a web card payment, paid on its success page).
 */
public abstract class SignedInTestBase extends AppTestBase {
    protected String accountNumber;

    @Before
    public void signUp() throws Exception {
        // A phone has an Android id (the app sends it with payments); Robolectric's device has none.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a1e7b3c9d2f4e60");
        DataRepository repository = DataRepository.from(RuntimeEnvironment.getApplication());
        AtomicReference<Object> step1 = new AtomicReference<>();
        String email = "money" + System.nanoTime() + "@example.com";
        repository.getZallevexApi().registerWithCaptcha(email, "captcha")
                .enqueue((e, r, meta) -> step1.set(e != null ? e : r));
        await("registration step 1", () -> step1.get() != null);
        AtomicReference<Object> step2 = new AtomicReference<>();
        repository.getZallevexApi().confirmRegistration(server.sentCode("email:" + email)).enqueue((e, r, meta) -> step2.set(e != null ? e : r));
        await("registration step 2", () -> step2.get() != null);
        assertNull(String.valueOf(step2.get()), step2.get() instanceof Throwable ? step2.get() : null);
        accountNumber = ((RegisterStep2Response) step2.get()).result.data.login;
    }

    /** Adds money as the add-money job does with a web card payment: the order, then its payment page's success. */
    protected void addMoney(String amount, String currency) throws Exception {
        addMoney(DataRepository.from(RuntimeEnvironment.getApplication()).getCookieHeader(), amount, currency);
    }

    /** Adds money the same way to the account whose session the cookie names. */
    protected void addMoney(String cookie, String amount, String currency) throws Exception {
        JsonNode answer = post(cookie, "{\"action\":\"payment\",\"lang\":\"en\",\"req\":{\"amount\":\"" + amount + "\",\"curr\":\""
                + currency + "\",\"form\":{\"ps\":\"2609\",\"ps_curr\":\"" + currency + "\"}}}");
        String order = answer.path("result").path("orderId").asText();
        HttpURLConnection paid = (HttpURLConnection) new URL(server.getBaseUrl() + "success.php?order=" + order).openConnection();
        if (paid.getResponseCode() != 200) {
            throw new AssertionError("payment of order " + order + " failed: " + answer);
        }
    }

    /** The first fragment of the given class under the manager, at any depth. */
    protected static <T> T find(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** The server's balance of the account in one currency, e.g. "150.0". */
    protected String balance(String currency) throws Exception {
        return balance(DataRepository.from(RuntimeEnvironment.getApplication()).getCookieHeader(), currency);
    }

    /** The balance in one currency of the account whose session the cookie names. */
    protected String balance(String cookie, String currency) throws Exception {
        return post(cookie, "{\"action\":\"balance\",\"lang\":\"en\",\"req\":{}}").path("result").path(currency).asText();
    }

    /** Signs up a second account over HTTP, as another device would; returns its session cookie. */
    protected String otherAccount() throws Exception {
        HttpURLConnection http = open("");
        send(http, "{\"action\":\"registration\",\"lang\":\"en\",\"req\":{\"email\":\"other" + System.nanoTime()
                + "@example.com\",\"g-recaptcha-response\":\"captcha\"}}");
        String cookie = http.getHeaderField("Set-Cookie").split(";")[0];
        post(cookie, "{\"action\":\"registration\",\"lang\":\"en\",\"req\":{\"without_confirmation\":\"Y\"}}");
        return cookie;
    }

    /** Posts an action with the app's session cookie. */
    protected JsonNode post(String json) throws Exception {
        return post(DataRepository.from(RuntimeEnvironment.getApplication()).getCookieHeader(), json);
    }

    /** Posts an action with the given cookie header. */
    protected JsonNode post(String cookie, String json) throws Exception {
        return send(open(cookie), json);
    }

    private HttpURLConnection open(String cookie) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.getBaseUrl()).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("Cookie", cookie);
        return http;
    }

    private static JsonNode send(HttpURLConnection http, String json) throws Exception {
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new ObjectMapper().readTree(in);
        }
    }
}
