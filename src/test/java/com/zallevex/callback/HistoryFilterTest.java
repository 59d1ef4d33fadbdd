/*
 * Checks HistoryFilter and the request HistoryLoader sends for it to a local recording server. It
 * covers the JSON filter fields, paging with an append id, and a kept history served again without
 * a request until a refresh. It also covers the error path and the filter's copy, equality, reset
 * and parcel round trip. The load helper puts what the loader's callbacks deliver into fields and
 * waits on turnover, so every load must end in a callback that sets it.
 */
package com.zallevex.callback;

import static com.zallevex.RecordingServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zallevex.R;
import com.zallevex.RecordingServer;
import com.zallevex.api.NetworkMonitor;
import com.zallevex.model.HistoryItem;
import com.zallevex.model.TransactionType;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The history filter and the history request HistoryLoader builds from it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFilterTest {
    private static final RecordingServer server = new RecordingServer();
    /**
     * Two items and turnover true: a load of this page yields ids 8 then 7 and a more flag of
     * true.
     */
    private static final String PAGE = "{\"result\":{\"list\":[{\"id\":\"8\"},{\"id\":\"7\"}],\"turnover\":true}}";

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
        System.setProperty("zallevex.baseUrl", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private Application app;
    /**
     * Filled from the loader's callbacks; load clears them first, so any value comes from the
     * latest load.
     */
    private List<String> ids;
    private Boolean turnover;
    /**
     * The string resource id the error handler received, null when no error was reported.
     */
    private Integer errorText;

    @Before
    public void setUp() {
        server.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a Date at 13:30 local time on the given day; clear() drops the seconds and
     * milliseconds, so equal days give equal dates. month is Calendar's zero-based month.
     */
    private static Date day(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, 13, 30);
        return calendar.getTime();
    }

    /** Loads history as the history screen does and waits for the result. */
    private void load(HistoryFilter filter, String append, boolean initialLoad) throws InterruptedException {
        // Cleared so that a value left by an earlier load cannot pass an assertion.
        ids = null;
        turnover = null;
        errorText = null;
        new HistoryLoader.HistoryLoaderBuilder(app)
                .setFilter(filter)
                .setAppend(append)
                .setInitialLoad(initialLoad)
                .setErrorHandler((error, text) -> errorText = text)
                .setCallback((items, more) -> {
                    // items can be null, as on a failed load, and ids then stays null.
                    if (items != null) {
                        ids = new ArrayList<>();
                        for (HistoryItem item : items) {
                            ids.add(item.id);
                        }
                    }
                    // Set last, because the wait below ends as soon as turnover is non-null, and
                    // ids must already be in place by then.
                    turnover = more;
                })
                .setClient(NetworkMonitor.getInstance(app))
                .build()
                .load();
        idleUntil(() -> turnover != null);
    }

    private static JsonNode json(String text) throws Exception {
        return new ObjectMapper().readTree(text);
    }

    @Test
    public void filterBecomesTheHistoryRequest() throws Exception {
        HistoryFilter filter = new HistoryFilter();
        // ADD_MONEY switched on goes out as type incoming.
        filter.toggleType(TransactionType.ADD_MONEY);
        filter.setDateFrom(day(2024, Calendar.MARCH, 5));
        server.answer(PAGE);
        load(filter, null, true);
        JsonNode request = server.take().json();
        assertEquals("history", request.get("action").asText());
        // A start day alone is a one-day range.
        assertEquals(json("{\"type\":\"incoming\",\"date_from\":\"05.03.2024\",\"date_to\":\"05.03.2024\"}"),
                request.get("req"));
        assertEquals(List.of("8", "7"), ids);
        assertTrue(turnover);

        // The next page of the same filter.
        filter.toggleType(TransactionType.OUTGOING_TRANSFER);
        filter.setDateTo(day(2024, Calendar.APRIL, 4));
        // The last id of the first page, 7, is passed as append and appears in the request under
        // that key.
        load(filter, "7", true);
        assertEquals(json("{\"type\":\"outgoing\",\"date_from\":\"05.03.2024\",\"date_to\":\"04.04.2024\",\"append\":\"7\"}"),
                server.take().json().get("req"));
    }

    @Test
    public void withoutFilterTheSharedHistoryIsReadAndRefreshFetchesItAgain() throws Exception {
        server.answer(PAGE);
        load(new HistoryFilter(), null, true);
        // An empty filter sends no req object at all.
        assertFalse(server.take().json().has("req"));
        assertEquals(List.of("8", "7"), ids);

        // Opening the screen again takes the kept history; a refresh asks the server.
        load(new HistoryFilter(), null, true);
        assertEquals(List.of("8", "7"), ids);
        // No request arrives, so the second opening was answered from the kept history.
        assertNull(server.poll(1));
        server.answer("{\"result\":{\"list\":[],\"turnover\":false}}");
        // initialLoad false is the refresh: it goes to the server, and its empty list is what the
        // callback gets.
        load(new HistoryFilter(), null, false);
        server.take();
        assertEquals(List.of(), ids);
    }

    @Test
    public void failedLoadReportsTheErrorAndNoItems() throws Exception {
        HistoryFilter filter = new HistoryFilter();
        filter.toggleType(TransactionType.EXCHANGE);
        server.answer("{\"result\":{\"error\":[{\"field\":\"date_from\",\"type\":\"error\",\"msg\":\"Bad date\"}]}}");
        load(filter, null, true);
        // On failure the callback still runs, with null items and turnover false, which ends the
        // wait in load.
        assertNull(ids);
        assertFalse(turnover);
        // The server's own message is not passed on; the handler gets the app's history error
        // string.
        assertEquals(Integer.valueOf(R.string.failed_to_load_history), errorText);
    }

    @Test
    public void filterScreenSeesChangesAndTheFilterSurvivesSavedState() {
        HistoryFilter filter = new HistoryFilter();
        filter.toggleType(TransactionType.EXCHANGE);
        filter.setDateFrom(day(2024, Calendar.MARCH, 5));
        filter.setDateTo(day(2024, Calendar.MARCH, 9));

        // The filter screen edits a copy and compares it with the filter it was given.
        HistoryFilter edited = new HistoryFilter(filter);
        assertEquals(filter, edited);
        edited.toggleType(TransactionType.EXCHANGE);
        assertFalse(edited.hasType(TransactionType.EXCHANGE));
        assertNotEquals(filter, edited);
        edited.toggleType(TransactionType.EXCHANGE);
        assertEquals(filter, edited);
        // Clearing only the end date makes the copy unequal, whichever side equals is called on.
        edited.setDateTo(null);
        assertNotEquals(filter, edited);
        assertNotEquals(edited, filter);
        // reset leaves the copy empty whatever it held.
        edited.reset();
        assertTrue(edited.isEmpty());

        Parcel parcel = Parcel.obtain();
        // Written and read back as a Parcelable, as saved state does; the position is rewound to
        // zero before reading.
        parcel.writeParcelable(filter, 0);
        parcel.setDataPosition(0);
        HistoryFilter restored = parcel.readParcelable(HistoryFilter.class.getClassLoader());
        parcel.recycle();
        assertEquals(filter, restored);
    }
}
