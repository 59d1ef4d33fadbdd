package com.zallevex;

import android.content.Context;
import com.zallevex.api.ApiCall;
import com.zallevex.api2.DataRepository;
import com.zallevex.model.RegisterStep2Response;

/**
 * A signed-in user for tests: signs a new anonymous account up through the app's own API client, as the sign-up
 * screens do (e-mail with a captcha token, then without confirmation), so the app's cookies hold its session.
 */
public final class SignedIn {
    private SignedIn() {
    }

    /** Signs up; returns the new account's credentials (login, password, ...). */
    public static RegisterStep2Response signUp(Context context) throws InterruptedException {
        DataRepository repository = DataRepository.from(context);
        answer(repository.getZallevexApi().registerWithCaptcha("user" + System.nanoTime() + "@example.com", "token"));
        return answer(repository.getZallevexApi().registerWithoutConfirmation("Y"));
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
