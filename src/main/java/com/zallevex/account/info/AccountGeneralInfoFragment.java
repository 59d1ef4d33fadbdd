/*
 * Shows account details and contact settings. Each onResume requests account info, and
 * onAccountInfoLoaded stores the account number, binds the account views, copies the contact
 * fields into an EmailSettingsData, attaches row click handlers and redraws the rows. Tapping a
 * row opens a set or change screen, or shows a dialog, depending on which contact fields are
 * empty. The contact holder survives recreation through saved state, and back requests go to the
 * host's BackPressListener when there is one.
 */
package com.zallevex.account.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.ToolbarScreenBinding;
import com.zallevex.model.AccountInfo;
import com.zallevex.model.AccountType;
import com.zallevex.settings.SetEmailActivity;
import com.zallevex.settings.SetPhoneActivity;
import com.zallevex.settings.SetTelegramActivity;
import com.zallevex.settings.fragments.EmailSettingsData;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.ClipboardHelper;
import com.zallevex.util.ViewStateUtils;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import okhttp3.Response;

public class AccountGeneralInfoFragment extends BaseCounterActivity implements BackPressListener {

    /**
     * Set only by a successful load. The feeText view shows it and the copy button copies it.
     */
    private String accountNumber;
    /**
     * Null until a load stores it or onCreate restores it from saved state. The row updates and
     * all click actions read it.
     */
    private EmailSettingsData contactsInfo;

    private BackPressListener listener;
    /**
     * Assigned in onCreateView. onResume skips the request while it is still null.
     */
    private ToolbarScreenBinding binding;

    /**
     * Creates the holder lazily and resets verified to true on every call. The click actions set
     * verified back to false just before opening an edit screen.
     */
    private EmailSettingsData getEditableInfo() {
        if (contactsInfo == null) {
            contactsInfo = new EmailSettingsData();
        }
        contactsInfo.verified = true;
        return contactsInfo;
    }

    /**
     * With a null result the account type, registration and copy views are hidden. The copy
     * listener, account number text and back listener are still set in either case.
     */
    private void bindResult(AccountInfo.Result result) {
        if (result != null) {
            showAccountType(result.accountType);
            showRegistration(result.registration);

            ViewStateUtils.setViewVisibility(View.VISIBLE, binding.hintText, binding.statusText, binding.submitButton);
        } else {
            ViewStateUtils.setViewVisibility(View.GONE, binding.hintText, binding.statusText, binding.submitButton);
        }
        binding.submitButton.setOnClickListener(this::copyAccountNumber);
        binding.feeText.setText(accountNumber);
        binding.toolbar.setButtonBackClickListener(this::onBackClicked);
    }

    /**
     * The fields are crossed against their names: info.phone receives result.email and info.email
     * receives result.phone. Every reader in this class uses that same mapping, so changing one
     * side means changing all of them.
     */
    private boolean storeInfo(AccountInfo.Result result) {
        if (result != null) {
            // store contacts info
            EmailSettingsData info = getEditableInfo();
            contactsInfo = info;
            info.phone = result.email;

            info.email = result.phone;
            info.code = result.telegram;

            // type holds the SMS cost text. titleText shows it beside the phone row.
            info.type = result.smsCostInfo;

        } else {
            contactsInfo = null;
        }
        // True exactly when a non-null result was given.
        return contactsInfo != null;
    }

    private void updateTelegramRow() {
        if (contactsInfo != null) {
            // An empty code shows the placeholder summary. The row stays enabled either way, so a
            // tap can start binding.
            boolean empty = TextUtils.isEmpty(contactsInfo.code);
            binding.balanceText.setText(empty ? getString(R.string.pref_summary_telegram) : contactsInfo.code);
            binding.footerLayout.setEnabled(true);
            binding.balanceText.setVisibility(View.VISIBLE);
        } else {
            binding.footerLayout.setEnabled(false);
            binding.balanceText.setVisibility(View.GONE);
        }
    }

    private void updateEmailPhoneRows() {
        if (contactsInfo != null) {
            final boolean emailIsEmpty = TextUtils.isEmpty(contactsInfo.phone);
            final boolean phoneIsEmpty = TextUtils.isEmpty(contactsInfo.email);

            binding.subtitleText.setText(emailIsEmpty ? getString(R.string.pref_summary_email_address_not_set) : contactsInfo.phone);
            // A stored phone of 15550100 is shown as the plus string resource followed by
            // 15550100.
            binding.amountText.setText(phoneIsEmpty ? getString(R.string.pref_summary_mobile_phone_not_set) : getResources().getString(R.string.plus) + contactsInfo.email);
            binding.titleText.setVisibility(phoneIsEmpty ? View.GONE : View.VISIBLE);
            binding.titleText.setText(contactsInfo.type);
            binding.contentLayout.setEnabled(true);
            binding.rootLayout.setEnabled(true);
            binding.subtitleText.setVisibility(View.VISIBLE);
            binding.amountText.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setEnabled(false);
            binding.rootLayout.setEnabled(false);
            binding.subtitleText.setVisibility(View.GONE);
            binding.amountText.setVisibility(View.GONE);
        }
    }

    /**
     * Both updates read contactsInfo, so they only reflect data after storeInfo has run.
     */
    private void refreshViews() {
        updateEmailPhoneRows();
        updateTelegramRow();
    }

    /**
     * Does nothing when getContext() is null. Otherwise it reports success or failure of the copy in a
     * snack bar.
     */
    private void copyAccountNumber(View view) {
        String clipboardLabel = getString(R.string.clipboard_label_account_number);
        if (getContext() != null) {
            if (ClipboardHelper.copyToClipboard(getContext(),clipboardLabel, accountNumber)) {
                TopSnackBarUtils.showInfo(binding.getRoot(),R.string.account_copied);
            } else {
                TopSnackBarUtils.showError(binding.getRoot(),R.string.account_copy_error);
            }
        }
    }
    private void onBackClicked(View view) {
        if (listener != null) {
            listener.onBackRequested();
        }
    }
    /**
     * Success requires both a null throwable and a non-null account number. When the throwable is
     * null, response.result is assumed non-null. A success with a null number reaches the else
     * branch with a null throwable. Row click listeners are attached only when contact data was
     * stored, and rows are refreshed only when isAdded() is true.
     */
    private void onAccountInfoLoaded(Throwable throwable, AccountInfo response, Response rawResponse) {
        if (throwable == null && response.result.accountNumber != null) {
            accountNumber = response.result.accountNumber;
            bindResult(response.result);
            if (storeInfo(response.result)) {
                setClickListeners();
            }
            if (isAdded()) {
                refreshViews();
            }
        } else {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), throwable, R.string.failed_to_load_account_info);
        }
    }
    private void onEmailClick(View view) {
        onEmailAction();
    }
    private void onPhoneClick(View view) {
        onPhoneAction();
    }
    private void onTelegramClick(View view) {
        onTelegramAction();
    }
    private void showAccountType(AccountType accountType) {
        String[] accountTypes = getResources().getStringArray(R.array.account_types);
        // The enum ordinal indexes the string array. Ordinal 2 with a three-entry array shows
        // entry 2, while an out-of-range ordinal leaves the previous text.
        int index = accountType.ordinal();
        if (index >= 0 && index < accountTypes.length) {
            binding.hintText.setText(accountTypes[index]);
        }
    }

    /**
     * contentLayout handles email, rootLayout handles phone and footerLayout handles Telegram.
     * These are set only after storeInfo succeeded, so the actions can rely on contactsInfo being
     * non-null.
     */
    private void setClickListeners() {
        binding.contentLayout.setOnClickListener(this::onEmailClick);
        binding.rootLayout.setOnClickListener(this::onPhoneClick);
        binding.footerLayout.setOnClickListener(this::onTelegramClick);
    }
    /**
     * With no email the set-email screen opens. With an email and a phone, the change-email screen
     * opens and receives the phone. With an email but no phone, a dialog says changing is
     * unavailable.
     */
    private void onEmailAction() {
        if (TextUtils.isEmpty(contactsInfo.phone)) {
            contactsInfo.verified = false;
            openSetEmail();
        } else if (!TextUtils.isEmpty(contactsInfo.email)) {
            contactsInfo.verified = false;
            openChangeEmail(contactsInfo.email);
        } else {
            showEmailUnavailableDialog();
        }
    }

    /**
     * With no phone the set-phone screen opens. Otherwise the change screen receives the current
     * phone as "old_phone_number".
     */
    private void onPhoneAction() {
        if (TextUtils.isEmpty(contactsInfo.email)) {
            contactsInfo.verified = false;
            openSetPhone();
        } else {
            contactsInfo.verified = false;
            openChangePhone(contactsInfo.email);
        }
    }

    private void showRegistration(String registration) {
        binding.statusText.setText(registration);
    }


    /**
     * An empty code opens the binding screen. Otherwise an unbind dialog appears, and its only
     * button just dismisses it.
     */
    private void onTelegramAction() {
        if (TextUtils.isEmpty(contactsInfo.code)) {
            contactsInfo.verified = false;
            openSetTelegram();
        } else {
            showTelegramUnbindDialog();
        }
    }

    /**
     * The positive button has a null listener, so it only closes the dialog.
     */
    private void showEmailUnavailableDialog() {
        if (getContext() != null) {
            new MaterialAlertDialogBuilder(getContext())
                    .setTitle(R.string.dialog_title_email_changing_unavailable)
                    .setMessage(R.string.dialog_message_email_changing_unavailable)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }
    private void showTelegramUnbindDialog() {
        if (getContext() != null) {
            new MaterialAlertDialogBuilder(getContext())
                    .setTitle(R.string.dialog_title_unbind_telegram)
                    .setMessage(R.string.dialog_message_unbind_telegram)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }

    /**
     * openSetEmail and openSetPhone send action_type 0, and the change variants send 1. Every
     * launch here adds FLAG_ACTIVITY_NEW_TASK.
     */
    private void openSetEmail() {
        Intent intent = new Intent(getContext(), SetEmailActivity.class);
        intent.putExtra("action_type", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The phoneNumber parameter receives contactsInfo.email, which holds the account's phone, and
     * sends it as "phone_number".
     */
    private void openChangeEmail(String phoneNumber) {
        Intent intent = new Intent(getContext(), SetEmailActivity.class);
        intent.putExtra("action_type", 1);
        intent.putExtra("phone_number", phoneNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    private void openSetPhone() {
        Intent intent = new Intent(getContext(), SetPhoneActivity.class);
        intent.putExtra("action_type", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    private void openChangePhone(String oldPhoneNumber) {
        Intent intent = new Intent(getContext(), SetPhoneActivity.class);
        intent.putExtra("action_type", 1);
        intent.putExtra("old_phone_number", oldPhoneNumber);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Starts the Telegram screen with no extras.
     */
    private void openSetTelegram() {
        Intent intent = new Intent(getContext(), SetTelegramActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Does nothing if binding or getContext() is null. Otherwise a new account-info request starts each
     * time this runs, with this fragment as the call's registry.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (binding == null || getContext() == null) return;
        //noinspection unchecked
        ApiCall<AccountInfo> call =
                DataRepository.from(getContext()).getZallevexApi().getAccountInfo();
        // getAccountInfo() already enqueued the request. Completion is posted to the main thread,
        // so attaching the callback right afterwards, still on the main thread, is in time.
        call.setCallback(this::onAccountInfoLoaded);
        call.setRegistry(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onCreate restores from.
        outState.putParcelable("contacts_and_apps", contactsInfo);
    }

    @Override
    public void onBackRequested() {
        if (listener != null) {
            listener.onBackRequested();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BackPressListener) {
            // Back requests are forwarded only when the host implements BackPressListener. onDetach
            // clears the reference again.
            listener = (BackPressListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored data is not drawn here. The rows update only after the next successful
            // load.
            contactsInfo = savedInstanceState.getParcelable("contacts_and_apps");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_general_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Cleared before super so that no back request reaches a detached host.
        listener = null;
        super.onDetach();
    }
}
