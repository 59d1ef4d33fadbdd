/*
 * Shows a currency icon with an optional chevron and an optional spacer inside an inflated layout.
 * The constructor inflates the layout into this view, finds its children and reads the starting
 * currency code, symmetric flag and disabled flag from XML attributes. It then applies the
 * currency, a hidden chevron and the symmetric state through the same public setters that callers
 * use later. Clicks and backgrounds go to the inflated root child, not to this container.
 */
package com.zallevex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.zallevex.R;
import com.zallevex.StyleableAttrs;
import com.zallevex.model.Currency;
import com.zallevex.util.CurrencyViews;

public class CurrencyChooser extends LinearLayoutCompat {
    private View rootView;
    private View spaceView;
    private ImageView currencyImageView;
    private ImageView chevronView;
    private Currency currency;
    private boolean symmetric = false;

    public CurrencyChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Inflating with this view as parent is what lets the findViewById calls below locate the
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_currency_chooser, this);
        rootView = findViewById(R.id.currency_chooser_root);
        currencyImageView = findViewById(R.id.image_currency);
        chevronView = findViewById(R.id.image_chevron);
        spaceView = findViewById(R.id.space);

        int currencyCode = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.textAttrs, defStyle, 0);
            currencyCode = a.getInt(0, 0);
            a.getBoolean(1, true);
            symmetric = a.getBoolean(2, false);
            boolean disabled = a.getBoolean(3, false);
            a.recycle();
            // A disabled chooser loses its background and stops taking clicks on the root child,
            // which is where click listeners are attached.
            if (disabled) {
                rootView.setBackground(null);
                rootView.setClickable(false);
            }

            a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.sizeAttrs, defStyle, 0);
            a.recycle();
        }

        // Currency code 0 is used when no attributes are given.
        setCurrency(Currency.valueOf(currencyCode));
        setChevronVisible(false);
        setSymmetric(symmetric);
    }

    // region public methods

    public void setChevronVisible(boolean visible) {
        chevronView.setVisibility(visible ? VISIBLE : GONE);
    }

    public Currency getCurrency() {
        return currency;
    }

    public ImageView getCurrencyImageView() {
        return currencyImageView;
    }

    /**
     * Takes a resource id rather than a colour value and replaces the root child's background with
     * it.
     */
    public void setBackGroundColor(int idRes) {
        rootView.setBackgroundResource(idRes);
    }

    public void setCurrency(Currency currency) {
        currencyImageView.setImageResource(CurrencyViews.getIconRes(currency));
        this.currency = currency;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Overridden so the listener sits on the root child, the same view that init disables.
        rootView.setOnClickListener(l);
    }

    public void setSymmetric(boolean symmetric) {
        // When false, the space view is GONE and takes no room; the field keeps the last value
        // set.
        spaceView.setVisibility(symmetric ? VISIBLE : GONE);
        this.symmetric = symmetric;
    }
    // endregion
}
