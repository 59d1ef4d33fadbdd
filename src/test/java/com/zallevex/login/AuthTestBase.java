/*
 * Base for login and sign-up tests that run against the test server. Before each test it installs
 * a fixed device token, so codes the server sends for push:TOKEN can be read back and handed to
 * the app's messaging service. The helpers build on each other: openLogin starts AuthActivity and
 * waits for screen 2, submitLogin fills that form and delivers the push code, logInWithPin goes on
 * to create the PIN, and logIn waits for the activity that starts next. Screens are fragments
 * tagged with the decimal string of their id, which screen looks up and awaitScreen waits for.
 */
package com.zallevex.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.fasterxml.jackson.databind.JsonNode;
import java.io.IOException;
import com.google.firebase.messaging.DeviceTokens;
import com.google.firebase.messaging.RemoteMessage;
import com.zallevex.AppTestBase;
import com.zallevex.R;
import com.zallevex.api2.DataRepository;
import com.zallevex.notifications.MobileServicesNotificationService;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The device has its push token; the server's push codes reach the app through its FCM service. */
public abstract class AuthTestBase extends AppTestBase {
    /**
     * The same value is installed on the device and is part of the "push:" key under which the
     * server's sent codes are read.
     */
    protected static final String TOKEN = "device-token-1";

    @Before
    public void installPushToken() throws ReflectiveOperationException {
        DeviceTokens.install(RuntimeEnvironment.getApplication(), TOKEN);
    }

    /** Whether the server lets these credentials in ("success") or the error field it names. */
    protected static String serverLogin(String login, String password) throws IOException {
        JsonNode result = post(new String[1], "authorization", "{\"login\":\"" + login
                + "\",\"password\":\"" + password + "\",\"g-recaptcha-response\":\"t\"}");
        // On failure, toString gives the error as JSON, so a text error comes back in quotes and
        // never equals "success".
        return result.has("error") ? result.path("error").toString() : "success";
    }

    /** Logs in through the app (welcome, login form, push code, new PIN twice); returns the screen it opens next. */
    protected static Intent logIn(String[] account, String pin) throws InterruptedException {
        return awaitStarted(logInWithPin(account, pin));
    }

    /** Logs in as {@link #logIn} does, up to the new PIN; returns the login screen's activity. */
    protected static AuthActivity logInWithPin(String[] account, String pin) throws InterruptedException {
        AuthActivity login = submitLogin(account[0], account[1]);
        // The PIN is typed and submitted twice: once to create it and once to confirm it.
        View create = awaitScreen(login, 7);
        typePin(create, pin);
        tap(create.findViewById(R.id.button_create_code));
        typePin(create, pin);
        tap(create.findViewById(R.id.button_create_code));
        return login;
    }

    /** Opens the login form from the welcome screen; returns the login screens' activity. */
    protected static AuthActivity openLogin() throws InterruptedException {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        settle();
        tap(auth.findViewById(R.id.button_login));
        awaitScreen(auth, 2);
        return auth;
    }

    /** Opens the login form, sends the login and password from it and delivers the push code that follows. */
    protected static AuthActivity submitLogin(String login, String password) throws InterruptedException {
        AuthActivity auth = openLogin();
        ((EditText) auth.findViewById(R.id.edit_text_account)).setText(login);
        ((EditText) auth.findViewById(R.id.edit_text_password)).setText(password);
        assertHidden(auth.findViewById(R.id.edit_text_password));
        // The welcome screen also has a button_login, so this one is looked up inside screen 2's
        // view.
        tap(screen(auth, 2).getView().findViewById(R.id.button_login));
        deliverPushCode();
        return auth;
    }

    /** Signs up on the screens (welcome, terms, push code) up to the credentials screen; returns their activity. */
    protected static AuthActivity signUpOnScreens() throws InterruptedException {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        settle();
        tap(auth.findViewById(R.id.button_sign_up));
        tap(awaitScreen(auth, 15).findViewById(R.id.button_accept));
        deliverPushCode();
        awaitScreen(auth, 5);
        return auth;
    }

    /** Waits until the screen with the given id shows its view; returns the view. */
    protected static View awaitScreen(AuthActivity auth, int id) throws InterruptedException {
        // await checks the condition repeatedly, so the fragment and its view may appear later
        // than this call.
        await("screen " + id, () -> screen(auth, id) != null && screen(auth, id).getView() != null);
        return screen(auth, id).getView();
    }

    protected static Fragment screen(AuthActivity auth, int id) {
        return auth.getSupportFragmentManager().findFragmentByTag(String.valueOf(id));
    }

    /**
     * Waits for the push code the server sends to this device for the flow just started (the app asks for it only
     * after its looper runs), then delivers it as FCM would.
     */
    protected static void deliverPushCode() throws InterruptedException {
        // The code already on record is remembered, so the wait ends only when a code different
        // from it is sent for this flow.
        String earlier = server.sentCode("push:" + TOKEN);
        String[] code = new String[1];
        await("push code", () -> (code[0] = server.sentCode("push:" + TOKEN)) != null && !code[0].equals(earlier));
        // The session cookie goes into the message alongside the code, as the session_id data
        // field.
        String session = DataRepository.from(RuntimeEnvironment.getApplication()).getCookie("PHPSESSID");
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("msg_type", "code").addData("code", code[0]).addData("session_id", session).build();
        // Robolectric builds and creates the service, and the message is handed straight to
        // onMessageReceived, as a push delivery would.
        Robolectric.buildService(MobileServicesNotificationService.class).create().get().onMessageReceived(message);
    }
}
