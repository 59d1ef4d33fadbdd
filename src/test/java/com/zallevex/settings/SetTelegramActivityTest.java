/*
 * Binds a Telegram name through SetTelegramActivity. The name goes into SetTelegramFragment, and
 * continuing leads to ConfirmTelegramFragment, whose message must mention the name with an at
 * sign. Continuing again reaches FinishMessageFragment, and the server's account info must then
 * hold the name without the at sign.
 */
package com.zallevex.settings;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.zallevex.AppTestBase;
import com.zallevex.R;
import com.zallevex.SignedIn;
import com.zallevex.api2.DataRepository;
import com.zallevex.settings.fragments.ConfirmTelegramFragment;
import com.zallevex.settings.fragments.FinishMessageFragment;
import com.zallevex.settings.fragments.SetTelegramFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 42: bind a Telegram login, confirm it on the server's instructions screen. */
@RunWith(RobolectricTestRunner.class)
public class SetTelegramActivityTest extends AppTestBase {

    @Test
    public void bindsTelegram() throws Exception {
        SignedIn.signUp(false);
        SetTelegramActivity activity = Robolectric.buildActivity(SetTelegramActivity.class).setup().get();
        await("the form", () -> shown(activity) instanceof SetTelegramFragment);

        ((TextView) shown(activity).getView().findViewById(R.id.edit_text_telegram)).setText("wallet_owner");
        tap(shown(activity).getView().findViewById(R.id.button_continue));
        // The wait also covers the message text, so it ends only once the instructions name the
        // typed login.
        await("the instructions", () -> shown(activity) instanceof ConfirmTelegramFragment
                && ((TextView) shown(activity).getView().findViewById(R.id.text_view_message)).getText().toString()
                        .contains("@wallet_owner"));
        // The instructions screen uses the same button id; tapping it there confirms the bind.
        tap(shown(activity).getView().findViewById(R.id.button_continue));
        await("the finish screen", () -> shown(activity) instanceof FinishMessageFragment);

        assertEquals("wallet_owner",
                SignedIn.answer(DataRepository.from(activity).getZallevexApi().getAccountInfo()).result.telegram);
    }
}
