/*
 * Signs up, opens MessagesActivity and waits for the list fragment. Tapping the first row must
 * swap in the detail fragment, whose subtitle contains "is open.". Reading the message drives what
 * the server reports afterwards.
 */
package com.zallevex.messages;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zallevex.AppTestBase;
import com.zallevex.R;
import com.zallevex.messages.fragments.MessageDetailFragment;
import com.zallevex.messages.fragments.MessageListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 31: the messages screen lists the account's messages and opens one. */
@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest extends AppTestBase {

    @Test
    public void listsMessagesAndOpensOne() throws Exception {
        // signUp(false) creates and signs in an account; the rows awaited below come from this
        // account's messages.
        com.zallevex.SignedIn.signUp(false);
        MessagesActivity activity = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        await("the message list", () -> shown(activity) instanceof MessageListFragment);

        RecyclerView list = shown(activity).getView().findViewById(R.id.recycler_view_messages);
        // The list fills asynchronously. Before a row exists getChildAt(0) returns null, so the
        // tap would fail.
        await("the rows", () -> list.getChildCount() > 0);
        tap(list.getChildAt(0));
        await("the message", () -> shown(activity) instanceof MessageDetailFragment
                && ((TextView) shown(activity).getView().findViewById(R.id.text_subtitle)).getText().toString()
                        .contains("is open."));
        // The messages the app was given count as read: the dashboard's unread count falls.
        assertEquals(0, post("indexFull", "{}").path("messages").asInt());
    }
}
