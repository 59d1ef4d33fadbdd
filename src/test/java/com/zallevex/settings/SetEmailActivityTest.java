/*
 * Binds an e-mail address through SetEmailActivity opened with action_type 0. The address is typed
 * into SetEmailFragment, and the button moves to VerificationCodeFragment. There the code the test
 * server recorded for that address is typed, which leads to FinishMessageFragment. The address
 * must then appear both in the server's account info and in the locally stored current account.
 */
package com.zallevex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.zallevex.AppTestBase;
import com.zallevex.R;
import com.zallevex.SignedIn;
import com.zallevex.api2.DataRepository;
import com.zallevex.model.AccountInfo;
import com.zallevex.settings.fragments.FinishMessageFragment;
import com.zallevex.settings.fragments.SetEmailFragment;
import com.zallevex.settings.fragments.VerificationCodeFragment;
import com.zallevex.util.AccountAuthStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 40: bind an e-mail to the account with the code the server mails to it. */
@RunWith(RobolectricTestRunner.class)
public class SetEmailActivityTest extends AppTestBase {

    @Test
    public void bindsEmailWithMailedCode() throws Exception {
        SignedIn.signUp(false);
        // action_type 0 is the value this flow is opened with; the test then expects the plain
        // bind path of form, code and finish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetEmailActivity.class)
                .putExtra("action_type", 0);
        SetEmailActivity activity = Robolectric.buildActivity(SetEmailActivity.class, intent).setup().get();
        await("the form", () -> shown(activity) instanceof SetEmailFragment);

        View form = shown(activity).getView();
        // The address field must show a hint before anything is typed.
        assertFalse(TextUtils.isEmpty(((TextView) form.findViewById(R.id.edit_text)).getHint()));
        ((TextView) form.findViewById(R.id.edit_text)).setText("owner@example.com");
        tap(form.findViewById(R.id.button));
        await("the code screen", () -> shown(activity) instanceof VerificationCodeFragment);

        // server.sentCode looks the code up by a key made of email: and the address, so the key
        // must match the typed address exactly.
        typePin(shown(activity).getView(), server.sentCode("email:owner@example.com"));
        await("the finish screen", () -> shown(activity) instanceof FinishMessageFragment);

        // The server's answer is read through the app's own API client, so the account info
        // reflects the bind just done.
        AccountInfo info = SignedIn.answer(DataRepository.from(activity).getZallevexApi().getAccountInfo());
        assertEquals("owner@example.com", info.result.email);
        // Checking the local store as well shows the app updated its saved account, not only the
        // server.
        assertEquals("owner@example.com", new AccountAuthStore(activity).getCurrentAccount().email);
    }
}
