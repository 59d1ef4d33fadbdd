/*
 * Wraps a MarketTicker as a response result that can also travel in a Parcel. @JsonUnwrapped reads
 * the ticker's properties from the result object itself, not from a nested "detail" key. Only
 * detail goes into the Parcel, and it is read back with MarketTicker's class loader.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonUnwrapped;

public class DetailResponse extends ResponseBase<DetailResponse.DetailResult> {
    public static class DetailResult extends ResultBase implements Parcelable {
        public static final Creator<DetailResult> CREATOR = new Creator<DetailResult>() {
            @Override
            public DetailResult createFromParcel(Parcel in) {
                return new DetailResult(in);
            }

            @Override
            public DetailResult[] newArray(int size) {
                return new DetailResult[size];
            }
        };

        @JsonUnwrapped
        public MarketTicker detail;

        public DetailResult() {

        }

        protected DetailResult(Parcel in) {
            detail = in.readParcelable(MarketTicker.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(detail, flags);
        }
    }
}
