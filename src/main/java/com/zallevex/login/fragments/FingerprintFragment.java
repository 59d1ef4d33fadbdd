/*
 * Unlocks a stored PIN with a fingerprint. The arg_pin argument holds a cipher payload, which
 * CipherPayload parses with a Base64Decoder. onCreateView builds a keystore decrypt cipher from
 * the payload's IV, retrying for up to one second, and creates a FingerprintHelper. onResume
 * starts authentication with that cipher. On success, the helper's delayed callback uses the
 * authenticated cipher to decrypt the payload's ciphertext, and the result goes to the host
 * through onPinDecrypted. A failed cipher, missing fingerprint hardware or a tap on the password
 * button sends the host onFingerprintUnavailable, and onPause cancels both the session and any
 * pending callbacks.
 */
package com.zallevex.login.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.app.ThemedFragment;
import com.zallevex.databinding.ToolbarButtonBaseBinding;
import com.zallevex.logging.TrackingManager;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.fingerprint.Base64Decoder;
import com.zallevex.util.fingerprint.CipherPayload;
import com.zallevex.util.fingerprint.KeyStoreDecryptor;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import javax.crypto.Cipher;

public class FingerprintFragment extends ThemedFragment implements FingerprintHelper.FingerprintHelperListener {

    /**
     * Limits exception reports to one per tryStartFingerprint loop. onCreateView resets it after
     * the loop.
     */
    private boolean errorLogged = false;

    public enum FingerprintMode {
        FINGERPRINT,
        NEW_FINGERPRINT_ENROLLED,
        PASSWORD
    }

    // when set, the next onResume call does not start fingerprint authentication
    public static boolean skipNextAuthentication = false;
    private ToolbarButtonBaseBinding binding;
    private FingerprintHelper fingerprintHelper;
    private FingerprintFragmentListener listener;

    /**
     * Set by tryStartFingerprint in onCreateView and reused by every onResume. While it is null,
     * authentication is never started.
     */
    private FingerprintManager.CryptoObject cryptoObject = null;
    /**
     * onResume starts authentication only in FINGERPRINT mode.
     */
    private FingerprintMode mode = FingerprintMode.FINGERPRINT;
    /**
     * Holds the encoded cipher payload from arg_pin. It is parsed twice: once to build the cipher
     * and again to decrypt.
     */
    private String pin;

    private boolean showBack;
    /**
     * creates cipher for receiving user pin
     */
    @TargetApi(23)
    private FingerprintManager.CryptoObject createCryptoObject() {
        FingerprintManager.CryptoObject cryptoObject = null;
        try {
            // Only the payload's IV is needed to build the cipher. Its ciphertext is used after a
            // fingerprint succeeds.
            CipherPayload cipherPayload = CipherPayload.parse(new Base64Decoder(), pin);
            Cipher cipher = new KeyStoreDecryptor(getContext(),null)
                    .createDecryptCipher(cipherPayload.getIv());
            cryptoObject = new FingerprintManager.CryptoObject(cipher);
            Log.d("FingerPrintStatus","Cipher success");
        } catch (Exception e) {
            if (!errorLogged) {
                TrackingManager.INSTANCE.recordException(new Throwable("EnterFingerprintFragment: Failed to get CryptoObject. Cause of "+e.getMessage()));
                errorLogged = true;
            }
            Log.d("FingerPrintStatus","Cipher failed");
        }
        return cryptoObject;
    }

    private void onPasswordClicked(View view) {
        if (listener != null)
            listener.onFingerprintUnavailable();
    }

    private void onBackClicked(View view) {
        if (listener != null)
            listener.onBackRequested();
    }

    public static FingerprintFragment newInstance(boolean showBack,String pin) {
        FingerprintFragment fragment = new FingerprintFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_back",showBack);
        args.putString("arg_pin",pin);
        fragment.setArguments(args);
        return fragment;
    }

    private boolean tryStartFingerprint() {
        boolean fingerprintStarted;
        // Retries cipher creation until it succeeds or 1000 ms pass. A success on the third try
        // returns true at once. A cipher that can never be built returns false after about a
        // second, spent spinning on the main thread that runs onCreateView.
        long maxTime = System.currentTimeMillis()+1000;
        do {
            cryptoObject = createCryptoObject();
            fingerprintStarted = cryptoObject != null;
        } while (!fingerprintStarted && System.currentTimeMillis() < maxTime);
        return fingerprintStarted;
    }

    @Override
    public void onResume() {
        // The flag is read and cleared before any other check. It therefore suppresses exactly one
        // onResume call, even one that would not have started authentication.
        boolean skipAuth = skipNextAuthentication;
        skipNextAuthentication = false;
        if (!skipAuth && mode == FingerprintMode.FINGERPRINT && fingerprintHelper != null) {
            if (cryptoObject != null)
                fingerprintHelper.authenticate(cryptoObject);
        }
        super.onResume();
    }

    @Override
    public void onFingerprintSucceeded(FingerprintManager.AuthenticationResult result) {
        // Successfully authenticated
        try {
            // Parsed again to reach the ciphertext. The cipher in the result is the one built from
            // this payload's IV.
            CipherPayload cipherPayload = CipherPayload.parse(new Base64Decoder(), pin);
            byte[] data = result
                    .getCryptoObject()
                    .getCipher()
                    .doFinal(cipherPayload.getCipherText());
            // The bytes are decoded with the platform default charset.
            String fingerprintPin = new String(data);
            if (listener != null)
                listener.onPinDecrypted(fingerprintPin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FingerprintFragmentListener) {
            listener = (FingerprintFragmentListener) context;
        } else {
            // A host that does not implement FingerprintFragmentListener fails at attach time.
            throw new RuntimeException(context.toString() + " must implement OnPinEnteredListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            showBack = args.getBoolean("show_back");
            pin = args.getString("arg_pin");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_enter_fingerprint,container,false);

        binding.actionButton.setOnClickListener(this::onPasswordClicked);
        // INVISIBLE rather than GONE, so the toolbar keeps its space in the layout when back is
        // hidden.
        binding.toolbar.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        binding.toolbar.setButtonBackClickListener(this::onBackClicked);

        // The helper exists only on API 23 and up with getActivity() and getContext() non-null. Otherwise
        // fingerprintHelper stays null, and onResume and onPause skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity() != null && getContext() != null) {
            FingerprintManager fingerprintManager = getActivity().getSystemService(FingerprintManager.class);
            fingerprintHelper = new FingerprintHelper(getContext(), fingerprintManager, this);
            // If there is no hardware or no enrolled fingerprint, the host is told at once, but
            // the cipher attempt below still runs.
            if (!fingerprintHelper.isFingerprintAvailable()) {
                if (listener != null)
                    listener.onFingerprintUnavailable();
            }
        }

        // A failure here shows cipher_init_error and calls onFingerprintUnavailable. Together with
        // the check above, the host can receive onFingerprintUnavailable twice from one
        // onCreateView.
        boolean fingerPrintError = !tryStartFingerprint();
        if (fingerPrintError) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.cipher_init_error);
            if (listener != null)
                listener.onFingerprintUnavailable();
        }

        // Reset after the loop, so the next view creation can report a failure again.
        errorLogged = false;
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onFingerprintMessage(String message) {
        TopSnackBarUtils.showErrorMessage(binding.getRoot(),message);
    }

    @Override
    public void onPause() {
        // Cancelling before super.onPause() stops new callbacks. Afterwards, tasks already posted to
        // the handler are dropped, so no delayed success or error arrives after onPause.
        if (fingerprintHelper != null)
            fingerprintHelper.cancelAuthentication();
        super.onPause();
        if (fingerprintHelper != null)
            fingerprintHelper.cancelPendingCallbacks();
    }

    public interface FingerprintFragmentListener extends BackPressListener {
        void onPinDecrypted(@NonNull String pin);

        void onFingerprintUnavailable();
    }
}
