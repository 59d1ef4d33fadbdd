/*
 * Tests phone binding in SetPhoneActivity. The phone field keeps a leading plus sign, so digits
 * are appended after focusing it. Continuing opens VerificationCodeFragment, where the code the
 * test server recorded for the plus-prefixed number completes the bind. Changing a bound number,
 * opened with action_type 1 and old_phone_number, asks first for the old number's code and then
 * for the new one's; backing out at that point must leave the form alone in its container. The
 * last test pins down how the prefix behaves under deletion and refocus.
 */
package com.zallevex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import com.zallevex.AppTestBase;
import com.zallevex.R;
import com.zallevex.SignedIn;
import com.zallevex.api2.DataRepository;
import com.zallevex.settings.fragments.FinishMessageFragment;
import com.zallevex.settings.fragments.SetPhoneFragment;
import com.zallevex.settings.fragments.VerificationCodeFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 41: bind a phone number with the code the server texts to it. */
@RunWith(RobolectricTestRunner.class)
public class SetPhoneActivityTest extends AppTestBase {

    @Test
    public void bindsPhoneWithTextedCode() throws Exception {
        SignedIn.signUp(false);
        SetPhoneActivity activity = Robolectric.buildActivity(SetPhoneActivity.class).setup().get();
        await("the form", () -> shown(activity) instanceof SetPhoneFragment);

        EditText phone = shown(activity).getView().findViewById(R.id.edit_text_phone);
        assertFalse(TextUtils.isEmpty(phone.getHint()));
        // Focus comes first so the field holds its plus prefix before digits are appended; the
        // last test shows that focusing an empty field yields a lone plus.
        phone.requestFocus();
        phone.getText().append("491701234567");
        tap(shown(activity).getView().findViewById(R.id.button_continue));
        await("the code screen", () -> shown(activity) instanceof VerificationCodeFragment);
        // It says where the code went.
        assertTrue(texts(shown(activity).getView()).stream().anyMatch(t -> t.contains("+491701234567")));

        typePin(shown(activity).getView(), server.sentCode("phone:+491701234567"));
        await("the finish screen", () -> shown(activity) instanceof FinishMessageFragment);

        // The server stores the number without the plus, while the code key and the shown text
        // carry it.
        assertEquals("491701234567",
                SignedIn.answer(DataRepository.from(activity).getZallevexApi().getAccountInfo()).result.phone);
    }

    @Test
    public void backFromTheNewNumbersCodeShowsTheFormAlone() throws Exception {
        SignedIn.signUp(false);
        // The number is bound straight through the API, first asking for a code and then sending
        // it back, so the change flow starts from an account that already has a phone.
        post("phoneBind", "{\"phone\":\"+491701234567\"}");
        post("phoneBind", "{\"code\":\"" + server.sentCode("phone:+491701234567") + "\"}");
        Intent change = new Intent(RuntimeEnvironment.getApplication(), SetPhoneActivity.class)
                .putExtra("action_type", 1).putExtra("old_phone_number", "+491701234567");
        SetPhoneActivity activity = Robolectric.buildActivity(SetPhoneActivity.class, change).setup().get();
        await("the form", () -> shown(activity) instanceof SetPhoneFragment);
        EditText phone = shown(activity).getView().findViewById(R.id.edit_text_phone);
        phone.requestFocus();
        phone.getText().append("491709876543");
        tap(shown(activity).getView().findViewById(R.id.button_continue));
        await("the old number's code", () -> shown(activity) instanceof VerificationCodeFragment);
        // The first code asked for in a change belongs to the old number, so it is looked up under
        // the old number's key.
        typePin(shown(activity).getView(), server.sentCode("phone:+491701234567"));
        // The fragment type alone matches the old-number step, so the new number's step is
        // recognised by the verification_code_type argument being 3.
        await("the new number's code", () -> shown(activity).getArguments() != null
                && shown(activity).getArguments().getInt("verification_code_type") == 3);

        activity.onBackPressed();
        settle();
        assertTrue(shown(activity) instanceof SetPhoneFragment);
        // Exactly one child in the fragment's parent means the earlier code screens were removed
        // and not left stacked under the form.
        assertEquals(1, ((ViewGroup) shown(activity).requireView().getParent()).getChildCount());
    }

    @Test
    public void thePlusPrefixStaysWhenTheNumberIsEditedOrTheFieldFocusedAgain() throws Exception {
        SignedIn.signUp(false);
        SetPhoneActivity activity = Robolectric.buildActivity(SetPhoneActivity.class).setup().get();
        await("the form", () -> shown(activity) instanceof SetPhoneFragment);
        EditText phone = shown(activity).getView().findViewById(R.id.edit_text_phone);
        phone.requestFocus();
        phone.getText().append("491701234567");
        // delete(0, 3) removes the plus and the first two digits, yet the field then reads a plus
        // followed by the remaining digits: the prefix is put back.
        phone.getText().delete(0, 3);
        assertEquals("+1701234567", phone.getText().toString());
        // Clearing every character still leaves the plus.
        phone.getText().delete(0, phone.length());
        assertEquals("+", phone.getText().toString());

        // The two appended digits do not survive losing and regaining focus; only the plus
        // remains.
        phone.getText().append("49");
        phone.clearFocus();
        phone.requestFocus();
        assertEquals("+", phone.getText().toString());
    }
}
