/*
 * Drives the security settings screen through two flows. openSecuritySettings starts
 * SettingsActivity, taps the sixth details row of SettingsFragment and waits for
 * SecuritySettingsFragment's switches. binding and find pull the wanted data-binding object out of
 * a fragment's view tree, so rows are tapped by field name. The fingerprint test enables
 * fingerprint login through a PIN check and an AuthActivity step against a simulated enrolled
 * sensor, then turns it off and expects the stored encrypted PIN gone. The other test changes two
 * settings while the master key is required, types the key on MasterKeyActivity and polls the
 * server until the values are saved.
 */
package com.zallevex.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import com.zallevex.FingerprintDevice;
import com.zallevex.R;
import com.zallevex.SignedIn;
import com.zallevex.api2.DataRepository;
import com.zallevex.databinding.FragmentSettingsBinding;
import com.zallevex.databinding.LayoutDetailsBinding;
import com.zallevex.login.AuthActivity;
import com.zallevex.login.AuthTestBase;
import com.zallevex.model.AuthSecurityIp;
import com.zallevex.model.SecuritySettingsResponse;
import com.zallevex.settings.fragments.SecuritySettingsFragment;
import com.zallevex.settings.fragments.SettingsFragment;
import com.zallevex.util.AccountAuthStore;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 38 and 39: in the security settings, turn fingerprint login on and off; turn off password recovery with the master key on, choose when a login asks for a code. */
@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsTest extends AuthTestBase {

    @Test
    public void turnsFingerprintLoginOnAndOff() throws Exception {
        logIn(serverSignUp(new String[1]), "2580");
        // Registers an enrolled fingerprint on the application's shadow manager and keeps the
        // shadow, so the sensor can later be told a scan succeeded.
        ShadowFingerprintManager sensor = FingerprintDevice.enrolled(RuntimeEnvironment.getApplication());
        SettingsActivity settings = openSecuritySettings();
        // In this screen smsSwitch is the switch that starts the fingerprint flow: tapping it
        // starts EnableTouchIdActivity.
        tap(binding(shown(settings), FragmentSettingsBinding.class).smsSwitch);
        EnableTouchIdActivity check = Robolectric.buildActivity(EnableTouchIdActivity.class, awaitStarted(settings)).setup().get();
        await("the PIN check", () -> check.findViewById(R.id.num_pad_view) != null);
        // The PIN is typed into the whole content view, so typePin finds the pad wherever it sits.
        typePin(check.findViewById(android.R.id.content), "2580");
        // The PIN check in turn starts AuthActivity, which is also built by hand from its intent.
        AuthActivity enable = Robolectric.buildActivity(AuthActivity.class, awaitStarted(check)).setup().get();
        tap(awaitScreen(enable, 8).findViewById(R.id.button_enable_fingerprint));
        // The shadow sensor reports a successful scan, which completes the enabling after the
        // enable button was tapped.
        sensor.authenticationSucceeds();
        // Success is judged by AuthActivity finishing, not by a result code.
        await("the enabled fingerprint login", enable::isFinishing);

        // A fresh settings activity is opened, so the switch state is read as newly loaded and not
        // from the earlier screen.
        FragmentSettingsBinding security = binding(shown(openSecuritySettings()), FragmentSettingsBinding.class);
        assertTrue(security.smsSwitch.isChecked());
        tap(security.smsSwitch);
        // Turning the switch off asks for confirmation in an AlertDialog first; the store is
        // checked only after its positive button.
        await("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The poll reads the account store directly and ends once the current account has no PIN.
        await("the forgotten encrypted PIN", () -> new AccountAuthStore(RuntimeEnvironment.getApplication()).getCurrentAccount().getPin() == null);
    }

    private static SettingsActivity openSecuritySettings() throws InterruptedException {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // binding returns null while the fragment has no view yet, which keeps the wait going.
        await("the settings", () -> shown(activity) instanceof SettingsFragment && binding(shown(activity), LayoutDetailsBinding.class) != null);
        tap(binding(shown(activity), LayoutDetailsBinding.class).rowSix);
        // The fragment can be present before its views are laid out, so a shown emailSwitch is the
        // sign the screen is ready.
        await("the security settings", () -> shown(activity) instanceof SecuritySettingsFragment
                && binding(shown(activity), FragmentSettingsBinding.class) != null
                && binding(shown(activity), FragmentSettingsBinding.class).emailSwitch.isShown());
        return activity;
    }

    @Test
    public void savesDisabledPasswordRecoveryAndWhenLoginAsksForACode() throws Exception {
        // account holds the server sign-up values; its element at index 3 is typed later as the
        // master key.
        String[] account = serverSignUp(new String[1]);
        logIn(account, "2580");
        post("securitySave", "{\"masterkey_enabled\":\"Y\"}"); // with the master key on, a save asks for it
        SettingsActivity activity = openSecuritySettings();
        FragmentSettingsBinding security = binding(shown(activity), FragmentSettingsBinding.class);
        // As the final server check shows, emailSwitch here turns off password recovery
        // (restoreDisabled), and currencyRow opens the choice of when a login asks for a code
        // (authSecurityIp).
        tap(security.emailSwitch);
        tap(security.currencyRow);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = choice.getListView();
        // The row is found by its text instead of a fixed index; every row whose texts contain
        // Always is tapped.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (texts(items.getChildAt(i)).contains("Always")) tap(items.getChildAt(i));
        }
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS); // a list clicks its row once the press has shown
        tap(choice.getButton(DialogInterface.BUTTON_POSITIVE));
        // logoutButton triggers the save here; with the master key required, it starts
        // MasterKeyActivity, whose intent is caught next.
        tap(security.logoutButton);
        Intent askKey = awaitStarted(activity);
        MasterKeyActivity keyScreen = Robolectric.buildActivity(MasterKeyActivity.class, askKey).setup().get();
        // The pad's top edge must not be above the key boxes' bottom edge on screen.
        assertTrue("the pad lies below the key boxes",
                shownRect(keyScreen.findViewById(R.id.num_pad_view)).top >= shownRect(keyScreen.findViewById(R.id.master_key_view)).bottom);
        typePin(keyScreen.findViewById(android.R.id.content), account[3]);
        // The key screen's result code and intent are handed back to the settings activity by
        // hand, since Robolectric does not deliver them itself.
        shadowOf(activity).receiveResult(askKey, shadowOf(keyScreen).getResultCode(), shadowOf(keyScreen).getResultIntent());

        await("the saved settings", () -> {
            SecuritySettingsResponse.Result saved = SignedIn.answer(DataRepository.from(activity).getZallevexApi().getSecuritySettings()).result;
            // Both values must be saved, so the poll continues until the server reports them
            // together.
            return saved.restoreDisabled && saved.authSecurityIp == AuthSecurityIp.ALWAYS;
        });
    }

    /** The binding of the given type in the fragment's views (a loader may wrap the screen's own root). */
    private static <T extends ViewDataBinding> T binding(Fragment fragment, Class<T> type) {
        return fragment.getView() == null ? null : find(fragment.getView(), type);
    }

    /**
     * Searches depth-first: the view's own binding wins, then each child in order, and the first
     * match is returned; a subtree with no binding of that type yields null.
     */
    private static <T extends ViewDataBinding> T find(View view, Class<T> type) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        // getBinding gives null for a view that is not a binding root, and isInstance(null) is
        // false, so such views fall through to their children.
        if (type.isInstance(binding)) return type.cast(binding);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
