/*
 * Shows an address and contact form for verifying a card, loaded in two stages. onCreateView
 * returns a LoaderView and subscribes to the card order options; onOptionsLoaded then inflates the
 * form into that loader, and setupFields wires the country spinner, the text watchers and the
 * submit button. Each edit or country pick calls refreshSubmitState, which enables the button only
 * while canSubmit passes. A tap runs isInputValid and then hands a VerifyCardRequest to the
 * attached VerifyCardListener. While resumed, back presses arrive from the host's
 * BackPressDispatcher and ask for confirmation unless the form is still empty.
 */
package com.zallevex.card.order;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.ButtonPanelBinding;
import com.zallevex.model.ZallevexCardOrderOptionsResponse;
import com.zallevex.model.VerifyCardRequest;
import com.zallevex.util.BackPressDispatcher;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.KeyboardUtils;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ValidationUtils;
import com.zallevex.view.LoaderView;
import com.zallevex.view.MaterialBetterSpinner;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VerifyCardFragment extends BaseCounterActivity implements BackPressListener {
    /**
     * Non-lenient parsing makes both formats reject out-of-range dates such as 32.01.2020 instead
     * of rolling them into the next month; the static block below sets this once for the shared
     * instances.
     */
    private static final DateFormat birthDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT);
    /**
     * Uses the device's default locale and its short date style, so the accepted pattern depends
     * on the user's settings.
     */
    private static final DateFormat localDateFormat = SimpleDateFormat.getDateInstance(DateFormat.SHORT);

    static {
        birthDateFormat.setLenient(false);
        localDateFormat.setLenient(false);
    }

    /**
     * Set only when the host context implements VerifyCardListener; while it is null, a valid
     * submit builds the request but sends it nowhere.
     */
    private VerifyCardListener listener;
    /**
     * Stays null until the card options have loaded and the form is inflated; refreshSubmitState
     * and onBackRequested check for this.
     */
    private ButtonPanelBinding binding;
    /**
     * Phone text captured once, right after inflation; canSubmit and isFormEmpty treat a phone
     * equal to it as not entered.
     */
    private String originalPhone;

    private BackPressDispatcher navigator;

    /**
     * Read from the "card_id" argument in onCreate and copied into the request's id on submit.
     */
    private String cardId;


    /**
     * Key of the chosen country map entry; it is null until the user picks one, and canSubmit
     * requires it.
     */
    private String countryCode;

    /**
     * One shared watcher attached to six fields, so any edit re-evaluates the submit button.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            refreshSubmitState();
        }
    };

    public VerifyCardFragment() {
    }

    /**
     * Puts the id in the arguments bundle, which the fragment manager keeps when it recreates the
     * fragment, rather than in a field.
     */
    public static VerifyCardFragment newInstance(String cardId) {
        VerifyCardFragment fragment = new VerifyCardFragment();
        Bundle args = new Bundle();
        args.putString("card_id", cardId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the entries in the map's iteration order and builds the adapter from their values in
     * that same order, so adapter position i always matches countryList index i. For example, if
     * the map iterates A→"Alpha", B→"Beta", tapping position 1 shows "Beta" and onCountrySelected
     * stores key B.
     */
    private List<Map.Entry<String, String>> buildCountryList(MaterialBetterSpinner spinner, Map<String, String> countries) {
        List<Map.Entry<String, String>> countryList = new ArrayList<>(countries.entrySet());

        List<String> countryNames = new ArrayList<>();
        for (Map.Entry<String, String> entry : countryList) {
            countryNames.add(entry.getValue());
        }
        ArrayAdapter<String> adapter
                = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, countryNames);
        spinner.setAdapter(adapter);
        return countryList;
    }

    /**
     * Does nothing when the fragment has no context. "Yes" leads to onBackConfirmed, and "No" has
     * a null listener, so it only dismisses the dialog.
     */
    private void showBackConfirmDialog() {
        Context context = getContext();
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.dialog_title_verify_card_confirm_back);
            builder.setMessage(R.string.dialog_message_verify_card_confirm_back);
            builder.setPositiveButton(R.string.yes, this::onBackConfirmed);
            builder.setNegativeButton(R.string.no, null);
            builder.show();
        }
    }

    /**
     * Runs only after canSubmit has enabled the button, so it checks lengths and formats rather
     * than presence. It stops at the first failing field, shows an error snackbar and moves focus
     * there. Each address line may have at most 35 characters: 35 passes, 36 fails. address2 is
     * optional but still length-checked.
     */
    private boolean isInputValid() {
        if (binding.panel.address.getText().length() > 35) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.message_error_order_card_incorrect_address_residential_length);
            binding.panel.address.requestFocus();
            return false;
        }

        if (binding.panel.address2.getText().length() > 35) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.message_error_order_card_incorrect_address_residential_2_length);
            binding.panel.address2.requestFocus();
            return false;
        }

        if (!ValidationUtils.isValidEmail(binding.secondaryButton.email.getText().toString())) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.message_error_order_card_incorrect_email);
            binding.secondaryButton.email.requestFocus();
            return false;
        }

        if (!ValidationUtils.isValidPhoneNumber(binding.secondaryButton.phone.getText().toString())) {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.message_error_order_card_incorrect_phone);
            binding.secondaryButton.phone.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * The watchers are attached before originalPhone is read, and refreshSubmitState runs last so
     * the button starts disabled, because countryCode is still null.
     */
    private void setupFields(Map<String, String> countries) {
        setupCountrySpinner(countries);

        binding.panel.city.addTextChangedListener(textWatcher);
        binding.panel.address.addTextChangedListener(textWatcher);
        binding.panel.address2.addTextChangedListener(textWatcher);
        binding.panel.zipCode.addTextChangedListener(textWatcher);

        binding.panel.hiddenField.setVisibility(View.GONE);

        binding.secondaryButton.email.addTextChangedListener(textWatcher);
        binding.secondaryButton.phone.addTextChangedListener(textWatcher);

        // Whatever the phone field holds at this moment counts as unchanged, so the user must edit
        // it before submitting.
        originalPhone = binding.secondaryButton.phone.getText().toString();

        binding.actionButton.setOnClickListener(this::onSubmitClicked);

        refreshSubmitState();
    }

    private void setupCountrySpinner(Map<String, String> countries) {
        List<Map.Entry<String, String>> countryList = buildCountryList(binding.panel.countrySpinner, countries);
        // The lambda captures this exact countryList, so click positions are resolved against the
        // list that fed the adapter.
        binding.panel.countrySpinner.setOnItemClickListener((parent, view, position, id) -> onCountrySelected(countryList, parent, view, position, id));
    }

    /**
     * onResume can call this before the options arrive, while binding is still null.
     */
    private void refreshSubmitState() {
        if (binding != null) {
            binding.actionButton.setEnabled(canSubmit());
        }
    }

    /**
     * Country, city, address, zip code and email must be non-empty; address2 is not required here.
     */
    private boolean canSubmit() {
        if (TextUtils.isEmpty(countryCode)) {
            return false;
        }
        if (TextUtils.isEmpty(binding.panel.city.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(binding.panel.address.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(binding.panel.zipCode.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(binding.secondaryButton.email.getText())) {
            return false;
        }
        // The phone must be filled in and differ from the value present when the form was shown
        if (TextUtils.isEmpty(binding.secondaryButton.phone.getText()) || binding.secondaryButton.phone.getText().toString().equals(originalPhone)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors canSubmit in reverse. For example, if every field is blank and the phone still holds
     * its initial text, this returns true and back leaves without a dialog.
     */
    private boolean isFormEmpty() {
        if (!TextUtils.isEmpty(countryCode)) {
            return false;
        }
        if (!TextUtils.isEmpty(binding.panel.city.getText())) {
            return false;
        }
        if (!TextUtils.isEmpty(binding.panel.address.getText())) {
            return false;
        }
        if (!TextUtils.isEmpty(binding.panel.zipCode.getText())) {
            return false;
        }
        if (!TextUtils.isEmpty(binding.secondaryButton.email.getText())) {
            return false;
        }
        if (!TextUtils.isEmpty(binding.secondaryButton.phone.getText()) && !binding.secondaryButton.phone.getText().toString().equals(originalPhone)) {
            return false;
        }
        return true;
    }

    private void onCountrySelected(List<Map.Entry<String, String>> countryList, AdapterView<?> parent, View view, int position, long id) {
        // A cleared or invalid selection resets countryCode, which disables submit again.
        if (position == AdapterView.INVALID_POSITION) {
            countryCode = null;
        } else {
            countryCode = countryList.get(position).getKey();
        }
        refreshSubmitState();
    }

    /**
     * On error the loader shows the failure and binding stays null, so back leaves immediately. On
     * success the form is attached inside the loader, the view onCreateView already returned.
     */
    private void onOptionsLoaded(LoaderView loader, LayoutInflater inflater, Throwable error, ZallevexCardOrderOptionsResponse response, Response call) {
        if (error != null) {
            loader.showError(error, R.string.failed_to_load_card_options);
            return;
        }

        loader.hide();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_verify_card, loader, true);
        setupFields(response.result.countries);
    }

    /**
     * Goes back only through the dispatcher; if the fragment is detached, confirming does nothing.
     */
    private void onBackConfirmed(DialogInterface dialog, int which) {
        if (navigator != null) {
            navigator.performBackPress();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            cardId = args.getString("card_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LoaderView loader = new LoaderView(getContext());
        // The callback carries the loader and inflater so the form can be inflated into the
        // returned view once data arrives.
        DataRepository.from(getContext()).subscribeCardOrderOptions((error, response, call) ->
                onOptionsLoaded(loader, inflater, error, response, call)).setRegistry(this);
        return loader;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears both host references so later callbacks cannot reach a detached host.
        navigator = null;
        listener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof VerifyCardListener) {
            listener = (VerifyCardListener) context;
        }

        if (context instanceof BackPressDispatcher) {
            navigator = (BackPressDispatcher) context;
        }
    }

    /**
     * The back listener is registered only between onResume and onPause. The submit state is
     * re-evaluated on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (navigator != null) {
            navigator.addBackPressListener(this);
        }

        refreshSubmitState();
    }

    @Override
    public void onPause() {
        // Hides the keyboard and unregisters before super.onPause, so back presses stop reaching
        // this fragment while it is paused.
        KeyboardUtils.hideKeyboard(getActivity());
        if (navigator != null) {
            navigator.removeBackPressListener(this);
        }
        super.onPause();
    }

    @Override
    public void onBackRequested() {
        // With no form yet (still loading or failed) or nothing entered, it leaves at once;
        // otherwise it asks first.
        if (binding == null || isFormEmpty()) {
            if (navigator != null) {
                navigator.performBackPress();
            }
        } else {
            showBackConfirmDialog();
        }
    }

    /**
     * Every field is copied as shown, including an empty address2.
     */
    public void onSubmitClicked(View v) {
        if (!isInputValid()) {
            return;
        }

        KeyboardUtils.hideKeyboard(getActivity());

        VerifyCardRequest request = new VerifyCardRequest();
        request.id = cardId;
        request.country = countryCode;
        request.city = binding.panel.city.getText().toString();
        request.address = binding.panel.address.getText().toString();
        request.address2 = binding.panel.address2.getText().toString();
        request.zipCode = binding.panel.zipCode.getText().toString();
        request.email = binding.secondaryButton.email.getText().toString();
        request.phone = binding.secondaryButton.phone.getText().toString();

        if (listener != null) {
            listener.onCardVerifyRequested(request);
        }
    }

    /**
     * Implemented by the host context, which receives the finished request.
     */
    public interface VerifyCardListener {
        void onCardVerifyRequested(VerifyCardRequest request);
    }
}
