/*
 * Hosts ticket screens in one frame layout and decides what a back press does. onCreate reads
 * three intent flags, clears the repository overview and, on a fresh start only, shows a
 * TicketsContainerFragment, in compose mode when requested. Fragments swap screens through
 * onFragmentVisibilityChanged and subscribe to back presses through addBackPressListener. While
 * any listener is registered, onBackPressed forwards to all of them; only with none does it ask to
 * log out or fall back to default behaviour. performBackPress bypasses both. Logging out calls the
 * API, clears the session whatever the outcome, optionally opens AuthActivity in a fresh task, and
 * finishes.
 */
package com.zallevex.tickets;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zallevex.ZallevexBaseActivity;
import com.zallevex.R;
import com.zallevex.api2.DataRepository;
import com.zallevex.databinding.FragmentContainerBinding;
import com.zallevex.login.AuthActivity;
import com.zallevex.metadata.RuntimeTypeTagA;
import com.zallevex.model.LogoutResponse;
import com.zallevex.tickets.compose.TicketsContainerFragment;
import com.zallevex.util.ActivityHelper;
import com.zallevex.util.BackPressDispatcher;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.FragmentVisibilityListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import okhttp3.Response;

import java.util.ArrayList;
import java.util.List;

@RuntimeTypeTagA
public class TicketsActivity extends ZallevexBaseActivity implements FragmentVisibilityListener, BackPressDispatcher, BackPressListener {

    private FragmentContainerBinding binding;
    /**
     * From the has_logout extra. When true and no listener is registered, back asks to log out
     * instead of leaving.
     */
    private boolean hasLogout;
    /**
     * From the logout_to_auth extra. It decides whether logging out opens the auth screen before
     * this activity finishes.
     */
    private boolean logoutToAuth;
    /**
     * Kept in registration order. While non-empty, these listeners take over back presses
     * completely, including the logout prompt.
     */
    private final List<BackPressListener> backHandlers = new ArrayList<>();
    private boolean composeNewTicket;

    /**
     * Runs from the dialog's positive button. The result is handled in onLogoutResponse whether
     * the request succeeds or fails.
     */
    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        final DataRepository dataRepository = DataRepository.from(this);
        dataRepository.getZallevexApi().logout()
                .setCallback((throwable, logoutResponse, rawResponse) ->
                        onLogoutResponse(dataRepository, throwable, logoutResponse, rawResponse));
    }

    private void onLogoutResponse(DataRepository dataRepository, Throwable throwable, LogoutResponse logoutResponse, Response rawResponse) {
        // The session is cleared before throwable is looked at, so even a failed logout request
        // signs the user out locally.
        dataRepository.clearSession();

        if (logoutToAuth) {
            final Intent intent = new Intent(this, AuthActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the task before AuthActivity starts, so
            // back cannot return to these screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("fragmentId", 2);

            startActivity(intent);
        }

        // finish runs in both branches. Without logoutToAuth the activity just closes.
        finish();
    }

    private void confirmLogout() {
        final MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this);
        // Choosing no passes a null listener, so the dialog only closes and nothing else happens.
        dialogBuilder.setTitle(R.string.dialog_title_confirm_logout)
                .setMessage(R.string.dialog_message_confirm_logout)
                .setPositiveButton(R.string.yes, (dialog, which) -> onLogoutConfirmed(dialog, which))
                .setNegativeButton(R.string.no, null);

        dialogBuilder.show();
    }

    @Override
    public void onFragmentVisibilityChanged(Fragment fragment, boolean isBack) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(
                android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out
        );
        // replace removes whatever fragment occupies the frame, so only one ticket screen is shown
        // at a time.
        fragmentTransaction.replace(binding.frameLayout.getId(), fragment);

        // Only with isBack true is the transaction put on the back stack, so system back can
        // restore the previous fragment. The initial fragment passes false, leaving nothing to pop
        // beneath it.
        if (isBack) {
            fragmentTransaction.addToBackStack(null);
        }

        fragmentTransaction.commit();
    }

    @Override
    public void addBackPressListener(BackPressListener backHandler) {
        backHandlers.add(backHandler);
    }

    @Override
    public void onBackRequested() {
        onBackPressed();
    }

    @Override
    public void removeBackPressListener(BackPressListener backHandler) {
        backHandlers.remove(backHandler);
    }

    @Override
    public void onBackPressed() {
        if (backHandlers.isEmpty()) {
            if (hasLogout) {
                confirmLogout();
            } else {
                super.onBackPressed();
            }
        } else {
            // Every registered listener receives the press, not only the most recent one. With two
            // registered, both handle the same press.
            for (BackPressListener l : backHandlers) {
                l.onBackRequested();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fragment);

        hasLogout = getIntent().getBooleanExtra("has_logout", false);
        logoutToAuth = getIntent().getBooleanExtra("logout_to_auth", false);
        composeNewTicket = getIntent().getBooleanExtra("compose_new_ticket", false);

        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final DataRepository repository = DataRepository.from(this);
        // Runs on every onCreate, including after recreation, unlike the fragment setup below.
        repository.clearOverview();

        // Only on a fresh start. After recreation the fragment manager restores the shown fragment
        // itself, and adding another would put a second one in the frame.
        if (savedInstanceState == null) {
            onFragmentVisibilityChanged(
                    composeNewTicket ?
                            TicketsContainerFragment.Companion.newInstanceWithCompose(hasLogout, composeNewTicket) :
                            TicketsContainerFragment.Companion.newInstance(hasLogout),
                    false
            );
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow takes the same route as hardware back, so registered listeners and the
            // logout prompt apply to it too.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void performBackPress() {
        // Skips the listener loop and the logout prompt. A listener that has decided to leave
        // calls this; calling onBackPressed instead would route the press back to the listeners.
        super.onBackPressed();
    }

    @Override
    public void dismissPopups() {
        ActivityHelper.attachBackHandler(this);
    }
}
