/*
 * Walks the forgot-secret-word path from the login screen. Forgot password opens the recovery
 * screen, and its recall button leads to a two-page form. The first page takes contact details and
 * the second takes account history; both pages use the same button id, labelled Next and then
 * Send. Sending, after a push code, must start TicketsActivity, and the server's ticket list must
 * then contain the secret-word recovery ticket.
 */
package com.zallevex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import com.zallevex.R;
import com.zallevex.tickets.TicketsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecoverSecretWordTest extends AuthTestBase {

    /**
     * Types into the EditText held by the TextInputLayout with the given id. If that layout has no
     * EditText, getEditText returns null and this throws a NullPointerException.
     */
    private static void type(View screen, int layout, String text) {
        ((TextInputLayout) screen.findViewById(layout)).getEditText().setText(text);
    }

    @Test
    public void theSecretWordFormBecomesASupportTicket() throws Exception {
        String[] account = serverSignUp(new String[1]);
        AuthActivity auth = openLogin();
        tap(screen(auth, 2).getView().findViewById(R.id.button_forgot_password));
        tap(awaitScreen(auth, 12).findViewById(R.id.button_recall));
        View first = awaitScreen(auth, 13);
        type(first, R.id.input_layout_account_number, account[0]);
        type(first, R.id.input_layout_email, "owner@example.com");
        type(first, R.id.input_layout_full_name, "A. Owner");
        type(first, R.id.input_layout_phone, "+15550001111");
        assertEquals("Next", ((TextView) first.findViewById(R.id.button_next)).getText().toString()); // it opens the second form
        tap(first.findViewById(R.id.button_next));
        View second = awaitScreen(auth, 14);
        type(second, R.id.input_layout_registration_date, "01.12.2026");
        type(second, R.id.input_layout_last_auth_date, "14.12.2026");
        type(second, R.id.input_layout_country_and_ip, "DE 127.0.0.1");
        type(second, R.id.input_layout_balance_and_transactions, "0 USD");
        assertEquals("Send", ((TextView) second.findViewById(R.id.button_next)).getText().toString()); // it sends the request
        tap(second.findViewById(R.id.button_next));
        deliverPushCode();
        Intent next = awaitStarted(auth);
        assertEquals(TicketsActivity.class.getName(), next.getComponent().getClassName());
        // The whole JSON reply is turned into text and searched, so the check does not depend on
        // where the ticket sits in the list. The same text serves as the assert message on
        // failure.
        String tickets = post("ticketList", "{}").toString();
        assertTrue(tickets, tickets.contains("Secret word recovery"));
    }
}
