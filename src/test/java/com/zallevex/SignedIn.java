package com.zallevex;

import android.content.Context;
import com.zallevex.api.ApiCall;
import com.zallevex.api2.DataRepository;
import com.zallevex.model.Account;
import com.zallevex.model.RegisterStep2Response;
import com.zallevex.util.AccountAuthStore;
import com.zallevex.util.PasswordCrypto;

/**
 * A signed-in user for tests: signs a new anonymous account up through the app's own API client, as the sign-up
 * screens do (e-mail with a captcha token, then without confirmation), so the app's cookies hold its session; then
 * stores the account as the current one, as AuthActivity does once the PIN is created.
 */
public final class SignedIn {
    private SignedIn() {
    }

    public static final String PIN = "1234";

    /** Signs up; returns the new account's credentials (login, password, ...). */
    public static RegisterStep2Response.Result.Data signUp(Context context) throws InterruptedException {
        DataRepository repository = DataRepository.from(context);
        answer(repository.getZallevexApi().registerWithCaptcha("user" + System.nanoTime() + "@example.com", "token"));
        RegisterStep2Response.Result.Data data =
                ((RegisterStep2Response.Result) answer(repository.getZallevexApi().registerWithoutConfirmation("Y")).result).data;
        Account account = new Account(data.login);
        account.securityCode = data.securityCode;
        account.password = PasswordCrypto.encryptPassword(data.password, PIN);
        AccountAuthStore store = new AccountAuthStore(context);
        store.deleteAllAccounts();
        store.saveAccount(account);
        store.setCurrentAccountId(account.id);
        return data;
    }

    /** The server's answer to one of the app's calls (fails on an error answer). */
    public static <T> T answer(ApiCall<T> call) throws InterruptedException {
        Object[] result = new Object[1];
        call.setCallback((error, response, raw) -> result[0] = error != null ? error : response);
        AppTestBase.await("the server's answer", () -> result[0] != null);
        if (result[0] instanceof Throwable) {
            throw new AssertionError((Throwable) result[0]);
        }
        @SuppressWarnings("unchecked")
        T answer = (T) result[0];
        return answer;
    }
}
