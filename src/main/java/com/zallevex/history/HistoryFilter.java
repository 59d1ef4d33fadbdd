/*
 * Transaction-history filter made of an optional transaction type and an optional date range, set
 * through toggleType and the date setters. toModel turns it into a HistoryRequest with dates as
 * dd.MM.yyyy strings. It can be copied and sent through a Parcel.
 */
package com.zallevex.history;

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
	private TransactionType type;
	private Date dateFrom;
	private Date dateTo;

	/**
	 * Locale.ROOT keeps the formatted digits and separators independent of the device language.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT);

	public HistoryFilter() {
		reset();
	}

	public HistoryFilter(HistoryFilter source) {
		if (source != null) {
			this.type = source.type;
			// New Date objects mean later changes to the source's dates do not reach the copy; a
			// null source gives an empty filter.
			this.dateFrom = (source.dateFrom != null) ? new Date(source.dateFrom.getTime()) : null;
			this.dateTo = (source.dateTo != null) ? new Date(source.dateTo.getTime()) : null;
		} else {
			reset();
		}
	}

	private void reset() {
		type = null;
		dateFrom = null;
		dateTo = null;
	}

	public HistoryRequest toModel() {
		HistoryRequest modelFilter = new HistoryRequest();

		if (type != null) {
			modelFilter.type = type;
		}

		// Dates are sent only when dateFrom is set; dateTo alone is dropped, and a missing dateTo
		// repeats dateFrom, giving a one-day range.
		if (dateFrom != null) {
			modelFilter.dateFrom = dateFormat.format(dateFrom);
			if (dateTo != null) {
				modelFilter.dateTo = dateFormat.format(dateTo);
			} else {
				modelFilter.dateTo = dateFormat.format(dateFrom);
			}
		}

		return modelFilter;
	}

	public Date getDateFrom() {
		return this.dateFrom;
	}

	public Date getDateTo() {
		return this.dateTo;
	}

	public boolean isEmpty() {
		return type == null && dateFrom == null && dateTo == null;
	}

	/**
	 * Compares by reference, so passing null is true exactly when no type is selected.
	 */
	public boolean isTypeSelected(TransactionType type) {
		return type == this.type;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof HistoryFilter)) return false;
		HistoryFilter that = (HistoryFilter) obj;

		// Types are compared by reference and dates by value, with two null dates counting as
		// equal.
		if (this.type != that.type) return false;
		if (this.dateFrom == null && that.dateFrom != null) return false;
		if (this.dateFrom != null && !this.dateFrom.equals(that.dateFrom)) return false;
		if (this.dateTo == null && that.dateTo != null) return false;
		if (this.dateTo != null && !this.dateTo.equals(that.dateTo)) return false;

		return true;
	}

	public void clear() {
		reset();
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	public void toggleType(TransactionType type) {
		// Choosing the selected type again clears it, so repeated taps switch one type on and off.
		if (type == this.type) {
			this.type = null;
		} else {
			this.type = type;
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order type, dateFrom, dateTo must match the reads in the Parcel constructor.
		ParcelTypeUtils.write(dest, this.type);
		ParcelDateUtils.write(dest, this.dateFrom);
		ParcelDateUtils.write(dest, this.dateTo);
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

	@Override
	public int describeContents() {
		return 0;
	}
}
