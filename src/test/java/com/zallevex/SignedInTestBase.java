/*
 * Before each test, gives the Robolectric phone an Android id and signs up an account with its
 * e-mail confirmed, keeping its login as accountNumber. The money helpers post to the test server
 * under a session, by default appSession(). addMoney creates an order through "payment" and then
 * requests success.php for that order, and balance reads one currency field from "balance". The UI
 * helpers build MainActivity, settle, and tap either a bottom-navigation item or a dashboard row.
 * find searches fragments depth-first through their child managers.
 */
package com.zallevex;

import androidx.recyclerview.widget.RecyclerView;
import com.fasterxml.jackson.databind.JsonNode;
import com.zallevex.balance.overview.BalanceOverviewFragment;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A signed-up user for the money jobs: the app's own API registers an account with its e-mail confirmed
 * ({@link SignedIn#signUp}), so the app holds the session cookie as after its sign-up flow; money arrives through the server's
 * add-money flow (a web card payment, paid on its success page).
 */
public abstract class SignedInTestBase extends AppTestBase {
    protected String accountNumber;

    @Before
    public void signUpWithEmail() throws Exception {
        // A phone has an Android id (the app sends it with payments); Robolectric's device has none.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5a1e7b3c9d2f4e60");
        // The login the server returns is the account number.
        accountNumber = SignedIn.signUp(true).login;
    }

    /** Adds money as the add-money job does with a web card payment: the order, then its payment page's success. */
    protected void addMoney(String amount, String currency) throws Exception {
        addMoney(appSession(), amount, currency);
    }

    /** Adds money the same way to the account of the given session. */
    protected void addMoney(String[] session, String amount, String currency) throws Exception {
        // amount and currency go into the JSON unescaped, so they must not contain quotes.
        JsonNode answer = post(session, "payment", "{\"amount\":\"" + amount + "\",\"curr\":\""
                + currency + "\",\"form\":{\"ps\":\"2609\",\"ps_curr\":\"" + currency + "\"}}");
        // A missing orderId becomes "", and success.php is then requested with an empty order.
        String order = answer.path("orderId").asText();
        HttpURLConnection paid = (HttpURLConnection) new URL(server.getBaseUrl() + "success.php?order=" + order).openConnection();
        // getResponseCode sends the GET; a non-200 status fails and includes the payment answer in
        // the message.
        if (paid.getResponseCode() != 200) {
            throw new AssertionError("payment of order " + order + " failed: " + answer);
        }
    }

    /** The first fragment of the given class under the manager, at any depth. */
    protected static <T> T find(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        // Pre-order search: a fragment is matched before its children, and the result is null when
        // no fragment at any depth matches.
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Opens the main screen on one tab of its bottom navigation. */
    protected static MainActivity openTab(int item) throws InterruptedException {
        // setup takes the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // item is a menu item id, looked up inside the bottom navigation view.
        tap(main.findViewById(R.id.bottom_nav).findViewById(item));
        settle();
        return main;
    }

    /** Opens the main screen and the currency account of one of its dashboard's rows. */
    protected static MainActivity openAccount(int row) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // If no BalanceOverviewFragment is attached, find returns null and this line throws
        // NullPointerException.
        RecyclerView rows = find(main.getSupportFragmentManager(), BalanceOverviewFragment.class).requireView()
                .findViewById(R.id.recycler_accounts);
        // getChildAt counts only the row views currently laid out, so row indexes the visible
        // rows.
        tap(rows.getChildAt(row));
        settle();
        return main;
    }

    /** The server's balance of the account in one currency, e.g. "150.0". */
    protected String balance(String currency) throws Exception {
        return balance(appSession(), currency);
    }

    /** The balance in one currency of the account of the given session. */
    protected String balance(String[] session, String currency) throws Exception {
        // A currency missing from the answer gives "".
        return post(session, "balance", "{}").path(currency).asText();
    }
}
