package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Template implements Parcelable {

    @JsonProperty("ID")
    public String id;
    @JsonProperty("USERID")
    public String userId;
    @JsonProperty("DATE")
    public String date;
    @JsonProperty("IDPS")
    public String paymentSystemId;
    /**
     * String-to-string map read from the DATA_JSON key. The Parcel constructor rebuilds it into a
     * fresh HashMap.
     */
    @JsonProperty("DATA_JSON")
    public Map<String, String> data;
    @JsonProperty("HASH")
    public String hash;
    @JsonProperty("COUNT_SENT")
    public String countSent;
    @JsonProperty("DISPLAY_OPTION")
    public String displayOption;

    /**
     * Returns the display text, so anything that renders this object through toString shows
     * displayOption, and a null displayOption yields null.
     */
    @Override
    public String toString() {
        return displayOption;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.date);
        dest.writeString(this.paymentSystemId);
        dest.writeMap(this.data);
        dest.writeString(this.hash);
        dest.writeString(this.countSent);
        dest.writeString(this.displayOption);
    }

    public Template() {
    }

    protected Template(Parcel in) {
        this.id = in.readString();
        this.userId = in.readString();
        this.date = in.readString();
        this.paymentSystemId = in.readString();
        // The map must exist before readMap fills it. The String class loader is enough because
        // the keys and values are strings.
        this.data = new HashMap<>();
        in.readMap(this.data, String.class.getClassLoader());
        this.hash = in.readString();
        this.countSent = in.readString();
        this.displayOption = in.readString();
    }

    public static final Parcelable.Creator<Template> CREATOR = new Parcelable.Creator<Template>() {
        @Override
        public Template createFromParcel(Parcel source) {
            return new Template(source);
        }

        @Override
        public Template[] newArray(int size) {
            return new Template[size];
        }
    };
}
