/*
 * A labelled numeric input for trades that inflates item_trade_field and exposes its value field,
 * info label, currency label and optional action link. init reads three strings from
 * StyleableAttrs.stateAttrs, inflates the layout, then applies them. Taps on the action label go
 * to a TradeFieldActionListener, and getValue parses the typed text into a BigDecimal.
 */
package com.zallevex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zallevex.R;
import com.zallevex.StyleableAttrs;
import com.zallevex.model.Currency;

import java.math.BigDecimal;

public class TradeField extends FrameLayout {

    private EditText valueField;
    private TextView infoView;
    private TextView actionView;
    private TextView currencyView;
    private TradeFieldActionListener actionListener;

    public TradeField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Attribute indices: 0 action, 1 currency, 2 info. The array is read and recycled before
        // inflation, and the setters run only after the findViewById calls.
        final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, StyleableAttrs.stateAttrs, defStyle, 0);
        final String info = typedArray.getString(2);
        final String action = typedArray.getString(0);
        final String currency = typedArray.getString(1);
        typedArray.recycle();
        inflate(getContext(), R.layout.item_trade_field, this);
        valueField = findViewById(R.id.field_value);
        infoView = findViewById(R.id.field_info);
        actionView = findViewById(R.id.field_action);
        currencyView = findViewById(R.id.field_currency);
        setInfo(info);
        setAction(action);
        setCurrency(currency);
        actionView.setOnClickListener(this::onActionClicked);
    }

    private void onActionClicked(View view) {
        // A local copy ensures that the null check and the call use the same listener.
        final TradeFieldActionListener listener = actionListener;
        if (listener != null) {
            listener.onAction(view);
        }
    }

    public BigDecimal getValue() {
        final String valueText = valueField.getText().toString();
        BigDecimal value;
        try {
            // Empty text and unparseable text both give BigDecimal.ZERO, so callers can't tell a
            // typed "0" from bad input; for example, "12.5" gives 12.5 and "12,5" gives 0.
            value = TextUtils.isEmpty(valueText) ? BigDecimal.ZERO : new BigDecimal(valueText);
        } catch (NumberFormatException ignored) {
            value = BigDecimal.ZERO;
        }
        return value;
    }

    public void setAction(String action) {
        // An empty or null action hides the link, whereas the int overload always shows it.
        actionView.setVisibility(TextUtils.isEmpty(action) ? GONE : VISIBLE);
        actionView.setText(action);
    }

    public void setAction(int actionStringId) {
        actionView.setVisibility(VISIBLE);
        actionView.setText(getContext().getString(actionStringId));
    }

    public void setCurrency(Currency currency) {
        // The label shows currency.getDisplayString().
        currencyView.setText(currency.getDisplayString());
    }

    public void setCurrency(String currency) {
        currencyView.setText(currency);
    }

    public void setFieldTradeTextWatcher(TextWatcher tradeFieldTextWatcher) {
        // This adds rather than replaces, so each call stacks another watcher on the field.
        valueField.addTextChangedListener(tradeFieldTextWatcher);
    }

    public void setInfo(int infoStringId) {
        infoView.setText(getContext().getString(infoStringId));
    }

    public void setInfo(String info) {
        infoView.setText(info);
    }

    public void setOnTradeFieldActionListener(TradeFieldActionListener listener) {
        actionListener = listener;
    }

    public void setValue(CharSequence value) {
        valueField.setText(value);
    }

    public interface TradeFieldActionListener {
        void onAction(View view);
    }
}
