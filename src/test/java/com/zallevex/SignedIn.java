/*
 * Registers a fresh account through the app's own API client from DataRepository, then writes it
 * to AccountAuthStore as the only account and the current one, with its password encrypted under
 * PIN. answer turns the app's callback-based ApiCall into a blocking call. The callback writes
 * into a one-element array, AppTestBase.await waits until it is set, and an error answer becomes
 * an AssertionError. Confirmed sign-up reads the mailed code from AppTestBase.server.
 */
package com.zallevex;

import android.content.Context;
import com.zallevex.api.ApiCall;
import com.zallevex.api.ZallevexApi;
import com.zallevex.api2.DataRepository;
import com.zallevex.model.Account;
import com.zallevex.model.RegisterStep2Response;
import com.zallevex.util.AccountAuthStore;
import com.zallevex.util.PasswordCrypto;
import org.robolectric.RuntimeEnvironment;

/**
 * A signed-in user for tests: signs a new account up through the app's own API client, as the sign-up screens do
 * (e-mail with a captcha token, then the mailed code or without confirmation), so the app's cookies hold its session;
 * then stores the account as the current one, as AuthActivity does once the PIN is created.
 */
public final class SignedIn {
    private SignedIn() {
    }

    public static final String PIN = "1234";

    /** Signs up, with the e-mail bound if confirmed; returns the new account's credentials (login, password, ...). */
    public static RegisterStep2Response.Result.Data signUp(boolean confirmEmail) {
        Context context = RuntimeEnvironment.getApplication();
        ZallevexApi api = DataRepository.from(context).getZallevexApi();
        // nanoTime makes each address unique within one JVM, so repeated sign-ups never collide.
        String email = "user" + System.nanoTime() + "@example.com";
        answer(api.registerWithCaptcha(email, "token"));
        // With confirmEmail, the code the server recorded for "email:"+email confirms the
        // registration; without it, registerWithoutConfirmation("Y") finishes it.
        RegisterStep2Response.Result.Data data = answer(confirmEmail
                ? api.confirmRegistration(AppTestBase.server.sentCode("email:" + email)) : api.registerWithoutConfirmation("Y")).result.data;
        Account account = new Account(data.login);
        account.securityCode = data.securityCode;
        // The stored password is encrypted under PIN, not kept in plain text.
        account.password = PasswordCrypto.encryptPassword(data.password, PIN);
        AccountAuthStore store = new AccountAuthStore(context);
        // Earlier accounts are removed first, so the new one is the only saved account.
        store.deleteAllAccounts();
        store.saveAccount(account);
        store.setCurrentAccountId(account.id);
        return data;
    }

    /** The server's answer to one of the app's calls (fails on an error answer). */
    public static <T> T answer(ApiCall<T> call) {
        // A lambda cannot assign a local variable, so the result goes into an array slot.
        Object[] result = new Object[1];
        // An error takes priority over a response; if both are null, result[0] stays null and the
        // wait does not end on it.
        call.setCallback((error, response, raw) -> result[0] = error != null ? error : response);
        try {
            AppTestBase.await("the server's answer", () -> result[0] != null);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (result[0] instanceof Throwable) {
            // The server's error becomes the cause of the failure.
            throw new AssertionError((Throwable) result[0]);
        }
        @SuppressWarnings("unchecked")
        T answer = (T) result[0];
        return answer;
    }
}
