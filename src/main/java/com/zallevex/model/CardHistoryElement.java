/*
 * One transaction from a card's history. Jackson fills it from the named JSON keys, and Android
 * components pass it as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, because a Parcel stores no field names. Money amounts go through
 * BigDecimalParcelUtils. Enum fields travel as ordinals, which each enum's valueOf(int) turns back
 * into constants.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.zallevex.util.BigDecimalParcelUtils;

import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CardHistoryElement implements Parcelable {

    @JsonProperty("transactionId")
    public String transactionId;

    @JsonProperty("date")
    public String date;

    @JsonProperty("amount")
    public BigDecimal amount;

    @JsonProperty("currency")
    public Currency currency;

    @JsonProperty("amountTransaction")
    public BigDecimal amountTransaction;

    @JsonProperty("currencyTransaction")
    public Currency currencyTransaction;

    @JsonProperty("type")
    public HistoryTransactionType type;

    @JsonProperty("description")
    public String description;

    @JsonProperty("comment")
    public String comment;

    @JsonProperty("status")
    public HistoryTransactionStatus status;

    public CardHistoryElement() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every enum field written below through ordinal() must be non-null, or writing throws
        // NullPointerException; the string fields may be null.
        dest.writeString(this.transactionId);
        dest.writeString(this.date);
        BigDecimalParcelUtils.writeBigDecimal(dest, amount);
        dest.writeInt(this.currency.ordinal());
        BigDecimalParcelUtils.writeBigDecimal(dest, amountTransaction);
        dest.writeInt(this.currencyTransaction.ordinal());
        dest.writeInt(this.type.ordinal());
        dest.writeString(this.description);
        dest.writeString(this.comment);
        dest.writeInt(this.status.ordinal());
    }

    protected CardHistoryElement(Parcel in) {
        this.transactionId = in.readString();
        this.date = in.readString();
        this.amount = BigDecimalParcelUtils.readBigDecimal(in);
        // Ordinals index values() directly, so adding or reordering Currency constants changes
        // what an existing parcel decodes to.
        this.currency = Currency.valueOf(in.readInt());
        this.amountTransaction = BigDecimalParcelUtils.readBigDecimal(in);
        this.currencyTransaction = Currency.valueOf(in.readInt());
        this.type = HistoryTransactionType.valueOf(in.readInt());
        this.description = in.readString();
        this.comment = in.readString();
        this.status = HistoryTransactionStatus.valueOf(in.readInt());
    }

    /**
     * Android looks up this CREATOR field to rebuild instances from a Parcel, including arrays of
     * them.
     */
    public static final Creator<CardHistoryElement> CREATOR = new Creator<CardHistoryElement>() {
        @Override
        public CardHistoryElement createFromParcel(Parcel source) {
            return new CardHistoryElement(source);
        }

        @Override
        public CardHistoryElement[] newArray(int size) {
            return new CardHistoryElement[size];
        }
    };
}
