/*
 * Holds the history search criteria, which are one transaction type and an optional date range,
 * and turns them into a HistoryRequest for the API. Fields start as null and change through the
 * setters, toggleType and reset. A filter can be deep-copied or passed through a Parcel, and the
 * parcel constructor must read type, start date and end date in the same order that writeToParcel
 * writes them. isEmpty tells callers whether any criterion is set at all.
 */
package com.zallevex.callback;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallevex.model.HistoryRequest;
import com.zallevex.model.TransactionType;
import com.zallevex.util.ParcelDateUtils;
import com.zallevex.util.ParcelTypeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HistoryFilter implements Parcelable {

    /**
     * Formats dates as two-digit day, two-digit month and four-digit year joined by dots;
     * Locale.ROOT keeps the output the same whatever the device locale.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT);

    private TransactionType type;
    private Date dateFrom;
    private Date dateTo;

    public HistoryFilter() {
        clearFields();
    }

    private void clearFields() {
        type = null;
        dateFrom = null;
        dateTo = null;
    }

    /**
     * Copies the type only when it is set, and sends dates only when a start date exists, so an
     * end date on its own is dropped from the request.
     */
    public HistoryRequest toRequest() {

        HistoryRequest result = new HistoryRequest();

        if (type != null) {
            result.type = type;
        }

        if (dateFrom != null) {
            result.dateFrom = DATE_FORMAT.format(dateFrom);

            if (dateTo != null) {
                result.dateTo = DATE_FORMAT.format(dateTo);
            } else {
                // With no end date the range collapses to the single start day, so both request
                // fields carry the same formatted date.
                result.dateTo = DATE_FORMAT.format(dateFrom);
            }
        }

        return result;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public TransactionType getType() {
        return type;
    }

    public boolean isEmpty() {
        return type == null && dateFrom == null && dateTo == null;
    }

    /**
     * Compares the type by identity and each date by value, with null matching only null, so two
     * filters with equal criteria are equal even when their Date instances differ.
     */
    @Override
    public boolean equals(Object obj) {

        if (!(obj instanceof HistoryFilter)) {
            return false;
        }

        HistoryFilter other = (HistoryFilter) obj;

        if (type != other.type) {
            return false;
        }

        if (dateFrom == null && other.dateFrom != null) {
            return false;
        }

        if (dateFrom != null && !dateFrom.equals(other.dateFrom)) {
            return false;
        }

        if (dateTo == null && other.dateTo != null) {
            return false;
        }

        if (dateTo != null && !dateTo.equals(other.dateTo)) {
            return false;
        }

        return true;
    }

    public boolean hasType(TransactionType type) {
        return type == this.type;
    }

    public void reset() {
        clearFields();
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    /**
     * Choosing the type that is already selected clears it, and any other type replaces it; for
     * example, toggling the current type twice leaves it selected again.
     */
    public void toggleType(TransactionType type) {
        if (type == this.type) {
            this.type = null;
        } else {
            this.type = type;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order of type, start date and end date must stay in step with the parcel
     * constructor below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelTypeUtils.write(dest, type);
        ParcelDateUtils.write(dest, dateFrom);
        ParcelDateUtils.write(dest, dateTo);
    }

    /**
     * Makes new Date objects from the source's times, so changing the copy's dates leaves the
     * source untouched; a null source gives an empty filter.
     */
    public HistoryFilter(HistoryFilter obj) {

        if (obj != null) {

            this.type = obj.type;

            if (obj.dateFrom != null) {
                this.dateFrom = new Date(obj.dateFrom.getTime());
            } else {
                this.dateFrom = null;
            }

            if (obj.dateTo != null) {
                this.dateTo = new Date(obj.dateTo.getTime());
            } else {
                this.dateTo = null;
            }
        } else {
            clearFields();
        }
    }

    protected HistoryFilter(Parcel in) {
        this.type = ParcelTypeUtils.read(in);
        this.dateFrom = ParcelDateUtils.read(in);
        this.dateTo = ParcelDateUtils.read(in);
    }

    public static final Creator<HistoryFilter> CREATOR = new Creator<HistoryFilter>() {
        @Override
        public HistoryFilter createFromParcel(Parcel source) {
            return new HistoryFilter(source);
        }

        @Override
        public HistoryFilter[] newArray(int size) {
            return new HistoryFilter[size];
        }
    };

}
