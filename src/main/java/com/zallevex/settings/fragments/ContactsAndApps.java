/*
 * Parcelable holder for an app name, app id, contact name and a granted flag, written to a Parcel
 * and rebuilt from it field by field through CREATOR.
 */
package com.zallevex.settings.fragments;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactsAndApps implements Parcelable {
    public String appName, appId, contactName;
    public boolean granted;

    public ContactsAndApps() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order and the Parcel constructor reads them back in the same
        // order. Reordering either side alone shifts every later value.
        dest.writeString(this.appName);
        dest.writeString(this.appId);
        dest.writeString(this.contactName);
        dest.writeByte(this.granted ? (byte) 1 : (byte) 0);
    }

    protected ContactsAndApps(Parcel in) {
        this.appName = in.readString();
        this.appId = in.readString();
        this.contactName = in.readString();
        this.granted = in.readByte() != 0;
    }

    public static final Creator<ContactsAndApps> CREATOR = new Creator<ContactsAndApps>() {
        @Override
        public ContactsAndApps createFromParcel(Parcel source) {
            return new ContactsAndApps(source);
        }

        @Override
        public ContactsAndApps[] newArray(int size) {
            return new ContactsAndApps[size];
        }
    };
}
