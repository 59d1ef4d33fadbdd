/*
 * Drives the main settings screen. Each bind, on view creation and on resume, attaches the row
 * handlers, shows the saved theme and language, and requests the balance overview and account
 * info. The overview fills the balance title. Account info is cached as email and phone and
 * decides whether the verification block shows; its button opens the email, phone or
 * personalization screen, whichever comes first as missing. Sub-screens open as activities or
 * through FragmentVisibilityListener. Logout and back go to Listener, which the host must
 * implement or onAttach throws.
 */
package com.zallevex.settings.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.LayoutDetailsBinding;
import com.zallevex.login.AuthActivity;
import com.zallevex.model.Account;
import com.zallevex.model.AccountInfo;
import com.zallevex.model.OverviewResponse;
import com.zallevex.personalization.PersonalizationActivity;
import com.zallevex.settings.ChangePasswordActivity;
import com.zallevex.settings.ChangePinActivity;
import com.zallevex.settings.SetEmailActivity;
import com.zallevex.settings.SetPhoneActivity;
import com.zallevex.settings.ThemeChooseActivity;
import com.zallevex.util.AccountAuthStore;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.CompletionCallback;
import com.zallevex.util.FragmentVisibilityListener;
import com.zallevex.util.LocaleManager;
import com.zallevex.util.ThemeMode;
import com.zallevex.util.ViewStateUtils;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import okhttp3.Response;

import java.util.Arrays;

/**
 * Main settings screen.
 */
public class SettingsFragment extends BaseCounterActivity {

    /**
     * Supplies the current account, whose password decides whether the PIN row is offered.
     */
    private AccountAuthStore session;
    /**
     * Email and phone from the last account info. It stays null until the first load and is reset
     * to null by a response without a result; the verification screens read it.
     */
    private EmailSettingsData accountInfo;
    private Listener listener;
    /**
     * Optional host hook that shows sub-fragments; null when the host does not implement it.
     */
    private FragmentVisibilityListener navigationListener;

    /**
     * Parallel to languageCodes: the same index gives a language's display name and its code.
     */
    private String[] languageNames;
    private String[] languageCodes;
    private LayoutDetailsBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast makes a host without Listener fail at attach time with a
            // ClassCastException.
            listener = (Listener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
        if (context instanceof FragmentVisibilityListener) {
            navigationListener = (FragmentVisibilityListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before the first bindListeners call in onCreateView.
        session = new AccountAuthStore(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        languageNames = getResources().getStringArray(R.array.languages);
        languageCodes = getResources().getStringArray(R.array.lang_codes);
        // Runs again in onResume, so listeners are rebound and overview and account info are requested
        // again each time.
        bindListeners();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        navigationListener = null;
        listener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindListeners();
    }

    private void bindListeners() {
        binding.rowFour.setOnClickListener(this::onProfileClicked);
        binding.primaryButton.setOnClickListener(this::onLogoutClicked);
        binding.rowSix.setOnClickListener(this::onPasswordClicked);
        binding.rowOne.setOnClickListener(this::openChangePassword);
        binding.rowThree.setOnClickListener(this::onLanguageClicked);
        binding.rowEight.setOnClickListener(this::openTheme);
        binding.rowSeven.setOnClickListener(this::onPhoneClicked);
        binding.toolbar.setButtonBackClickListener((v) -> onBackClicked(v));
        Account account = session.getCurrentAccount();
        // The PIN row is offered only when the current account has a non-empty password; otherwise
        // the row is hidden.
        if (account != null && !TextUtils.isEmpty(account.getPassword())) {
            binding.rowFive.setOnClickListener(this::openChangePin);
        } else {
            binding.rowFive.setVisibility(View.GONE);
        }
        binding.rowTwo.setOnClickListener(this::openLimits);
        if (getContext() != null) {
            ThemeMode themeMode = getCurrentTheme(getContext());
            binding.valueText.setText(themeMode.getTitleRes());
            LocaleManager localeManager = LocaleManager.getInstance(getContext());
            String selectedCode = localeManager.getLanguageCode();
            // A code that is not in lang_codes gives -1 from indexOf and falls back to index 0, so
            // the first language name is shown.
            int index = Arrays.asList(languageCodes)
                    .indexOf(selectedCode);
            if (index < 0) {
                index = 0;
            }
            binding.subtitleText.setText(languageNames[index]);
            // Load balance overview info.
            DataRepository.from(getContext())
                    .subscribeOverview(this::onOverviewLoaded)
                    .setRegistry(this);
            // Resolve account info.
            ApiCall<AccountInfo> call = DataRepository.from(getContext()).getZallevexApi()
                    .getAccountInfo();
            call.setCallback(this::onAccountLoaded);
            call.setRegistry(this);
        }
    }

    /**
     * Handles user logout request.
     */
    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        // Reached only from the positive button of the logout confirmation dialog.
        requestLogout();
    }

    private void onProfileClicked(View v) {
        if (listener != null) {
            listener.openProfile();
        }
    }

    /**
     * Requests user logout.
     */
    private void requestLogout() {
        if (listener != null) {
            // When the host finishes logging out, its callback sends the user to the auth screen
            // in a cleared task.
            listener.logout(() -> restartToAuth());
        }
    }

    private void onLogoutClicked(View v) {
        showLogoutConfirm();
    }

    /**
     * Shows account balance from loaded overview info.
     */
    private void onOverviewLoaded(Throwable err, OverviewResponse response, Response rawResponse) {
        // A failed request shows an error banner and leaves the title as it was. A response with a
        // null result also leaves it unchanged.
        if (err != null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), err,
                    R.string.failed_to_load_account_info);
            return;
        }
        if (response.result != null) {
            // Shows the total balance as the display string of result.balance.all.currency.
            binding.titleText
                    .setText(response.result.balance.all.currency.getDisplayString());
        }
    }

    /**
     * Stores loaded account info and shows the verification item if needed.
     */
    private void onAccountLoaded(Throwable err, AccountInfo response, Response rawResponse) {
        if (err != null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), err,
                    R.string.failed_to_load_account_info);
            return;
        }
        // Email and phone are cached before the visibility decision, so a later tap on the verify
        // button reads the values from this load.
        saveAccountInfo(response.result);
        // A true personalization flag hides the verification block. A false flag shows the block
        // and binds its button again on every load.
        if (response.result.personalization) {
            // Hide account verification item if user is already verified
            ViewStateUtils.setViewVisibility(View.GONE, binding.contentLayout);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            // Show account verification item if user is not verified
            binding.secondaryButton.setOnClickListener(this::onVerifyClicked);
        }
    }

    /**
     * Updates account verification info.
     */
    private void saveAccountInfo(AccountInfo.Result result) {
        if (result != null) {
            // Reuses the cached object when present, which getOrCreateAccountInfo marks as
            // verified, then overwrites its email and phone.
            EmailSettingsData emailSettingsData = getOrCreateAccountInfo();
            accountInfo = emailSettingsData;
            emailSettingsData.email = result.email;
            emailSettingsData.phone = result.phone;
        } else {
            accountInfo = null;
        }
    }

    private void onPasswordClicked(View v) {
        if (navigationListener != null) {
            // Builds a new SecuritySettingsFragment on each tap; nothing happens when there is no
            // navigation host.
            SecuritySettingsFragment fragment = new SecuritySettingsFragment();
            navigationListener.onFragmentVisibilityChanged(fragment, true);
        }
    }

    /**
     * Starts password change screen.
     */
    private void openChangePassword(View v) {
        Intent intent = new Intent(getContext(), ChangePasswordActivity.class);
        // Launched with NEW_TASK, like every sub-screen here except the theme chooser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showLogoutConfirm() {
        if (getContext() != null) {
            // The positive button leads to onLogoutConfirmed. The negative button has no handler
            // and only dismisses.
            new MaterialAlertDialogBuilder(getContext())
                    .setTitle(R.string.dialog_title_confirm_logout)
                    .setMessage(R.string.dialog_message_confirm_logout)
                    .setPositiveButton(R.string.yes, this::onLogoutConfirmed)
                    .setNegativeButton(R.string.no, null)
                    .show();
        }
    }

    /**
     * Shows language selection dialog.
     */
    private void showLanguageDialog() {
        if (getContext() == null) {
            return;
        }
        LocaleManager localeManager = LocaleManager.getInstance(getContext());
        String selectedCode = localeManager.getLanguageCode();
        // foundIndex keeps -1 for an unknown saved code, while index falls back to 0 for the
        // preselected item. Both are handed to applyLanguage.
        int foundIndex = Arrays.asList(languageCodes).indexOf(selectedCode);
        int index;
        if (foundIndex < 0) {
            index = 0;
        } else {
            index = foundIndex;
        }
        int position = index;
        new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.dialog_title_choose_language)
                .setSingleChoiceItems(R.array.languages, index, null)
                .setPositiveButton(R.string.ok,
                        (dialog, which) -> applyLanguage(
                                position,
                                foundIndex,
                                localeManager,
                                dialog,
                                which
                        ))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void onLanguageClicked(View v) {
        showLanguageDialog();
    }

    private void applyLanguage(int position, int index, LocaleManager localeManager,
                               DialogInterface dialog, int which) {
        // Reads the item checked at the moment OK was pressed, taken from the dialog's list view.
        int newPosition = ((AlertDialog)
                dialog).getListView().getCheckedItemPosition();
        // Pressing OK on the unchanged preselection returns early only when the saved code was
        // found above index 0. For example, foundIndex 2 with item 2 still checked returns, but
        // foundIndex 0 or -1 with item 0 checked goes on and applies the first language again.
        if (newPosition == position && index > 0) {
            return;
        }
        // Only a reported change clears the repository and recreates getActivity(); the preference and
        // subtitle are updated in every case.
        if (localeManager.setLanguage(languageCodes[newPosition])) {
            DataRepository.from(getContext()).clearAll();
            if (getActivity() != null) {
                getActivity().recreate();
            }
        }
        localeManager.saveLanguagePreference(getContext());
        binding.subtitleText.setText(languageNames[newPosition]);
    }

    /**
     * Starts change pin flow from settings.
     */
    private void openChangePin(View v) {
        Intent intent = new Intent(getContext(), ChangePinActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Starts theme change flow from settings.
     */
    private void openTheme(View v) {
        // The intent comes from ThemeChooseActivity.newIntent; requireContext throws if the
        // fragment is detached.
        startActivity(ThemeChooseActivity.newIntent(requireContext()));
    }

    /**
     * Starts the next missing verification step: email, phone, then personalization.
     */
    private void startVerification() {
        // Checked in order: an empty email opens the email screen; an email with an empty phone
        // opens the phone screen; both present opens personalization.
        if (TextUtils.isEmpty(accountInfo.email)) {
            openSetEmail();
        } else if (TextUtils.isEmpty(accountInfo.phone)) {
            openSetPhone();
        } else {
            openPersonalization();
        }
    }

    /**
     * Starts verification flow.
     */
    private void onVerifyClicked(View v) {
        startVerification();
    }

    /**
     * Gets or creates account verification info.
     */
    private EmailSettingsData getOrCreateAccountInfo() {
        if (accountInfo == null) {
            accountInfo = new EmailSettingsData();
        }
        // Set on every call, including when the object already exists.
        accountInfo.verified = true;
        return accountInfo;
    }

    private void openLimits(View v) {
        CurrencyIndexFragment fragment = new CurrencyIndexFragment();
        navigationListener.onFragmentVisibilityChanged(fragment, true);
    }

    private void onBackClicked(View v) {
        if (listener != null) {
            listener.onBackRequested();
        }
    }

    private void onPhoneClicked(View v) {
        TemplatesFragment fragment = TemplatesFragment.newInstance();
        navigationListener.onFragmentVisibilityChanged(fragment, true);
    }

    /**
     * Opens the authorization screen in a cleared task.
     */
    private void restartToAuth() {
        Intent intent = new Intent(getContext(), AuthActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TASK together with NEW_TASK drops the existing task, so the auth screen starts a
        // fresh task and back does not return to settings.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Opens email editing screen.
     */
    private void openSetEmail() {
        Intent intent = new Intent(getContext(), SetEmailActivity.class);
        // action_type 0 is the value SetEmailFragment maps to its enter-email texts. is_phone_bind
        // is true when the cached account info already has a phone.
        intent.putExtra("action_type", 0);
        intent.putExtra("is_verification", true);
        intent.putExtra("is_phone_bind", !TextUtils.isEmpty(accountInfo.phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Opens phone editing screen.
     */
    private void openSetPhone() {
        Intent intent = new Intent(getContext(), SetPhoneActivity.class);
        // Passes the same action_type 0 that SetPhoneFragment maps to its enter-phone title, along
        // with is_verification.
        intent.putExtra("action_type", 0);
        intent.putExtra("is_verification", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Opens verification screen.
     */
    private void openPersonalization() {
        Intent intent = new Intent(getContext(), PersonalizationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Gets current theme.
     */
    private static ThemeMode getCurrentTheme(Context context) {
        SharedPreferences
                prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored int is used as an ordinal into ThemeMode.values(). With no stored value,
        // DEFAULT's ordinal is read back and DEFAULT is returned.
        return ThemeMode.values()[prefs
                .getInt("theme_pref", ThemeMode.DEFAULT.ordinal())];
    }

    /**
     * Interface to handle navigation requests.
     */
    public interface Listener extends BackPressListener {

        /**
         * Called when the profile row is tapped.
         */
        void openProfile();

        /**
         * Logs out current user account.
         */
        void logout(CompletionCallback callback);

    }
}
