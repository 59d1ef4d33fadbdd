/*
 * Builds and drives a card-order form. While DataRepository fetches the order options, a loader is
 * shown; the form is then inflated inside that loader, and its country and delivery-type dropdowns
 * are filled from the response. Every text input shares one watcher that re-runs isFormFilled to
 * enable or disable submit. Dropdown choices are kept in fields (cardType, currency, countryRes,
 * deliveryType, deliveryCountry) and are not read back from the views. Submitting runs
 * validateForm, copies the inputs into an OrderCardRequest and passes it to the Listener found on
 * the attached context. Between onResume and onPause, back presses from the host are intercepted,
 * and a form that is not empty asks for confirmation before leaving.
 */
package com.zallevex.card.order;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.zallevex.R;
import com.zallevex.api2.DataRepository;
import com.zallevex.app.BaseCounterActivity;
import com.zallevex.databinding.ActionsBinding2;
import com.zallevex.model.CardType;
import com.zallevex.model.Currency;
import com.zallevex.model.OrderCardRequest;
import com.zallevex.model.ZallevexCardOrderOptionsResponse;
import com.zallevex.util.BackPressDispatcher;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.KeyboardUtils;
import com.zallevex.util.MaskTextWatcher;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.util.ValidationUtils;
import com.zallevex.view.LoaderView;
import com.zallevex.view.MaterialBetterSpinner;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

import okhttp3.Response;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderCardFragment extends BaseCounterActivity implements BackPressListener {

    /**
     * Shares the day.month.year shape that the birth-date input mask produces, and formats the
     * request's dateOfBirth the same way. Locale.ROOT keeps digits and parsing independent of the
     * device locale.
     */
    private static final DateFormat dotDateFormat =
            new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT);
    private static final DateFormat birthDateFormat =
            SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT);

    static {
        // Non-lenient parsing rejects impossible days such as the 31st of February, where lenient
        // parsing would roll them into the next month.
        dotDateFormat.setLenient(false);
        birthDateFormat.setLenient(false);
    }

    /**
     * Callbacks the hosting context can implement. onAttach picks them up only when the context
     * implements this interface.
     */
    public interface Listener {
        void onOrderCardSubmitted(OrderCardRequest request);

        void onCurrencyInfoRequested(Currency currency);
    }

    private Listener listener;
    private BackPressDispatcher host;

    /**
     * Stays null until the options response arrives and the form is inflated. Every method that
     * touches views is reached only after that point, apart from onBackRequested, which checks it.
     */
    @Nullable
    private ActionsBinding2 binding;

    /**
     * The last birth date that passed parsing in validateForm. onSubmitClick formats it, so it is
     * only meaningful right after a successful validation.
     */
    @Nullable
    private Date birthDate;

    /**
     * The latest allowed birth date, set to the current time minus 18 years in setupForm.
     */
    private Calendar minBirthDate;

    @Nullable
    private CardType cardType;

    @Nullable
    private Currency currency;

    /**
     * Holds the map key of the chosen residence country, not its display label.
     */
    @Nullable
    private String countryRes;

    /**
     * The clicked position in the delivery-type list, or INVALID_POSITION while nothing is chosen.
     * The position itself is what the request carries.
     */
    private int deliveryType = Spinner.INVALID_POSITION;

    @Nullable
    private String deliveryCountry;

    /**
     * The phone text present when setupForm ran. A prefilled value alone neither counts as user
     * input in isFormEmpty nor satisfies isFormFilled.
     */
    @Nullable
    private String initialPhone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Each capability is optional. When the context lacks one, the field stays null and the
        // null-guarded calls that use it do nothing.
        if (context instanceof Listener) {
            this.listener = (Listener) context;
        }

        if (context instanceof BackPressDispatcher) {
            this.host = (BackPressDispatcher) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The loader is returned at once as the view. When the subscription reports back,
        // onCardOptionsLoaded either shows an error in it or inflates the form inside it.
        LoaderView loader = new LoaderView(getContext());
        DataRepository.from(getContext())
                .subscribeCardOrderOptions((error, response, call) ->
                        onCardOptionsLoaded(loader, inflater, error, response, call))
                .setRegistry(this);

        return loader;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers for back presses and is paired with the removal in onPause.
        if (host != null) {
            host.addBackPressListener(this);
        }
    }

    @Override
    public void onPause() {
        // Hides the soft keyboard as the screen leaves the foreground, before the listener is
        // removed and super runs.
        KeyboardUtils.hideKeyboard(getActivity());

        if (host != null) {
            host.removeBackPressListener(this);
        }

        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Clearing both references stops later callbacks, such as the exit dialog's positive
        // button, from reaching a detached host.
        host = null;
        listener = null;
    }

    @Override
    public void onBackRequested() {
        // While binding is null (options still loading or failed to load) there is no form to
        // lose, so the back press goes straight to the host. Otherwise, any entered data brings up
        // the confirmation dialog first.
        if (binding != null && !isFormEmpty()) {
            showExitConfirmDialog();
        } else if (host != null) {
            host.performBackPress();
        }
    }

    public void onSubmitClick(View v) {
        // validateForm has already shown its own error and focused the failing field, so returning
        // here needs no further feedback.
        if (!validateForm()) {
            return;
        }

        KeyboardUtils.hideKeyboard(getActivity());

        OrderCardRequest request = new OrderCardRequest();

        request.firstName = binding.personalLayout.firstNameInput.getText().toString();
        request.lastName = binding.personalLayout.lastNameInput.getText().toString();
        // Reuses the Date that the validateForm call just above stored, so the request's text
        // matches what the user typed in the same pattern.
        request.dateOfBirth = dotDateFormat.format(birthDate);
        request.typeCard = cardType;
        request.currencyCard = currency;
        request.countryRes = countryRes;
        request.cityRes = binding.residenceAddressLayout.cityInput.getText().toString();
        request.addressRes = binding.residenceAddressLayout.addressInput.getText().toString();
        request.address2Res = binding.residenceAddressLayout.address2Input.getText().toString();
        request.zipCodeRes = binding.residenceAddressLayout.zipCodeInput.getText().toString();

        // Delivery fields are sent only for non-virtual cards, and the separate delivery address
        // only when its checkbox is ticked. Otherwise those request fields stay at their defaults.
        if (isPlasticCard()) {
            request.delivery = deliveryType;
            request.cardAddressDelivery = binding.residenceAddressLayout.separateDeliveryCheckBox.isChecked();

            if (request.cardAddressDelivery) {
                request.country = deliveryCountry;
                request.city = binding.deliveryAddressLayout.cityInput.getText().toString();
                request.address = binding.deliveryAddressLayout.addressInput.getText().toString();
                request.address2 = binding.deliveryAddressLayout.address2Input.getText().toString();
                request.zipCode = binding.deliveryAddressLayout.zipCodeInput.getText().toString();
            }
        }

        request.email = binding.contactsLayout.emailInput.getText().toString();
        request.phone = binding.contactsLayout.phoneInput.getText().toString();
        request.cardTermsCond = binding.termsLayout.termsCheckBox.isChecked();

        if (listener != null) {
            listener.onOrderCardSubmitted(request);
        }
    }

    /**
     * The positive button leads to onExitConfirmed, which performs the back press. The negative
     * button has a null listener, so the dialog just closes and the form is kept.
     */
    private void showExitConfirmDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(getContext());

        b.setTitle(R.string.dialog_title_order_card_confirm_back);
        b.setMessage(R.string.dialog_message_order_card_confirm_back);

        b.setPositiveButton(R.string.yes, this::onExitConfirmed);

        b.setNegativeButton(R.string.no, null);

        b.show();
    }

    /**
     * Attached to the currency info button in setupForm. With no currency chosen yet, it shows an
     * info message instead of calling the listener.
     */
    private void openCurrencyPicker(View view) {
        if (currency != null) {
            listener.onCurrencyInfoRequested(currency);
        } else {
            TopSnackBarUtils.showInfo(binding.getRoot(), R.string.info_no_currency);
        }
    }

    /**
     * Runs checks in screen order and stops at the first failure, showing one error and focusing
     * that field so the user fixes one problem at a time. Presence of required values is not
     * checked here, because isFormFilled already gates the submit button.
     */
    private boolean validateForm() {
        Date birthDate;

        try {
            // Non-lenient parsing with the field's own dd.MM.yyyy mask. Text that does not match
            // is reported as an incorrect date of birth.
            String birthDateText = binding.personalLayout.birthDateInput.getText().toString();
            // The exact-length check catches text the mask left incomplete: an 8-character
            // d.m.yyyy-style entry fails instead of reaching the parser. It also rejects trailing
            // characters, which parse would otherwise ignore because it reads only a leading
            // prefix.
            if (birthDateText.length() != "dd.MM.yyyy".length()) {
                throw new ParseException(birthDateText, birthDateText.length());
            }
            birthDate = dotDateFormat.parse(birthDateText);
        } catch (ParseException e) {
            TopSnackBarUtils.showError(binding.getRoot(),
                    R.string.message_error_order_card_incorrect_date_of_birth);

            binding.personalLayout.birthDateInput.requestFocus();

            return false;
        }

        this.birthDate = birthDate;

        // minBirthDate is the same calendar day 18 years back. A birth date even one day later
        // than that is after it and is rejected as too young, while that exact day passes.
        if (birthDate.after(minBirthDate.getTime())) {
            TopSnackBarUtils.showError(binding.getRoot(),
                    R.string.message_error_order_card_incorrect_date_of_birth_young);

            binding.personalLayout.birthDateInput.requestFocus();

            return false;
        }

        // Each address line is capped at 35 characters here, so a 36-character line fails even
        // though the input itself accepts it.
        if (binding.residenceAddressLayout.addressInput.getText().length() > 35) {
            TopSnackBarUtils.showError(binding.getRoot(),
                    R.string.message_error_order_card_incorrect_address_residential_length);

            binding.residenceAddressLayout.addressInput.requestFocus();

            return false;
        }

        if (binding.residenceAddressLayout.address2Input.getText().length() > 35) {
            TopSnackBarUtils.showError(binding.getRoot(),
                    R.string.message_error_order_card_incorrect_address_residential_2_length);

            binding.residenceAddressLayout.address2Input.requestFocus();

            return false;
        }

        // Delivery address lines are length-checked only while the separate-delivery checkbox is
        // ticked.
        if (binding.residenceAddressLayout.separateDeliveryCheckBox.isChecked()) {
            if (binding.deliveryAddressLayout.addressInput.getText().length() > 35) {
                TopSnackBarUtils.showError(binding.getRoot(),
                        R.string.message_error_order_card_incorrect_address_delivery_length);

                binding.deliveryAddressLayout.addressInput.requestFocus();

                return false;
            }

            if (binding.deliveryAddressLayout.address2Input.getText().length() > 35) {
                TopSnackBarUtils.showError(binding.getRoot(),
                        R.string.message_error_order_card_incorrect_address_delivery_2_length);

                binding.deliveryAddressLayout.address2Input.requestFocus();

                return false;
            }
        }

        // Email and phone formats are judged by ValidationUtils on the raw text of each field.
        if (!ValidationUtils.isValidEmail(binding.contactsLayout.emailInput.getText().toString())) {
            TopSnackBarUtils.showError(binding.getRoot(),
                    R.string.message_error_order_card_incorrect_email);

            binding.contactsLayout.emailInput.requestFocus();

            return false;
        }

        if (!ValidationUtils.isValidPhoneNumber(binding.contactsLayout.phoneInput.getText().toString())) {
            TopSnackBarUtils.showError(binding.getRoot(),
                    R.string.message_error_order_card_incorrect_phone);

            binding.contactsLayout.phoneInput.requestFocus();

            return false;
        }

        return true;
    }

    /**
     * Returns true only when none of the listed inputs or selections holds a value.
     * onBackRequested uses it to decide whether leaving needs confirmation.
     */
    private boolean isFormEmpty() {
        if (!TextUtils.isEmpty(binding.personalLayout.firstNameInput.getText())) {
            return false;
        }

        if (!TextUtils.isEmpty(binding.personalLayout.lastNameInput.getText())) {
            return false;
        }

        if (!TextUtils.isEmpty(binding.personalLayout.birthDateInput.getText())) {
            return false;
        }

        if (cardType != null) {
            return false;
        }

        if (currency != null) {
            return false;
        }

        if (!TextUtils.isEmpty(countryRes)) {
            return false;
        }

        if (!TextUtils.isEmpty(binding.residenceAddressLayout.cityInput.getText())) {
            return false;
        }

        if (!TextUtils.isEmpty(binding.residenceAddressLayout.addressInput.getText())) {
            return false;
        }

        if (!TextUtils.isEmpty(binding.residenceAddressLayout.zipCodeInput.getText())) {
            return false;
        }

        if (deliveryType != Spinner.INVALID_POSITION) {
            return false;
        }

        if (binding.residenceAddressLayout.separateDeliveryCheckBox.isChecked()) {
            return false;
        }

        if (!TextUtils.isEmpty(binding.contactsLayout.emailInput.getText())) {
            return false;
        }

        // A phone counts as entered only when it differs from initialPhone, so a number that was
        // prefilled at setup does not trigger the exit dialog by itself.
        if (!TextUtils.isEmpty(binding.contactsLayout.phoneInput.getText())
                && !binding.contactsLayout.phoneInput.getText().toString().equals(initialPhone)) {
            return false;
        }

        return !binding.termsLayout.termsCheckBox.isChecked();
    }

    private boolean isFormFilled() {
        if (TextUtils.isEmpty(binding.personalLayout.firstNameInput.getText())) {
            return false;
        }

        if (TextUtils.isEmpty(binding.personalLayout.lastNameInput.getText())) {
            return false;
        }

        if (TextUtils.isEmpty(binding.personalLayout.birthDateInput.getText())) {
            return false;
        }

        if (cardType == null) {
            return false;
        }

        if (currency == null) {
            return false;
        }

        if (TextUtils.isEmpty(countryRes)) {
            return false;
        }

        if (TextUtils.isEmpty(binding.residenceAddressLayout.cityInput.getText())) {
            return false;
        }

        if (TextUtils.isEmpty(binding.residenceAddressLayout.addressInput.getText())) {
            return false;
        }

        if (TextUtils.isEmpty(binding.residenceAddressLayout.zipCodeInput.getText())) {
            return false;
        }

        // Before any card type is picked, cardType is null and isPlasticCard returns true, so a
        // delivery type is required by default.
        if (isPlasticCard()) {
            if (deliveryType == Spinner.INVALID_POSITION) {
                return false;
            }

            if (binding.residenceAddressLayout.separateDeliveryCheckBox.isChecked()) {
                if (TextUtils.isEmpty(deliveryCountry)) {
                    return false;
                }

                if (TextUtils.isEmpty(binding.deliveryAddressLayout.cityInput.getText())) {
                    return false;
                }

                if (TextUtils.isEmpty(binding.deliveryAddressLayout.addressInput.getText())) {
                    return false;
                }

                if (TextUtils.isEmpty(binding.deliveryAddressLayout.zipCodeInput.getText())) {
                    return false;
                }
            }
        }

        if (TextUtils.isEmpty(binding.contactsLayout.emailInput.getText())) {
            return false;
        }

        if (TextUtils.isEmpty(binding.contactsLayout.phoneInput.getText())) {
            return false;
        }

        // The phone must differ from the value prefilled at setup
        if (binding.contactsLayout.phoneInput.getText().toString().equals(initialPhone)) {
            return false;
        }

        return binding.termsLayout.termsCheckBox.isChecked();
    }

    /**
     * Any value other than VIRTUAL counts as plastic, including null before a choice is made.
     */
    private boolean isPlasticCard() {
        return cardType != CardType.VIRTUAL;
    }

    /**
     * Copies the map's entries into a list in the map's own iteration order and shows their values
     * as labels. Because labels and entries come from one pass, a clicked position maps back to
     * the entry's key: with entries (a, A) and (b, B), the labels are A and B, and position 1
     * yields key b.
     */
    private List<Map.Entry<String, String>> populateSpinner(MaterialBetterSpinner spinner,
                                                            Map<String, String> source) {

        List<Map.Entry<String, String>> sourceList = new ArrayList<>(source.entrySet());

        List<String> destList = new ArrayList<>();

        for (Map.Entry<String, String> deliveryType : sourceList) {
            destList.add(deliveryType.getValue());
        }

        spinner.setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_dropdown_item_1line,
                destList));

        return sourceList;
    }

    /**
     * Needs binding to be set. It builds every dropdown, attaches filters and watchers, resets
     * both checkboxes, then applies visibility and submit state once, so the first screen matches
     * the empty selections.
     */
    private void setupForm(Map<String, String> countries, List<String> deliveryTypes) {
        // Applicants must be at least 18 years old
        minBirthDate = Calendar.getInstance();
        minBirthDate.add(Calendar.YEAR, -18);

        setupCardTypeDropdown();

        setupCurrencyDropdown();

        setupResidenceCountryDropdown(countries);

        setupDeliveryTypeDropdown(deliveryTypes);

        setupDeliveryCountryDropdown(countries);

        // The letter-only filters apply before the watchers see any text, so rejected characters
        // never reach isFormFilled.
        binding.personalLayout.firstNameInput.setFilters(letterFilters);
        binding.personalLayout.lastNameInput.setFilters(letterFilters);
        binding.personalLayout.firstNameInput.addTextChangedListener(textWatcher);
        binding.personalLayout.lastNameInput.addTextChangedListener(textWatcher);
        binding.personalLayout.birthDateInput.addTextChangedListener(textWatcher);

        // A second watcher shapes typed digits into the dotted mask. The shared watcher added
        // above also fires, so submit state follows each edit.
        binding.personalLayout.birthDateInput.addTextChangedListener(new MaskTextWatcher("##.##.####"));

        binding.residenceAddressLayout.cityInput.addTextChangedListener(textWatcher);
        binding.residenceAddressLayout.addressInput.addTextChangedListener(textWatcher);
        binding.residenceAddressLayout.address2Input.addTextChangedListener(textWatcher);
        binding.residenceAddressLayout.zipCodeInput.addTextChangedListener(textWatcher);

        // Both setChecked(false) calls run before their listeners are attached, so they fire no
        // callback. The explicit update calls at the end cover the initial state instead.
        binding.residenceAddressLayout.separateDeliveryCheckBox.setChecked(false);
        binding.residenceAddressLayout.separateDeliveryCheckBox.setOnCheckedChangeListener(this::onDeliveryCheckChanged);

        binding.deliveryAddressLayout.cityInput.addTextChangedListener(textWatcher);
        binding.deliveryAddressLayout.addressInput.addTextChangedListener(textWatcher);
        binding.deliveryAddressLayout.address2Input.addTextChangedListener(textWatcher);
        binding.deliveryAddressLayout.zipCodeInput.addTextChangedListener(textWatcher);

        binding.contactsLayout.emailInput.addTextChangedListener(textWatcher);
        binding.contactsLayout.phoneInput.addTextChangedListener(textWatcher);

        // Captured after the watchers are attached but before any user typing, recording whatever
        // the layout placed in the field.
        initialPhone = binding.contactsLayout.phoneInput.getText().toString();

        binding.termsLayout.termsCheckBox.setChecked(false);
        binding.termsLayout.termsCheckBox.setOnCheckedChangeListener(this::onTermsCheckChanged);

        binding.termsLayout.currencyInfoButton.setOnClickListener(this::openCurrencyPicker);

        binding.submitButton.setOnClickListener(this::onSubmitClick);

        updateDeliveryTypeVisibility();
        updateDeliveryAddressVisibility();
        updateSubmitButton();
    }

    private void setupResidenceCountryDropdown(Map<String, String> countries) {
        List<Map.Entry<String, String>> countryList =
                populateSpinner(binding.residenceAddressLayout.countrySpinner, countries);

        // The lambda closes over this spinner's own entry list, so its positions resolve against
        // the same order the labels were shown in.
        binding.residenceAddressLayout.countrySpinner.setOnItemClickListener((view, view1, i, l) ->
                onResidenceCountrySelected(countryList, view, view1, i, l));
    }

    private void setupDeliveryTypeDropdown(List<String> deliveryTypes) {
        ArrayAdapter<String> deliveryTypeDropdownAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_dropdown_item_1line,
                deliveryTypes);
        binding.residenceAddressLayout.deliveryTypeSpinner.setAdapter(deliveryTypeDropdownAdapter);
        binding.residenceAddressLayout.deliveryTypeSpinner.setOnItemClickListener(this::onDeliveryTypeSelected);
    }

    private void setupDeliveryCountryDropdown(Map<String, String> countries) {
        List<Map.Entry<String, String>> countryList =
                populateSpinner(binding.deliveryAddressLayout.countrySpinner, countries);

        binding.deliveryAddressLayout.countrySpinner.setOnItemClickListener((view, view1, i, l) ->
                onDeliveryCountrySelected(countryList, view, view1, i, l));
    }

    private void setupCurrencyDropdown() {
        // The offered currencies are fixed to these two, whatever the options response contains.
        Currency[] availableCurrencies = {Currency.USD, Currency.EUR};

        ArrayAdapter<Currency> currencyDropdownAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_dropdown_item_1line,
                availableCurrencies);

        binding.cardLayout.currencySpinner.setAdapter(currencyDropdownAdapter);
        binding.cardLayout.currencySpinner.setOnItemClickListener((view, view1, i, l) ->
                onCurrencySelected(currencyDropdownAdapter, view, view1, i, l));
    }

    /**
     * The order of the card_types entries must match onCardTypeSelected, where index 0 is plastic
     * and index 1 is virtual.
     */
    private void setupCardTypeDropdown() {
        ArrayAdapter<String> cardTypeDropdownAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_dropdown_item_1line,
                getResources().getStringArray(R.array.card_types));

        binding.cardLayout.cardTypeSpinner.setAdapter(cardTypeDropdownAdapter);
        binding.cardLayout.cardTypeSpinner.setOnItemClickListener(this::onCardTypeSelected);
    }

    private void showTextLimits(@Nullable String limits, @Nullable String agreement) {
        binding.termsLayout.limitsText.setText(limits);
        binding.termsLayout.licenseText.setText(agreement);
    }

    private void updateDeliveryAddressVisibility() {
        // The separate delivery address appears only for a plastic card with the checkbox ticked.
        // Hiding it keeps any text already typed.
        boolean visible = isPlasticCard() && binding.residenceAddressLayout.separateDeliveryCheckBox.isChecked();

        binding.deliveryAddressLayout.deliveryAddressContainer.setVisibility(
                visible ? View.VISIBLE : View.GONE);
    }

    private void updateDeliveryTypeVisibility() {
        binding.residenceAddressLayout.deliveryTypeContainer.setVisibility(
                isPlasticCard()
                        ? View.VISIBLE
                        : View.GONE);
    }

    private void updateSubmitButton() {
        // Called after every edit or selection, so the button always reflects the latest
        // isFormFilled result.
        binding.submitButton.setEnabled(isFormFilled());
    }

    private void onExitConfirmed(DialogInterface dialogInterface, int which) {
        if (host != null) {
            host.performBackPress();
        }
    }

    private void onCurrencySelected(ArrayAdapter<Currency> adapter,
                                    AdapterView<?> parent,
                                    View view,
                                    int position,
                                    long id) {
        // An INVALID_POSITION click clears the choice. Any other position picks the adapter's
        // item, which is USD or EUR.
        if (position == Spinner.INVALID_POSITION) {
            currency = null;
        } else {
            currency = adapter.getItem(position);
        }

        updateSubmitButton();
    }

    private void onCardTypeSelected(AdapterView<?> parent,
                                    View view,
                                    int position,
                                    long id) {
        // Positions other than 0 or 1 leave cardType as it was.
        switch (position) {
            case 0:
                cardType = CardType.PLASTIC;

                break;
            case 1:
                cardType = CardType.VIRTUAL;

                break;
        }

        // Card type controls both delivery sections and the delivery requirements, so both
        // visibilities and the submit state are refreshed.
        updateDeliveryTypeVisibility();
        updateDeliveryAddressVisibility();
        updateSubmitButton();
    }

    private void onResidenceCountrySelected(List<Map.Entry<String, String>> countries,
                                            AdapterView<?> parent,
                                            View view,
                                            int position,
                                            long id) {
        if (position == Spinner.INVALID_POSITION) {
            countryRes = null;
        } else {
            // The index lines up with the list from populateSpinner, so the stored value is the
            // map key behind the clicked label.
            countryRes = countries.get(position).getKey();
        }

        updateSubmitButton();
    }

    private void onDeliveryTypeSelected(AdapterView<?> parent,
                                        View view,
                                        int position,
                                        long id) {
        if (position == Spinner.INVALID_POSITION) {
            deliveryType = Spinner.INVALID_POSITION;
        } else {
            // Only valid positions are stored, so deliveryType is either a list index or the
            // INVALID_POSITION sentinel that isFormFilled and isFormEmpty test for.
            deliveryType = position;
        }

        updateSubmitButton();
    }

    private void onDeliveryCountrySelected(List<Map.Entry<String, String>> countries,
                                           AdapterView<?> parent,
                                           View view,
                                           int position,
                                           long id) {
        if (position == Spinner.INVALID_POSITION) {
            deliveryCountry = null;
        } else {
            // Resolved the same way as the residence country, against the delivery spinner's own
            // entry list.
            deliveryCountry = countries.get(position).getKey();
        }

        updateSubmitButton();
    }

    private void onDeliveryCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking the box changes which fields are required, so visibility is updated before
        // submit state is re-evaluated.
        updateDeliveryAddressVisibility();
        updateSubmitButton();
    }

    private void onTermsCheckChanged(CompoundButton v, boolean checked) {
        updateSubmitButton();
    }

    /**
     * The subscription supplies either an error or a response. On success, the form is inflated as
     * a child of the loader, set up from the response's countries and delivery types, and then
     * given the limits and license texts.
     */
    private void onCardOptionsLoaded(LoaderView container,
                                     LayoutInflater inflater,
                                     @Nullable Throwable error,
                                     @Nullable ZallevexCardOrderOptionsResponse response,
                                     Response call) {
        if (error != null) {
            container.showError(error,
                    R.string.failed_to_load_card_options);
        } else {
            container.hide();

            // Assigning binding here is what makes every view-dependent method usable. Attaching
            // to the loader puts the form into the view returned by onCreateView.
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_card, container, true);

            setupForm(response.result.countries, response.result.deliveryTypes);

            showTextLimits(response.result.textLimits, response.result.textLicense);
        }
    }

    /**
     * One watcher shared by every text input, so any edit re-evaluates isFormFilled through
     * updateSubmitButton.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };

    // Accepts only Latin letters and spaces
    private InputFilter[] letterFilters = new InputFilter[]{
            (source, start, end, dest, dstart, dend) -> {
                // An empty source means a deletion or a replacement with nothing. It is let
                // through so text can still be erased.
                if (source.equals("")) {
                    return source;
                }

                // Returning the source keeps the insertion as typed. Returning an empty string
                // drops the whole inserted chunk, so pasting "Ann2" inserts nothing rather than
                // "Ann".
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }

                return "";
            }
    };
}
