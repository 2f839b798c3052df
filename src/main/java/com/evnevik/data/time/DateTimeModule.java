/*
 * Stores LocalDateTime in JSON as a plain number of epoch seconds. The serializer writes
 * DateTimesKt.toEpochSecond of the value. The deserializer reads the current token as a double and
 * turns it back through DateTimesKt.fromSeconds, so fractional seconds reach that function. Both
 * are inner classes created and registered in the constructor for the same type. Changing one
 * side's format without the other would break reading of stored values.
 */
package com.evnevik.data.time;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.evnevik.util.DateTimesKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import org.threeten.bp.LocalDateTime;

/**
 * Bundles a serializer and deserializer for LocalDateTime, so registering this one module lets an
 * ObjectMapper both write and read LocalDateTime values.
 */
public final class DateTimeModule extends SimpleModule {
    public final class DateTimeSerializer extends JsonSerializer<LocalDateTime> {
        @Override
        public void serialize(LocalDateTime value, JsonGenerator gen, SerializerProvider serializers)
                throws IOException {
            // Each Kotlin check fails at once on a null argument, before anything is written to
            // the generator.
            Intrinsics.checkParameterIsNotNull(value, "value");
            Intrinsics.checkParameterIsNotNull(gen, "gen");
            Intrinsics.checkParameterIsNotNull(serializers, "serializers");
            gen.writeNumber(DateTimesKt.toEpochSecond(value));
        }
    }

    public final class DateTimeDeserializer extends JsonDeserializer<LocalDateTime> {
        @Override
        public LocalDateTime deserialize(JsonParser p, DeserializationContext ctxt)
                throws IOException {
            Intrinsics.checkParameterIsNotNull(p, "p");
            Intrinsics.checkParameterIsNotNull(ctxt, "ctxt");
            // getValueAsDouble coerces the token to a double; by Jackson's rule a token it cannot
            // convert yields 0.0 rather than an error.
            LocalDateTime dateTime = DateTimesKt.fromSeconds(p.getValueAsDouble());
            Intrinsics.checkExpressionValueIsNotNull(dateTime, "TimeUtils.timestampToLoc…DateTime(p.valueAsDouble)");
            return dateTime;
        }
    }

    public DateTimeModule() {
        super();
        // Both registrations must name LocalDateTime.class so that writing and reading agree on
        // the epoch-second number form.
        addSerializer(LocalDateTime.class, new DateTimeSerializer());
        addDeserializer(LocalDateTime.class, new DateTimeDeserializer());
    }
}
