/*
 * Reads a "muted_until" token as text. The exact string "infinity" means muted forever, and
 * numeric text becomes MutedUntil.of with its fraction dropped. Text that does not parse as a
 * number becomes none, and a JSON null also becomes none through getNullValue.
 */
package com.evnevik.data.conversation.entity;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;

class MutedUntilDeserializer extends JsonDeserializer<MutedUntil> {
  @Override
  public MutedUntil deserialize(JsonParser jp, DeserializationContext ctxt)
      throws IOException {
    String text = jp.getValueAsString();
    if (text != null && text.equals("infinity")) {
      return MutedUntil.infinite();
    } else {
      try {
        // Numbers and numeric strings both arrive here as text; "12.7" parses and is truncated to
        // 12.
        return MutedUntil.of(Double.parseDouble(text));
      } catch (NumberFormatException e) {
        return MutedUntil.none();
      }
    }
  }

  @Override
  public MutedUntil getNullValue(DeserializationContext ctxt) throws JsonMappingException {
    return MutedUntil.none();
  }
}
