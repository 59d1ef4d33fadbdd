/*
 * Jackson date deserializer that reads a JSON number as Unix seconds and multiplies it by 1000 for
 * Date; a value that cannot be read as a number is logged as a warning and yields null.
 */
package com.zallevex.util;

import android.util.Log;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.DateDeserializers;

import java.io.IOException;
import java.util.Date;

public class UnixDateDeserializer extends DateDeserializers.DateDeserializer {
    @Override
    public Date deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        try {
            Number number = jp.getNumberValue();
            return new Date(number.longValue() * 1000);
        } catch (Exception e) {
            Log.w("UnixDateDeserializer", "Unable to parse date: [" + jp.getValueAsString() + "]");
            return null;
        }
    }
}
