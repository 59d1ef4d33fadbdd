package com.zallevex.addmoney;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.zallevex.R;
import com.zallevex.databinding.FormToolbarBinding;
import com.zallevex.databinding.PinEntryBinding2;
import com.zallevex.util.BackPressListener;
import com.zallevex.util.ClipboardHelper;
import com.zallevex.util.SimpleTextWatcher;
import com.zallevex.view.topSnackBar.TopSnackBarUtils;

/** Lets the user enter a payment parameter, either as text or as a numeric code. */
public class PaymentParamsFragment extends Fragment {

    /** The exact required length of the parameter, or -1 when any non-empty value is accepted. */
    private int maxLength = -1;

    /** Header of the parameter. */
    private String header;

    /** The description explaining where to get the parameter. */
    private String description;

    /** The format of the parameter; a leading "number" means numeric input and a "{n}" part gives the required length. */
    private String paymentType;

    /** The flag indicating if entered parameter should be numeric. */
    private boolean isNumeric;

    /** Notifies the host when the parameter is done or back is requested. */
    private PaymentParamsFragment.CodeListener listener;

    /** Creates an instance of the fragment. */
    public static PaymentParamsFragment newInstance(String header, String description, String format) {
        PaymentParamsFragment fragment = new PaymentParamsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("header", header);
        bundle.putString("description", description);
        bundle.putString("type", format);
        // These keys must match the ones read back in onCreate.
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Parses max length value from payment type specification. */
    private void parseMaxLength() {
        // Example: "number{6}" gives startIndex 6 and endIndex 8, so the substring is "6" and
        // maxLength becomes 6. A '}' that appears before the '{' is skipped because the search
        // starts at the '{'.
        int startIndex = paymentType.indexOf('{');
        int endIndex = paymentType.indexOf('}', startIndex);
        // Without a valid brace pair, maxLength stays -1.
        if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
            String maxLengthString = paymentType.substring(startIndex + 1, endIndex);
            try {
                // "{}" or non-digits such as "{abc}" throw here, and maxLength keeps -1.
                maxLength = Integer.parseInt(maxLengthString);
            } catch (NumberFormatException e) {
                // ignored.
            }
        }
        // This is set whether or not braces exist. Only an exact lowercase "number" prefix selects
        // the PIN form.
        isNumeric = paymentType.startsWith("number");
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        Bundle startArgs = getArguments();
        header = startArgs.getString("header");
        description = startArgs.getString("description");
        paymentType = startArgs.getString("type");

        // The cast throws ClassCastException if a non-null getParentFragment() does not implement CodeListener.
        listener = (PaymentParamsFragment.CodeListener) getParentFragment();
        // With no type given, the text form is used and accepts any non-empty value.
        if (paymentType != null) {
            parseMaxLength();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        // The numeric form ignores header, description and maxLength; the PIN view decides when
        // the code is complete.
        if (isNumeric) {
            PinEntryBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_phone_code, container, false);
            binding.toolbar.setButtonBackClickListener(this::onBackClick);
            binding.numPad.setOnKeyPressedListener(key -> onPinKey(binding, key));
            binding.confirmButton.setOnClickListener(v -> onPasteClick(binding, v));
            return binding.getRoot();
        }
        FormToolbarBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_payment_params, container, false);
        binding.toolbar.setTitle(R.string.add_money);
        binding.hint.setText(header);
        binding.label.setText(description);
        binding.button.setText(R.string.confirm);
        // The button starts disabled and is enabled only by the text watcher below.
        binding.button.setEnabled(false);

        binding.button.setOnClickListener(v -> onConfirmClick(binding, v));
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        binding.input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String value = binding.input.getText().toString();
                // With maxLength 6, only exactly 6 characters enable the button. With -1, any
                // non-empty text does.
                boolean isEnabled = maxLength != -1 ? value.length() == maxLength : !value.isEmpty();
                binding.button.setEnabled(isEnabled);
            }
        });
        return binding.getRoot();
    }

    private void onBackClick(View view) {
        listener.onBackRequested();
    }

    private void onNavigationClick(View view) {
        listener.onBackRequested();
    }

    /** Called when user confirms the parameter. */
    private void onConfirmClick(FormToolbarBinding binding, View view) {
        listener.onCodeEntered(binding.input.getText().toString());
    }

    /** Reacts to typed and removed numbers. */
    private void onPinKey(PinEntryBinding2 binding, char key) {
        // '\b' is the backspace key
        if (key == '\b') {
            binding.pinView.deleteLast();
        } else {
            binding.pinView.appendChar(key);
        }
        if (binding.pinView.isFull()) {
            // The key listener is removed and the PIN view disabled before reporting. This stops
            // further key presses from changing or re-sending the finished code.
            binding.numPad.setOnKeyPressedListener(null);
            binding.pinView.setEnabled(false);
            listener.onCodeEntered(binding.pinView.getPin());
        }
    }

    /** Called when paste button is pressed. */
    private void onPasteClick(PinEntryBinding2 binding, View view) {
        // After a successful paste the PIN is reported at once, without the isComplete check used
        // for typed keys.
        if (ClipboardHelper.pastePinFromClipboard(getContext(), binding.pinView)) {
            listener.onCodeEntered(binding.pinView.getPin());
        } else {
            TopSnackBarUtils.showError(binding.getRoot(), R.string.paste_clipboard_code_err);
        }
    }

    /** Notifies the host when the parameter is done or back is requested. */
    interface CodeListener extends BackPressListener {

        /** Called when parameter is entered and ready to be used. */
        void onCodeEntered(String code);
    }
}
