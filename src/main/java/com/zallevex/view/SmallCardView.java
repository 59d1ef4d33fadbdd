/*
 * A small card widget that inflates layout_card_small, sets its background to the vector card
 * image for a Currency, and shows a card number in a text view. The starting currency is the first
 * strokeAttrs entry, read as a number and passed to Currency.valueOf; without attributes it is 0.
 */
package com.zallevex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.zallevex.R;
import com.zallevex.StyleableAttrs;
import com.zallevex.model.Currency;
import com.zallevex.util.CurrencyViews;

public class SmallCardView extends LinearLayoutCompat {

    private Currency currency;
    private View background;
    private TextView cardNoView;

    public SmallCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.layout_card_small, this);
        background = findViewById(R.id.view_bg);
        cardNoView = findViewById(R.id.text_card_no);
        int currencyNum = 0;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.strokeAttrs, defStyle, 0);
            currencyNum = typedArray.getInt(0, 0);
            typedArray.recycle();
        }
        // This must run after the findViewById lookups because setCurrency draws into background.
        setCurrency(Currency.valueOf(currencyNum));
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCardNo(String cardNo) {
        cardNoView.setText(cardNo);
    }

    public void setCurrency(Currency currency) {
        // INVALID leaves both the image and the stored currency unchanged, so getCurrency returns
        // null if the first currency was INVALID.
        if (currency == Currency.INVALID) {
            return;
        }
        // The icon resource comes from CurrencyViews.getCardIconRes and is loaded through
        // VectorDrawableCompat.
        final VectorDrawableCompat d = VectorDrawableCompat.create(
                getResources(),
                CurrencyViews.getCardIconRes(currency),
                null
        );
        background.setBackground(d);
        this.currency = currency;
    }

}
