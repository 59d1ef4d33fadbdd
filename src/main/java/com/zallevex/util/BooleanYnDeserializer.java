package com.zallevex.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Deserializer of boolean values that are provided as 'Y' or 'N' flags.
 */
public class BooleanYnDeserializer extends JsonDeserializer<Boolean> {

    @Override
    public Boolean deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
        // Only an exact "Y" gives true. "N", lowercase "y", any other text, or no text all give
        // false.
        return "Y".equals(p.getText());
    }
}
