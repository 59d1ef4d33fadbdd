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
import com.zallevex.databinding.ConfirmCancelBinding;
import com.zallevex.model.AddCryptoResponse;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.ClipboardHelper;
import com.zallevex.view.HiddenWaitDialog;
import com.zallevex.view.LoaderView;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

/** Shows the user's Bitcoin address, requesting a new one when none exists, and lets the user copy it. */
public class BitcoinAddressFragment extends BaseCounterActivity {

    /** Provides navigation back to the previous screen. */
    private BackPressListener navigator;

    /** Contains reference to all views of this fragment. */
    private ConfirmCancelBinding binding;

    /** Creates an instance of the fragment. */
    public static BitcoinAddressFragment newInstance() {
        return new BitcoinAddressFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A null from getParentFragment() casts without error and falls back to getActivity(); a non-null result that does
        // not implement BackPressListener throws ClassCastException.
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
        // The loader view is returned at once as the root and stays hidden unless the first wallet
        // request fails. The address layout is inflated into it later.
        LoaderView loaderView = new LoaderView(getContext());
        loaderView.hide();
        HiddenWaitDialog waitDialog = new HiddenWaitDialog(getContext(), "");

        // The dialog stays open across both requests. It is dismissed on a load error, on an
        // existing address, or when the create-wallet reply arrives.
        waitDialog.show();
        ApiCall call = DataRepository.from(getContext())
                .getZallevexApi()
                .getBitcoinAddress();
        call.setCallback((ApiCallback<AddCryptoResponse>) (error, response, rawResponse) -> {
            onWalletLoaded(loaderView, waitDialog, inflater, error, response, rawResponse);
        });
        call.setRegistry(this);
        return loaderView;
    }

    /** Called when the requested wallet address is returned. */
    private void onWalletLoaded(LoaderView loaderView, HiddenWaitDialog waitDialog, LayoutInflater inflater, Throwable error, AddCryptoResponse response, Response rawResponse) {
        if (error != null) {
            loaderView.showError(error, R.string.failed_to_get_bitcoin_address);
            loaderView.show();
            waitDialog.dismiss();
            return;
        }
        // attachToRoot is true, so the layout becomes a child of the view already returned by
        // onCreateView. This is the only place binding is set, so showAddress, copyAddress and
        // onAddressLoaded depend on it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_bitcoin, loaderView, true);
        binding.confirmButton.setOnClickListener(this::onBackClick);

        // A missing result and an empty wallet string both count as no address, so a new one is
        // created. The wait dialog stays open for that second call.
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
                .addBitcoinAddress();
        call.setCallback((ApiCallback<AddCryptoResponse>) (error, response, rawResponse) -> {
            onAddressLoaded(waitDialog, error, response, rawResponse);
        });
        call.setRegistry(this);
    }

    /** Called when new wallet address is generated. */
    private void onAddressLoaded(HiddenWaitDialog waitDialog, Throwable error, AddCryptoResponse response, Response rawResponse) {
        // binding is non-null here because requestAddress runs only after the layout was inflated.
        if (error != null) {
            TopSnackBarUtils.showThrowableError(binding.getRoot(), error, R.string.failed_to_get_bitcoin_address);
        } else if (response.result != null && !TextUtils.isEmpty(response.result.wallet)) {
            showAddress(response.result.wallet);
        }
        waitDialog.dismiss();
    }

    /** Displays bitcoin address in the text view and setups listener to copy it when tapped. */
    private void showAddress(String address) {
        binding.messageText.setText(address);
        // The copy action is attached only once an address is known. Until then the cancel button
        // does nothing.
        binding.cancelButton.setOnClickListener(v -> copyAddress(address, v));
    }

    /** Copies bitcoin address of the user to clipboard. */
    private void copyAddress(String address, View view) {
        String label = getString(R.string.clipboard_label_bitcoin_address);
        // showAddress only passes non-empty wallets, but the empty case still gets its own
        // message.
        if (TextUtils.isEmpty(address)) {
            TopSnackBarUtils.showInfo(binding.getRoot(), R.string.text_bitcoin_address_copied_unsuccessful);
        } else if (ClipboardHelper.copyToClipboard(getContext(), label, address)) {
            TopSnackBarUtils.showInfo(binding.getRoot(), R.string.text_bitcoin_address_copied);
        } else {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.account_copy_error);
        }
    }

    private void onBackClick(View view) {
        navigator.onBackRequested();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared after onDetach so the host is not held; onAttach assigns it again.
        navigator = null;
    }
}
