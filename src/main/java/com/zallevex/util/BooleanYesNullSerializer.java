/*
 * Jackson serializer that writes true as the JSON string "Y" and false as JSON null, so a reader
 * cannot tell false from a missing value.
 */
package com.zallevex.util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class BooleanYesNullSerializer extends JsonSerializer<Boolean> {
  @Override
  public void serialize(Boolean b, JsonGenerator gen,
      SerializerProvider serializers) throws IOException, JsonProcessingException {
    if (b) {
      gen.writeString("Y");
    } else {
      // False becomes JSON null rather than "N", which is how this differs from
      // BooleanYesNoSerializer.
      gen.writeNull();
    }
  }
}
