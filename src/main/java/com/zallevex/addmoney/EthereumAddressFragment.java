/*
 * Shows the account's Ethereum address in a layout inflated into a LoaderView. onCreateView opens
 * a wait dialog and fetches the stored address, and onWalletLoaded either shows the error in the
 * loader view or inflates the layout. It then shows the address, or calls requestAddress when none
 * exists, whose reply arrives in onAddressLoaded. binding is assigned in onWalletLoaded before
 * showAddress, onAddressLoaded and copyAddress read it, so those calls depend on that order.
 * navigator is set in onAttach and cleared in onDetach.
 */
package com.zallevex.addmoney;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.api.ApiCall;
import com.zallevex.api.ApiCallback;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.DualButtonBinding;
import com.zallevex.model.AddCryptoResponse;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.ClipboardHelper;
import com.zallevex.view.HiddenWaitDialog;
import com.zallevex.view.LoaderView;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

/** Shows the user's Ethereum address, requesting a new one when none exists, and lets the user copy it. */
public class EthereumAddressFragment extends BaseCounterActivity {

    /** Provides navigation back to the previous screen. */
    private BackPressListener navigator;

    /** Contains references to all views of this fragment. */
    private DualButtonBinding binding;

    /** Creates an instance of the fragment. */
    public static EthereumAddressFragment newInstance() {
        return new EthereumAddressFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If getParentFragment() returns null, getActivity() is used instead. A non-null value without BackPressListener
        // fails the cast.
        navigator = (BackPressListener) getParentFragment();
        if (navigator == null) {
            navigator = (BackPressListener) getActivity();
        }
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        LoaderView loaderView = new LoaderView(getContext());
        loaderView.hide();
        HiddenWaitDialog waitDialog = new HiddenWaitDialog(getContext(), "");

        // The dialog opened here is dismissed only from the callbacks: onWalletLoaded on error or
        // when an address exists, otherwise onAddressLoaded.
        waitDialog.show();
        ApiCall call = DataRepository.from(getContext())
                .getZallevexApi()
                .getEthereumAddress();
        call.setCallback((ApiCallback<AddCryptoResponse>) (error, response, rawResponse) -> {
            onWalletLoaded(loaderView, waitDialog, inflater, error, response, rawResponse);
        });
        call.setRegistry(this);
        // This view becomes the parent that onWalletLoaded inflates the address layout into once
        // the first response arrives.
        return loaderView;
    }

    /** Called when the requested wallet address is returned. */
    private void onWalletLoaded(LoaderView loaderView, HiddenWaitDialog waitDialog, LayoutInflater inflater, Throwable error, AddCryptoResponse response, Response rawResponse) {
        if (error != null) {
            loaderView.showError(error, R.string.failed_to_get_ethereum_address);
            loaderView.show();
            waitDialog.dismiss();
            return;
        }
        // Passing true attaches the inflated layout to loaderView; binding must be set here
        // because showAddress, onAddressLoaded and copyAddress all read it afterwards.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_ethereum, loaderView, true);
        // The positive button always navigates back, while the negative button gets its copy
        // listener only once showAddress runs.
        binding.positiveButton.setOnClickListener(this::onBackClick);

        // A null result or an empty wallet, such as "", counts as no address; the wait dialog
        // stays open until onAddressLoaded closes it.
        if (response.result == null || TextUtils.isEmpty(response.result.wallet)) {
            requestAddress(loaderView, waitDialog);
        } else {
            showAddress(response.result.wallet);
            waitDialog.dismiss();
        }
    }

    /** Requests new wallet for the account. */
    private void requestAddress(LoaderView loaderView, HiddenWaitDialog waitDialog) {
        ApiCall call = DataRepository.from(getContext())
                .getZallevexApi()
                .addEthereumAddress();
        call.setCallback((ApiCallback<AddCryptoResponse>) (error, response, rawResponse) -> {
            onAddressLoaded(waitDialog, error, response, rawResponse);
        });
        call.setRegistry(this);
    }

    /** Called when new wallet address is generated. */
    private void onAddressLoaded(HiddenWaitDialog waitDialog, Throwable error, AddCryptoResponse response, Response rawResponse) {
        // The error appears as a top snackbar over the already inflated layout rather than in the
        // loader view.
        if (error != null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), error, R.string.failed_to_get_ethereum_address);
        } else if (response.result != null && !TextUtils.isEmpty(response.result.wallet)) {
            showAddress(response.result.wallet);
        }
        // Reached on every outcome, including a reply with no wallet, where nothing is shown and
        // no message appears.
        waitDialog.dismiss();
    }

    /** Displays ethereum address in the text view and setups listener to copy it when tapped. */
    private void showAddress(String address) {
        binding.messageText.setText(address);
        // The lambda captures this address, so a tap copies the value shown at that moment; a
        // later showAddress call replaces the listener.
        binding.negativeButton.setOnClickListener(v -> copyAddress(address, v));
    }

    /** Copies ethereum address of the user to clipboard. */
    private void copyAddress(String address, View view) {
        String label = getString(R.string.clipboard_label_ethereum_address);
        if (TextUtils.isEmpty(address)) {
            TopSnackBarUtils.showInfo(binding.getRoot(), R.string.text_address_copied_unsuccessful);
        } else if (ClipboardHelper.copyToClipboard(getContext(), label, address)) {
            TopSnackBarUtils.showInfo(binding.getRoot(), R.string.text_crypto_address_copied);
        } else {
            // Reached when ClipboardHelper.copyToClipboard returns false for a non-empty address.
            TopSnackBarUtils.showError(binding.getRoot(), R.string.account_copy_error);
        }
    }

    private void onBackClick(View view) {
        // Relies on navigator having been assigned in onAttach.
        navigator.onBackRequested();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached host from being held; the next onAttach
        // assigns it again.
        navigator = null;
    }
}
