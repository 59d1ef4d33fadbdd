/*
 * Holds a chart's interval string and its list of GraphItem points. Jackson fills both, and they
 * are parcelled in field order.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class GraphData implements Parcelable {

    public static final Creator<GraphData> CREATOR = new Creator<GraphData>() {
        @Override
        public GraphData createFromParcel(Parcel in) {
            return new GraphData(in);
        }

        @Override
        public GraphData[] newArray(int size) {
            return new GraphData[size];
        }
    };

    @JsonProperty("interval")
    public String interval;

    @JsonProperty("items")
    public List<GraphItem> items;

    public GraphData() {

    }

    /**
     * After unparcelling, items is always a new ArrayList, which readList fills using GraphItem's
     * class loader.
     */
    protected GraphData(Parcel in) {
        interval = in.readString();
        items = new ArrayList<>();
        in.readList(items, GraphItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(interval);
        // writeList writes each element according to its own type, so every GraphItem must be a
        // value a Parcel can write.
        dest.writeList(items);
    }

}
