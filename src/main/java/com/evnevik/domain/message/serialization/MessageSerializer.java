/*
 * Converts text or a ContentType into a JSON string. It builds a data-layer MessageContent through
 * its companion helpers and hands it to the injected Serializer. The text methods declare
 * IOException from toJson. serializeErrorType catches any Throwable and throws it on unchanged
 * through rethrow, so checked exceptions escape without a throws clause.
 */
package com.evnevik.domain.message.serialization;

import com.evnevik.data.messaging.group.model.content.ContentType;
import com.evnevik.data.messaging.group.model.content.MessageContent;
import com.evnevik.data.network.websocket.serializer.Serializer;

import java.io.IOException;

public final class MessageSerializer {

    private final Serializer jsonParser;

    public MessageSerializer(Serializer jsonParser) {
        this.jsonParser = jsonParser;
    }

    public String serializeText(String text) throws IOException {
        // Unlike serializeMessage, no ContentType comes from the caller here; only the text does.
        MessageContent content = MessageContent.Companion.createText(MessageContent.companion, text, null, 2, null);
        String json = jsonParser.toJson(content);
        return json;
    }

    /**
     * create message in json format and attach ContentType
     * @param text - message text
     * @param messageType - content type of the message
     * */
    public String serializeMessage(String text, ContentType messageType) throws IOException {
        MessageContent content = MessageContent.companion.createText(text, messageType);
        String json = jsonParser.toJson(content);
        return json;
    }

    public String serializeErrorType(ContentType errorType) {
        try {
            MessageContent content = MessageContent.companion.createOfType(errorType);
            String json = jsonParser.toJson(content);
            return json;
        } catch (Throwable thrown) {
            // passes on checked exceptions of the serializer without declaring them
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased at run time, so the original Throwable is thrown as is, checked or
     * not, while the compiler sees only T. The RuntimeException return type lets callers write
     * throw rethrow(thrown), so the compiler treats the catch branch as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
