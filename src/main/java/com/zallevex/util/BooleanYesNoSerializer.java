/*
 * Jackson serializer that writes a Boolean as the JSON string "Y" when true and "N" when false,
 * for fields that are bound to it.
 */
package com.zallevex.util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class BooleanYesNoSerializer extends JsonSerializer<Boolean> {
  @Override
  public void serialize(Boolean value, JsonGenerator jsonGenerator,
      SerializerProvider serializerProvider) throws IOException, JsonProcessingException {
    // Auto-unboxing means a null value would throw a NullPointerException here, but by default
    // Jackson writes JSON null itself and does not call this method for null.
    if (value) {
      jsonGenerator.writeString("Y");
    } else {
      jsonGenerator.writeString("N");
    }
  }
}
