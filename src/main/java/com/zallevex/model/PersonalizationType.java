/*
 * One personalization option, decoded by Jackson and passed between Android components as a
 * Parcelable: its type, title, description and list of Field entries. writeToParcel and the Parcel
 * constructor handle these four fields in the same order, with the type stored by constant name.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonalizationType implements Parcelable {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public enum Type {
        @JsonProperty("personal")
        TYPE_PERSONAL("personal"),
        @JsonProperty("business")
        TYPE_BUSINESS("business");

        private final String type;

        Type(String type) {
            this.type = type;
        }

        /**
         * Returns the same lowercase string that the JSON uses for this constant.
         */
        public String getType() {
            return this.type;
        }

        /**
         * Maps an ordinal back to a constant; any index outside 0 to 1 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static Type valueOf(int i) {
            return values()[i];
        }
    }

    @JsonProperty("type")
    public Type type;
    @JsonProperty("title")
    public String title;
    @JsonProperty("description")
    public String description;
    @JsonProperty("fields")
    public ArrayList<Field> fields;

    /**
     * Returns title unchanged, null included.
     */
    @Override
    public String toString() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // type must not be null here, because name() is called on it; it is read back with the
        // enum's built-in valueOf(String).
        dest.writeString(type.name());
        dest.writeString(title);
        dest.writeString(description);
        // Field must be Parcelable; the list is rebuilt through Field.CREATOR.
        dest.writeTypedList(fields);
    }

    public PersonalizationType() {
    }

    protected PersonalizationType(Parcel in) {
        this.type = Type.valueOf(in.readString());
        this.title = in.readString();
        this.description = in.readString();
        this.fields = in.createTypedArrayList(Field.CREATOR);
    }

    public static final Parcelable.Creator<PersonalizationType> CREATOR = new Parcelable.Creator<PersonalizationType>() {
        public PersonalizationType createFromParcel(Parcel source) {
            return new PersonalizationType(source);
        }

        public PersonalizationType[] newArray(int size) {
            return new PersonalizationType[size];
        }
    };
}
