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

import org.c.a.g_2;

/**
 * Bundles a serializer and deserializer for g_2, so registering this one module lets an
 * ObjectMapper both write and read g_2 values.
 */
public final class DateTimeModule extends SimpleModule {
    public final class DateTimeSerializer extends JsonSerializer<g_2> {
        @Override
        public void serialize(g_2 value, JsonGenerator gen, SerializerProvider serializers)
                throws IOException {
            // These checks throw on a null argument before anything is written.
            Intrinsics.checkParameterIsNotNull(value, "value");
            Intrinsics.checkParameterIsNotNull(gen, "gen");
            Intrinsics.checkParameterIsNotNull(serializers, "serializers");
            gen.writeNumber(DateTimesKt.toMillis(value));
        }
    }

    public final class DateTimeDeserializer extends JsonDeserializer<g_2> {
        @Override
        public g_2 deserialize(JsonParser p, DeserializationContext ctxt)
                throws IOException {
            Intrinsics.checkParameterIsNotNull(p, "p");
            Intrinsics.checkParameterIsNotNull(ctxt, "ctxt");
            // getValueAsDouble accepts integral and fractional numbers; for a token Jackson cannot
            // convert it yields 0.0 rather than throwing.
            g_2 dateTime = DateTimesKt.fromSeconds(p.getValueAsDouble());
            Intrinsics.checkExpressionValueIsNotNull(dateTime, "TimeUtils.timestampToLoc…DateTime(p.valueAsDouble)");
            return dateTime;
        }
    }

    public DateTimeModule() {
        super();
        // Both directions are added in the constructor, so the module is complete once built.
        addSerializer(g_2.class, new DateTimeSerializer());
        addDeserializer(g_2.class, new DateTimeDeserializer());
    }
}
