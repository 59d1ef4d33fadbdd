/*
 * Chart data from JSON: an interval string and a list of GraphItem points. It is carried through a
 * Parcel by writing the interval and then the list.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Graph implements Parcelable {

	@JsonProperty("interval")
	public String interval;

	@JsonProperty("items")
	public List<GraphItem> items;

	public Graph() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(interval);
		dest.writeList(items);
	}

	protected Graph(Parcel in) {
		this.interval = in.readString();
		// The GraphItem class loader lets readArrayList rebuild the list items; reads follow the
		// write order interval, then items.
		this.items = in.readArrayList(GraphItem.class.getClassLoader());
	}

	public static final Parcelable.Creator<Graph> CREATOR = new Parcelable.Creator<Graph>() {
		@Override
		public Graph createFromParcel(Parcel source) {
			return new Graph(source);
		}

		@Override
		public Graph[] newArray(int size) {
			return new Graph[size];
		}
	};

}
