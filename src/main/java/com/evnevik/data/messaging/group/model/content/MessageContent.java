/*
 * JSON-mapped message body holding an optional text payload under data and a content type under
 * type, which defaults to PLAIN_TEXT. Null fields are left out when it is serialized. The
 * companion's createText builds a body with text and type, and createOfType builds a type-only
 * body with no data.
 */
package com.evnevik.data.messaging.group.model.content;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.evnevik.domain.observer.Observer;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class MessageContent implements Observer {

    /**
     * The shared instance through which the factory methods are called.
     */
    public static final Companion companion = new Companion(null);

    @JsonProperty("data")
    private Text data;

    @JsonProperty("type")
    private ContentType type = ContentType.PLAIN_TEXT;

    public final ContentType getType() {
        return type;
    }

    public final void setType(ContentType type) {
        // The setter rejects null, so type cannot become null through it; data, by contrast, may
        // be null and is then left out of the JSON.
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

    public final void setData(Text text) {
        this.data = text;
    }

    public final Text getData() {
        return data;
    }

    public static final class Text {

        @JsonProperty("text")
        private String text;

        public final String getText() {
            return text;
        }

        public final void setText(String text) {
            this.text = text;
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public  Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Default-argument variant: bit 2 of the mask selects PLAIN_TEXT as the type.
        public static MessageContent createText(Companion companion, String text, ContentType contentType, int mask, Object marker) {
            // Example: mask 2 or 3 gives PLAIN_TEXT whatever contentType is, and mask 0 keeps
            // contentType; only that bit is read, and marker is ignored.
            return companion.createText(text, (mask & 2) != 0 ? ContentType.PLAIN_TEXT : contentType);
        }

        public final MessageContent createText(String text, ContentType contentType) {

            Intrinsics.checkParameterIsNotNull(text, "text");
            Intrinsics.checkParameterIsNotNull(contentType, "type");
            Text textData = new Text();
            textData.setText(text);
            MessageContent content = new MessageContent();
            content.setData(textData);
            content.setType(contentType);
            return content;
        }

        public final MessageContent createOfType(ContentType contentType) {

            // Unlike createText, no Text is attached, so data stays null and is left out of the
            // serialized form.
            Intrinsics.checkParameterIsNotNull(contentType, "type");
            MessageContent content = new MessageContent();
            content.setType(contentType);
            return content;
        }
    }

}
