/*
 * Styles a text view either as a coloured badge or as plain grey text. The constructor loads three
 * background drawables, five colours and two padding sizes into fields. It then reads a style and
 * a highlight flag from XML attributes and passes them to setBadge, which callers can also use
 * later. setBadge chooses a background by style and then one of two appearance helpers, so the
 * resources must be loaded before the first setBadge call.
 */
package com.zallevex.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zallevex.R;
import com.zallevex.StyleableAttrs;

public class BadgedTextView extends AppCompatTextView {

    public enum BadgeStyle {
        NONE, RED, GREEN, ORANGE;

        /**
         * Maps an attribute integer to a constant by position: 0 NONE, 1 RED, 2 GREEN, 3 ORANGE.
         * Any other value makes the array lookup throw ArrayIndexOutOfBoundsException.
         */
        static BadgeStyle fromOrdinal(int ordinal) {
            return BadgeStyle.values()[ordinal];
        }
    }

    private int horizontalPadding, verticalPadding;
    private int whiteColor, greyColor, redColor, greenColor, orangeColor;
    private Drawable redBackground, greenBackground, orangeBackground;

    public BadgedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    /**
     * The badge look uses medium horizontal and extra-small vertical padding around white text,
     * drawn at 60% opacity unless highlighted.
     */
    private void applyBadgedAppearance(boolean isHighlighted) {
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setTextColor(whiteColor);
        setAlpha(isHighlighted ? 1f : 0.6f);
    }

    /**
     * Resets padding and alpha as well as colour, so switching back to NONE leaves no badge
     * spacing or fade behind.
     */
    private void applyPlainAppearance() {
        setPadding(0, 0, 0, 0);
        setTextColor(greyColor);
        setAlpha(1f);
    }

    private void initView(Context context, AttributeSet attrs) {
        loadBadgeDrawables(context);
        loadBadgeColors(context);
        loadPaddings();
        readAttributes(context, attrs);
    }

    private void loadBadgeDrawables(Context context) {
        redBackground = ContextCompat.getDrawable(context, R.drawable.bg_rounded_red);
        greenBackground = ContextCompat.getDrawable(context, R.drawable.bg_rounded_green);
        orangeBackground = ContextCompat.getDrawable(context, R.drawable.bg_rounded_orange);
    }

    private void loadBadgeColors(Context context) {
        whiteColor = ContextCompat.getColor(context, R.color.white);
        greyColor = ContextCompat.getColor(context, R.color.grey);
        redColor = ContextCompat.getColor(context, R.color.red);
        greenColor = ContextCompat.getColor(context, R.color.green);
        orangeColor = ContextCompat.getColor(context, R.color.orange);
    }

    private void loadPaddings() {
        Resources res = getResources();

        horizontalPadding = res.getDimensionPixelSize(R.dimen.padding_md);
        verticalPadding = res.getDimensionPixelSize(R.dimen.padding_xs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes no badge is applied, and the view keeps its ordinary text view
        // padding and colour until setBadge is called.
        if (attrs == null) {
            return;
        }

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.colorAttrs, 0, 0);
        // Index 0 holds the style, which defaults to NONE; index 1 holds the highlight flag.
        BadgeStyle badgeStyle = BadgeStyle.fromOrdinal(a.getInt(0, BadgeStyle.NONE.ordinal()));
        boolean isHighlighted = a.getBoolean(1, false);
        setBadge(badgeStyle, isHighlighted);
        a.recycle();
    }

    /**
     * If setting the drawable throws, the view falls back to a flat fill of the matching colour,
     * so the badge still shows its hue.
     */
    private void setBadgeBackground(Drawable background, int color) {
        try {
            setBackground(background);
        } catch (Exception e) {
            setBackgroundColor(color);
        }
    }

    public void setBadge(BadgeStyle badge, boolean isHighlighted) {
        switch (badge) {
            case RED:
                setBadgeBackground(redBackground, redColor);
                break;
            case GREEN:
                setBadgeBackground(greenBackground, greenColor);
                break;
            case ORANGE:
                setBadgeBackground(orangeBackground, orangeColor);
                break;
            case NONE:
                setBackground(null);
                break;
        }

        if (badge == BadgeStyle.NONE) {
            applyPlainAppearance();
        } else {
            applyBadgedAppearance(isHighlighted);
        }
    }
}
