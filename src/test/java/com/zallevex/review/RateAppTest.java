/*
 * Drives the in-app rating sheet end to end under Robolectric. A signed-up user opens the main
 * screen, and a push with msg_type open_reviews brings up the bottom sheet tagged
 * review_bottom_sheet. One tap on the rating bar picks three stars, and Next opens the comment
 * step. Both tests reach that point through openCommentStep and finish in awaitReview, which polls
 * the server's ticket list until the newest ticket carries the three-of-five title. One test sends
 * with a comment; the other only pauses and stops the activity, and the rating must still arrive.
 */
package com.zallevex.review;

import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import com.zallevex.AppTestBase;
import com.zallevex.MainActivity;
import com.zallevex.R;
import com.zallevex.SignedIn;
import com.zallevex.api2.DataRepository;
import com.zallevex.model.TicketInfo;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 35: an open_reviews push on the main screen asks for a rating; a low rating with a comment reaches support. */
@RunWith(RobolectricTestRunner.class)
public class RateAppTest extends AppTestBase {

    @Test
    public void lowRatingWithCommentIsSent() throws Exception {
        MainActivity main = openCommentStep().get();
        ImageButton back = sheet(main).findViewById(R.id.back_button);
        // The back control at the comment step must show an icon, not an empty button.
        assertIcon(back);
        ((TextView) sheet(main).findViewById(R.id.etComment)).setText("Transfers are slow");
        // The label of the input layout is checked after text is typed, so it must still read
        // correctly once the field is filled.
        assertLabelReads(sheet(main).findViewById(R.id.input_layout));
        tap(sheet(main).findViewById(R.id.send_button));
        awaitReview(main);
    }

    @Test
    public void leavingTheAppAtTheCommentStepStillSendsTheRating() throws Exception {
        ActivityController<MainActivity> controller = openCommentStep();
        // Pausing and stopping without tapping Send stands in for leaving the app; the rating
        // chosen before must reach the server anyway.
        controller.pause().stop();
        awaitReview(controller.get());
    }

    private ActivityController<MainActivity> openCommentStep() throws Exception {
        SignedIn.signUp(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settle();

        deliverPush("msg_type", "open_reviews");
        await("the rating sheet", () -> main.getSupportFragmentManager().findFragmentByTag("review_bottom_sheet") != null
                && sheet(main).findViewById(R.id.ratingBar) != null);

        // Next stays hidden while no star is chosen, so this is checked before the tap that sets
        // the rating.
        assertFalse("Next at 0 stars", sheet(main).findViewById(R.id.next_button).isShown());
        tap(sheet(main).findViewById(R.id.ratingBar)); // the middle of five stars: three
        tap(sheet(main).findViewById(R.id.next_button));
        // The comment field is looked up through sheet on every poll, so the condition sees the
        // step that is showing now.
        await("the comment step", () -> sheet(main).findViewById(R.id.etComment) != null);
        return controller;
    }

    private void awaitReview(MainActivity main) throws Exception {
        await("the review on the server", () -> {
            List<TicketInfo> tickets = SignedIn.answer(DataRepository.from(main).getZallevexApi().getTicketList()).result.list;
            // isEmpty is tested before get(0) so an empty list makes the condition false instead
            // of throwing; only the first ticket is compared.
            return !tickets.isEmpty() && tickets.get(0).title.equals("App review: 3 of 5");
        });
    }

    private static View sheet(MainActivity main) {
        // The sheet's views live in the dialog's own window, not in the activity's, so lookups go
        // through the dialog's decor view; it is fetched again on each call rather than cached.
        return ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("review_bottom_sheet")).getDialog()
                .getWindow().getDecorView();
    }
}
