/*
 * Jackson model of one message that can also travel in a Parcel; UnixDateDeserializer reads its
 * date from a Unix time. writeToParcel and the Parcel constructor must handle the fields in the
 * same order: id, the date as milliseconds, message, action, then isRead as one byte.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.zallevex.util.UnixDateDeserializer;

import java.util.Date;

/**
 * One message of the message list. message holds HTML text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Message implements Parcelable {

    public String id;

    @JsonDeserialize(using = UnixDateDeserializer.class)
    public Date date;

    public String message;

    /**
     * "bind_email" asks the user to bind an e-mail address; null when there is no action.
     */
    public String action;

    @JsonProperty("isRead")
    public boolean isRead;

    public Message() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // A null date is written as -1, which the Parcel constructor reads back as null.
        dest.writeLong(this.date == null ? -1 : this.date.getTime());
        dest.writeString(this.message);
        dest.writeString(this.action);
        // isRead travels as one byte, 1 or 0, and the constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
    }

    protected Message(Parcel in) {
        this.id = in.readString();
        // The long is always read, even for a null date, because writeToParcel always writes one.
        long time = in.readLong();
        // Example: time 0 becomes the epoch date, while -1 becomes null.
        this.date = time == -1 ? null : new Date(time);
        this.message = in.readString();
        this.action = in.readString();
        this.isRead = in.readByte() != 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
