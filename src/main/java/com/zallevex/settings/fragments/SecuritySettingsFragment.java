/*
 * Loads the account's security options from the server, shows them in rows and switches, lets the
 * user change them locally and saves them back in one request. onCreateView first returns a
 * LoaderView and starts the fetch; the callback inflates the layout into it, copies the result
 * into a SecurityOptions model, binds listeners and redraws every row. Each edit goes through a
 * set* method that updates the model, clears the saved flag and slides in the save button. A save
 * whose error code is "master_key" opens MasterKeyActivity, and its result resends the same
 * settings with the entered key. Back presses with unsaved edits ask for confirmation, while
 * onResume and pull-to-refresh fetch the settings again.
 */
package com.zallevex.settings.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api.ApiException;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.FragmentSettingsBinding;
import com.zallevex.model.Account;
import com.zallevex.model.AuthSecurityIp;
import com.zallevex.model.ConfirmationMethod;
import com.zallevex.model.NotifyInPayment;
import com.zallevex.model.SecuritySettingsResponse;
import com.zallevex.model.SendingCodeMethod;
import com.zallevex.model.SetSecuritySettingsRequest;
import com.zallevex.model.SimpleResponse;
import com.zallevex.settings.EnableTouchIdActivity;
import com.zallevex.settings.MasterKeyActivity;
import com.zallevex.util.AccountAuthStore;
import com.zallevex.util.BackPressDispatcher;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.Lockable;
import com.zallevex.util.RecyclerScrollUtils;
import com.zallevex.util.ResultCallback;
import com.zallevex.util.ViewUtils;
import com.zallevex.view.LoaderView;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import okhttp3.Response;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Registers with the host's BackPressDispatcher between onResume and onPause, and implements
 * Lockable by enabling or disabling every view under the binding root.
 */
public class SecuritySettingsFragment extends BaseCounterActivity implements BackPressListener, Lockable {

    /**
     * In-memory copy of the server settings that edits change and saves send; null when none were
     * loaded, which disables and hides the rows that depend on it.
     */
    private SecurityOptions securitySettings;
    /**
     * Only restored from and written to the saved state; onCreateView builds the screen directly
     * only when both this and securitySettings are present or a fetch has already been started.
     */
    private EmailSettingsData contactsAndApps;
    private FragmentSettingsBinding binding;
    /**
     * True while the model matches the last loaded or successfully saved settings; any edit sets
     * it false and a successful save or reload sets it back to true.
     */
    private boolean saved = true;
    /**
     * The saved value the save bar was last animated for, so updateSaveBar runs its show or hide
     * animation only on an actual change; both start true, so the bar begins hidden.
     */
    private boolean lastSavedState = true;
    private BackPressDispatcher settingsListener;
    /**
     * Set once the first fetch is issued, so a later onCreateView inflates the layout directly
     * instead of starting another fetch.
     */
    private boolean settingsRequested = false;
    /**
     * Set by saveAndExit and consumed by onSaveResult, which performs the back press after a
     * successful save and then always resets it.
     */
    private boolean doBackAfterSave = false;
    private AccountAuthStore accountStore;
    private Account storedAccount;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Данные уже есть или запрос уже отправлен: сразу строим экран.
        if ((contactsAndApps != null && securitySettings != null) || settingsRequested) {

            // Inflated without attaching, because the root is returned to the caller here, unlike
            // the first-load path that inflates into the loader.
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_security_settings, container, false);
            binding.toolbar.setButtonBackClickListener(this::onBackButtonClicked);

            // View setup touches resources through getResources and getString, so it only runs
            // while the screen is attached.
            if (isAdded()) {
                bindClickListeners();
                refreshAllViews();
                updateSaveBar();
                setupRefresh();
                refreshPinSwitch();
            }

            if (getContext() != null) {
                storedAccount = accountStore.getCurrentAccount();
                // The touch-login switch is wired only for an account with a stored password; with
                // fingerprint hardware its click handler is set, otherwise the whole profile row
                // is hidden, and with no password neither happens.
                if (storedAccount != null && !TextUtils.isEmpty(storedAccount.getPassword())) {
                    if (com.mtramin.rxfingerprint.RxFingerprint.isHardwareDetected(getContext())) {
                        binding.smsSwitch.setOnClickListener(this::onTouchIdSwitchClicked);
                    } else {
                        binding.profileRow.setVisibility(View.GONE);
                    }
                }
            }

            return binding.getRoot();
        }

        // Shown until the first response arrives; the real layout is later inflated inside this
        // same view, so it stays the root the caller received.
        LoaderView loaderView = new LoaderView(getContext());

        if (getContext() != null) {
            ApiCall<SecuritySettingsResponse> apiCall = DataRepository.from(getContext()).getZallevexApi()
                    .getSecuritySettings();
            apiCall.setCallback((error, response, call) ->
                    onSettingsLoadedFirstTime(loaderView, inflater, error, response, call));
            apiCall.setRegistry(this);
        }

        // Set even when there is no context and no request was sent, so the next onCreateView goes
        // straight to the layout path.
        settingsRequested = true;

        return loaderView;
    }

    /**
     * Completes the first load: on error the loader shows the message and no layout is built;
     * otherwise the loader is hidden and the full screen is set up from the response.
     */
    private void onSettingsLoadedFirstTime(LoaderView loaderView,
                                           LayoutInflater inflater,
                                           Throwable error,
                                           SecuritySettingsResponse response,
                                           Response call) {
        if (error != null) {
            loaderView.showError(error, R.string.failed_to_load_security_settings);
            return;
        }

        loaderView.hide();
        // attachToRoot is true, so the inflated layout becomes a child of the loader view already
        // returned by onCreateView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_security_settings, loaderView, true);
        binding.toolbar.setButtonBackClickListener(this::onBackButtonPressed);

        // Listeners are bound only when the result produced a model; with a null result the rows
        // stay without click handlers and refreshAllViews hides their values.
        if (applySettingsResult(response.result)) {
            bindClickListeners();
        }

        if (isAdded()) {
            refreshAllViews();
            updateSaveBar();
            setupRefresh();
            refreshPinSwitch();
        }

        if (getContext() != null) {
            storedAccount = accountStore.getCurrentAccount();
            if (storedAccount != null && !TextUtils.isEmpty(storedAccount.getPassword())) {
                if (com.mtramin.rxfingerprint.RxFingerprint.isHardwareDetected(getContext())) {
                    binding.smsSwitch.setOnClickListener(this::onTouchIdSwitchClicked);
                } else {
                    binding.profileRow.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Casts the root to ViewGroup, so the layout root must be a ViewGroup; while locked, every
     * nested control ignores input.
     */
    @Override
    public void lock() {
        ViewUtils.setEnabledRecursive((ViewGroup) binding.getRoot(), false);
    }

    @Override
    public void unlock() {
        ViewUtils.setEnabledRecursive((ViewGroup) binding.getRoot(), true);
    }

    /**
     * Receives the MasterKeyActivity result started after a save failed with a "master_key" error.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled screen or a missing result is reported to saveCallback as a failed save,
        // which leaves saved false so the save button stays shown.
        if (resultCode != Activity.RESULT_OK || data == null) {

            if (saveCallback != null) {
                saveCallback.onResult(false);
            }

            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_LOCK_SETTINGS: {

                // The key entered on that screen is added to a request built from the current
                // model and sent again; its result goes back through OnSaveSettingsResult.
                String masterKey = data.getStringExtra("master_key");
                SetSecuritySettingsRequest request = buildSettingsRequest(securitySettings, masterKey);
                sendSettingsRequest(request);
            }
            break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Stores the model and the flags under the keys that onCreate reads back, so unsaved edits and
     * a pending exit survive recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(STATE_CONTACTS_AND_APPS, contactsAndApps);
        outState.putParcelable(STATE_SECURITY_SETTINGS, securitySettings);
        outState.putBoolean(STATE_SAVED, saved);
        outState.putBoolean(STATE_DO_BACK_AFTER_SAVE, doBackAfterSave);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the removal in onPause, so back presses reach this screen only between the two.
        if (settingsListener != null) {
            settingsListener.addBackPressListener(this);
        }

        // With a view already built and no unsaved edits, settings are fetched again and the
        // screen is redrawn from them.
        if (binding != null && saved) {
            final LoaderView loader = new LoaderView(getContext());
            if (getContext() != null) {
                DataRepository.from(getContext()).getZallevexApi()
                        .getSecuritySettings()
                        .setCallback((error, response, call) ->
                                onSettingsReloaded(loader, error, response, call));
            }
        }
    }

    /**
     * Handles the fetch started by onResume; an error is reported on the loader, and a response
     * with a result replaces the model, discards the saved-state distinction and redraws all
     * views, including the touch-login switch.
     */
    private void onSettingsReloaded(LoaderView loader, Throwable error, SecuritySettingsResponse response, Response call) {
        if (error != null) {
            loader.showError(error, R.string.failed_to_load_security_settings);
        }

        if (response != null && response.result != null) {
            if (applySettingsResult(response.result)) {
                bindClickListeners();
            }

            // Fresh server data replaces whatever was shown, so the screen counts as saved again
            // and updateSaveBar hides the button if it was visible.
            saved = true;

            if (isAdded()) {
                refreshAllViews();
                updateSaveBar();
                refreshPinSwitch();
            }

            unlock();
            binding.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Copies a server result into the model, reusing the existing SecuritySettings object when
     * there is one; returns whether a model exists afterwards, so callers bind listeners only when
     * it does.
     */
    private boolean applySettingsResult(SecuritySettingsResponse.Result result) {

        if (result != null) {

            securitySettings = getOrCreateSettings();
            securitySettings.authSecurityIp = result.authSecurityIp;
            securitySettings.confirmationMethod = result.authConfirmationMethod;
            securitySettings.sendingCodeMethod = result.restoreConfirmationMethod;
            securitySettings.notifyInPayment = result.notifyInPayment;
            securitySettings.amount = result.notifyInPaymentMinSum;
            // restoreDisabled is sent back as forgotpasDisable. The forgot-password switch shows
            // its inverse, so checking the switch stores false.
            securitySettings.restoreDisabled = result.restoreDisabled;
            securitySettings.masterKeyEnabled = result.masterkeyEnabled;

        } else {
            // A null result clears the model, so the refresh methods disable the rows and hide
            // their value texts.
            securitySettings = null;
        }

        return securitySettings != null;
    }

    /**
     * Each row opens a dialog for its field, the two switches write straight to the model, and the
     * bottom button saves without leaving.
     */
    private void bindClickListeners() {
        binding.currencyRow.setOnClickListener(this::onSecurityIpClicked);
        binding.notificationsRow.setOnClickListener(this::onConfirmationMethodClicked);
        binding.securityRow.setOnClickListener(this::onNotifyTypeClicked);
        binding.languageRow.setOnClickListener(this::onMinimumSumClicked);
        binding.themeRow.setOnClickListener(this::onSendingCodeClicked);
        binding.emailSwitch.setOnCheckedChangeListener(forgotPasswordListener);
        binding.pushSwitch.setOnCheckedChangeListener(masterKeyListener);
        binding.logoutButton.setOnClickListener(saveClickListener);
    }

    /**
     * Redraws every row from the model; the switch setters used here detach their listeners first,
     * so redrawing never counts as an edit.
     */
    private void refreshAllViews() {
        refreshSecurityViews();
        refreshNotifyViews();
        refreshSendingViews();
        refreshMasterKeyViews();
    }

    private void refreshSendingViews() {
        if (securitySettings != null) {
            showSendingCodeMethod(securitySettings.sendingCodeMethod);
            // The switch shows the inverse of restoreDisabled, so a server value of true leaves
            // the switch unchecked.
            setForgotPasswordSwitchChecked(!securitySettings.restoreDisabled);

            binding.themeRow.setEnabled(true);
            binding.versionText.setVisibility(View.VISIBLE);
            binding.emailSwitch.setVisibility(View.VISIBLE);
        } else {
            binding.themeRow.setEnabled(false);
            binding.versionText.setVisibility(View.GONE);
            binding.emailSwitch.setVisibility(View.GONE);
        }
    }

    private void refreshMasterKeyViews() {
        if (securitySettings != null) {
            setMasterKeySwitchChecked(securitySettings.masterKeyEnabled);
            updateMasterKeyLabel();

            binding.pushSwitch.setVisibility(View.VISIBLE);
            binding.footerText.setVisibility(View.VISIBLE);
        } else {
            binding.pushSwitch.setVisibility(View.GONE);
            binding.footerText.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the switch itself rather than the model, so it reflects the new position when called
     * from the toggle handler before the model is updated.
     */
    private void updateMasterKeyLabel() {
        binding.footerText.setText(binding.pushSwitch.isChecked()
                ? R.string.pref_summary_master_key_active
                : R.string.pref_summary_master_key_inactive
        );
    }

    /**
     * The listener is removed around setChecked so that a programmatic update does not call
     * onForgotPasswordToggled and mark the screen unsaved.
     */
    private void setForgotPasswordSwitchChecked(boolean checked) {
        binding.emailSwitch.setOnCheckedChangeListener(null);
        binding.emailSwitch.setChecked(checked);
        binding.emailSwitch.setOnCheckedChangeListener(forgotPasswordListener);
    }

    private void setMasterKeySwitchChecked(boolean checked) {
        binding.pushSwitch.setOnCheckedChangeListener(null);
        binding.pushSwitch.setChecked(checked);
        binding.pushSwitch.setOnCheckedChangeListener(masterKeyListener);
    }

    private void refreshSecurityViews() {
        if (securitySettings != null) {
            showSecurityIp(securitySettings.authSecurityIp);
            showConfirmationMethod(securitySettings.confirmationMethod);

            binding.currencyRow.setEnabled(true);
            binding.notificationsRow.setEnabled(true);
            binding.countryText.setVisibility(View.VISIBLE);
            binding.nameText.setVisibility(View.VISIBLE);
        } else {
            binding.currencyRow.setEnabled(false);
            binding.notificationsRow.setEnabled(false);
            binding.countryText.setVisibility(View.GONE);
            binding.nameText.setVisibility(View.GONE);
        }
    }

    /**
     * The title is picked by the enum ordinal, so the order of confirmation_methods_titles must
     * follow the order of ConfirmationMethod constants; the dialog maps the chosen position back
     * the same way.
     */
    private void showConfirmationMethod(ConfirmationMethod value) {

        String[] methodsTitles = getResources().getStringArray(R.array.confirmation_methods_titles);
        int valueIndex = confirmationMethodIndex(value);

        // A null value gives index -1, and an ordinal beyond the array is also skipped, leaving
        // the previous text in place.
        if (valueIndex >= 0 && valueIndex < methodsTitles.length) {
            binding.nameText.setText(methodsTitles[valueIndex]);
        }
    }

    /**
     * Titles come from verification_code_sending_strategies indexed by AuthSecurityIp ordinal, the
     * same array and mapping the security IP dialog uses.
     */
    private void showSecurityIp(AuthSecurityIp value) {

        String[] variantTitles = getResources().getStringArray(R.array.verification_code_sending_strategies);
        int valueIndex = securityIpIndex(value);

        if (valueIndex >= 0 && valueIndex < variantTitles.length) {
            binding.countryText.setText(variantTitles[valueIndex]);
        }
    }

    private void refreshNotifyViews() {
        if (securitySettings != null) {
            showNotifyInPayment(securitySettings.notifyInPayment);
            setMinimumSumText(securitySettings.amount);

            binding.securityRow.setEnabled(true);
            binding.languageRow.setEnabled(true);
            binding.emailText.setVisibility(View.VISIBLE);
            binding.phoneText.setVisibility(View.VISIBLE);
        } else {
            binding.securityRow.setEnabled(false);
            binding.languageRow.setEnabled(false);
            binding.emailText.setVisibility(View.GONE);
            binding.phoneText.setVisibility(View.GONE);
        }
    }

    private void showNotifyInPayment(NotifyInPayment value) {

        String[] paymentNotifyTypes = getResources().getStringArray(R.array.incoming_payment_notifications_types);
        int valueIndex = notifyInPaymentIndex(value);

        if (valueIndex >= 0 && valueIndex < paymentNotifyTypes.length) {
            binding.emailText.setText(paymentNotifyTypes[valueIndex]);
        }
    }

    /**
     * Formats the amount with at most four fraction digits, no trailing zeros and no grouping, in
     * the default locale; for example 10 shows as "10 USD" and 1234.56789 as "1234.5679 USD".
     */
    private void setMinimumSumText(BigDecimal value) {

        if (value != null) {
            DecimalFormat formatter = new DecimalFormat();
            formatter.setMaximumFractionDigits(4);
            formatter.setMinimumFractionDigits(0);
            formatter.setGroupingUsed(false);

            binding.phoneText.setText(String.format("%s USD", formatter.format(value)));
        } else {
            // A null amount shows the not-set text instead of a number.
            binding.phoneText.setText(getString(R.string.pref_summary_minimum_amount_for_notification_not_set));
        }
    }

    private void showSendingCodeMethod(SendingCodeMethod value) {

        String[] restoreTypeTitles = getResources().getStringArray(R.array.sending_code_methods_titles);
        int valueIndex = sendingCodeMethodIndex(value);

        if (valueIndex >= 0 && valueIndex < restoreTypeTitles.length) {
            binding.versionText.setText(restoreTypeTitles[valueIndex]);
        }
    }

    /**
     * Called by the dispatcher and by the toolbar back button; with no unsaved edits it exits at
     * once, otherwise it asks whether to save first.
     */
    @Override
    public void onBackRequested() {

        if (saved) {
            finishSettings();
        } else {
            confirmSave();
        }
    }

    /**
     * Dropping the dispatcher reference here makes finishSettings and the post-save back press do
     * nothing once the screen is detached.
     */
    @Override
    public void onDetach() {
        settingsListener = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        if (settingsListener != null) {
            settingsListener.removeBackPressListener(this);
        }
        super.onPause();
    }

    /**
     * Pull-to-refresh reloads the settings; the loader created here is never attached to the
     * layout, so failures are shown as a top snackbar by handleSettingsRefresh instead.
     */
    private void setupRefresh() {
        final LoaderView loader = new LoaderView(getContext());
        binding.refreshLayout.setOnRefreshListener(() -> reloadSettings(loader));
    }

    /**
     * Only a host that implements BackPressDispatcher receives back-press registration and exit
     * requests; with any other host settingsListener stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BackPressDispatcher) {
            settingsListener = (BackPressDispatcher) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The account store is created before any view is built because onCreateView and
        // refreshPinSwitch read the current account from it.
        accountStore = new AccountAuthStore(getContext());

        if (savedInstanceState != null) {
            contactsAndApps = savedInstanceState.getParcelable(STATE_CONTACTS_AND_APPS);
            securitySettings = savedInstanceState.getParcelable(STATE_SECURITY_SETTINGS);
            saved = savedInstanceState.getBoolean(STATE_SAVED);
            doBackAfterSave = savedInstanceState.getBoolean(STATE_DO_BACK_AFTER_SAVE);
        }
    }

    /**
     * The touch-login switch is checked when the stored account has a PIN; with no account the
     * switch keeps its current state.
     */
    private void refreshPinSwitch() {
        Account currentAccount = accountStore.getCurrentAccount();
        storedAccount = currentAccount;
        if (currentAccount != null) {
            binding.smsSwitch.setChecked((currentAccount.getPin() != null));
        }
    }

    private void saveAndExit() {
        saveSettings(true);
    }

    /**
     * Sends the model as it is, with no master key; the flag records whether a successful result
     * should also exit the screen.
     */
    private void saveSettings(boolean doBackAfterSave) {

        this.doBackAfterSave = doBackAfterSave;

        SetSecuritySettingsRequest request = buildSettingsRequest(securitySettings, null);
        sendSettingsRequest(request);
    }

    /**
     * Runs the show or hide animation only when saved differs from the state last shown, so
     * repeated calls with the same value are ignored.
     */
    private void updateSaveBar() {

        if (saved == lastSavedState) {
            return;
        }

        lastSavedState = saved;

        if (!saved) {
            // Grows the spacer to the button height plus padding so the button that now overlays
            // the bottom does not cover the last rows.
            ViewGroup.LayoutParams layoutParams = binding.spacer.getLayoutParams();
            layoutParams.height = binding.logoutButton.getMeasuredHeight() + (int) getResources().getDimension(R.dimen.padding_md);
            binding.spacer.setLayoutParams(layoutParams);

            TranslateAnimation animate = new TranslateAnimation(0, 0, binding.logoutButton.getHeight(), 0);
            animate.setDuration(500);
            binding.logoutButton.startAnimation(animate);

            binding.logoutButton.setVisibility(View.VISIBLE);

            // When the list is already at the bottom, the scroll view is animated over one second
            // toward its bottom coordinate so that the enlarged spacer area comes into view.
            if (RecyclerScrollUtils.isAtBottom(binding.scrollView)) {
                binding.scrollView.smoothScrollBy(0, 1);
                ObjectAnimator downScroll = ObjectAnimator.ofInt(binding.scrollView, "scrollY", binding.scrollView.getBottom());
                downScroll.setDuration(1000);
                downScroll.start();
            }
        } else {
            // Hiding shrinks the spacer from the button height to 0 over 500 ms while the button
            // slides down by its own height.
            ValueAnimator heightAnimator = ValueAnimator.ofInt(binding.logoutButton.getMeasuredHeight(), 0);
            heightAnimator.addUpdateListener(this::applyAnimatedHeight);
            heightAnimator.setDuration(500);
            heightAnimator.start();

            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, binding.logoutButton.getHeight());
            animate.setDuration(500);
            binding.logoutButton.startAnimation(animate);

            // INVISIBLE rather than GONE keeps the button measured, so getMeasuredHeight has a
            // value the next time the bar is shown.
            binding.logoutButton.setVisibility(View.INVISIBLE);
        }

        // The button is also disabled while hidden, so an invisible button cannot trigger a save.
        binding.logoutButton.setEnabled(!saved);
    }

    private void applyAnimatedHeight(ValueAnimator valueAnimator) {
        final int height = (Integer) valueAnimator.getAnimatedValue();
        final ViewGroup.LayoutParams layoutParams = binding.spacer.getLayoutParams();
        layoutParams.height = height;
        binding.spacer.setLayoutParams(layoutParams);
    }

    /**
     * Without a context nothing is sent and the save button keeps its state; otherwise the button
     * is disabled until OnSaveSettingsResult enables it again, blocking a second save while one is
     * in flight.
     */
    private void sendSettingsRequest(SetSecuritySettingsRequest request) {

        if (getContext() == null) {
            return;
        }

        binding.logoutButton.setEnabled(false);

        ApiCall<SimpleResponse> call = DataRepository.from(getContext()).getZallevexApi().saveSecuritySettings(request);

        call.setCallback(this::OnSaveSettingsResult);
        call.setRegistry(this);
    }

    /**
     * Locks the controls and fetches again; handleSettingsRefresh unlocks and stops the spinner
     * whether or not the fetch succeeded.
     */
    private void reloadSettings(final LoaderView loader) {
        if (getContext() == null) {
            return;
        }

        // Controls stay disabled until the refresh response arrives.
        lock();

        DataRepository.from(getContext()).getZallevexApi()
                .getSecuritySettings()
                .setCallback((error, response, call) ->
                        handleSettingsRefresh(loader, error, response, call));
    }

    /**
     * Unlike onSettingsReloaded, this unlocks and ends the refresh indicator even when there was
     * an error or no result, so a failed pull never leaves the screen locked.
     */
    private void handleSettingsRefresh(LoaderView loader, Throwable error, SecuritySettingsResponse response, Response call) {
        if (error != null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), error, R.string.failed_to_load_security_settings);
        }

        if (response != null && response.result != null) {
            if (applySettingsResult(response.result)) {
                bindClickListeners();
            }

            saved = true;

            if (isAdded()) {
                refreshAllViews();
                updateSaveBar();
            }
        }

        unlock();
        binding.refreshLayout.setRefreshing(false);
    }

    /**
     * Re-enables the save button in both branches; a failure that is not a master-key request is
     * shown and reported as an unsuccessful save.
     */
    private void OnSaveSettingsResult(Throwable error, SimpleResponse simpleResponse, Response call) {
        if (error != null) {
            binding.logoutButton.setEnabled(true);
            // A master-key error is not reported as a failure yet; the outcome comes later through
            // onActivityResult once MasterKeyActivity returns.
            boolean handled = handleMasterKeyError(error);

            if (!handled) {
                TopSnackBarUtils.showThrowableError(binding.getRoot(), error, R.string.failed_to_save_security_settings);

                if (saveCallback != null) {
                    saveCallback.onResult(false);
                }
            }

        } else {
            binding.logoutButton.setEnabled(true);
            if (saveCallback != null) {
                saveCallback.onResult(true);
                // After a successful save the repository's cached account info is cleared,
                // following the saved-state update and any exit that onSaveResult started.
                DataRepository.from(getContext()).clearAccountInfo();
            }
        }
    }

    private boolean handleMasterKeyError(Throwable error) {

        // Matches an ApiException whose code equals "master_key" ignoring case, for example
        // "MASTER_KEY"; any other error returns false.
        if (error instanceof ApiException && "master_key".equalsIgnoreCase(((ApiException) error).getCode())) {
            openMasterKeyScreen();
            return true;
        }

        return false;
    }

    /**
     * Copies each model field into the request; settings must not be null, and masterKey is null
     * for a plain save and set only on the retry after the master key screen.
     */
    private static SetSecuritySettingsRequest buildSettingsRequest(SecurityOptions settings, String masterKey) {

        SetSecuritySettingsRequest request = new SetSecuritySettingsRequest();
        request.securityIp = settings.authSecurityIp;
        request.authConfirmType = settings.confirmationMethod;
        request.restoreConfirmType = settings.sendingCodeMethod;
        request.notifyInPayment = settings.notifyInPayment;
        request.sum = settings.amount;
        request.forgotpasDisable = settings.restoreDisabled;
        request.masterkeyEnabled = settings.masterKeyEnabled;
        request.masterKey = masterKey;

        return request;
    }

    private void onBackButtonClicked(View v) {
        onBackRequested();
    }

    private void onBackButtonPressed(View v) {
        onBackRequested();
    }

    private void onSecurityIpClicked(View v) {
        showSecurityIpDialog();
    }

    private void onConfirmationMethodClicked(View v) {
        showConfirmationMethodDialog();
    }

    private void onNotifyTypeClicked(View v) {
        showNotifyTypeDialog();
    }

    private void onMinimumSumClicked(View v) {
        showMinimumSumDialog();
    }

    private void onSendingCodeClicked(View v) {
        showSendingCodeDialog();
    }

    private void onSaveClicked(View v) {
        saveSettings(false);
    }

    /**
     * Both switch listeners are kept in fields so the set*SwitchChecked helpers can detach and
     * reattach the same instances.
     */
    private CompoundButton.OnCheckedChangeListener forgotPasswordListener = (buttonView, isChecked) -> onForgotPasswordToggled(buttonView, isChecked);
    private CompoundButton.OnCheckedChangeListener masterKeyListener = (buttonView, isChecked) -> onMasterKeyToggled(buttonView, isChecked);
    private View.OnClickListener saveClickListener = this::onSaveClicked;
    /**
     * Single route for every save outcome: the API result, a cancelled master key screen and a
     * failed request all end here.
     */
    private ResultCallback<Boolean> saveCallback = this::onSaveResult;

    /**
     * A failed save leaves saved false, so the button stays shown for another attempt; success
     * hides it, shows a confirmation and, for a save-and-exit, performs the back press.
     */
    private void onSaveResult(Boolean success) {

        saved = success;
        updateSaveBar();

        if (success) {

            TopSnackBarUtils.showInfo(binding.getRoot(), R.string.message_security_settings_saved);

            if (doBackAfterSave && settingsListener != null) {
                settingsListener.performBackPress();
            }
        }

        // Reset after every outcome, so a failed save-and-exit does not cause a later plain save
        // to leave the screen.
        doBackAfterSave = false;
    }

    private void onForgotPasswordToggled(CompoundButton buttonView, boolean isChecked) {
        setForgotPasswordDisabled(isChecked);
    }

    /**
     * The label is updated before the model, and both follow the switch's new position.
     */
    private void onMasterKeyToggled(CompoundButton buttonView, boolean isChecked) {
        updateMasterKeyLabel();
        setMasterKeyEnabled(isChecked);
    }

    /**
     * BigDecimal.equals compares scale too, so 5 and 5.00 differ and count as an edit; only an
     * equal value with the same scale returns early.
     */
    private void setMinimumSum(BigDecimal value) {

        // The first non-null value always counts as a change when the stored amount is null.
        if (securitySettings.amount != null && securitySettings.amount.equals(value)) {
            return;
        }

        setMinimumSumText(value);

        securitySettings.amount = value;
        saved = false;
        updateSaveBar();
    }

    /**
     * Each of these setters returns early on the current value, so picking the already selected
     * item does not mark the screen unsaved; they dereference the model, which is reachable only
     * while the rows are enabled.
     */
    private void setNotifyInPayment(NotifyInPayment value) {

        if (securitySettings.notifyInPayment == value) {
            return;
        }

        showNotifyInPayment(value);

        securitySettings.notifyInPayment = value;
        saved = false;
        updateSaveBar();
    }

    /**
     * Stores the inverse of the switch state: checking the switch with restoreDisabled currently
     * true sets it to false and marks the screen unsaved; a matching value changes nothing.
     */
    private void setForgotPasswordDisabled(boolean disabled) {

        if (securitySettings.restoreDisabled != !disabled) {
            securitySettings.restoreDisabled = !disabled;
            saved = false;
            updateSaveBar();
        }
    }

    private void setMasterKeyEnabled(boolean enabled) {

        if (securitySettings.masterKeyEnabled == enabled) {
            return;
        }

        securitySettings.masterKeyEnabled = enabled;
        saved = false;
        updateSaveBar();
    }

    private void setConfirmationMethod(ConfirmationMethod value) {

        if (securitySettings.confirmationMethod == value) {
            return;
        }

        showConfirmationMethod(value);

        securitySettings.confirmationMethod = value;
        saved = false;
        updateSaveBar();
    }

    private void setSecurityIp(AuthSecurityIp value) {

        if (securitySettings.authSecurityIp == value) {
            return;
        }

        showSecurityIp(value);

        securitySettings.authSecurityIp = value;
        saved = false;
        updateSaveBar();
    }

    private void setSendingCodeMethod(SendingCodeMethod value) {

        if (securitySettings.sendingCodeMethod == value) {
            return;
        }

        showSendingCodeMethod(value);

        securitySettings.sendingCodeMethod = value;
        saved = false;
        updateSaveBar();
    }

    /**
     * Keeps the same model instance across reloads, creating one only the first time a result
     * arrives.
     */
    private SecurityOptions getOrCreateSettings() {
        if (securitySettings == null) {
            securitySettings = new SecurityOptions();
        }

        return securitySettings;
    }

    /**
     * Yes saves and exits after a successful save; No leaves at once and drops the unsaved edits.
     */
    private void confirmSave() {
        if (getContext() != null) {
            new MaterialAlertDialogBuilder(getContext())
                    .setTitle(R.string.dialog_title_security_settings_save)
                    .setMessage(R.string.dialog_message_confirm_security_settings_save)
                    .setPositiveButton(R.string.yes, (dialog, which) -> onConfirmSave(dialog, which))
                    .setNegativeButton(R.string.no, (dialog, which) -> onCancelSave(dialog, which))
                    .show();
        }
    }

    /**
     * Only a value that parses as a BigDecimal closes the dialog; an unparsable entry shows an
     * error on the field and keeps the dialog open.
     */
    private void onMinimumSumConfirmed(EditText etInput, DialogInterface wrapper, View v) {
        String input = etInput.getText().toString();
        BigDecimal value;
        try {
            value = new BigDecimal(input);
            setMinimumSum(value);
        } catch (NumberFormatException e) {
            etInput.setError(getString(R.string.message_error_incorrect_number_format));
            return;
        }

        wrapper.dismiss();
    }

    /**
     * Cancelling the disable prompt puts the switch back on; setChecked does not fire the click
     * listener, so this does not reopen the dialog.
     */
    private void onKeepTouchIdDisabled(DialogInterface dialog, int which) {
        binding.smsSwitch.setChecked(true);
    }

    /**
     * Confirming clears the PIN on the cached account and writes it to the store; the switch stays
     * unchecked, matching refreshPinSwitch, which checks it only when a PIN exists.
     */
    private void clearPinAndSave(DialogInterface dialog, int which) {
        Account account = storedAccount;
        if (account != null) {
            account.setPin(null);
            accountStore.saveAccount(storedAccount);
        }
    }

    private void onConfirmSave(DialogInterface dialog, int which) {
        saveAndExit();
    }

    private void onCancelSave(DialogInterface dialog, int which) {
        finishSettings();
    }

    /**
     * The chosen list position is mapped back through ConfirmationMethod.values(); a position of
     * -1, returned when nothing is checked, and any value past the end are ignored.
     */
    private void onConfirmationMethodSelected(Integer value) {

        ConfirmationMethod[] confirmationMethods = ConfirmationMethod.values();

        if (value >= 0 && value < confirmationMethods.length) {
            ConfirmationMethod selectedMethod = confirmationMethods[value];
            setConfirmationMethod(selectedMethod);
        }
    }

    private void onNotifyTypeSelected(Integer value) {

        NotifyInPayment[] variants = NotifyInPayment.values();

        if (value >= 0 && value < variants.length) {
            NotifyInPayment selectedValue = variants[value];
            setNotifyInPayment(selectedValue);
        }
    }

    private void onSendingCodeSelected(Integer value) {

        SendingCodeMethod[] methods = SendingCodeMethod.values();

        if (value >= 0 && value < methods.length) {
            SendingCodeMethod selectedMethod = methods[value];
            setSendingCodeMethod(selectedMethod);
        }
    }

    private void onSecurityIpSelected(Integer value) {

        AuthSecurityIp[] codeStrategies = AuthSecurityIp.values();

        if (value >= 0 && value < codeStrategies.length) {
            AuthSecurityIp selectedMethod = codeStrategies[value];
            setSecurityIp(selectedMethod);
        }
    }

    /**
     * These helpers map an enum to its position in the matching title array, with -1 for null
     * meaning no item is checked.
     */
    private static int confirmationMethodIndex(ConfirmationMethod value) {
        return value != null ? value.ordinal() : -1;
    }

    private static int notifyInPaymentIndex(NotifyInPayment value) {
        return value != null ? value.ordinal() : -1;
    }

    private static int sendingCodeMethodIndex(SendingCodeMethod value) {
        return value != null ? value.ordinal() : -1;
    }

    private static int securityIpIndex(AuthSecurityIp value) {
        return value != null ? value.ordinal() : -1;
    }

    /**
     * Prefills the field from doubleValue, so an amount of 5 appears as "5.0"; the OK button is
     * wired after showing so a bad entry can keep the dialog open.
     */
    private void showMinimumSumDialog() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.alert_dialog_edit_text, null);
        EditText etInput = dialogView.findViewById(R.id.etComments);

        if (securitySettings.amount != null) {
            String value = String.valueOf(securitySettings.amount.doubleValue());
            etInput.setText(value);
            etInput.setSelection(value.length());
        }

        etInput.requestFocus();

        if (getContext() != null) {
            Dialog dialog = new MaterialAlertDialogBuilder(getContext())
                    .setView(dialogView)
                    .setTitle(R.string.dialog_title_minimum_amount_for_notification)
                    .setPositiveButton(R.string.ok, null)
                    .setNegativeButton(R.string.cancel, null)
                    .create();

            // The positive button exists only after the dialog is shown, so its own click listener
            // is installed in the show listener, replacing the default that would dismiss the
            // dialog.
            dialog.setOnShowListener(dialogInterface -> bindMinimumSumDialog(etInput, dialogInterface));

            // Asks the window to show the soft keyboard right away, since the input has already
            // requested focus.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
        }
    }

    /**
     * Leaves the screen by asking the host dispatcher to perform a back press; with no dispatcher
     * attached this does nothing.
     */
    private void finishSettings() {
        if (settingsListener != null) {
            settingsListener.performBackPress();
        }
    }

    /**
     * Runs after the click has toggled the switch, so an unchecked switch means the user is
     * turning touch login off and gets a confirmation, while a checked one opens the enable
     * screen.
     */
    private void onTouchIdSwitchClicked(View v) {

        if (!binding.smsSwitch.isChecked()) {
            if (getContext() != null) {
                new MaterialAlertDialogBuilder(getContext())
                        .setMessage(R.string.disable_login_with_touch_id)
                        .setNegativeButton(R.string.cancel, (dialog, which) -> onKeepTouchIdDisabled(dialog, which))
                        .setPositiveButton(R.string.yes, (dialog, which) -> clearPinAndSave(dialog, which))
                        .show();
            }
        } else {
            // NEW_TASK lets the activity start from this context; the switch is not reset here,
            // and refreshPinSwitch later redraws it from the stored PIN.
            Intent intent = new Intent(getContext(), EnableTouchIdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * The result returns to onActivityResult under REQUEST_CODE_LOCK_SETTINGS, which resends the
     * settings with the entered key.
     */
    private void openMasterKeyScreen() {
        startActivityForResult(new Intent(getContext(), MasterKeyActivity.class), REQUEST_CODE_LOCK_SETTINGS);
    }

    private void bindMinimumSumDialog(EditText etInput, DialogInterface dialogInterface) {
        Button button = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener((View v1) -> onMinimumSumConfirmed(etInput, dialogInterface, v1));
    }

    private void showConfirmationMethodDialog() {

        showSingleChoiceDialog(R.string.dialog_title_confirmation_method,
                R.array.confirmation_methods_titles,
                confirmationMethodIndex(securitySettings.confirmationMethod),
                value -> onConfirmationMethodSelected(value));
    }

    private void showSecurityIpDialog() {

        showSingleChoiceDialog(R.string.dialog_title_send_verification_code,
                R.array.verification_code_sending_strategies,
                securityIpIndex(securitySettings.authSecurityIp),
                value -> onSecurityIpSelected(value));
    }

    private void showNotifyTypeDialog() {

        showSingleChoiceDialog(R.string.dialog_title_incoming_payment_notification,
                R.array.incoming_payment_notifications_types,
                notifyInPaymentIndex(securitySettings.notifyInPayment),
                value -> onNotifyTypeSelected(value));
    }

    private void showSendingCodeDialog() {

        showSingleChoiceDialog(R.string.dialog_title_method_of_sending_code,
                R.array.sending_code_methods_titles,
                sendingCodeMethodIndex(securitySettings.sendingCodeMethod),
                value -> onSendingCodeSelected(value));
    }

    /**
     * Shows a single-choice list with selectedIndex pre-checked, where -1 checks nothing; only OK
     * reports the checked position, and Cancel or dismissal reports nothing.
     */
    private void showSingleChoiceDialog(int title,
                                        int arrayResId,
                                        int selectedIndex,
                                        ResultCallback<Integer> resultCallback) {

        if (getContext() != null) {

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext())
                    .setTitle(title)
                    .setSingleChoiceItems(arrayResId, selectedIndex, null)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // Reads the checked position from the list at OK time, so the callback
                        // gets the final choice or -1 when none is checked.
                        ListView lv = ((AlertDialog) dialog).getListView();
                        int checkedItem = lv.getCheckedItemPosition();
                        if (resultCallback != null) {
                            resultCallback.onResult(checkedItem);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null);

            builder.show();
        }
    }

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate.
     */
    private static final String STATE_CONTACTS_AND_APPS = "contacts_and_apps";
    private static final String STATE_SECURITY_SETTINGS = "security_settings";
    private static final String STATE_SAVED = "saved";
    private static final String STATE_DO_BACK_AFTER_SAVE = "do_back_after_save";
    /**
     * Request code for MasterKeyActivity; onActivityResult treats only this code as a master key
     * result and passes any other code to the superclass.
     */
    private static final int REQUEST_CODE_LOCK_SETTINGS = 1;
}
