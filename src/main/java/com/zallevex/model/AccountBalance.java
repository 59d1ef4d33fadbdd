package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallevex.util.BigDecimalParcelUtils;

import java.math.BigDecimal;

/**
 * Balance of one currency account, built from the overview balances. detail is set only by
 * OverviewResponse.Balance.getBalances and stays null otherwise.
 */
public class AccountBalance implements Parcelable {

    /**
     * Step through the list of balances; getDirection is added to the current index.
     */
    public enum Direction {
        PREVIOUS(-1),
        NEXT(1);

        private final int direction;

        Direction(int direction) {
            this.direction = direction;
        }

        public int getDirection() {
            return direction;
        }
    }

    public Currency currency;
    public BigDecimal balance;
    public BigDecimal detail;

    public AccountBalance(Currency currency, BigDecimal balance) {
        this.currency = currency;
        this.balance = balance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null currency is written as -1, which the Parcel constructor reads back as null.
        dest.writeInt(this.currency == null ? -1 : this.currency.ordinal());
        BigDecimalParcelUtils.writeBigDecimal(dest, this.balance);
        BigDecimalParcelUtils.writeBigDecimal(dest, this.detail);
    }

    protected AccountBalance(Parcel in) {
        int currencyOrdinal = in.readInt();
        this.currency = currencyOrdinal == -1 ? null : Currency.valueOf(currencyOrdinal);
        this.balance = BigDecimalParcelUtils.readBigDecimal(in);
        this.detail = BigDecimalParcelUtils.readBigDecimal(in);
    }

    public static final Creator<AccountBalance> CREATOR = new Creator<AccountBalance>() {
        @Override
        public AccountBalance createFromParcel(Parcel source) {
            return new AccountBalance(source);
        }

        @Override
        public AccountBalance[] newArray(int size) {
            return new AccountBalance[size];
        }
    };
}
