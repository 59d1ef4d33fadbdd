/*
 * Models one form field that arrives as JSON and can be passed between Android components as a
 * Parcelable. It holds a name, label, kind, required flag, length limit, hint texts, a saved
 * value, a select type and a regexp. Jackson fills the annotated fields and skips unknown keys.
 * writeToParcel and the Parcel constructor carry every field, including content and contentName,
 * in one fixed order that must match on both sides.
 */
package com.zallevex.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Field implements Parcelable {
    @JsonProperty("name")
    public String name;
    @JsonProperty("label")
    public String label;
    @JsonProperty("type")
    public FieldType type;
    @JsonProperty("required")
    public boolean required;
    @JsonProperty("maxlength")
    public int maxlength;
    @JsonProperty("description")
    public String description;
    @JsonProperty("placeholder")
    public String placeHolder;
    @JsonProperty("value")
    public String savedValue;
    @JsonProperty("select_type")
    public String selectType;
    @JsonProperty("regexp")
    public String regexp;

    /**
     * content and contentName have no JsonProperty, but as public fields Jackson still binds them
     * under their own names.
     */
    public String content;
    public String contentName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.label);
        // The type is stored as its ordinal and read back by indexing FieldType.values(), so type
        // must be set before parceling and both ends need the same constant order.
        dest.writeInt(this.type.ordinal());
        dest.writeByte(this.required ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxlength);
        dest.writeString(this.description);
        dest.writeString(this.placeHolder);
        dest.writeString(this.savedValue);
        dest.writeString(this.selectType);
        dest.writeString(this.regexp);
        dest.writeString(this.content);
        dest.writeString(this.contentName);
    }

    public Field() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote, so a new field has to be added at the same
     * position in both.
     */
    protected Field(Parcel in) {
        this.name = in.readString();
        this.label = in.readString();
        this.type = FieldType.values()[in.readInt()];
        this.required = in.readByte() != 0;
        this.maxlength = in.readInt();
        this.description = in.readString();
        this.placeHolder = in.readString();
        this.savedValue = in.readString();
        this.selectType = in.readString();
        this.regexp = in.readString();
        this.content = in.readString();
        this.contentName = in.readString();
    }

    public static final Creator<Field> CREATOR = new Creator<Field>() {
        @Override
        public Field createFromParcel(Parcel p) {
            return new Field(p);
        }

        @Override
        public Field[] newArray(int size) {
            return new Field[size];
        }
    };
}
