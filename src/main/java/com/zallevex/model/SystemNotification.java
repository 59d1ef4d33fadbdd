/*
 * Holds a system notification with an optional id, title, text and details URL. DaoSession
 * registers it with SystemNotificationDao, and it passes between Android components as a
 * Parcelable. Parcel writing and reading use the same order, and the boxed id goes through
 * SentinelLongs so it always fills one long slot.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallevex.util.SentinelLongs;

public class SystemNotification implements Parcelable {
    public static final Creator<SystemNotification> CREATOR = new Creator<SystemNotification>() {
        @Override
        public SystemNotification createFromParcel(Parcel in) {
            return new SystemNotification(in);
        }

        @Override
        public SystemNotification[] newArray(int size) {
            return new SystemNotification[size];
        }
    };
    /**
     * Boxed so that a notification without an id yet can hold null.
     */
    public Long id;
    public String title;
    public String text;
    public String detailsUrl;

    public SystemNotification() {

    }

    /**
     * The parameter named details is stored in detailsUrl, and id stays null.
     */
    public SystemNotification(String title, String text, String details) {
        this.title = title;
        this.text = text;
        this.detailsUrl = details;
    }

    public SystemNotification(Long id, String title, String text, String details) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.detailsUrl = details;
    }

    /**
     * Reads one long and then three strings, mirroring writeToParcel; both methods must change
     * together.
     */
    protected SystemNotification(Parcel in) {
        id = SentinelLongs.longToNullable(in.readLong());
        title = in.readString();
        text = in.readString();
        detailsUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel has no nullable long, so nullableToLong converts the id here and longToNullable
        // undoes it on read.
        dest.writeLong(SentinelLongs.nullableToLong(id));
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(detailsUrl);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }
}
