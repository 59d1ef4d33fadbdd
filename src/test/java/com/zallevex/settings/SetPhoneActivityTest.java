package com.zallevex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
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
        phone.requestFocus();
        phone.getText().append("491701234567");
        tap(shown(activity).getView().findViewById(R.id.button_continue));
        await("the code screen", () -> shown(activity) instanceof VerificationCodeFragment);
        // It says where the code went.
        assertTrue(texts(shown(activity).getView()).stream().anyMatch(t -> t.contains("+491701234567")));

        typePin(shown(activity).getView(), server.sentCode("phone:+491701234567"));
        await("the finish screen", () -> shown(activity) instanceof FinishMessageFragment);

        assertEquals("491701234567",
                SignedIn.answer(DataRepository.from(activity).getZallevexApi().getAccountInfo()).result.phone);
    }

    @Test
    public void thePlusPrefixStaysWhenTheNumberIsEditedOrTheFieldFocusedAgain() throws Exception {
        SignedIn.signUp(false);
        SetPhoneActivity activity = Robolectric.buildActivity(SetPhoneActivity.class).setup().get();
        await("the form", () -> shown(activity) instanceof SetPhoneFragment);
        EditText phone = shown(activity).getView().findViewById(R.id.edit_text_phone);
        phone.requestFocus();
        phone.getText().append("491701234567");
        phone.getText().delete(0, 3);
        assertEquals("+1701234567", phone.getText().toString());
        phone.getText().delete(0, phone.length());
        assertEquals("+", phone.getText().toString());

        phone.getText().append("49");
        phone.clearFocus();
        phone.requestFocus();
        assertEquals("+", phone.getText().toString());
    }
}
