/*
 * Drives the tickets screen under Robolectric against the signed-in user's API: composing a ticket
 * with an attached file, opening a ticket and replying, and paging the list. Each test builds
 * TicketsActivity and polls its view tree with await until the expected fragment or rows appear.
 * It then acts through taps and typed text, and checks the outcome both on screen and by asking
 * the API directly through the api field. The counts asserted (one ticket, then 20 and 25 rows)
 * rely on the user's ticket list holding only what the test itself adds.
 */
package com.zallevex.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.zallevex.AppTestBase;
import com.zallevex.R;
import com.zallevex.SignedIn;
import com.zallevex.api.ZallevexApi;
import com.zallevex.api2.DataRepository;
import com.zallevex.model.ComposeTicketRequest;
import com.zallevex.model.TicketDetailsResponse;
import com.zallevex.model.TicketInfo;
import com.zallevex.tickets.compose.ComposeTicketFragment;
import com.zallevex.tickets.compose.TicketDetailsFragment;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 32-34: the tickets screen lists the user's tickets, opens a new one with a file, shows one and sends a reply. */
@RunWith(RobolectricTestRunner.class)
public class TicketsActivityTest extends AppTestBase {
    /**
     * Used by every test to seed tickets before the screen opens and to read back what the screen
     * sent; it is set again before each test.
     */
    private ZallevexApi api;

    /**
     * Runs before each test, so each test starts signed in and with api taken after that sign-up.
     */
    @Before
    public void signUp() throws Exception {
        SignedIn.signUp(false);
        api = DataRepository.from(RuntimeEnvironment.getApplication()).getZallevexApi();
    }

    @Test
    public void composesNewTicket() throws Exception {
        TicketsActivity activity = Robolectric.buildActivity(TicketsActivity.class).setup().get();
        // The container is checked first, so the compose button is asked about only once the
        // screen's views exist.
        await("the tickets screen", () -> activity.findViewById(R.id.tickets_container) != null
                && activity.findViewById(R.id.button_compose_new_ticket).isShown());
        tap(activity.findViewById(R.id.button_compose_new_ticket));
        // isResumed is awaited as well, because the form's view and fields are read right after.
        await("the form", () -> shown(activity) instanceof ComposeTicketFragment && shown(activity).isResumed());

        View form = shown(activity).getView();
        // Each form field must carry a hint; TextUtils.isEmpty fails the test on a null hint as
        // well as an empty one.
        for (int field : new int[] {R.id.edit_text_subject, R.id.edit_text_operation_id, R.id.edit_text_message}) {
            assertFalse(TextUtils.isEmpty(((TextView) form.findViewById(field)).getHint()));
        }
        ((TextView) form.findViewById(R.id.edit_text_subject)).setText("Card payment");
        ((TextView) form.findViewById(R.id.edit_text_message)).setText("My payment is stuck");
        // Granted ahead of the tap, so a permission check in the app passes and a started picker
        // intent can be awaited next.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ImageButton attach = form.findViewById(R.id.button_attach);
        assertIcon(attach);
        tap(attach);
        // The intent the activity started is kept, because receiveResult needs that same intent to
        // route the result back to its request.
        Intent picker = awaitStarted(activity);
        File receipt = new File(activity.getCacheDir(), "receipt.png");
        // A four-byte file is written so that the Uri handed back points to something that exists.
        Files.write(receipt.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt)));
        // A count of exactly 1 shows the picker result was handled and the file listed once.
        await("the attached file", () -> ((ListView) form.findViewById(R.id.list_view_attached_files)).getCount() == 1);
        tap(form.findViewById(R.id.button_send));

        // The form closing marks the end of sending; only after that is the server asked.
        await("the form to close", () -> !(shown(activity) instanceof ComposeTicketFragment));
        // The server must hold exactly one ticket, titled with the typed subject, whose first
        // message carries the one attached file.
        List<TicketInfo> tickets = SignedIn.answer(api.getTicketList()).result.list;
        assertEquals(1, tickets.size());
        assertEquals("Card payment", tickets.get(0).title);
        assertEquals(1, SignedIn.answer(api.getTicketDetail(tickets.get(0).id)).result.list.get(0).files.size());
    }

    @Test
    public void opensTicketAndReplies() throws Exception {
        // The ticket is created through the API before the activity starts, so the list must show
        // it on its first load.
        ComposeTicketRequest request = new ComposeTicketRequest();
        request.subject = "Exchange rate";
        request.message = "Which rate applies?";
        String ticketId = SignedIn.answer(api.addTicket(request)).result.id;

        TicketsActivity activity = Robolectric.buildActivity(TicketsActivity.class).setup().get();
        await("the ticket row", () -> {
            RecyclerView list = activity.findViewById(R.id.recycler_view_tickets);
            // getChildCount counts the row views laid out, so 1 means the single ticket has been
            // bound and placed.
            return list != null && list.getChildCount() == 1;
        });
        RecyclerView list = activity.findViewById(R.id.recycler_view_tickets);
        assertEquals("Exchange rate",
                ((TextView) list.getChildAt(0).findViewById(R.id.text_view_subject)).getText().toString());
        // The wait below passes only once TicketDetailsFragment is shown and its conversation
        // holds the one opening message.
        tap(list.getChildAt(0));
        await("the conversation", () -> {
            if (!(shown(activity) instanceof TicketDetailsFragment)) return false;
            RecyclerView conversation = shown(activity).getView().findViewById(R.id.recycler_view_conversation);
            return conversation.getChildCount() == 1;
        });

        View details = shown(activity).getView();
        ImageButton attach = details.findViewById(R.id.image_button_attach_file), send = details.findViewById(R.id.image_button_send);
        assertIcon(attach);
        assertIcon(send);
        // Drawables loaded from the same resource share one ConstantState, so the same icon on
        // both buttons would fail this check.
        assertTrue("attach and send: told-apart pictures", attach.getDrawable().getConstantState() != send.getDrawable().getConstantState());
        assertFalse(TextUtils.isEmpty(((TextView) details.findViewById(R.id.edit_text_message)).getHint()));
        ((TextView) details.findViewById(R.id.edit_text_message)).setText("Thanks, and for EUR?");
        tap(details.findViewById(R.id.image_button_send));

        // The reply must reach the server as the ticket's second message, in that order, before
        // the screen is checked.
        await("the reply on the server", () -> {
            TicketDetailsResponse answer = SignedIn.answer(api.getTicketDetail(ticketId));
            return answer.result.list.size() == 2 && answer.result.list.get(1).message.equals("Thanks, and for EUR?");
        });
        // Read from the details view captured before sending, so this passes only if that same
        // view shows the reply.
        await("the reply shown", () -> ((RecyclerView) details.findViewById(R.id.recycler_view_conversation))
                .getChildCount() == 2);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // 25 tickets are more than one page of 20, as the waits below count.
        for (int i = 0; i < 25; i++) {
            ComposeTicketRequest request = new ComposeTicketRequest();
            request.subject = "Question " + i;
            request.message = "Which rate applies?";
            SignedIn.answer(api.addTicket(request));
        }
        TicketsActivity activity = Robolectric.buildActivity(TicketsActivity.class).setup().get();
        await("the first page", () -> {
            RecyclerView list = activity.findViewById(R.id.recycler_view_tickets);
            // The adapter's item count is used rather than child views, since rows below the
            // screen are not laid out.
            return list != null && list.getAdapter().getItemCount() == 20;
        });
        View screen = shown(activity).getView();
        // paging waits until the app bar has collapsed, as it does when the list scrolls up under it
        ((AppBarLayout) screen.findViewById(R.id.appbar_layout)).setExpanded(false, false);
        // Advancing the main looper lets the collapse and any delayed work finish before the
        // scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NestedScrollView scroll = screen.findViewById(R.id.tickets_view);
        // Scrolling to the bottom edge of the scroll view's content puts the end of the list in
        // view.
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom());
        // The method is not public, so it is reached by reflection; without it the tree's
        // scroll-changed listeners would not hear of scrollTo here.
        Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged"); // a drawn frame calls it
        scrolled.setAccessible(true);
        scrolled.invoke(screen.getViewTreeObserver());
        // 25 means the second page brought the remaining five tickets.
        await("the second page", () -> ((RecyclerView) screen.findViewById(R.id.recycler_view_tickets))
                .getAdapter().getItemCount() == 25);
    }
}
