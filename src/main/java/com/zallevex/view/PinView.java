/*
 * A row of underlined TextViews, one per PIN digit, that fills left to right as chars are appended
 * and empties right to left on delete. The entered chars live in pinChars, and filledCount points
 * at the next free slot. Each digit view shows either the char or '*' and switches its underline
 * drawable with its state. The length and masking come from XML attributes or from setCount.
 */
package com.zallevex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.zallevex.R;
import com.zallevex.StyleableAttrs;
import com.zallevex.util.ThemeUtils;

public class PinView extends LinearLayoutCompat {

    private TextView[] digitViews;
    private char[] pinChars;
    /**
     * Number of filled slots, from 0 to pinChars.length; it is also the index that the next
     * appendChar writes to.
     */
    private int filledCount = 0;
    /**
     * The masking setting read from XML, which setCount reuses; masked holds the value passed to
     * the last createDigitViews call.
     */
    private boolean maskInput = false;
    private int pinLength = 0;
    private int textPrimaryColor;
    private boolean masked;
    private int accentColor;
    private int underlineWhiteRes;
    private int underlineGreenRes;
    private int underlineRes;

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {

        textPrimaryColor = ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textPrimaryColor);
        accentColor = ContextCompat.getColor(getContext(), R.color.button);
        underlineRes = R.drawable.pin_underline;
        underlineWhiteRes = R.drawable.pin_underline_white;
        underlineGreenRes = R.drawable.pin_underline_green;

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, StyleableAttrs.iconAttrs, defStyleAttr, 0);
            // The first iconAttrs entry is the PIN length and the second is the mask flag; a
            // length of 0 skips building views until setCount is called.
            pinLength = array.getInt(0, 0);
            maskInput = array.getBoolean(1, false);
            array.recycle();

            TypedArray sizeArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.sizeAttrs, defStyleAttr, 0);

            sizeArray.recycle();
        }

        if(pinLength != 0) {
            createDigitViews(pinLength, maskInput);
        }
    }

    public void clearAll(){
        // Deletes one digit at a time so that every view gets its text, color and underline reset.
        while(filledCount != 0){
            deleteLast();
        }
    }

    public void createDigitViews(int pinLength, boolean masked) {
        this.masked = masked;
        // Replacing both arrays drops any chars entered earlier.
        this.pinChars = new char[pinLength];
        this.digitViews = new TextView[pinLength];

        final Context context = getContext();
        setOrientation(LinearLayout.HORIZONTAL);
        // One LayoutParams instance is shared by all digit views; weight 1 gives each view an
        // equal share of the row width.
        final LinearLayout.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        final int padding = getResources().getDimensionPixelSize(R.dimen.padding_sm);
        layoutParams.setMargins(padding, padding, padding, padding);
        layoutParams.weight = 1;
        for (int index = 0; index < pinLength; ++index) {
            final TextView digitView = new TextView(context);
            digitView.setGravity(Gravity.CENTER);
            TextViewCompat.setTextAppearance(digitView, R.style.Text_3XLarge_Underlined);
            digitView.setBackgroundResource(underlineRes);
            digitView.setLayoutParams(layoutParams);
            // In the layout editor each digit shows '*' or its index, so the preview has visible
            // content.
            if (isInEditMode()) {
                digitView.setText(this.masked ? "*" : String.valueOf(index));
            }
            addView(digitView);
            this.digitViews[index] = digitView;
        }
    }

    public boolean isFull() {
        return filledCount == pinChars.length;
    }

    public void appendText(String text) {
        final int len = text.length();
        for (int index = 0; index < len; ++index) {
            appendChar(text.charAt(index));
        }
    }

    public void deleteLast() {
        if (filledCount == 0) {
            return;
        }
        // The pre-decrement steps back to the last filled slot; for example, with 3 digits
        // entered, index 2 is cleared and filledCount becomes 2.
        final int index = --filledCount;
        pinChars[index] = 0;
        final TextView textView = digitViews[index];
        textView.setText(null);
        textView.setTextColor(masked ? textPrimaryColor : accentColor);
        textView.setBackgroundResource(underlineRes);
    }

    public void appendChar(char k) {
        // Chars beyond the PIN length are ignored, as is any call made before the digit views
        // exist.
        if (digitViews != null && digitViews.length != filledCount) {
            final TextView textView = digitViews[filledCount];
            textView.setText(String.valueOf(masked ? '*' : k));
            textView.setTextColor(masked ? textPrimaryColor : accentColor);
            textView.setBackgroundResource(masked ? underlineWhiteRes : underlineGreenRes);
            // The real char is stored even when the view shows '*'.
            pinChars[filledCount] = k;
            ++filledCount;
        }
    }
    public String getPin() {
        return String.valueOf(pinChars);
    }

    public int getPinLength() {
        return pinChars == null ? 0 : pinChars.length;
    }

    public void setCount(int count) {
        this.pinLength = count;
        this.filledCount = 0;
        // The old views must be removed because createDigitViews only adds new ones.
        this.removeAllViews();
        createDigitViews(count,maskInput);
    }
}
