/*
 * Runs the sign-in, sign-up, password and secret-word recovery, support login and pin or
 * fingerprint setup screens inside one fragment container, switching screens by integer id through
 * navigateToScreen and showFragment. A flow sets mode and usually starts with
 * validateSessionThenNavigate: a live session is logged out, a push token is registered, a push
 * code is requested, and pushReceiver waits up to 6 seconds for it; if none comes,
 * onSessionTimeout falls back to a captcha whose token goes through submitWithCaptcha. The server
 * callbacks check, in order, the transport error, an empty response and the first server error
 * entry before acting on the result. Credentials, retry counters and accountAuth are shared by
 * these callbacks, persisted through AccountAuthStore and kept in the instance state, and logins
 * end in loadOverview and finishAuthFlow, sometimes after the create pin screen.
 */
package com.zallevex.login;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.MainActivity;
import com.zallevex.ZallevexApplication;
import com.zallevex.ZallevexBaseActivity;
import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api.ApiCallback;
import com.zallevex.api.ApiException;
import com.zallevex.api.NetworkObserver;
import com.zallevex.api2.DataRepository;
import com.zallevex.databinding.FragmentContainerBinding;
import com.zallevex.login.fragments.AccountChooserFragment;
import com.zallevex.login.fragments.CreatePinFragment;
import com.zallevex.login.fragments.EncodePinFragment;
import com.zallevex.login.fragments.EnterAccountDetailsFragment;
import com.zallevex.login.fragments.EnterPinFragment;
import com.zallevex.login.fragments.FingerprintFragment;
import com.zallevex.login.fragments.HelloFragment;
import com.zallevex.login.fragments.LoginFragment;
import com.zallevex.login.fragments.PasswordChangeFragment;
import com.zallevex.login.fragments.PasswordViewFragment;
import com.zallevex.login.fragments.RecoverSecretWordFragment;
import com.zallevex.login.fragments.RecoverSecretWordFragment2;
import com.zallevex.login.fragments.SignUpFragment;
import com.zallevex.login.fragments.TermsOfUseFragment;
import com.zallevex.login.fragments.TouchIdFragment;
import com.zallevex.login.fragments.VerificationCodeFragment;
import com.zallevex.logging.ProviderType;
import com.zallevex.logging.TrackingManager;
import com.zallevex.model.Account;
import com.zallevex.model.AuthResponse;
import com.zallevex.model.LogoutResponse;
import com.zallevex.model.OverviewResponse;
import com.zallevex.model.PasswordData;
import com.zallevex.model.RecoverPasswordResponse;
import com.zallevex.model.RecoverSecretWordRequest;
import com.zallevex.model.RegisterStep1Response;
import com.zallevex.model.RegisterStep2Response;
import com.zallevex.model.RegisterStep3Response;
import com.zallevex.model.SimpleResponse;
import com.zallevex.model.SimpleSuccessableResponse;
import com.zallevex.model.SupportServicesResponse;
import com.zallevex.model.ValidateSessionResponse;
import com.zallevex.notifications.NotificationTypeParser;
import com.zallevex.notifications.TokenRegistrator;
import com.zallevex.settings.ThemeChooseActivity;
import com.zallevex.tickets.TicketsActivity;
import com.zallevex.util.AccountAuthStore;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.DeviceIds;
import com.zallevex.util.ErrorMessages;
import com.zallevex.util.KeyboardUtils;
import com.zallevex.util.ParcelableStringMap;
import com.zallevex.util.PasswordCardExporter;
import com.zallevex.util.PasswordCrypto;
import com.zallevex.util.ResultCallback;
import com.zallevex.util.ThemeMode;
import com.zallevex.util.ThemeUtils;
import com.zallevex.util.ViewUtils;
import com.zallevex.view.HiddenWaitDialog;
import com.zallevex.view.WaitDialog;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import com.mtramin.rxfingerprint.RxFingerprint;

import io.reactivex.disposables.Disposable;

import okhttp3.Response;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Activity which handles the logging processes.
 */
public class AuthActivity extends ZallevexBaseActivity implements
        TermsOfUseFragment.TermsOfUseListener,
        AccountChooserFragment.AccountChooserListener,
        EnterAccountDetailsFragment.AccountDetailsListener,
        SignUpFragment.SignUpListener,
        VerificationCodeFragment.VerificationListener,
        CreatePinFragment.PinCreatedListener,
        EnterPinFragment.PinEnteredListener,
        FingerprintFragment.FingerprintFragmentListener,
        PasswordChangeFragment.OnPasswordChangeListener,
        LoginFragment.OnLoginListener,
        RecoverSecretWordFragment2.OnRecoverSecretWordListener,
        RecoverSecretWordFragment.RecoverSecretWordListener,
        BackPressListener, PasswordViewFragment.OnPasswordViewListener {
    /**
     * The ordinal of the current mode is written to the instance state and read back with
     * Mode.values()[ordinal], so reordering or inserting constants changes which mode a recreated
     * activity resumes in.
     */
    public enum Mode {
        /**
         * No requests sent yet.
         */
        Initial,
        /**
         * Normal login process.
         */
        Login,
        /**
         * Login process for access support service.
         */
        LoginForSupport,
        /**
         * User is trying to sign up.
         */
        SignUp,
        /**
         * User is trying to recover password.
         */
        RecoverPassword,
        /**
         * User is trying to recover secret word.
         */
        RecoverSecretWord,
        /**
         * User wants to enable his fingerprint.
         */
        ScanFingerprint
    }

    /**
     * Passed to requestPermissions with request code 1; onRequestPermissionsResult matches that
     * code to retry saving the password card.
     */
    private static String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Registered in onResume and unregistered in onStop, so push codes are only handled while the
     * activity is visible. It accepts only CODE notifications whose session_id is a suffix of the
     * current PHPSESSID cookie; for example, a cookie ending in "xy42" matches a session_id of
     * "42", while a null cookie or a null session_id never matches.
     */
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("PUSH", "Received push " + intent);
            if (intent == null) return;

            // Each missing piece (intent, parcel wrapper, map) drops the broadcast silently, with
            // no error shown.
            ParcelableStringMap wrapper = intent.getParcelableExtra("data");
            if (wrapper == null) return;
            Map<String, String> data = wrapper.getMap();
            if (data == null) return;
            if (NotificationTypeParser.getType(data) != NotificationTypeParser.NotificationType.CODE) return;

            String code = data.get("code");
            String sessionId = data.get("session_id");
            DataRepository dataRepository = DataRepository.from(getApplicationContext());
            String mSessionId = dataRepository.getCookie("PHPSESSID");

            // The code itself may still be null here; onPushCodeReceived handles that case by
            // showing an error.
            if (mSessionId != null && sessionId != null && mSessionId.endsWith(sessionId)) {
                onPushCodeReceived(code);
            }
        }
    };

    /**
     * Inflated in onCreate; all snackbars, the shake animation and the enable/disable of input go
     * through its root and frameLayout, so none of the callbacks can run before onCreate.
     */
    private FragmentContainerBinding binding;

    /**
     * Account with credentials that is being created or logged.
     */
    private Account accountAuth = new Account();

    /**
     * Security code of the account that is being logged in.
     */
    private String securityCode;
    /**
     * When user is logging into existing account (normal mode, restore mode)
     * he may log in with {@link #email}, {@link #login} and {@link #loginOrEmail}.
     */
    private String loginOrEmail;
    /**
     * Username of an existing account or username that should be used when creating
     * a new account.
     */
    private String login;
    /**
     * Secret word that should be used to verify an user, accompanies username.
     */
    private String secretWord;
    /**
     * Preferred username for log in/sign up.
     */
    private String email;
    /**
     * Password of an existing account or user's desired password
     * when creating new account.
     */
    private String password;
    /**
     * Pin of an existing account or user's desired pin
     * when creating new account.
     */
    private String pin;

    /**
     * Screen ids used across the activity: 0 hello, 1 account chooser, 2 account details, 3
     * sign-up, 4 verification code, 5 password view, 6 password change, 7 create pin, 8 touch id,
     * 9 encode pin, 10 enter pin, 11 fingerprint, 12 login, 13 and 14 secret word recovery, 15
     * terms of use. It is saved in the instance state and restored in onCreate.
     */
    private int currentFragmentId;
    /**
     * Request for secret word recovery.
     */
    private RecoverSecretWordRequest recoverRequest = new RecoverSecretWordRequest();

    /**
     * Passed to the account details and sign-up screens.
     */
    private boolean startWithLoginForm = true;
    /**
     * Set when re-logging in from within the app; the main activity is then not started again.
     */
    private boolean reLogin;
    /**
     * Mode of authentication related to the last started process.
     */
    private Mode mode = Mode.Initial;
    /**
     * Number of invalid pin enter attempts for the current account.
     */
    private int pinTries;
    /**
     * Number of invalid verification code attempts relative to the
     * current verification attempt.
     */
    private int verificationTries;

    /**
     * Set in onPause when mode is ScanFingerprint and saved in the instance state; onResume uses
     * it to rebuild the fingerprint screen, and onFingerprintEnableClicked uses it to choose
     * screen 11 over screen 9.
     */
    private boolean restartFingerprint;
    /**
     * Read from the intent extra "touch_id_activation_from_settings" and passed to the touch id
     * screen (id 8).
     */
    private boolean touchIdFromSettings;

    /**
     * Credentials of a user that should be saved by the end of process.
     *
     * @see #passwordChanged
     */
    private PasswordData credentials;
    /**
     * Whether the credentials entered for this login are to be stored on the device.
     */
    private boolean saveCredentials;
    /**
     * Whether the password was just changed; selects the message shown after saving the password card.
     */
    private Boolean passwordChanged = false;
    /**
     * Set on the verification code screen; it is sent as "never" with the code in Login mode and
     * forwarded to MainActivity as the "never_send_code" extra.
     */
    private boolean neverSendCode;
    /**
     * Pending end of the shake animation; while set, input and back navigation are blocked.
     */
    private Runnable pendingRunnable;

    /**
     * Storage of account data and authorization keys.
     */
    private AccountAuthStore accountStore;

    /**
     * Set by onPinCreated when the account already had a non-empty fingerprint pin; together with
     * changePin it decides whether the touch id screen is offered again after a pin change.
     */
    private boolean pinSavePending = false;
    /**
     * Read from the "change_pin" intent extra; not saved in the instance state.
     */
    private boolean changePin;

    /**
     * Armed by onTokenRegistered and posted for 6 seconds once the push code request succeeds. Its
     * being non-null is what lets onPushCodeReceived accept a code, so nulling it (on arrival, on
     * pause or when it fires) makes later pushes be ignored.
     */
    private Runnable pendingTimeout;
    /**
     * Starts as an empty disposable so that onPause can dispose it before any fingerprint
     * subscription exists; each startFingerprintListening replaces it.
     */
    private Disposable disposable = io.reactivex.disposables.Disposables.empty();
    /**
     * Assigned only in restoreAccount, when fingerprint login is available and the account has an
     * encrypted pin; initFingerprintCipher and deleteKeyAlias read it.
     */
    private KeyStore keyStore;

    /**
     * Two dialogs are kept: the visible WaitDialog from showProgress and the HiddenWaitDialog from
     * showWaitDialog. dismissProgress closes both and nulls them so the next show call creates a
     * fresh one.
     */
    private WaitDialog progressDialog;
    private HiddenWaitDialog waitDialog;

    /**
     * The captcha token from TrackingManager.verifyHuman arrives at onCaptchaSolved through this
     * callback.
     */
    private final ResultCallback<String> captchaCallback = this::onCaptchaSolved;

    /**
     * Handles the captcha-path reply of recoverBySecretWord in RecoverSecretWord mode. An
     * "Undefined action" error is rerouted to a session check; other failures only show a message,
     * and success installs the returned cookies and opens tickets.
     */
    private void onSupportServicesResult(Throwable error, SupportServicesResponse response, Response networkCall) {
        dismissProgress();

        if (error != null) {
            if (handleUndefinedAction(error)) return;

            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            return;
        }

        SupportServicesResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            return;
        }

        applySupportCookies(result.cookies);
    }

    /**
     * The seed is used as the sign-up email, so it goes through the same session check and push
     * code flow as a typed address.
     */
    @Override
    public void onAnonymousEmailReady(String seed) {
        onEmailSubmitted(seed);
    }

    /**
     * An empty or null token ends the attempt with an error. Otherwise the session id is removed
     * and checkAuth runs; onSessionValidated then either logs out first or submits the captcha
     * straight away.
     */
    private void onCaptchaSolved(String code) {
        if (code == null || code.isEmpty()) {
            dismissProgress();
            TopSnackBarUtils.showError(binding.getRoot(), R.string.reCapatcha_error_message);
            // The logged value is the integer resource id, not the message text.
            Log.d("captcha_tag", "Error: " + R.string.reCapatcha_error_message);
            return;
        }

        DataRepository.from(getApplicationContext()).removeSessionId();

        ApiCall call = DataRepository.from(this).getZallevexApi().checkAuth();
        call.setCallback((ApiCallback<ValidateSessionResponse>) (error, response, networkCall) -> onSessionValidated(code, error, response, networkCall));
        call.setRegistry(this);
    }

    /**
     * Runs 4 seconds after scheduleShakeAction. pendingRunnable is nulled before the callback
     * runs, so a callback that calls onBackPressed, such as onRetryVerification, is not blocked by
     * the back press guard.
     */
    private void clearPendingRunnable(ResultCallback<Void> callback) {
        pendingRunnable = null;
        ViewUtils.setViewEnabled(binding.frameLayout, true);

        if (callback != null) callback.onResult(null);
    }

    /**
     * Handles authorize with the stored security code, reached from onTokenRegisteredLogin. On the
     * pin screen a "password_incorrect" error sets pinTries to 3, so the onPinRetry that
     * retryPinOrCaptcha schedules raises it to 4, which is at least 3, and the account is reset
     * and sent back to the account details screen.
     */
    private void onLoginResult(Throwable error, AuthResponse response, Response networkCall) {
        if (error != null) {
            if (handleUndefinedAction(error)) return;

            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));

            if (currentFragmentId == 10 &&
                    error instanceof ApiException &&
                    "password_incorrect".equals(((ApiException) error).getCode())) {
                pinTries = 3;
                accountAuth.resetAuth();
                accountStore.saveAccount(accountAuth);
            }

            // Shakes the screen and then calls onPinRetry, which counts a pin failure on screen 10
            // or reopens account details elsewhere.
            retryPinOrCaptcha();
            dismissProgress();
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            retryPinOrCaptcha();
            dismissProgress();
            return;
        }

        AuthResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            retryPinOrCaptcha();
            dismissProgress();
            return;
        }

        // Success clears the pin failure counter; the account is saved only when its stored count
        // differs, which avoids a write on every login.
        pinTries = 0;
        if (accountAuth.invalidPinTriesCount != pinTries) {
            accountAuth.invalidPinTriesCount = pinTries;
            accountStore.saveAccount(accountAuth);
        }

        // A non-null type means the server wants a verification code: screen 4 is pushed onto the
        // back stack. When credentials are being saved, the stored accounts are first replaced by
        // a fresh Account for the email.
        if (result.type != null) {
            if (saveCredentials) {
                accountAuth = new Account(email);
                accountStore.deleteAllAccounts();
                accountStore.saveAccount(accountAuth);
                Log.d("AUTH", "AUTH_WITH_SEC_CODE_SUCCESS");
            }

            verificationTries = 0;
            // The two flags tell the code screen whether this is a login and whether it is a
            // password recovery.
            VerificationCodeFragment fragment = VerificationCodeFragment.newInstance(result.text.getDescription(), mode.equals(Mode.Login), mode.equals(Mode.RecoverPassword));
            showFragment(4, fragment, true, true);
            dismissProgress();
            return;
        }

        // Without a verification step, a credential login (saveCredentials true) clears the back
        // stack and opens create pin; a pin login loads the overview and finishes.
        if (saveCredentials) {
            popBackStack();
            navigateToScreen(7, false, true);

            accountStore.deleteAllAccounts();
            accountStore.saveAccount(accountAuth);

        } else {
            loadOverview();
        }

        dismissProgress();
    }

    /**
     * Handles registerStep1 with a push code in SignUp mode. On success it logs the registration
     * event, resets the verification counter and calls openTermsOfUse, which starts the anonymous
     * sign-up through startSignUp(null).
     */
    private void onRegisterStep1Result(Throwable error, RegisterStep1Response response, Response networkCall) {
        dismissProgress();

        if (error != null) {
            if (handleUndefinedAction(error)) return;

            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            return;
        }

        RegisterStep1Response.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            return;
        }

        ((ZallevexApplication) getApplication()).trackEvent(AuthActivity.this, R.string.analytic_category_authorization, R.string.analytic_action_registration, null);
        verificationTries = 0;
        openTermsOfUse();
    }

    /**
     * The logout outcome is ignored; token registration follows whether or not the logout
     * succeeded.
     */
    private void onLogoutResult(Throwable error, LogoutResponse response, Response networkCall) {
        registerToken();
    }

    /**
     * Support login uses the same session check, push code and captcha fallback as a normal login,
     * and mode LoginForSupport routes the code to requestSupportServices.
     */
    private void startSupportLogin() {
        mode = Mode.LoginForSupport;
        validateSessionThenNavigate(R.string.logging_in);
    }

    /**
     * The push code path of support login; the reply goes to onSupportLoginResult.
     */
    private void requestSupportServices(String code) {
        DataRepository dataRepository = DataRepository.from(this);
        ApiCall call = dataRepository.getZallevexApi().supportWithPushCode(code);
        call.setCallback((ApiCallback<SupportServicesResponse>) (error, response, networkCall) -> onSupportLoginResult(error, response, networkCall));
        call.setRegistry(this);
    }

    /**
     * Handles the push code request. Transport, empty or server errors go to retryPinEntry;
     * success=false fails with code 4; success starts the 6 second wait for the code.
     */
    private void onTokenRegisterResult(Throwable error, SimpleSuccessableResponse response, Response networkCall) {
        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            retryPinEntry();
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            retryPinEntry();
            return;
        }

        SimpleSuccessableResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            retryPinEntry();
            return;
        }

        if (!result.success) {
            failSessionEstablish(null, 4);
            return;
        }

        // Wait up to 6 seconds for the push code.
        binding.getRoot().postDelayed(pendingTimeout, 6000L);
    }

    /**
     * Stores the credentials and switches to Login mode. sign is true for a pin login
     * (saveCredentials false). With no network provider a services dialog is shown. A pin login
     * for an account with a stored security code registers a token and then authorizes directly;
     * any other login goes through the full session check and push code flow.
     */
    private void loginWithCredentials(String login, String password, boolean saveCredentials) {
        this.email = login;
        this.password = password;
        this.saveCredentials = saveCredentials;
        mode = Mode.Login;
        // For example onPinEntered passes false, so sign is true and isAuthAccount is consulted;
        // onAccountSubmitted passes true, so the security code path is skipped.
        final boolean sign = !saveCredentials;
        if (!isNetworkAvailable()) {
            dismissProgress();
            showServicesDialog();
            return;

        }
        if (sign && isAuthAccount()) {
            Log.d("AUTH", "AUTH_TRY");
            new TokenRegistrator().register(this, this::onTokenRegisteredLogin);
        } else {
            validateSessionThenNavigate(R.string.logging_in);
        }
    }

    /**
     * Prepares a {@link Cipher} with the fingerprint key from the Android KeyStore and shows the
     * fingerprint screen, falling back to the pin screen.
     */
    private void loginWithEncryptedPin(String pin, boolean saveCredentials) {
        // The cipher is only used to check that the stored fingerprint key can be initialized; it
        // is not passed on. A missing AES/CBC/PKCS7 implementation is recorded and falls back to
        // the manual pin screen on the back stack.
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" +
                    KeyProperties.BLOCK_MODE_CBC + "/" +
                    KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            TrackingManager.INSTANCE.recordException(new Throwable("Failed to get an instance of Cipher by " + e.getMessage()));
            showPinScreen(true);
            return;
        }

        // On success, screen 11 gets the encrypted pin and the back stack flag; otherwise the
        // manual pin screen is shown.
        if (initFingerprintCipher(cipher, true)) {
            showFingerprintPin(11, pin, saveCredentials);

        } else {
            showPinScreen(true);
        }
    }

    /**
     * Runs when no push code arrived within 6 seconds. The observed request is marked as lost and
     * released, so a late reply is not delivered. Modes with a captcha endpoint continue with the
     * captcha; any other mode fails with a connection error and code -1, which shows no code
     * number.
     */
    private void onSessionTimeout(NetworkObserver networkCall) {
        networkCall.onNetworkLost();
        networkCall.release();
        pendingTimeout = null;

        switch (mode) {
            case Login:
            case RecoverPassword:
            case SignUp:
            case LoginForSupport:
            case RecoverSecretWord:
                pendingTimeout = null;
                showCaptcha();
                break;
            default:
                failSessionEstablish(new ApiException(null, getString(R.string.connection_error), null), -1);
                break;
        }
    }

    /**
     * The same flag controls both the back stack and the animation, and EnterPinFragment receives
     * it as well.
     */
    private void showPinScreen(boolean saveCredentials) {
        navigateToScreen(10, saveCredentials, saveCredentials);
    }

    /**
     * Authorizes with the email, password, push code, the literal true and the secure device id;
     * the reply goes to onPushLoginResult.
     */
    private void loginWithPushCode(String pushCode) {
        DataRepository dataRepository = DataRepository.from(this);
        ApiCall call = dataRepository.getZallevexApi().authorizeWithPushCode(email, password, pushCode, true, DeviceIds.getSecureId(getApplicationContext()));
        call.setCallback((ApiCallback<AuthResponse>) (error, response, networkCall) -> onPushLoginResult(error, response, networkCall));
        call.setRegistry(this);
    }

    /**
     * Captcha path session check: any failure still submits the captcha; only a live session
     * (success true) is logged out first, through logoutThenRetry.
     */
    private void onSessionValidated(String code, Throwable error, ValidateSessionResponse response, Response networkCall) {
        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            submitWithCaptcha(code);
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            submitWithCaptcha(code);
            return;
        }

        ValidateSessionResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            submitWithCaptcha(code);
            return;
        }

        if (result.success) {
            logoutThenRetry(code);
            return;
        }

        submitWithCaptcha(code);
    }

    /**
     * Logs out and then submits the captcha token; the token is carried through the callback
     * rather than stored in a field.
     */
    private void logoutThenRetry(String code) {
        DataRepository dataRepository = DataRepository.from(this);
        ApiCall call = dataRepository.getZallevexApi().logout();
        call.setCallback((ApiCallback<LogoutResponse>) (error, response, networkCall) -> onLogoutThenRetryResult(code, error, response, networkCall));
        call.setRegistry(this);
    }

    /**
     * Unlike onLogoutResult, any failure here stops the attempt without submitting the captcha.
     */
    private void onLogoutThenRetryResult(String code, Throwable error, LogoutResponse response, Response networkCall) {
        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            return;
        }

        LogoutResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            return;
        }

        submitWithCaptcha(code);
    }

    /**
     * Does nothing without credentials. On API 23 and above the card is written only if
     * WRITE_EXTERNAL_STORAGE is granted; otherwise it requests the permission with code 1, and
     * onRequestPermissionsResult calls this method again when it is granted. A denial saves
     * nothing and shows no message.
     */
    private void saveCredentialsToStore() {
        if (credentials == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationContext() != null) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                savePasswordData(credentials);
            } else {
                requestPermissions(storagePermissions, 1);
            }
        } else {
            savePasswordData(credentials);
        }
    }

    /**
     * Keeps the recovered login and password for the later pin step, saves a new Account for that
     * login, clears the back stack and shows the password view (id 5) without a back stack entry.
     * The secret word slot is null and the master key is passed as the fourth value.
     */
    private void onPasswordRecovered(RecoverPasswordResponse.Result.Data data) {
        login = data.login;
        password = data.password;

        accountAuth = new Account(login);
        accountStore.saveAccount(accountAuth);

        PasswordViewFragment fragment = PasswordViewFragment.newInstance(new PasswordData(data.login, data.password, null, data.masterKey));

        popBackStack();
        showFragment(5, fragment, false, true);
    }

    /**
     * A code with no pending timeout is dropped, which covers codes arriving after the timeout,
     * after onPause or more than once. The timeout is removed before dispatch so onSessionTimeout
     * cannot also run.
     */
    private void onPushCodeReceived(String code) {
        if (pendingTimeout == null) return;
        binding.getRoot().removeCallbacks(pendingTimeout);
        pendingTimeout = null;

        // A null code shows an error. Outside SignUp the shake leads to onPinRetry; in SignUp the
        // shake callback does nothing, so the user stays on the current screen.
        if (code == null) {
            dismissProgress();
            showErrorToast(null, R.string.cannot_get_push_code);
            if (!mode.equals(Mode.SignUp)) {
                retryPinOrCaptcha();
            } else {
                scheduleShakeAction(v -> {
                });
            }
            return;
        }

        // The mode set when the flow started decides which endpoint consumes the code; Initial and
        // ScanFingerprint only log an error.
        switch (mode) {
            case Login:
                loginWithPushCode(code);
                break;
            case RecoverPassword:
                recoverPasswordWithCode(code);
                break;
            case SignUp:
                registerWithPushCode(code);
                break;
            case LoginForSupport:
                requestSupportServices(code);
                break;
            case RecoverSecretWord:
                recoverSecretWord(code);
                break;
            default:
                Log.e("Auth", "Unexpected mode: " + mode);
                break;
        }
    }

    /**
     * Handles error that occurs every time user is not authorized by checking the session again.
     *
     * @return {@code true} if specified error should be handled.
     */
    private boolean handleUndefinedAction(Throwable error) {
        // Matches the error message "undefined action" in any letter case. It logs the class name
        // of the visible fragment and checks the session; onUndefinedActionValidated loads the
        // overview if that works, and otherwise returns to the account details screen. A true
        // return tells the caller to skip its own error display.
        if (error != null && error.getMessage() != null &&
                (error.getMessage().equalsIgnoreCase("Undefined action".toLowerCase()))) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment != null) {
                TrackingManager.INSTANCE.logMessage(fragment.getClass().getSimpleName());
            }
            ApiCall call = DataRepository.from(this).getZallevexApi().checkAuth();
            call.setCallback((ApiCallback<ValidateSessionResponse>) (error1, response, networkCall) -> onUndefinedActionValidated(error1, response, networkCall));
            call.setRegistry(this);
            return true;
        }
        return false;
    }

    /**
     * Verification code path of password recovery; the reply goes to onRecoverPasswordResult.
     */
    private void recoverPassword(String code) {
        showWaitDialog();
        DataRepository dataRepository = DataRepository.from(this);
        ApiCall call = dataRepository.getZallevexApi().recoverPassword(code);
        call.setCallback((ApiCallback<RecoverPasswordResponse>) (error, response, networkCall) -> onRecoverPasswordResult(error, response, networkCall));
        call.setRegistry(this);
    }

    /**
     * Starts another AuthActivity with the boolean extra "fingerprint" set to true.
     */
    private void openFingerprintLogin() {
        Intent intent = new Intent(this, AuthActivity.class);
        Bundle b = new Bundle();
        b.putBoolean("fingerprint", true);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Push code path of password recovery, using the login and secret word from onLoginRequested.
     */
    private void recoverPasswordWithCode(String code) {
        DataRepository dataRepository = DataRepository.from(this);
        ApiCall call = dataRepository.getZallevexApi().recoverPasswordByLogin(login,
                secretWord, code);
        call.setCallback((ApiCallback<RecoverPasswordResponse>) (error, response, networkCall) -> onRecoverPasswordCodeResult(error, response, networkCall));
        call.setRegistry(this);
    }

    /**
     * Reads a one-shot flag from the "user" preferences. When it is set, the touch id screen (8)
     * is opened unless it is already showing, and the flag is cleared so it fires only once.
     */
    private void checkFingerprintStatus() {
        final SharedPreferences userPreference = getSharedPreferences("user", MODE_PRIVATE);
        boolean enableFinger = userPreference.getBoolean("fingerprint_enable_status", false);
        if (enableFinger) {
            if (currentFragmentId != 8) {
                navigateToScreen(8, true, true);
            }
            userPreference.edit().putBoolean("fingerprint_enable_status", false).apply();
        }
    }

    /**
     * Handles updatePassword. Failures shake with a no-op callback, so the user stays on the
     * change screen. Success resets the current security code, keeps the new password for the pin
     * step, clears the back stack and opens create pin; the card is then saved, or only a success
     * message is shown.
     */
    private void handleChangePasswordResponse(PasswordData credentials, Boolean saveCredentials, Throwable error, SimpleResponse response, Response networkCall) {
        dismissProgress();

        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            scheduleShakeAction(v -> {
            });
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            scheduleShakeAction(v -> {
            });
            return;
        }

        SimpleResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            scheduleShakeAction(v -> {
            });
            return;
        }

        new AccountAuthStore(this).resetCurrentSecurityCode();

        password = credentials.getPassword();

        popBackStack();
        navigateToScreen(7, false, true);

        if (saveCredentials) {
            // passwordChanged makes savePasswordData show the "changed and saved" message instead
            // of the plain saved one.
            this.passwordChanged = true;
            saveCredentialsToStore();
        } else {
            TopSnackBarUtils.showInfo(binding.frameLayout, R.string.success_change_password);
        }
    }

    /**
     * Push code path of secret word recovery; the code is added to the request kept from
     * onSecretWordRecovered.
     */
    private void recoverSecretWord(String pushCode) {
        recoverRequest.pushCode = pushCode;
        DataRepository.from(this).getZallevexApi().recoverBySecretWord(recoverRequest)
                .setCallback(this::onRecoverSecretWordResult);
    }

    /**
     * Pops to and including the first back stack entry, which empties the whole stack. The pop is
     * asynchronous, and any exception is printed and swallowed.
     */
    private void popBackStack() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void retryPinOrCaptcha() {
        scheduleShakeAction(v -> onPinRetry(v));
    }

    /**
     * A KeyStoreException is only printed, so a failed delete does not interrupt the retry in
     * initFingerprintCipher.
     */
    private void deleteKeyAlias(String alias) {
        try {
            keyStore.deleteEntry(alias);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles changePassword from onSaveSecretWord. It follows handleChangePasswordResponse,
     * except that the stored security code is not reset.
     */
    private void handleRegisterStep3Response(PasswordData credentials, Boolean saveCredentials, Throwable error, RegisterStep3Response response, Response networkCall) {
        dismissProgress();

        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            scheduleShakeAction(v -> {
            });
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            scheduleShakeAction(v -> {
            });
            return;
        }

        RegisterStep3Response.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            scheduleShakeAction(v -> {
            });
            return;
        }

        password = credentials.getPassword();

        popBackStack();
        navigateToScreen(7, false, true);

        if (saveCredentials) {
            this.passwordChanged = true;
            saveCredentialsToStore();
        } else {
            TopSnackBarUtils.showInfo(binding.frameLayout, R.string.success_change_password);
        }
    }

    /**
     * On the sign-up screen (3) the shake ends by clearing the email input; on any other screen it
     * ends in onPinRetry.
     */
    private void retryPinEntry() {
        if (currentFragmentId != 3) {
            retryPinOrCaptcha();

        } else {
            scheduleShakeAction(v -> notifyFingerprintFragment(v));
        }
    }

    /**
     * Fields are nulled so the next showProgress or showWaitDialog creates a new dialog rather
     * than reusing a dismissed one.
     */
    private void dismissProgress() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;

        if (waitDialog != null) waitDialog.dismiss();
        waitDialog = null;
    }

    /**
     * With a code the registration is confirmed; without one an unconfirmed registration is
     * started with the flag "Y". Both replies go to onRegisterStep2Result.
     */
    private void startSignUp(String code) {
        showWaitDialog();
        ApiCall call;
        if (code != null) {
            // Perform data request using verification code.
            call = DataRepository.from(this).getZallevexApi().confirmRegistration(code);

        } else {
            // Perform data request to start anonymous sign-up.
            call = DataRepository.from(this).getZallevexApi().registerWithoutConfirmation("Y");
        }

        call.setRegistry(this);
        call.setCallback((ApiCallback<RegisterStep2Response>) (error, response, networkCall) -> onRegisterStep2Result(error, response, networkCall));
    }

    /**
     * Stops the current RxFingerprint subscription; a null or already disposed one is left alone.
     */
    private void cancelFingerprintListening() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Handles authorizeWithCode in Login mode. Each failure adds one to verificationTries;
     * starting from 0, the first two failures clear the code field and the third reaches 3, so
     * onRetryVerification leaves the code screen. Success opens create pin for a credential login
     * or loads the overview for a pin login.
     */
    private void onPushLoginCodeResult(Throwable error, AuthResponse response, Response networkCall) {
        dismissProgress();
        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            incrementAndRetry();
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            incrementAndRetry();
            return;
        }

        AuthResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            incrementAndRetry();
            return;
        }

        if (saveCredentials) {
            popBackStack();
            navigateToScreen(7, false, true);

        } else {
            loadOverview();
        }
    }

    /**
     * Checks the network provider first, then registers the push token; onTokenRegistered
     * continues with the push code request.
     */
    private void registerToken() {
        Log.d("AUTH", "REG_TOKEN");
        if (!isNetworkAvailable()) {
            dismissProgress();
            showServicesDialog();
            return;
        }
        new TokenRegistrator().register(this, this::onTokenRegistered);
    }

    /**
     * Encrypts the pin with the fingerprint through RxFingerprint; results go to
     * onFingerprintResult and errors to onFingerprintError, which may start listening again.
     */
    private void startFingerprintListening(Context context, String pin) {
        disposable = RxFingerprint.encrypt(context, pin)
                .subscribe(this::onFingerprintResult, throwable -> onFingerprintError(context, pin, throwable));
    }

    /**
     * Shows the progress dialog, drops the session id and checks authorization;
     * onSessionValidatedForLogin logs out a live session or registers the token directly. The
     * progressMessage argument is not read here.
     */
    private void validateSessionThenNavigate(int progressMessage) {
        showProgress();
        DataRepository.from(this).removeSessionId();

        ApiCall call = DataRepository.from(this).getZallevexApi().checkAuth();
        call.setCallback((ApiCallback<ValidateSessionResponse>) (error, response, networkCall) -> onSessionValidatedForLogin(error, response, networkCall));
        call.setRegistry(this);
    }

    /**
     * The overview reply goes to onOverviewResult, which completes the account data and calls
     * finishAuthFlow.
     */
    private void loadOverview() {
        DataRepository.from(this).subscribeOverview((error, response, networkCall) -> onOverviewResult(error, response, networkCall)).setRegistry(this);
    }

    /**
     * Shakes and then clears the code field on screen 4, without counting the failure.
     */
    private void retryVerificationCode() {
        scheduleShakeAction(v -> clearVerificationCode(v));
    }

    /**
     * Handles recoverPassword on the code path. Only the result value "success" leads to
     * onPasswordRecovered; any other value shows a generic recovery error and clears the code.
     */
    private void onRecoverPasswordResult(Throwable error, RecoverPasswordResponse response, Response networkCall) {
        dismissProgress();
        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            retryVerificationCode();
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            retryVerificationCode();
            return;
        }

        RecoverPasswordResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            retryVerificationCode();
            return;
        }

        switch (result.result) {
            case "success": {
                onPasswordRecovered(result.data);
                break;
            }
            default:
                TopSnackBarUtils.showError(binding.getRoot(), R.string.error_recovering_password);
                retryVerificationCode();
                break;
        }

    }

    /**
     * Sends the captcha token to the endpoint for the current mode. Login goes to
     * onSecurityCodeResult, RecoverPassword to onRecoverPasswordVerifyResult, SignUp to
     * onSignUpStep1Result, LoginForSupport to onLoginForSupportResult, and RecoverSecretWord
     * stores the token in the request and goes to onSupportServicesResult.
     */
    private void submitWithCaptcha(String captchaResponse) {
        switch (mode) {
            case Login:
                DataRepository dataRepository = DataRepository.from(this);
                ApiCall call = dataRepository.getZallevexApi().authorizeWithCaptcha(email, password,
                        captchaResponse, true, DeviceIds.getSecureId(getApplicationContext()));
                call.setCallback((ApiCallback<AuthResponse>) (error, response, networkCall) -> onSecurityCodeResult(error, response, networkCall));
                call.setRegistry(this);
                break;
            case RecoverPassword:
                dataRepository = DataRepository.from(this);
                call = dataRepository.getZallevexApi().recoverPasswordWithCaptcha(login,
                        secretWord, captchaResponse);
                call.setCallback((ApiCallback<RecoverPasswordResponse>) (error, response, networkCall) -> onRecoverPasswordVerifyResult(error, response, networkCall));
                call.setRegistry(this);
                break;
            case SignUp:
                call = DataRepository.from(this).getZallevexApi().registerWithCaptcha(email, captchaResponse);
                call.setCallback((ApiCallback<RegisterStep1Response>) (error, response, networkCall) -> onSignUpStep1Result(error, response, networkCall));
                call.setRegistry(this);
                break;
            case LoginForSupport:
                DataRepository.from(this).getZallevexApi().supportWithoutAuth(captchaResponse)
                        .setCallback((error, response, networkCall) -> onLoginForSupportResult(error, response, networkCall));
                break;
            case RecoverSecretWord:
                recoverRequest.reCaptchaCode = captchaResponse;
                DataRepository.from(this).getZallevexApi().recoverBySecretWord(recoverRequest)
                        .setCallback(this::onSupportServicesResult);
                break;
            default:
                Log.e("Auth", "Unexpected mode: " + mode);
                break;
        }
    }


    /**
     * Counts a failed verification code before shaking; onRetryVerification reads the new count
     * when the shake ends.
     */
    private void incrementAndRetry() {
        verificationTries++;
        scheduleShakeAction(v -> onRetryVerification(v));
    }


    /**
     * PasswordCardExporter writes the card for the current mode. On success the message depends on
     * passwordChanged; on failure a not saved error is shown. A null base context skips the save
     * silently.
     */
    private void savePasswordData(PasswordData data) {
        if (getBaseContext() == null) return;

        final PasswordCardExporter exporter = new PasswordCardExporter(getBaseContext(), data);
        if (exporter.saveCard(mode)) {
            if (passwordChanged) {
                TopSnackBarUtils.showInfo(binding.frameLayout, R.string.success_change_password_and_saved);
            } else {
                TopSnackBarUtils.showInfo(binding.frameLayout, R.string.password_data_save_notification);
            }

            return;
        }
        TopSnackBarUtils.showError(binding.getRoot(), R.string.password_data_unsave_notification);
    }

    /**
     * Codes used: 1 when token registration fails before a direct authorize, 3 when it fails
     * before a push code request, 4 when the push code request is refused; -1 shows the message
     * without a code. Every failure then goes through retryPinEntry.
     */
    private void failSessionEstablish(Throwable error, int code) {
        dismissProgress();
        if (code > -1) {
            showErrorWithCode(error, R.string.failed_to_establish_session, code);
        } else {
            showErrorToast(error, R.string.failed_to_establish_session);
        }
        retryPinEntry();
    }

    /**
     * Handles the push code path of password recovery. The login button on LoginFragment is
     * re-enabled first, whatever the outcome. "success" shows the recovered password,
     * "verification" pushes the code screen, and anything else shows a recovery error.
     */
    private void onRecoverPasswordCodeResult(Throwable error, RecoverPasswordResponse response, Response networkCall) {
        refreshRecoverForm();
        dismissProgress();

        if (error != null) {
            if (handleUndefinedAction(error)) return;

            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            return;
        }

        RecoverPasswordResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            return;
        }

        switch (result.result) {
            case "success":
                onPasswordRecovered(result.data);
                break;
            case "verification":
                VerificationCodeFragment fragment = VerificationCodeFragment.newInstance(result.text.getDescription(),
                        true, mode.equals(Mode.RecoverPassword));

                showFragment(4, fragment, true, true);
                break;
            default:
                TopSnackBarUtils.showError(binding.getRoot(), R.string.error_recovering_password);
                break;
        }
    }

    /**
     * Adds layout stable and hide navigation to the existing system UI flags, so the layout
     * extends under the navigation bar that onCreate makes transparent.
     */
    private void setImmersiveUi() {
        final Window window = getWindow();
        if (window != null) {
            int flags = window.getDecorView().getSystemUiVisibility() |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }

    /**
     * Initializes the cipher for encryption with the fingerprint key stored under the package name
     * plus ".rxfingerprint_default". On any listed failure the entry is deleted and the method
     * calls itself once with retry false; a second failure is recorded, an error is shown and
     * false is returned.
     */
    private boolean initFingerprintCipher(Cipher cipher, boolean retry) {
        String keySalt = "";
        try {
            keySalt = getBaseContext().getPackageName() + ".rxfingerprint_default";
            // The Android KeyStore has to be loaded before getKey can read entries.
            keyStore.load(null);

            final SecretKey key = (SecretKey) keyStore.getKey(keySalt, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (InvalidKeyException | KeyStoreException | CertificateException
                | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException e) {
            // Drop the broken key and try once more.
            deleteKeyAlias(keySalt);
            if (retry) return initFingerprintCipher(cipher, false);
            TrackingManager.INSTANCE.recordException(new Throwable("Throw by " + e.getMessage() + ". Cipher alias: " + keySalt));
            TopSnackBarUtils.showError(binding.getRoot(), R.string.cipher_init_error);
        }
        return false;
    }

    /**
     * Replaces the container content and tags it with the id, so getFragment(id) can find it
     * later; the back-stack entry uses the same string as its name. ft.commitAllowingStateLoss() is skipped while
     * finishing. currentFragmentId records the id even then. Only this method sets it: popping the
     * back stack leaves it at the last id shown, which isPinStage, onPinRetry, onResume and the
     * login handlers read.
     */
    private void showFragment(int id, Fragment fragment, boolean backStack, boolean allowAnimation) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (allowAnimation) {
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // The id doubles as the fragment tag and the back stack name: id 4 becomes "4", which
        // getFragment(4) finds, and applySupportCookies pops by the name "12".
        final String tag = String.valueOf(id);

        ft.replace(binding.frameLayout.getId(), fragment, tag);
        if (backStack) {
            ft.addToBackStack(tag);
        }
        if (isFinishing() == false) {
            ft.commitAllowingStateLoss();
        }
        currentFragmentId = id;
    }

    /**
     * Succeeds only when the stored current account matches the entered email by login or by email
     * and holds a non-empty security code. That code and account are then taken over for the
     * direct authorize in onTokenRegisteredLogin.
     */
    private boolean isAuthAccount() {
        final Account activeAcc = accountStore.getCurrentAccount();
        if (activeAcc != null && (this.email.equals(activeAcc.getLogin()) || this.email.equals(activeAcc.getEmail())) &&
                !TextUtils.isEmpty(activeAcc.getSecurityCode())) {
            this.securityCode = activeAcc.getSecurityCode();
            this.accountAuth = activeAcc;
            Log.d("AUTH", "SEC_CODE_SUCCESS");
            return true;
        }
        Log.d("AUTH", "NO_SEC_CODE");
        return false;
    }

    /**
     * Shows one of the pin fragments: {@link FingerprintFragment}, depending on provided
     * {@code fragmentId}.
     */
    private void showFingerprintPin(int fragmentId, String pin, boolean saveCredentials) {
        // Only id 11 produces a fragment; any other id returns without changing the screen.
        Fragment f = null;

        switch (fragmentId) {
            case 11:
                f = FingerprintFragment.newInstance(saveCredentials, pin);
                break;
        }

        if (f == null) return;
        showFragment(fragmentId, f, saveCredentials, saveCredentials);
    }

    /**
     * onBackPressed uses this to block leaving the create pin screen.
     */
    private boolean hasPinCreateFragment(List<Fragment> fragmentList) {
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof CreatePinFragment) return true;
        }
        return false;
    }

    /**
     * Navigates to the specified screen without adding it to the back stack.
     *
     * @see AuthActivity#navigateToScreen(int, boolean, boolean)
     */
    private void showScreen(int id, boolean allowAnimation) {
        navigateToScreen(id, false, allowAnimation);
    }

    /**
     * onBackPressed uses this to block leaving the touch id screen.
     */
    private boolean hasFingerprintFragment(List<Fragment> fragmentList) {
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof TouchIdFragment) return true;
        }
        return false;
    }

    /**
     * On the pin screen each failure adds one to pinTries. Below 3 the count is saved and the pin
     * screen is shown again; at 3 the stored authorization is reset, the next fingerprint prompt
     * is skipped and account details replace the pin screen. For example, a stored count of 1
     * becomes 2 and the pin is asked again, and the next failure gives 3. Elsewhere account
     * details are shown only if they are not already present.
     */
    private void onPinRetry(Void v) {
        if (currentFragmentId == 10) {
            pinTries++;
            if (pinTries >= 3) {
                accountAuth.resetAuth();
                accountStore.saveAccount(accountAuth);
                FingerprintFragment.skipNextAuthentication = true;
                popBackStack();
                showScreen(2, true);
                return;
            }
            accountAuth.invalidPinTriesCount = pinTries;
            accountStore.saveAccount(accountAuth);
            showPinScreen(false);
        } else {
            EnterAccountDetailsFragment fragment = getFragment(2);
            if (fragment == null) {
                showScreen(2, true);
            }
        }
    }

    /**
     * Shows one of the possible screens.
     * <p>
     * This method is mostly used from within the other methods:
     * {@link #showPinScreen(boolean)} and
     * {@link #showScreen(int, boolean)}.
     *
     * @param id             id of the screen to show.
     * @param backStack      whether to add the screen to the back stack.
     * @param allowAnimation whether to animate the transition.
     */
    private void navigateToScreen(int id, final boolean backStack, boolean allowAnimation) {
        // Ids with no case below (4, 6, 11, 13, 14) do nothing here; those screens are opened with
        // showFragment directly. Opening the account chooser clears loginOrEmail.
        Log.d("CurrentFragmentAuth", id + " " + loginOrEmail);
        Fragment fragment = null;

        switch (id) {
            case 0:
                fragment = new HelloFragment();
                break;

            case 8:
                fragment = TouchIdFragment.Companion.newInstance(touchIdFromSettings);
                break;

            case 1:
                loginOrEmail = null;
                fragment = new AccountChooserFragment();
                break;

            case 15:
                fragment = new TermsOfUseFragment();
                break;

            case 2:
                fragment = EnterAccountDetailsFragment.newInstance(startWithLoginForm, email);
                break;

            case 9:
                fragment = new EncodePinFragment();
                break;

            case 10:
                fragment = EnterPinFragment.newInstance(backStack);
                break;

            case 7:
                fragment = new CreatePinFragment();
                break;

            case 5:
                fragment = PasswordViewFragment.newInstance(new PasswordData(login, password, secretWord, null));
                break;

            case 3:
                fragment = SignUpFragment.newInstance(startWithLoginForm);
                break;

            case 12:
                fragment = LoginFragment.newInstance(email);
                break;
        }

        if (fragment == null) return;
        showFragment(id, fragment, backStack, allowAnimation);
    }

    /**
     * The account details, enter pin and fingerprint screens count as the pin stage for
     * isAuthAccountLogin.
     */
    private boolean isPinStage() {
        if (currentFragmentId == 2) return true;
        if (currentFragmentId == 10) return true;
        return currentFragmentId == 11;
    }

    /**
     * Only id 2 is handled; the extra login flag is passed to EnterAccountDetailsFragment, and any
     * other id returns without a change.
     */
    private void showForgotPinScreen(int id, boolean backStack, boolean allowAnimation, boolean login) {
        Log.d("CurrentFragmentAuth", id + " " + loginOrEmail);
        Fragment fragment;
        switch (id) {
            case 2: {
                fragment = EnterAccountDetailsFragment.newInstance(startWithLoginForm, email, login);
                break;
            }
            default:
                return;
        }

        showFragment(id, fragment, backStack, allowAnimation);
    }

    /**
     * The network counts as available whenever TrackingManager reports a provider type other than
     * UNKNOWN.
     */
    private boolean isNetworkAvailable() {
        final ProviderType providerType = TrackingManager.INSTANCE.getProviderType();
        return providerType != ProviderType.UNKNOWN;
    }

    /**
     * Clears the email input of the sign-up screen (id 3) if that fragment is present.
     */
    private void notifyFingerprintFragment(Void v) {
        SignUpFragment fragment = getFragment(3);
        if (fragment != null) {
            fragment.clearEmailInput();
        }
    }

    /**
     * Sets ui disabled until {@link #pendingRunnable} is finished.
     *
     * @param callback callback invoked when animation finished and ui is enabled.
     */
    private void scheduleShakeAction(ResultCallback<Void> callback) {
        // Disables input on the frame, starts the shake on the root and re-enables input after 4
        // seconds through clearPendingRunnable. While pendingRunnable is set, onBackPressed
        // returns early. onSaveInstanceState removes the posted runnable, while onPause and
        // onResume only null the field.
        ViewUtils.setViewEnabled(binding.frameLayout, false);
        pendingRunnable = () -> clearPendingRunnable(callback);
        binding.frameLayout.postDelayed(pendingRunnable, 4000L);
        binding.getRoot().startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }

    /**
     * After an "Undefined action" error, a working session loads the overview; any failure returns
     * to the account details screen.
     */
    private void onUndefinedActionValidated(Throwable error, ValidateSessionResponse response, Response networkCall) {
        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            showScreen(2, true);
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            showScreen(2, true);
            return;
        }

        ValidateSessionResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            showScreen(2, true);
            return;
        }

        loadOverview();
    }

    /**
     * Dialogs are closed first, since the captcha is shown over the activity; the token comes back
     * through captchaCallback.
     */
    private void showCaptcha() {
        Log.d("AUTH", "SHOW_CAPTCHA");
        dismissProgress();
        TrackingManager.INSTANCE.verifyHuman(this, captchaCallback);
    }

    /**
     * Handles both sign-up variants. Failures count toward verificationTries like code failures.
     * Success receives the generated login, password, secret word and security code, shows them on
     * the password view (id 5), and replaces every stored account with this one; a failed save
     * shows an error.
     */
    private void onRegisterStep2Result(Throwable error, RegisterStep2Response response, Response networkCall) {
        dismissProgress();

        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            incrementAndRetry();
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            incrementAndRetry();
            return;
        }

        RegisterStep2Response.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            incrementAndRetry();
            return;
        }

        login = result.data.login;
        password = result.data.password;
        secretWord = result.data.secretWord;
        securityCode = result.data.securityCode;

        navigateToScreen(5, true, true);
        accountAuth.email = email;
        accountAuth.login = login;
        accountAuth.securityCode = securityCode;
        accountAuth.resetAuth();
        accountStore.deleteAllAccounts();

        if (!accountStore.saveAccount(accountAuth)) {
            showErrorToast(null, R.string.unable_to_save_password);
        }
    }

    /**
     * Shows a dialog only when none is open, so repeated calls do not stack dialogs.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new WaitDialog(this, R.string.please_wait);
            progressDialog.show();
        }
    }

    /**
     * FAILED shows a not recognized message and keeps listening. AUTHENTICATED stores the
     * fingerprint-encrypted pin on the account and loads the overview. Other results fall to the
     * default case and are ignored.
     */
    private void onFingerprintResult(com.mtramin.rxfingerprint.data.FingerprintEncryptionResult fingerprint) throws Exception {
        switch (fingerprint.getResult()) {
            case FAILED:
                TopSnackBarUtils.showError(binding.frameLayout, R.string.fingerprint_not_recognized);
                break;
            case AUTHENTICATED:
                if (fingerprint.getResult() == com.mtramin.rxfingerprint.data.FingerprintResult.HELP) {
                    TopSnackBarUtils.showError(binding.frameLayout, R.string.fingerprint_not_recognized);
                    openFingerprintLogin();
                    break;
                }
                accountAuth.pin = fingerprint.getEncrypted();
                accountStore.saveAccount(accountAuth);
                loadOverview();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the throwable's error, with messageId as the fallback text, on the root view.
     */
    private void showErrorToast(Throwable error, int messageId) {
        TopSnackBarUtils.showThrowableError(binding.getRoot(), error, messageId);
    }

    /**
     * After token registration, success requests a push code and builds pendingTimeout around the
     * same call, so the timeout can mark that exact request as lost. Failure ends with code 3.
     */
    private void onTokenRegistered(Boolean success) {
        if (!success) {
            Log.d("AUTH", "TOKEN_REGISTER_SUCCESS_ERROR");
            failSessionEstablish(null, 3);

        } else {
            ApiCall call = DataRepository.from(this).getZallevexApi().getPushCode();
            NetworkObserver networkCall = call;

            call.setCallback((ApiCallback<SimpleSuccessableResponse>) (error, response, networkCall1) -> onTokenRegisterResult(error, response, networkCall1));
            call.setRegistry(this);
            pendingTimeout = () -> onSessionTimeout(networkCall);
        }
    }

    /**
     * After token registration, a pin login authorizes directly with the stored security code
     * instead of asking for a push code; failure ends with code 1.
     */
    private void onTokenRegisteredLogin(Boolean success) {
        if (!success) {
            Log.d("AUTH", "TOKEN_REGISTER_SUCCESS_ERROR");
            failSessionEstablish(null, 1);
            return;
        }

        ApiCall call = DataRepository.from(this).getZallevexApi().authorize(email, password, securityCode, DeviceIds.getSecureId(getApplicationContext()));
        call.setCallback((ApiCallback<AuthResponse>) (error, response, networkCall) -> onLoginResult(error, response, networkCall));
        call.setRegistry(this);
    }

    /**
     * Like showErrorToast, but the diagnostic code is shown with the message.
     */
    private void showErrorWithCode(Throwable error, int messageId, int code) {
        TopSnackBarUtils.showThrowableErrorCode(binding.getRoot(), error, messageId, code);
    }

    private void onFingerprintError(Context context, String pin, Throwable throwable) throws Exception {
        // Listening restarts when RxFingerprint.keyInvalidated(throwable) is true; the error is shown either way.
        final boolean restart = RxFingerprint.keyInvalidated(throwable);
        if (restart) startFingerprintListening(context, pin);

        TopSnackBarUtils.showThrowableError(binding.frameLayout, throwable, R.string.error_setting_up_fingerprint);
        Log.e("ERROR", "encrypt", throwable);
    }

    /**
     * Shows the hidden wait dialog only when none is open.
     */
    private void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new HiddenWaitDialog(this, R.string.please_wait);
            waitDialog.show();
        }
    }

    /**
     * Failures go to retryPinEntry. A live session (success true) is logged out before the token
     * is registered, and onLogoutResult registers it whatever the logout outcome; with no session
     * the token is registered straight away.
     */
    private void onSessionValidatedForLogin(Throwable error, ValidateSessionResponse response, Response networkCall) {
        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            retryPinEntry();
            dismissProgress();
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            retryPinEntry();
            dismissProgress();
            return;
        }

        ValidateSessionResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            retryPinEntry();
            dismissProgress();
            return;
        }

        if (result.success) {
            DataRepository dataRepository = DataRepository.from(this);
            ApiCall call1 = dataRepository.getZallevexApi().logout();
            call1.setCallback((ApiCallback<LogoutResponse>) (error1, response1, networkCall1) -> onLogoutResult(error1, response1, networkCall1));
            call1.setRegistry(this);
        } else {
            registerToken();
        }
    }

    /**
     * Shown when no network provider is detected; the OK button only closes it.
     */
    private void showServicesDialog() {
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(this);
        builder.setTitle(R.string.services_dialog_title).setMessage(R.string.services_dialog_error_message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    /**
     * A "session_expired" error deletes all stored accounts, pops the whole back stack at once and
     * shows account details. On success, a missing login or email is filled from the overview
     * before the flow ends.
     */
    private void onOverviewResult(Throwable error, OverviewResponse response, Response networkCall) {
        if (error != null) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));

            // Session expired: clear stored accounts and return to the login screen.
            if (error instanceof ApiException) {
                ApiException apiException = (ApiException) error;

                if (apiException.getCode() != null && apiException.getCode().equals("session_expired")) {
                    accountStore.deleteAllAccounts();
                    try {
                        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    navigateToScreen(2, false, true);
                }
            }

            dismissProgress();
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            dismissProgress();
            return;
        }

        OverviewResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            dismissProgress();
            return;
        }

        // Only one field is filled per call: if both login and email are empty, only the login is
        // set, from accountNumber.
        if (TextUtils.isEmpty(accountAuth.login)) {
            accountAuth.login = result.accountNumber;
            accountStore.saveAccount(accountAuth);
        } else if (TextUtils.isEmpty(accountAuth.email)) {
            accountAuth.email = result.accountEmail;
            accountStore.saveAccount(accountAuth);
        }
        finishAuthFlow();
    }

    /**
     * Push code path of sign-up; the reply goes to onRegisterStep1Result.
     */
    private void registerWithPushCode(String code) {
        DataRepository dataRepository = DataRepository.from(this);
        ApiCall call = dataRepository.getZallevexApi().registerStep1(email, code);
        call.setCallback((ApiCallback<RegisterStep1Response>) (error, response, networkCall) -> onRegisterStep1Result(error, response, networkCall));
        call.setRegistry(this);
    }

    /**
     * Clears the code on screen 4 if that fragment is present.
     */
    private void clearVerificationCode(Void v) {
        VerificationCodeFragment fragment = getFragment(4);
        if (fragment != null) {
            fragment.clearCode();
        }
    }

    /**
     * A first login marks the user as authenticated in the "user" preferences and opens the theme
     * chooser while the stored theme is DEFAULT, or MainActivity otherwise. A re-login opens
     * nothing and only finishes with a fade, returning to the caller. Both cases finish this
     * activity.
     */
    private void finishAuthFlow() {
        if (!reLogin) {
            SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
            preferences.edit()
                    .putBoolean("preference_auth_status", true)
                    .apply();

            if (ThemeUtils.getStoredTheme(this) == ThemeMode.DEFAULT) {
                startActivity(ThemeChooseActivity.newIntentWithMainFlag(this, true));
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("never_send_code", neverSendCode);
                startActivity(intent);
            }
        }

        finish();

        if (reLogin) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * The third failed code (verificationTries reaching 3) leaves the code screen through
     * onBackPressed; earlier failures only clear the field.
     */
    private void onRetryVerification(Void v) {
        if (verificationTries >= 3) {
            onBackPressed();
        } else {
            VerificationCodeFragment fragment = getFragment(4);
            if (fragment != null) {
                fragment.clearCode();
            }
        }
    }

    /**
     * An empty cookie map is treated as a session failure. Each cookie is stored, the support
     * event is logged and TicketsActivity opens with "has_logout" set. The back stack is then
     * popped to and including the login screen entry named "12".
     */
    private void applySupportCookies(Map<String, String> cookies) {
        if (cookies.isEmpty()) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.failed_to_establish_session);
            return;
        }

        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            DataRepository.from(this).setCookie(entry.getKey(), entry.getValue());
        }

        ((ZallevexApplication) getApplication()).trackEvent(AuthActivity.this, R.string.analytic_category_support, R.string.analytic_action_support_enter, null);

        Intent intent = new Intent(this, TicketsActivity.class);
        intent.putExtra("has_logout", true);
        startActivity(intent);
        getSupportFragmentManager().popBackStack(String.valueOf(12), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Handles the captcha path of a login. It follows onLoginResult, but the server's security
     * code is stored with saveSecurityCode, so a later pin login can skip the push code. With
     * saveCredentials the account is replaced by a fresh Account for the email before the code is
     * saved.
     */
    private void onSecurityCodeResult(Throwable error, AuthResponse response, Response networkCall) {
        Log.d("AUTH", "SECURITY_CODE_RECEIVED");
        dismissProgress();
        if (error != null) {
            if (handleUndefinedAction(error)) return;

            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));

            if (currentFragmentId == 10 &&
                    error instanceof ApiException &&
                    "password_incorrect".equals(((ApiException) error).getCode())) {
                pinTries = 3;
                accountAuth.resetAuth();
                accountStore.saveAccount(accountAuth);
            }
            retryPinOrCaptcha();
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            retryPinOrCaptcha();
            return;
        }

        AuthResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            retryPinOrCaptcha();
            return;
        }
        Log.d("AUTH", "SEC_CODE");

        pinTries = 0;
        if (accountAuth.invalidPinTriesCount != pinTries) {
            accountAuth.invalidPinTriesCount = pinTries;
            accountStore.saveAccount(accountAuth);
        }
        if (result.type != null) {
            if (saveCredentials) {
                accountAuth = new Account(email);
            }
            saveSecurityCode(result.securityCode);

            verificationTries = 0;
            VerificationCodeFragment fragment = VerificationCodeFragment.newInstance(result.text.getDescription(), mode.equals(Mode.Login), mode.equals(Mode.RecoverPassword));
            showFragment(4, fragment, true, true);
            return;
        }

        if (saveCredentials) {
            popBackStack();
            navigateToScreen(7, false, true);
            accountAuth = new Account(email);
            saveSecurityCode(result.securityCode);

        } else {
            saveSecurityCode(result.securityCode);
            loadOverview();
        }
        Log.d("AUTH", "SEC_CODE_AFTER_WRITE");
    }

    /**
     * Restores the given account and shows the fingerprint, pin or login screen for it.
     *
     * @param backStack whether to add fragment to the back stack.
     */
    private void restoreAccount(Account account, boolean backStack) {
        // The chained assignment sets both loginOrEmail and email from the account. An account
        // without a stored encrypted password opens the account details screen. One with a
        // fingerprint-encrypted pin on capable hardware goes to the fingerprint screen, and any
        // other goes to the manual pin screen.
        loginOrEmail = email = account.getLoginOrEmail();
        login = account.login;
        this.accountAuth = account;
        pinTries = account.invalidPinTriesCount;
        if (account.password == null) {
            navigateToScreen(2, backStack, backStack);
            return;
        }

        if (RxFingerprint.isAvailable(this) && account.pin != null) {
            final String PROVIDER = "AndroidKeyStore";
            try {
                keyStore = KeyStore.getInstance(PROVIDER);
            } catch (KeyStoreException e) {
                throw new RuntimeException("Failed to get an instance of KeyStore", e);
            }

            try {
                // The generator is obtained only to confirm that AES keys are available from the
                // Android KeyStore; the instance is discarded and a failure stops the activity
                // with a RuntimeException.
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, PROVIDER);
            } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
                throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
            }

            loginWithEncryptedPin(account.pin, backStack);
        } else {
            // Forcing user to switch to manual pin entry mode.
            showPinScreen(backStack);
        }
    }

    /**
     * Handles the push code path of support login; success installs cookies and opens tickets.
     */
    private void onSupportLoginResult(Throwable error, SupportServicesResponse response, Response networkCall) {
        dismissProgress();

        if (error != null) {
            if (handleUndefinedAction(error)) return;

            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            return;
        }

        SupportServicesResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            return;
        }

        applySupportCookies(result.cookies);
    }

    /**
     * Handles the push code path of secret word recovery; a successful reply is treated like a
     * support login, with cookies installed and tickets opened.
     */
    private void onRecoverSecretWordResult(Throwable error, SupportServicesResponse response, Response networkCall) {
        dismissProgress();

        if (error != null) {
            if (handleUndefinedAction(error)) return;

            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            return;
        }

        SupportServicesResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            return;
        }

        applySupportCookies(result.cookies);
    }

    /**
     * Only a visible LoginFragment is touched; its login button is enabled again after a recovery
     * reply.
     */
    private void refreshRecoverForm() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (!(fragment instanceof LoginFragment)) return;
        ((LoginFragment) fragment).enableLoginButton();
    }

    /**
     * Handles the captcha path of sign-up. Every failure shows the captcha again; success
     * continues as onRegisterStep1Result does.
     */
    private void onSignUpStep1Result(Throwable error, RegisterStep1Response response, Response networkCall) {
        dismissProgress();

        if (error != null) {
            if (handleUndefinedAction(error)) return;

            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            showCaptcha();
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            showCaptcha();
            return;
        }

        RegisterStep1Response.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            showCaptcha();
            return;
        }
        ((ZallevexApplication) getApplication()).trackEvent(AuthActivity.this, R.string.analytic_category_authorization, R.string.analytic_action_registration, null);
        verificationTries = 0;
        openTermsOfUse();
    }

    /**
     * The store is emptied before this account is saved and marked current, so a later
     * isAuthAccount finds this account and its code.
     */
    private void saveSecurityCode(String securityCode) {
        accountAuth.setSecurityCode(securityCode);
        accountStore.deleteAllAccounts();
        accountStore.saveAccount(accountAuth);
        accountStore.setCurrentAccountId(accountAuth.id);
    }

    /**
     * Handles the captcha path of support login. Every failure shows the captcha again; success
     * installs cookies and opens tickets.
     */
    private void onLoginForSupportResult(Throwable error, SupportServicesResponse response, Response networkCall) {
        dismissProgress();
        if (error != null) {
            if (handleUndefinedAction(error)) return;

            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            showCaptcha();
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            showCaptcha();
            return;
        }

        SupportServicesResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            showCaptcha();
            return;
        }

        applySupportCookies(result.cookies);
    }

    /**
     * Handles the push code path of a login; it follows onSecurityCodeResult, including storing
     * the returned security code.
     */
    private void onPushLoginResult(Throwable error, AuthResponse response, Response networkCall) {
        dismissProgress();
        if (error != null) {
            if (handleUndefinedAction(error)) return;

            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));

            if (currentFragmentId == 10 &&
                    error instanceof ApiException &&
                    "password_incorrect".equals(((ApiException) error).getCode())) {
                pinTries = 3;
                accountAuth.resetAuth();
                accountStore.saveAccount(accountAuth);
            }
            retryPinOrCaptcha();
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            retryPinOrCaptcha();
            return;
        }

        AuthResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            retryPinOrCaptcha();
            return;
        }
        Log.d("AUTH", "PUSH_GET_CODE_AUTH. Save_Credentials: " + saveCredentials);

        pinTries = 0;
        if (accountAuth.invalidPinTriesCount != 0) {
            Log.d("AUTH", "PUSH_GET_CODE_AUTH. Invalid Pin Tries Count != 0");
            accountAuth.invalidPinTriesCount = 0;
            accountStore.saveAccount(accountAuth);
        }
        Log.d("AUTH", "PUSH_GET_CODE_AUTH. TYPE: " + result.type);

        if (result.type != null) {
            if (saveCredentials) {
                accountAuth = new Account(email);
            }
            saveSecurityCode(result.securityCode);

            verificationTries = 0;
            VerificationCodeFragment fragment = VerificationCodeFragment.newInstance(result.text.getDescription(), mode.equals(Mode.Login), mode.equals(Mode.RecoverPassword));
            showFragment(4, fragment, true, true);
            return;
        }

        if (saveCredentials) {
            popBackStack();
            navigateToScreen(7, false, true);
            accountAuth = new Account(email);
            saveSecurityCode(result.securityCode);

        } else {
            saveSecurityCode(result.securityCode);
            loadOverview();
        }
    }

    /**
     * Handles the captcha path of password recovery; it mirrors onRecoverPasswordCodeResult.
     */
    private void onRecoverPasswordVerifyResult(Throwable error, RecoverPasswordResponse response, Response networkCall) {
        refreshRecoverForm();
        dismissProgress();

        if (error != null) {
            if (handleUndefinedAction(error)) return;

            TopSnackBarUtils.showErrorMessage(binding.getRoot(), ErrorMessages.errorMessage(this, error));
            return;
        }

        if (response == null || response.result == null) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.empty_response_error_message);
            return;
        }

        RecoverPasswordResponse.Result result = response.result;
        if (result.error != null && !result.error.isEmpty()) {
            TopSnackBarUtils.showErrorMessage(binding.getRoot(), result.error.get(0).value);
            return;
        }

        switch (result.result) {
            case "success":
                onPasswordRecovered(result.data);
                break;
            case "verification":
                VerificationCodeFragment fragment = VerificationCodeFragment.newInstance(result.text.getDescription(),
                        true, mode.equals(Mode.RecoverPassword));

                showFragment(4, fragment, true, true);
                break;
            default:
                TopSnackBarUtils.showError(binding.getRoot(), R.string.error_recovering_password);
                break;
        }
    }

    /**
     * Falls back to the manual pin screen on the back stack.
     */
    @Override
    public void onFingerprintUnavailable() {
        showPinScreen(true);
    }

    /**
     * Called from the password view. passwordChanged is cleared so the plain saved message is
     * used; the card is saved on request, and the back stack is cleared before create pin opens.
     */
    @Override
    public void onSaveRequested(PasswordData data, Boolean saveCredentials) {
        this.credentials = data;
        this.passwordChanged = false;
        if (saveCredentials) saveCredentialsToStore();
        popBackStack();
        navigateToScreen(7, false, true);
    }

    /**
     * The optional action of the calling screen starts support login.
     */
    @Override
    public void onOptionalAction() {
        onSupportLoginClicked();
    }

    /**
     * Whether the given login belongs to the account being authorized on a login, pin or fingerprint screen.
     */
    public boolean isAuthAccountLogin(String account) {
        // True only on the account details, pin or fingerprint screen and only when the given
        // value equals the login of the account being authorized; a null login gives false.
        if (!isPinStage()) {
            return false;
        }

        if (accountAuth != null && accountAuth.login != null) {
            return accountAuth.login.equals(account);
        }

        return false;
    }


    /**
     * Pushes the login screen (id 12), whose entry applySupportCookies later pops by name.
     */
    @Override
    public void onHelpRequested() {
        navigateToScreen(12, true, true);
    }

    /**
     * saveCredentials is true, so this login takes the full session check and push code path and
     * ends on the create pin screen.
     */
    @Override
    public void onAccountSubmitted(String account, String password) {
        loginWithCredentials(account, password, true);
    }


    public void onSupportLoginClicked() {
        startSupportLogin();
    }

    /**
     * Pushes the password change screen (id 6) with the current mode and the save choice.
     */
    @Override
    public void onRecoverRequested(PasswordData data, Boolean saveCredentials) {
        PasswordChangeFragment fragment = PasswordChangeFragment.newInstance(data, mode, saveCredentials);
        showFragment(6, fragment, true, true);
    }

    /**
     * Starts the anonymous sign-up request; it does not show screen 15.
     */
    public void openTermsOfUse() {
        startSignUp(null);
    }

    @Override
    public void onBackRequested() {
        onBackPressed();
    }

    /**
     * The new password, the current password and the secret word are sent; the reply goes to
     * handleRegisterStep3Response, which keeps credentials for the card.
     */
    @Override
    public void onSaveSecretWord(PasswordData data, Boolean saveCredentials) {
        this.credentials = data;
        showWaitDialog();
        ApiCall call = DataRepository.from(this).getZallevexApi().changePassword(data.getPassword(), password, data.getSecret());
        call.setCallback((ApiCallback<RegisterStep3Response>) (error, response, networkCall) -> handleRegisterStep3Response(data, saveCredentials, error, response, networkCall));
        call.setRegistry(this);
    }

    /**
     * Looks up the fragment by the tag showFragment gave it; null when it is absent. The cast is
     * unchecked, so a wrong target type fails with ClassCastException where the result is
     * assigned.
     */
    public <T extends Fragment> T getFragment(int id) {
        return (T) getSupportFragmentManager().findFragmentByTag(String.valueOf(id));
    }

    /**
     * The code is routed by mode: Login authorizes with it, RecoverPassword recovers with it and
     * SignUp confirms the registration; other modes only log an error.
     */
    @Override
    public void onCodeEntered(String code, boolean neverSendCode) {
        this.neverSendCode = neverSendCode;

        switch (mode) {
            case Login:
                showWaitDialog();
                ApiCall call = DataRepository.from(this).getZallevexApi().authorizeWithCode(code, neverSendCode ? "never" : null);
                call.setCallback((ApiCallback<AuthResponse>) (error, response, networkCall) -> onPushLoginCodeResult(error, response, networkCall));
                call.setRegistry(this);
                break;
            case RecoverPassword:
                recoverPassword(code);
                break;
            case SignUp:
                startSignUp(code);
                break;
            default:
                Log.e("Auth", "Unexpected mode " + mode);
                break;
        }
    }

    /**
     * The skip button of the code screen: a sign-up goes on without confirmation, as after the
     * terms of use.
     */
    @Override
    public void onSkipRequested() {
        startSignUp(null);
    }

    /**
     * Decrypts the stored encrypted password with the pin. A null result counts as a wrong pin:
     * the shake leads to onPinRetry, which adds to pinTries. A correct pin logs in with
     * saveCredentials false, using loginOrEmail when set and the email otherwise.
     */
    @Override
    public void onPinEntered(String pin) {
        final String decryptedPassword = PasswordCrypto.decryptPassword(accountAuth.password, pin);
        if (decryptedPassword != null) {
            loginWithCredentials(loginOrEmail != null ? loginOrEmail : email, decryptedPassword, false);
        } else {
            dismissProgress();
            TopSnackBarUtils.showError(binding.frameLayout, R.string.invalid_pin);
            retryPinOrCaptcha();
        }
    }

    /**
     * The chosen account is restored with back stack entries, so back returns to the chooser.
     */
    @Override
    public void onAccountChosen(Account account) {
        restoreAccount(account, true);
    }

    /**
     * Hides the keyboard, then pushes the recovery form (id 14) with the request.
     */
    @Override
    public void onRecoverSecretWord(RecoverSecretWordRequest request) {
        KeyboardUtils.hideKeyboard(this);
        showFragment(14, RecoverSecretWordFragment.newInstance(request),
                true, true);
    }


    /**
     * Switches to SignUp mode, so the push code or captcha that follows is routed to a
     * registration request.
     */
    @Override
    public void onEmailSubmitted(String email) {
        this.email = email;
        mode = Mode.SignUp;
        validateSessionThenNavigate(R.string.creating_your_account);
    }

    /**
     * Deletes the account from the store, then rebuilds the current screen by id without a back
     * stack entry; an id navigateToScreen does not handle leaves the screen as it is.
     */
    @Override
    public void onAccountDetails(Account account) {

        if (accountStore != null) {
            accountStore.deleteAccount(account.id);
        }

        navigateToScreen(currentFragmentId, false, true);
    }

    /**
     * Keeps the request for recoverSecretWord or the captcha path, then starts the session check
     * in RecoverSecretWord mode.
     */
    @Override
    public void onSecretWordRecovered(RecoverSecretWordRequest request) {
        this.recoverRequest = request;
        mode = Mode.RecoverSecretWord;
        validateSessionThenNavigate(R.string.requesting_secret_word_recovery);
    }

    /**
     * Click handler for a back button in the layout; it uses the same guards as the system back.
     */
    public void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The fingerprint screen supplies the decrypted pin; a progress dialog is shown before the
     * same path as a typed pin.
     */
    @Override
    public void onPinDecrypted(String pin) {
        showProgress();
        onPinEntered(pin);
    }

    @Override
    public void onChangePassword(PasswordData data, String oldPassword, Boolean saveCredentials) {
        // Kept so that saveCredentialsToStore can write the card after a successful change.
        this.credentials = data;
        showWaitDialog();
        // The old password and the new password are sent; the result goes to
        // handleChangePasswordResponse.
        ApiCall call = DataRepository.from(this).getZallevexApi().updatePassword(oldPassword, data.getPassword());
        call.setCallback((ApiCallback<SimpleResponse>) (error, response, networkCall) -> handleChangePasswordResponse(data, saveCredentials, error, response, networkCall));
        call.setRegistry(this);
    }

    /**
     * Encrypts the current password with the new pin; if that fails, an error is shown and the
     * overview loads without storing a pin. Any fingerprint-encrypted pin is cleared, since it was
     * made for an old pin, and the account is saved and marked current.
     */
    @Override
    public void onPinCreated(String pin) {
        this.pin = pin;

        final String encryptedPassword = PasswordCrypto.encryptPassword(this.password, pin);

        if (encryptedPassword == null) {
            TopSnackBarUtils.showError(binding.frameLayout, R.string.unable_to_save_password);
            loadOverview();
            return;
        }
        if (accountAuth.getPin() != null && !accountAuth.getPin().isEmpty()) {
            pinSavePending = true;
        }
        accountAuth.setPin(null);
        accountAuth.password = encryptedPassword;
        accountStore.saveAccount(accountAuth);
        accountStore.setCurrentAccountId(accountAuth.id);

        // For a re-login the caller receives RESULT_OK when the activity finishes.
        if (reLogin) {
            setResult(RESULT_OK);
        }

        // With fingerprint hardware, a first pin offers the touch id screen; a pin change offers
        // it again only if the account had a fingerprint pin before, and otherwise loads the
        // overview.
        if (RxFingerprint.isHardwareDetected(this)) {
            if (!changePin) {
                navigateToScreen(8, true, true);
            } else {
                if (pinSavePending) {
                    changePin = false;
                    pinSavePending = false;
                    navigateToScreen(8, true, true);
                } else loadOverview();
            }
        } else {
            loadOverview();
        }
    }

    /**
     * Back is ignored during a shake and blocked with a warning on the create pin and touch id
     * screens. With an empty back stack a re-login sends the task to the background instead of
     * finishing; otherwise fingerprint listening stops and the top entry is popped at once. An
     * IllegalStateException from the pop is ignored, while one from the outer steps finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        try {
            if (pendingRunnable != null) return;
            FragmentManager fm = getSupportFragmentManager();
            final List<Fragment> fragmentList = fm.getFragments();

            if (hasPinCreateFragment(fragmentList)) {
                TopSnackBarUtils.showWarning(binding.getRoot(), R.string.block_return_create_pin_message);
                return;
            }

            if (hasFingerprintFragment(fragmentList)) {
                TopSnackBarUtils.showWarning(binding.getRoot(), R.string.block_return_fingerprint_message);
                return;
            }

            if (fm.getBackStackEntryCount() <= 0) {
                if (reLogin) {
                    moveTaskToBack(true);
                } else {
                    super.onBackPressed();
                }

                return;
            }

            cancelFingerprintListening();

            try {
                fm.popBackStackImmediate();

            } catch (IllegalStateException ignore) {
            }
        } catch (IllegalStateException e) {
            finish();
        }
    }

    /**
     * The blue theme, the transparent system bars and the welcome background are set on every
     * creation. A recreated activity restores its fields from the bundle and returns, leaving the
     * fragments to the fragment manager; fields not in that list, such as securityCode,
     * loginOrEmail, credentials and changePin, start from their defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every login screen lies on the blue welcome background, so it takes the blue theme's colours, not the user's.
        setTheme(R.style.AppTheme_NoActionBar_Blue);

        this.accountStore = new AccountAuthStore(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);

        setImmersiveUi();

        // Set up navigation bars background color properly.
        final int backgroundColor = ContextCompat.getColor(this, android.R.color.transparent);
        final Window window = getWindow();
        window.setStatusBarColor(backgroundColor);
        window.setNavigationBarColor(backgroundColor);

        binding.frameLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.welcome_screen));

        // Use the stored states while our activity is recreated.
        if (savedInstanceState != null) {
            currentFragmentId = savedInstanceState.getInt("mCurrentFragmentId", 0);
            accountAuth = savedInstanceState.getParcelable("mAccountAuth");
            login = savedInstanceState.getString("mLogin", null);
            email = savedInstanceState.getString("mEmail", null);
            password = savedInstanceState.getString("mPassword", null);
            pin = savedInstanceState.getString("mPin", null);
            secretWord = savedInstanceState.getString("mSecretWord", null);
            pinTries = savedInstanceState.getInt("mInvalidPinTriesCount", 0);
            verificationTries = savedInstanceState.getInt("mInvalidVerificationCodeCount", 0);
            saveCredentials = savedInstanceState.getBoolean("mSaveCredentials", false);
            reLogin = savedInstanceState.getBoolean("mReLogin", false);
            mode = Mode.values()[savedInstanceState.getInt("mMode", Mode.Initial.ordinal())];
            restartFingerprint = savedInstanceState.getBoolean("mRestartFingerprint", false);
            recoverRequest = savedInstanceState.getParcelable("mRecoverSecretWord");
            return;
        }

        Intent intent = getIntent();

        final Account currentAccount = accountStore.getCurrentAccount();
        if (intent != null) {
            // With "move_to_back" the task goes to the background while the activity still sets up
            // the screens below.
            if (intent.getBooleanExtra("move_to_back", false)) {
                moveTaskToBack(true);
            }

            reLogin = intent.getBooleanExtra("re-login", false);
            password = intent.getStringExtra("password");
            pin = intent.getStringExtra("pin");
            changePin = intent.getBooleanExtra("change_pin", false);

            touchIdFromSettings = intent.getBooleanExtra("touch_id_activation_from_settings", false);

            // A password or pin extra marks a re-login of the stored current account, which
            // becomes accountAuth.
            if (password != null || pin != null) {
                // Re-login of the current user.
                accountAuth = currentAccount;
            }
            // An explicit screen id disables the login form start. Id 3 goes through
            // onShowSignUpClicked, which actually opens the terms screen (15) with a fresh
            // account; other ids open without a back stack entry.
            int fragmentId = intent.getIntExtra("fragmentId", -1);

            if (fragmentId != -1) {
                startWithLoginForm = false;
                if (fragmentId == 3) {
                    onShowSignUpClicked(binding.getRoot());
                } else {
                    showScreen(fragmentId, false);
                }
                return;
            }
        }

        // A stored account resumes at its pin, fingerprint or account details screen without back
        // stack entries; with no stored account the welcome screen is shown.
        if (currentAccount != null) {
            // Restoring current account to the view.
            accountAuth = currentAccount;
            email = currentAccount.getEmail();
            restoreAccount(accountAuth, false);
        } else {
            // No stored account: start from the welcome screen.
            startWithLoginForm = false;
            showScreen(0, false);
        }
    }

    /**
     * Dialogs are closed before the window goes, so none outlives the activity.
     */
    @Override
    protected void onDestroy() {
        dismissProgress();

        super.onDestroy();
    }

    public void onFingerprintEnableClicked(View view) {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

        // Requires a secure lock screen and RxFingerprint.hasEnrolledFingerprints(this). restartFingerprint picks the screen, and
        // listening then starts with the current pin.
        if (!keyguardManager.isKeyguardSecure()) {
            // Show a message that the user hasn't set up a secure lock screen.
            TopSnackBarUtils.showError(binding.frameLayout, R.string.keyguard_not_active);
            return;
        }

        if (!RxFingerprint.hasEnrolledFingerprints(this)) {
            TopSnackBarUtils.showError(binding.frameLayout, R.string.fingerprint_not_registered);
            return;
        }

        if (restartFingerprint) {
            showScreen(11, true);
        } else {
            navigateToScreen(9, true, true);
        }

        startFingerprintListening(this, pin);
    }

    public void onFingerprintSkipClicked(View view) {
        // Switch to the overview load screen.
        loadOverview();
    }

    /**
     * Forgetting the pin wipes every stored account, the network session, the saved account number
     * and the balance number, and skips the next fingerprint prompt. The back stack is then
     * cleared and account details open with the login flag false.
     */
    public void onForgotPinClicked(View view) {

        accountStore.deleteAllAccounts();
        DataRepository.from(this).clearSession();
        SharedPreferences userPreference = getSharedPreferences("user", MODE_PRIVATE);
        userPreference.edit().remove("account_number").apply();
        SharedPreferences balanceDetailsPref = getSharedPreferences("account_data", MODE_PRIVATE);
        balanceDetailsPref.edit().remove("number").apply();

        FingerprintFragment.skipNextAuthentication = true;

        popBackStack();
        showForgotPinScreen(2, false, true, false);
    }

    /**
     * Only a new pin is taken from the intent; all other extras are ignored once the activity
     * exists.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent == null) return;
        if (intent.getStringExtra("pin") != null) {
            pin = intent.getStringExtra("pin");
        }
    }

    /**
     * Stops waiting for a push code: the timeout is removed and nulled, so a code that arrives
     * later is dropped by onPushCodeReceived. In ScanFingerprint mode the fingerprint subscription
     * is disposed and restartFingerprint is set for onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pendingRunnable = null;
        dismissProgress();

        binding.getRoot().removeCallbacks(pendingTimeout);
        pendingTimeout = null;
        if (mode.equals(Mode.ScanFingerprint)) {

            restartFingerprint = true;
            disposable.dispose();
        }
        // On the encode pin screen (9) listening stops; onResume starts it again.
        if (currentFragmentId == 9) {
            cancelFingerprintListening();
        }
    }

    /**
     * Request code 1 comes from saveCredentialsToStore; a grant retries the save, and a denial or
     * an empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveCredentialsToStore();
                }
                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Rebuilds the fingerprint screen after a ScanFingerprint pause, applies the one-shot touch id
     * flag, re-enables input on the pin screen and resumes listening on the encode pin screen.
     * Then the push receiver is registered for the "push" action.
     */
    @Override
    protected void onResume() {
        super.onResume();

        pendingRunnable = null;
        Log.d("FingerPrintStatus", "AuthResume");
        if (restartFingerprint) {
            restartFingerprint = false;
            loginWithEncryptedPin(accountAuth.pin, false);
        }
        checkFingerprintStatus();

        if (currentFragmentId == 10) {
            ViewUtils.setViewEnabled(binding.frameLayout, true);
        }

        if (currentFragmentId == 9) {
            startFingerprintListening(this, pin);
        }

        // The receiver is registered as not exported on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pushReceiver, new IntentFilter("push"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(pushReceiver, new IntentFilter("push"), ZallevexApplication.NOT_EXPORTED_RECEIVER_PERMISSION, null);
        }

        Log.d("Lifecycle", "onResume Auth");
    }

    /**
     * Stores the fields onCreate reads back, with mode as its ordinal. A posted shake runnable is
     * removed, and an exception from the superclass save is logged and swallowed.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putInt("mCurrentFragmentId", currentFragmentId);

        savedInstanceState.putParcelable("mAccountAuth", accountAuth);
        savedInstanceState.putString("mLogin", login);
        savedInstanceState.putString("mEmail", email);
        savedInstanceState.putString("mPassword", password);
        savedInstanceState.putString("mPin", pin);
        savedInstanceState.putString("mSecretWord", secretWord);
        savedInstanceState.putInt("mInvalidPinTriesCount", pinTries);
        savedInstanceState.putInt("mInvalidVerificationCodeCount", verificationTries);

        savedInstanceState.putInt("mMode", mode.ordinal());

        savedInstanceState.putBoolean("mSaveCredentials", saveCredentials);
        savedInstanceState.putBoolean("mReLogin", reLogin);
        savedInstanceState.putBoolean("mRestartFingerprint", restartFingerprint);

        savedInstanceState.putParcelable("mRecoverSecretWord", recoverRequest);

        if (pendingRunnable != null) {
            binding.frameLayout.removeCallbacks(pendingRunnable);
        }
        try {
            super.onSaveInstanceState(savedInstanceState);
        } catch (Throwable ignore) {
            TrackingManager.INSTANCE.logMessage(ignore.getMessage());
        }
    }

    /**
     * From the sign-up screen (3) account details replace it without a back stack entry; from any
     * other screen it is pushed.
     */
    public void onShowLoginClicked(View view) {
        navigateToScreen(2, currentFragmentId != 3, true);
    }

    public void onShowLoginPushClicked(View view) {
        navigateToScreen(2, true, true);
    }

    /**
     * A fresh account is started before the terms screen (15) is pushed, so no previous account
     * data reaches the sign-up.
     */
    public void onShowSignUpClicked(View view) {
        accountAuth = new Account();
        navigateToScreen(15, true, true);
    }

    /**
     * Pushes the sign-up screen (3) directly, without the terms screen.
     */
    public void onShowSignUpPushClicked(View view) {
        navigateToScreen(3, true, true);
    }

    /**
     * Listening must stop first, or a fingerprint result could arrive after the skip and load the
     * overview a second time.
     */
    public void onSkipSavePinClicked(View view) {
        // Cancel fingerprint listening to make our button work correctly.
        cancelFingerprintListening();
        // Switch to the overview load screen.
        loadOverview();
    }

    /**
     * Pairs with the registration in onResume; an IllegalArgumentException means the receiver was
     * not registered and is ignored.
     */
    @Override
    protected void onStop() {
        try {
            unregisterReceiver(pushReceiver);
        } catch (IllegalArgumentException ignore) {
        }

        super.onStop();
    }

    /**
     * Password recovery is keyed by login and secret word; the session check and push code that
     * follow are routed by RecoverPassword mode.
     */
    @Override
    public void onLoginRequested(String account, String secretWord) {
        login = account;
        this.secretWord = secretWord;

        mode = Mode.RecoverPassword;
        validateSessionThenNavigate(R.string.recovering_password);
    }

    /**
     * Pushes the first secret word recovery form (id 13) with an empty request.
     */
    @Override
    public void onCancelRequested() {
        showFragment(13, RecoverSecretWordFragment2.newInstance(new RecoverSecretWordRequest()), true, true);
    }
}
