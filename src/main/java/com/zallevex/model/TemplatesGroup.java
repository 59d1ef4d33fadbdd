package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TemplatesGroup implements Parcelable {

    public String logoUrl;
    public String title;
    public List<Template> templates = new ArrayList<>();
    /**
     * UI state that starts false. It is parceled as a single byte, 1 for true and 0 for false, and
     * any non-zero byte reads back as true.
     */
    public boolean open = false;

    public TemplatesGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.logoUrl);
        dest.writeString(this.title);
        dest.writeTypedList(this.templates);
        dest.writeByte(this.open ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves templates as the empty list from its initializer and open as false.
     */
    public TemplatesGroup(String logoUrl, String title) {
        this.logoUrl = logoUrl;
        this.title = title;
    }

    protected TemplatesGroup(Parcel in) {
        this.logoUrl = in.readString();
        this.title = in.readString();
        this.templates = in.createTypedArrayList(Template.CREATOR);
        this.open = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TemplatesGroup> CREATOR = new Parcelable.Creator<TemplatesGroup>() {
        @Override
        public TemplatesGroup createFromParcel(Parcel source) {
            return new TemplatesGroup(source);
        }

        @Override
        public TemplatesGroup[] newArray(int size) {
            return new TemplatesGroup[size];
        }
    };
}
