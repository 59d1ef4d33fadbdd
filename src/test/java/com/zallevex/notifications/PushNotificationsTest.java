/*
 * Each test signs up, opens TicketsActivity as the signed-in screen, and delivers a data push
 * whose msg_type is balance, new_message, ticket_update or system. push waits for the single
 * notification that results, and the private tap checks its title and sends its content intent as
 * the user's tap would. Balance pushes go straight to TransactionActivity. Message and ticket
 * pushes first reach MainActivity with an action, and the test builds each activity in turn to
 * follow on to the detail fragment. A system push shows a dialog instead.
 */
package com.zallevex.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.zallevex.AppTestBase;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedIn;
import com.zallevex.api.ZallevexApi;
import com.zallevex.api2.DataRepository;
import com.zallevex.messages.MessagesActivity;
import com.zallevex.messages.fragments.MessageDetailFragment;
import com.zallevex.model.ComposeTicketRequest;
import com.zallevex.tickets.TicketsActivity;
import com.zallevex.tickets.compose.TicketDetailsFragment;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 53-56: a push arrives through the messaging service while the user is on a signed-in screen; the app shows a
 * notification, and tapping it leads to the transaction, the message, the ticket or the system message.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest extends AppTestBase {
    /**
     * These fields are set in signInOnSettings, which JUnit runs before every test, so each test
     * works with a new account and client.
     */
    private Application app;
    private String login;
    private ZallevexApi api;

    @Before
    public void signInOnSettings() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // login is the new account's number, and every push carries it as account_number.
        login = SignedIn.signUp(false).login;
        api = DataRepository.from(app).getZallevexApi();
        // The dashboard keeps the account number that pushes are checked against.
        app.getSharedPreferences("account_data", 0).edit()
                .putString("number", login).putString("notification_number", login).apply();
        Robolectric.buildActivity(TicketsActivity.class).setup();
        settle();
        // Drains the queue of started activities, so awaitStarted in each test sees only what the
        // notification starts and nothing from setup.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the screen started itself
        }
    }

    @Test
    public void balancePushOpensTheTransaction() throws Exception {
        tap(push("msg_type", "balance", "account_number", login, "transaction_number", "4711",
                "notification_title", "Balance", "notification_text", "You received 5 USD"), "Balance");

        // The push's transaction_number must arrive on the intent as the transaction_id extra.
        Intent next = awaitStarted(TransactionActivity.class);
        assertEquals("action_transaction", next.getAction());
        assertEquals("4711", next.getStringExtra("transaction_id"));
    }

    @Test
    public void messagePushOpensTheMessage() throws Exception {
        // Takes the id of the first message the server already holds for the account, so the
        // detail screen has a real message to load.
        String id = SignedIn.answer(api.getMessages()).result.list.get(0).id;
        tap(push("msg_type", "new_message", "account_number", login, "id", id, "count", "1",
                "notification_title", "New message", "notification_text", "You have a new message"), "New message");

        Intent main = awaitStarted(MainActivity.class);
        assertEquals("action_new_message", main.getAction());
        // Robolectric records started activities without launching them. The test therefore builds
        // MainActivity with the received intent so it acts on the action, then builds
        // MessagesActivity from the intent that one starts.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent messages = awaitStarted(MessagesActivity.class);
        MessagesActivity screen = Robolectric.buildActivity(MessagesActivity.class, messages).setup().get();
        await("the message", () -> {
            Fragment shown = shown(screen);
            // getView is checked before findViewById, because the fragment can be shown before its
            // view exists. The subtitle must contain the account number.
            return shown instanceof MessageDetailFragment && shown.getView() != null
                    && ((TextView) shown.getView().findViewById(R.id.text_subtitle)).getText().toString()
                            .contains(login);
        });
    }

    @Test
    public void ticketPushOpensTheTicket() throws Exception {
        ComposeTicketRequest request = new ComposeTicketRequest();
        request.subject = "Withdrawal";
        request.message = "Where is my withdrawal?";
        // A real ticket is created first, so the push's id points at one the detail screen can
        // load. Its subject, Withdrawal, is what the screen must show.
        String id = SignedIn.answer(api.addTicket(request)).result.id;
        tap(push("msg_type", "ticket_update", "account_number", login, "id", id, "count", "1",
                "notification_title", "Support answered", "notification_text", "Your ticket was updated"),
                "Support answered");

        Intent main = awaitStarted(MainActivity.class);
        assertEquals("action_ticket_update", main.getAction());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent tickets = awaitStarted(TicketsActivity.class);
        TicketsActivity screen = Robolectric.buildActivity(TicketsActivity.class, tickets).setup().get();
        await("the ticket", () -> {
            Fragment shown = shown(screen);
            return shown instanceof TicketDetailsFragment && shown.getView() != null
                    && ((TextView) shown.getView().findViewById(R.id.text_view_subject)).getText().toString()
                            .equals("Withdrawal");
        });
    }

    @Test
    public void systemPushShowsItsMessageWithDetailsLink() throws Exception {
        tap(push("msg_type", "system", "account_number", login, "sys_msg_title", "Maintenance",
                "sys_msg_text", "Transfers pause tonight", "details_url", "https://service.example/news",
                "notification_title", "Zallevex", "notification_text", "Maintenance tonight"), "Zallevex");

        await("the dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Transfers pause tonight",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Here the negative button opens the details link: it must start an ACTION_VIEW intent
        // whose data is the push's details_url.
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent[] browser = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, because a lambda can
        // only capture effectively final locals.
        await("the browser", () -> (browser[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, browser[0].getAction());
        assertEquals("https://service.example/news", browser[0].getDataString());
    }

    /** Delivers a data push; returns the one notification it shows. */
    private Notification push(String... keysAndValues) throws InterruptedException {
        // Fails unless exactly one notification exists, so a push that shows two, or one left over
        // from setup, is caught.
        deliverPush(keysAndValues);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await("the notification", () -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private void tap(Notification notification, String title) throws Exception {
        // Checks the title first so the right notification is tapped, then sends its
        // PendingIntent. send throws if that intent was cancelled.
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        notification.contentIntent.send();
    }
}
