/*
 * Wraps a String-to-String map so it can be passed in a Parcel. writeToParcel writes the size
 * followed by alternating keys and values. The private Parcel constructor, reached through
 * CREATOR, reads them back in the same order into a HashMap. A size of -1 stands for a null map,
 * so null survives the round trip.
 */
package com.zallevex.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class ParcelableStringMap implements Parcelable {

  /**
   * The map is held by reference, so changes to the map passed in or returned by getMap show
   * through this object.
   */
  private Map<String, String> map;

  public Map<String, String> getMap() {
    return map;
  }

  public static final Creator<ParcelableStringMap> CREATOR =
      new Creator<ParcelableStringMap>() {
        @Override
        public ParcelableStringMap createFromParcel(Parcel in) {
          return new ParcelableStringMap(in);
        }

        @Override
        public ParcelableStringMap[] newArray(int size) {
          return new ParcelableStringMap[size];
        }
      };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (map == null) {
      // -1 marks a missing map
      dest.writeInt(-1);
      return;
    }
    dest.writeInt(map.size());
    for (Map.Entry<String, String> entry : map.entrySet()) {
      dest.writeString(entry.getKey());
      dest.writeString(entry.getValue());
    }

  }

  public ParcelableStringMap() {

  }

  public ParcelableStringMap(Map<String, String> map) {
    this.map = map;
  }

  private ParcelableStringMap(Parcel parcel) {
    int size = parcel.readInt();
    if (size != -1) {
      // Entries come back in HashMap order, not in the iteration order of the source map.
      this.map = new HashMap<>(size);
      for (int i = 0; i < size; i++) {
        String key = parcel.readString();
        String val = parcel.readString();
        this.map.put(key, val);
      }
    }
  }
}
