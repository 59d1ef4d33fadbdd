/*
 * A fee made of an optional percentage and an optional fixed amount, built by Jackson from a JSON
 * number or from a string such as "3%+1". apply computes the fee for an amount, and reverse works
 * backwards from a sum; both skip whichever part is null. The parcel stores each part as a string
 * or null, percent first, then fixed.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Fee implements Parcelable {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    public BigDecimal percent;
    public BigDecimal fixed;

    @JsonCreator
    public Fee(int value) {
        // A JSON integer such as 5 becomes a 5 percent fee with no fixed part.
        this.percent = new BigDecimal(value);
    }

    @JsonCreator
    public Fee(double value) {
        percent = BigDecimal.valueOf(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.percent != null ? this.percent.toString() : null);
        dest.writeString(this.fixed != null ? this.fixed.toString() : null);
    }

    @JsonCreator
    public Fee(String feeString) {
        // +(\d+)
        int fixedIndex = feeString.indexOf('+');
        // For "3%+1" the '+' sits at index 2, so fixed becomes 1 and the percent text before '%'
        // is "3"; a '+' at index 0 is not taken as a fixed part.
        if (fixedIndex > 0) {
            fixed = new BigDecimal(feeString.substring(fixedIndex + 1));
        }
        // (\d+)%
        int percentIndex = feeString.indexOf('%');
        if (percentIndex > 0) {
            percent = new BigDecimal(feeString.substring(0, percentIndex));
        }
        // (\d+)
        if (percentIndex == -1 && percent == null && fixed == null) {
            // A bare number such as "5" is read as a 5 percent fee with no fixed part.
            percent = new BigDecimal(feeString);
        }
    }

    public BigDecimal apply(BigDecimal amount) {
        BigDecimal result = BigDecimal.ZERO;
        if (percent != null) {
            // The quotient keeps the scale of percent times amount and rounds up: 3 percent of
            // 10.50 gives 31.50, then 0.315, then 0.32, and a fixed 1 would make it 1.32.
            result = percent.multiply(amount).divide(HUNDRED, BigDecimal.ROUND_UP);
        }
        if (fixed != null) {
            result = result.add(fixed);
        }
        return result;
    }

    /**
     * Subtracts fixed, then multiplies by 100 and divides by percent, the division rounded up at
     * the dividend's scale. For example, 300 with percent 3 gives 30000 and then 10000. A zero
     * percent throws ArithmeticException.
     */
    public BigDecimal reverse(BigDecimal sum) {
        BigDecimal result = sum;
        if (fixed != null) {
            result = result.subtract(fixed);
        }
        if (percent != null) {
            result = result.multiply(HUNDRED).divide(percent, BigDecimal.ROUND_UP);
        }
        return result;
    }

    protected Fee(Parcel in) {
        String percentString = in.readString();
        if (percentString != null) {
            this.percent = new BigDecimal(percentString);
        }
        String fixedString = in.readString();
        if (fixedString != null) {
            this.fixed = new BigDecimal(fixedString);
        }
    }

    public static final Creator<Fee> CREATOR = new Creator<Fee>() {
        @Override
        public Fee createFromParcel(Parcel source) {
            return new Fee(source);
        }

        @Override
        public Fee[] newArray(int size) {
            return new Fee[size];
        }
    };
}
