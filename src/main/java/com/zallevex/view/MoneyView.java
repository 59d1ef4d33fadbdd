/*
 * Displays a money amount across three text views laid out left to right: currency symbol, whole
 * part and fraction. The constructor reads attributes, creates a locale-based formatter, builds
 * the three views and shows the attribute value or zero. Each amount setter ends in
 * setDisplayText. It reapplies colours and text styles, formats the number with the current
 * fraction digits and separator, and applies the sign rules. Depending on size, it then writes the
 * text into one view or splits it at the decimal separator. The formatter, size, sign flags and
 * cryptoSplit are shared state, so setter calls made earlier change what the next display shows.
 */
package com.zallevex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.TextViewCompat;

import com.zallevex.R;
import com.zallevex.StyleableAttrs;
import com.zallevex.logging.TrackingManager;
import com.zallevex.model.Amount;
import com.zallevex.model.Currency;
import com.zallevex.util.MoneyFormat;
import com.zallevex.util.ThemeUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Locale;

public class MoneyView extends LinearLayoutCompat {
    private DecimalFormat formatter;
    private Amount amount;

    private TextView currencyView;
    private TextView wholeView;
    private TextView fractionView;

    /**
     * Separator used in the displayed text. formatValue swaps the locale's decimal separator for
     * this one and turns grouping separators into the other of '.' and ','.
     */
    private Character decimalSeparator = '.';

    private String valueStr = null, symbol = null;

    /**
     * Selects the layout. Sizes 0, 1 and 2 put everything in the whole view. Sizes 3 and 4, and
     * any value not otherwise handled, split the number at the decimal separator and give the
     * symbol its own view. Size 5 splits but keeps the symbol in front of the whole part.
     */
    private int size = 2;

    private int wholeColor = 0, currencyColor = 0, fractionColor = 0;

    private int btcPrecision = 8;

    private boolean showSign, showMinus = true, showCurrencyIcon = true,
            cryptoSplit = false, semibold = false;
    /**
     * Number of characters moved into the whole part when cryptoSplit is on. The count includes
     * the separator, so three fraction digits stay in the whole part's style.
     */
    private int cryptoSplitDigits = 4;

    /**
     * NaN means no override; a set value replaces the size that comes from the text appearance.
     */
    private float fractionTextSizeSp = Float.NaN,
            currencyTextSize = Float.NaN, wholeTextSize = Float.NaN, fractionTextSizePx = Float.NaN;
    /**
     * MIN_VALUE marks that no maximum width is set.
     */
    private int wholeMaxWidth = Integer.MIN_VALUE;

    public MoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs, 0);
    }

    /**
     * Example with decimalSeparator ',' and formatter output "1,234.56": the '.' at index 5
     * becomes ',' and the ',' at index 1 becomes '.', giving "1.234,56". When the output has no
     * decimal separator, the index is -1 and grouping separators stay as the formatter wrote them.
     */
    private String formatValue(BigDecimal value) {
        String valStr = formatter.format(value);
        char decSep = formatter.getDecimalFormatSymbols().getDecimalSeparator();
        char groupingSep = formatter.getDecimalFormatSymbols().getGroupingSeparator();

        StringBuilder result = new StringBuilder(valStr);
        int decSepId = valStr.lastIndexOf(decSep);

        if (decSepId > 0 && decSepId < valStr.length()) {
            result.setCharAt(decSepId, decimalSeparator);
        }

        // Only characters up to the decimal separator are checked, so the fraction digits are
        // never touched.
        for (int i = 0; i <= decSepId; i++) {
            char c = valStr.charAt(i);
            if (c == groupingSep) {
                result.setCharAt(i, decimalSeparator == ',' ? '.' : ',');
            }
        }

        return result.toString();
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        // Load attributes
        if (attrs != null) {
            final TypedArray a = getContext().obtainStyledAttributes(
                    attrs, StyleableAttrs.layoutAttrs, defStyle, 0);

            // Indexes refer to StyleableAttrs.layoutAttrs. When attributes exist but size is
            // missing, size becomes 0; without attributes, the field keeps 2.
            valueStr = a.getString(14);
            symbol = a.getString(1);
            size = a.getInt(12, 0);
            showCurrencyIcon = a.getBoolean(9, true);
            // Colour 0 means unset. applyColors then uses theme colours, and setTextColors derives
            // the fraction colour from the whole colour.
            wholeColor = a.getColor(13, 0);
            currencyColor = a.getColor(4, 0);
            fractionColor = a.getColor(2, 0);
            showSign = a.getBoolean(11, false);
            btcPrecision = a.getInt(0, btcPrecision);
            showMinus = a.getBoolean(10, true);

            fractionTextSizePx = a.getDimension(5, Float.NaN);
            wholeTextSize = a.getDimension(7, Float.NaN);
            currencyTextSize = a.getDimension(3, Float.NaN);

            // Read in pixels. The unset default of MIN_VALUE makes createWholeView use the
            // constructor without a width limit.
            wholeMaxWidth = a.getDimensionPixelSize(6, Integer.MIN_VALUE);

            semibold = a.getBoolean(8, false);

            a.recycle();
        }
    }

    //region initialization

    private void applyColors() {
        // A nonzero whole colour, from attributes or setColor, takes precedence over theme
        // colours.
        if (wholeColor != 0) {
            setTextColors(wholeColor, currencyColor, fractionColor);
        } else {
            updateTextColors();
        }
    }

    private void applyTextAppearance() {
        switch (size) {
            case 0:
                if (semibold)
                    setTextAppearances(R.style.Text_14sp_Semibold,
                            R.style.Text_14sp_Semibold, R.style.Text_14sp_Semibold);
                else
                    setTextAppearances(R.style.Text_14sp,
                            R.style.Text_14sp, R.style.Text_14sp);
                break;
            case 1:
                if (semibold)
                    setTextAppearances(R.style.Text_18sp_Semibold,
                            R.style.Text_18sp_Semibold, R.style.Text_18sp_Semibold);
                else
                    setTextAppearances(R.style.Text_18sp,
                            R.style.Text_18sp, R.style.Text_18sp);
                break;
            case 3:
                setTextAppearances(R.style.Text_50sp, R.style.Text_50sp, R.style.Text_Large);
                break;
            case 4:
                setTextAppearances(R.style.Text_30sp, R.style.Text_64sp, R.style.Text_Large);
                break;
            case 5:
                setTextAppearances(R.style.Text_18sp, R.style.Text_18sp, R.style.Text_10sp);
                break;
            default:
                setTextAppearances(R.style.Text_26sp, R.style.Text_26sp, R.style.Text_26sp);
                break;
        }

        // Explicit sizes are applied after the style so they override it. A pixel size for the
        // fraction wins over the sp size from setFractionalTextSize.
        if (!Float.isNaN(fractionTextSizePx)) {
            fractionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fractionTextSizePx);
        } else if (!Float.isNaN(fractionTextSizeSp)) {
            fractionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fractionTextSizeSp);
        }

        if (!Float.isNaN(currencyTextSize)) {
            currencyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currencyTextSize);
        }

        if (!Float.isNaN(wholeTextSize)) {
            wholeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, wholeTextSize);
        }

        // Colours are reapplied because a text appearance style can set its own text colour.
        applyColors();
    }

    private void createCurrencyView() {
        int padding = getResources().getDimensionPixelSize(R.dimen.padding_xs);
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        currencyView = new TextViewFixedPadding(getContext(), false);
        // Size 3 centres the symbol vertically; other sizes stretch it to the row height.
        params.gravity = (size == 3) ? Gravity.CENTER_VERTICAL : Gravity.FILL_VERTICAL;
        params.setMargins(0, 0, padding, 0);
        currencyView.setLayoutParams(params);
    }

    private void createFractionView() {
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        fractionView = new TextViewFixedPadding(getContext());
        params.gravity = Gravity.FILL_VERTICAL;
        fractionView.setLayoutParams(params);
    }

    private void createWholeView() {
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        if (wholeMaxWidth < 0) {
            wholeView = new TextViewFixedPadding(getContext());
        } else {
            wholeView = new TextViewFixedPadding(getContext(), wholeMaxWidth);
        }
        // Sizes below 3 centre the whole part vertically; larger sizes fill the row height.
        params.gravity = (size < 3) ? Gravity.CENTER_VERTICAL : Gravity.FILL_VERTICAL;
        wholeView.setLayoutParams(params);
        // Single line with end ellipsis, so a long whole part is cut off rather than wrapped.
        wholeView.setEllipsize(TextUtils.TruncateAt.END);
        wholeView.setLines(1);
    }

    private void initViews() {
        createCurrencyView();
        createWholeView();
        createFractionView();
        applyTextAppearance();
        applyColors();

        // The layout preview gets a "$" sample symbol; at run time an unset symbol is empty.
        if (symbol == null) {
            symbol = isInEditMode() ? "$" : "";
        }

        setDisplayText(symbol, getValue());
    }

    private void setTextAppearances(int currencyStyle, int wholeStyle, int fractionStyle) {
        TextViewCompat.setTextAppearance(currencyView, currencyStyle);
        TextViewCompat.setTextAppearance(wholeView, wholeStyle);
        TextViewCompat.setTextAppearance(fractionView, fractionStyle);
    }

    /**
     * Attributes are read first because the create methods use size and wholeMaxWidth. The
     * formatter must exist before initViews, whose setDisplayText formats the initial value.
     */
    private void init(AttributeSet attrs, int defStyle) {
        readAttributes(attrs, defStyle);

        // Set up a default formatter
        formatter = MoneyFormat.currencyFormat(Locale.getDefault());
        // Update the UI
        setLayoutParams(new LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);
        initViews();
        // Added in display order: symbol, whole part, fraction.
        addView(currencyView);
        addView(wholeView);
        addView(fractionView);
    }

    //endregion

    private BigDecimal getValue() {
        if (valueStr != null) {
            // Parses the attribute string as a BigDecimal, so text that is not a number throws
            // NumberFormatException during construction. The layout preview shows 12345.67 when no
            // value is set.
            return new BigDecimal(valueStr);
        }
        return isInEditMode() ? BigDecimal.valueOf(12345.67) : BigDecimal.ZERO;
    }

    public void updateTextColors() {
        if (getContext() != null) {
            // When the currency icon flag is on, the symbol takes the primary text colour;
            // otherwise it takes the secondary one.
            currencyView.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(),
                    (showCurrencyIcon ? R.attr.textPrimaryColor : R.attr.textSecondaryColor)));
            wholeView.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textPrimaryColor));
            fractionView.setTextColor(ThemeUtils.resolveThemeAttributeValue(getContext(), R.attr.textSecondaryColor));
        }
    }

    public void setTextColors(int wholeColor, int currencyColor, int fractionColor) {
        currencyView.setTextColor(currencyColor);
        wholeView.setTextColor(wholeColor);
        if (fractionColor == 0) {
            // Keeps the RGB of the whole colour and sets alpha to 0x80, about half opacity:
            // 0xFF336699 becomes 0x80336699.
            fractionColor = (wholeColor & 0xFFFFFF) | 0x80000000;
        }
        fractionView.setTextColor(fractionColor);
    }

    public void setAmount(Amount amount, boolean negative) {
        // Only this overload and setValue(Amount) store the Amount that setSize redisplays.
        this.amount = amount;
        setCurrencyAmountSigned(amount.currency, amount.amount, negative);
    }

    public void setAmount(Currency currency, BigDecimal amount) {
        setCurrencyAmount(currency, amount);
    }

    public void setCurrencyAmount(Currency currency, BigDecimal amount) {
        setCurrencyAmountSigned(currency, amount, false);
    }

    public void setCurrencyAmountWithSeparator(Currency currency, BigDecimal amount, char separator) {
        // The separator stays in effect for all later displays, not only this call.
        decimalSeparator = separator;
        setCurrencyAmountSigned(currency, amount, false);
    }

    public void setCurrencyAmountWithPrecision(Currency currency, BigDecimal amount, int precision) {
        setCurrencyAmountWithScale(currency, amount, false, precision);
    }

    public void setCurrencyAmountSigned(Currency currency, BigDecimal amount, boolean negative) {
        // The currency's scale is used as both the minimum and the maximum number of fraction
        // digits.
        setCurrencyAmountWithScale(currency, amount, negative, currency.getScale());
    }

    public void setCurrencyAmountWithScale(Currency currency, BigDecimal amount, boolean negative, int precision) {
        if (amount != null && currency != null) {
            // Crypto amounts other than UST get the split look, except XRP amounts whose integer
            // part is over 999: XRP 1500.5 is shown unsplit.
            cryptoSplit = (currency.isCrypto() && !currency.isUst());
            if (currency == Currency.XRP && amount.intValue() > 999) {
                cryptoSplit = false;
            }
            // Equal minimum and maximum fix the fraction length, so trailing zeros are kept: with
            // precision 2, the value 5 shows two zero fraction digits.
            formatter.setMaximumFractionDigits(precision);
            formatter.setMinimumFractionDigits(precision);
            // Outgoing amounts are negated, e.g. 10 becomes -10.
            setDisplayText(currency.getSymbol(), negative ? BigDecimal.ZERO.subtract(amount) : amount);
        } else {
            // A missing currency or amount shows zero with no symbol.
            setDisplayText("", negative ? BigDecimal.ZERO.subtract(BigDecimal.ZERO) : BigDecimal.ZERO);
        }
    }

    public void setDisplayText(String currencySymbol, BigDecimal value) {
        // Styles are reapplied first, so size or colour changes made through setters appear with
        // the new text.
        applyColors();
        applyTextAppearance();

        // If either argument is null, the symbol is blanked and zero is shown.
        if (value == null || currencySymbol == null) {
            currencySymbol = "";
            value = BigDecimal.ZERO;
        }

        if (showSign) {
            if (showCurrencyIcon) {
                currencyView.setVisibility(VISIBLE);
                // Zero and negative values get "- " and positive values get "+ ", and the number
                // is shown without its sign: -10 with symbol "$" gives the symbol "- $" and the
                // value 10.
                currencySymbol = "" + ((value.compareTo(BigDecimal.ZERO) <= 0)
                        ? "- "
                        : "+ ") + currencySymbol;
                value = value.abs();
            } else {
                if (!showMinus) {
                    value = value.abs();
                }
            }
        } else {
            // Without sign mode but with the icon flag set, the symbol view is hidden and the
            // number loses its sign. With neither flag set, the formatter's minus sign stays.
            if (showCurrencyIcon) {
                currencyView.setVisibility(GONE);
                value = value.abs();
            }
        }

        // Local formatted text; it shadows the field that holds the attribute value.
        String valueStr = formatValue(value);

        switch (size) {
            case 1:
            case 0:
            case 2:
                currencyView.setText(null);
                // For sizes 0 to 2, symbol and number are shown together in the whole view when
                // the icon flag is set.
                valueStr = showCurrencyIcon ? currencySymbol + valueStr : valueStr;
                wholeView.setText(valueStr);
                fractionView.setText(null);
                break;
            case 3:
            case 4:
            default:
                try {
                    // A value with no fraction digits shows whole. With fewer than 3 fraction
                    // digits when splitting, substring throws; the exception is logged and the
                    // views keep their earlier text.
                    if (valueStr.indexOf(decimalSeparator) < 0) {
                        currencyView.setText(currencySymbol);
                        wholeView.setText(valueStr);
                        fractionView.setText(null);
                        break;
                    }
                    String prelimValueStr = valueStr.substring(0, valueStr.indexOf(decimalSeparator));
                    currencyView.setText(currencySymbol);
                    wholeView.setText(prelimValueStr);
                    // Example with valueStr "0.12345678" and a '.' separator: the whole view shows
                    // "0.123" and the fraction view "45678". Without the split, the whole view
                    // shows "0" and the fraction view ".12345678".
                    if (cryptoSplit) {
                        prelimValueStr = wholeView.getText() + valueStr.substring(
                                valueStr.indexOf(decimalSeparator),
                                valueStr.indexOf(decimalSeparator) + cryptoSplitDigits);
                        wholeView.setText(prelimValueStr);
                        fractionView.setText(valueStr.substring(valueStr.indexOf(decimalSeparator) + cryptoSplitDigits));
                    } else {
                        fractionView.setText(valueStr.substring(valueStr.indexOf(decimalSeparator)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TrackingManager.INSTANCE.logMessage(e.toString() + " VALUE:" + value.toString());
                }
                break;

            case 5:
                try {
                    if (valueStr.indexOf(decimalSeparator) < 0) {
                        currencyView.setText(null);
                        wholeView.setText(showCurrencyIcon ? currencySymbol + valueStr : valueStr);
                        fractionView.setText(null);
                        break;
                    }
                    // Size 5 clears the currency view and puts the symbol in front of the whole
                    // part instead.
                    String prelimValueStr = valueStr.substring(0, valueStr.indexOf(decimalSeparator));
                    currencyView.setText(null);
                    if (cryptoSplit) {
                        prelimValueStr += valueStr.substring(
                                valueStr.indexOf(decimalSeparator),
                                valueStr.indexOf(decimalSeparator) + cryptoSplitDigits);
                        prelimValueStr = showCurrencyIcon ? currencySymbol + prelimValueStr : prelimValueStr;
                        wholeView.setText(prelimValueStr);
                        fractionView.setText(valueStr.substring(valueStr.indexOf(decimalSeparator) + cryptoSplitDigits));
                    } else {
                        prelimValueStr = showCurrencyIcon ? currencySymbol + prelimValueStr : prelimValueStr;
                        wholeView.setText(prelimValueStr);
                        fractionView.setText(valueStr.substring(valueStr.indexOf(decimalSeparator)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    TrackingManager.INSTANCE.logMessage(e.toString() + " VALUE:" + value.toString());
                }
                break;
        }
    }

    // region public methods

    public View getCurrencyView() {
        return currencyView;
    }

    public void setBtcPrecision(int btcPrecision) {
        this.btcPrecision = btcPrecision;
    }

    public void setColor(int color) {
        wholeColor = color;
        currencyColor = color;
        fractionColor = 0;
        setTextColors(color, color, 0);
    }

    public void setFractionalTextSize(float size) {
        // Takes effect only at the next applyTextAppearance, and only when no pixel fraction size
        // came from attributes.
        fractionTextSizeSp = size;
    }

    public void setSemiboldType(boolean semiboldType) {
        // Like the flag setters below it, this only takes effect at the next display call.
        this.semibold = semiboldType;
    }

    public void setShowCurrencyIcon(boolean showCurrencyIcon) {
        this.showCurrencyIcon = showCurrencyIcon;
    }

    public void setShowMinus(boolean showMinus) {
        this.showMinus = showMinus;
    }

    public void setShowSign(boolean showSign) {
        this.showSign = showSign;
    }

    public void setSize(int size) {
        // Redisplays the stored Amount, so an Amount must already have been set through setValue
        // or setAmount(Amount, boolean).
        this.size = size;
        applyTextAppearance();
        setValue(amount);
    }

    public void setTextCurrencyGravity(int gravity) {
        currencyView.setGravity(gravity);
    }

    public void setValue(Amount amount) {
        this.amount = amount;
        // Unlike setCurrencyAmountWithScale, this shows the amount with its sign as given and does
        // not apply the XRP exception.
        formatter.setMaximumFractionDigits(amount.currency.getScale());
        formatter.setMinimumFractionDigits(amount.currency.getScale());
        cryptoSplit = (this.amount.currency.isCrypto() && !this.amount.currency.isUst());
        this.setDisplayText(amount.currency.getSymbol(), amount.amount);
    }

    public void setValue(String text) {
        // Shows the raw text in the whole view with no formatting, sign or symbol handling.
        currencyView.setText(null);
        wholeView.setText(text);
        fractionView.setText(null);
        applyColors();
    }
    // endregion
}
