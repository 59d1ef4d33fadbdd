/*
 * Exercises the change-password flow started from the settings screen. Each test signs up, opens
 * SettingsActivity, taps the change-password row and builds ChangePasswordActivity from the intent
 * the settings screen fired, then fills the three password fields of ChangePasswordFragment. A
 * valid change must lead to InfoFragment and, on Close, start AuthActivity with the new password
 * and a fragmentId extra of 7, after which the server must accept the new password as the current
 * one. A weak new password must keep the form on screen with an error on the new-password field.
 */
package com.zallevex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.zallevex.AppTestBase;
import com.zallevex.R;
import com.zallevex.SignedIn;
import com.zallevex.api2.DataRepository;
import com.zallevex.info.fragment.InfoFragment;
import com.zallevex.login.AuthActivity;
import com.zallevex.model.RegisterStep2Response;
import com.zallevex.settings.fragments.ChangePasswordFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 36: change the password, then log in again with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest extends AppTestBase {

    @Test
    public void changesPasswordAndAsksToLogInAgain() throws Exception {
        // signUp returns the created account; its password is what the current-password field
        // needs.
        RegisterStep2Response.Result.Data user = SignedIn.signUp(false);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        tap(settings.findViewById(R.id.container_pref_change_password));
        // Robolectric records a started activity without launching it, so the intent taken from
        // the settings screen is built into ChangePasswordActivity by hand.
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class, awaitStarted(settings)).setup().get();
        await("the form", () -> shown(activity) instanceof ChangePasswordFragment);

        View form = shown(activity).getView();
        ((TextView) form.findViewById(R.id.edit_text_current_password)).setText(user.password);
        ((TextView) form.findViewById(R.id.edit_text_new_password)).setText("Newpass42");
        ((TextView) form.findViewById(R.id.edit_text_repeat_password)).setText("Newpass42");
        // Each of the three fields must carry a hint and hide what is typed in it; the check runs
        // after the text is set.
        for (int field : new int[] {R.id.edit_text_current_password, R.id.edit_text_new_password, R.id.edit_text_repeat_password}) {
            EditText input = form.findViewById(field);
            assertFalse(TextUtils.isEmpty(input.getHint()));
            assertHidden(input);
        }
        // Sending the valid form must replace the form with InfoFragment, which the next wait
        // polls for.
        tap(form.findViewById(R.id.button_send));

        await("the result", () -> shown(activity) instanceof InfoFragment);
        tap(shown(activity).getView().findViewById(R.id.buttonClose));
        // Close on the result screen starts the next activity, whose intent must target
        // AuthActivity and carry the new password for the fresh login.
        Intent next = awaitStarted(activity);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Newpass42", next.getStringExtra("password"));
        // getIntExtra falls back to 0 when the extra is missing, so a missing fragmentId fails
        // this check instead of passing.
        assertEquals(7, next.getIntExtra("fragmentId", 0));
        // The server now takes the new password as the current one.
        assertNotNull(SignedIn.answer(DataRepository.from(activity).getZallevexApi()
                .updatePassword("Newpass42", "Newpass42")));
    }

    /**
     * The current password is deliberately wrong, since the refusal must come from the weak new
     * password while the form is still showing.
     */
    @Test
    public void weakPasswordIsRefusedBeforeSending() throws Exception {
        SignedIn.signUp(false);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        tap(settings.findViewById(R.id.container_pref_change_password));
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class, awaitStarted(settings)).setup().get();
        await("the form", () -> shown(activity) instanceof ChangePasswordFragment);

        View form = shown(activity).getView();
        ((TextView) form.findViewById(R.id.edit_text_current_password)).setText("whatever");
        ((TextView) form.findViewById(R.id.edit_text_new_password)).setText("simple");
        ((TextView) form.findViewById(R.id.edit_text_repeat_password)).setText("simple");
        tap(form.findViewById(R.id.button_send));
        // Pending work is run off first, so a wrongful move to the result screen would already
        // show by the assertion.
        settle();

        assertTrue(shown(activity) instanceof ChangePasswordFragment);
        // The form view captured before the tap is still the live one, because the fragment has
        // not changed.
        assertNotNull(((com.google.android.material.textfield.TextInputLayout)
                form.findViewById(R.id.input_layout_new_password)).getError());
        backUp(activity, "Change password");
    }
}
