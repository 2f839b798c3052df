/*
 * Converts a MessageType to its stored short code and back through one shared INSTANCE; the two
 * switches must stay in step, with each code from 0 to 4 naming exactly one type.
 */
package com.evnevik.data.messaging.mapping;

import com.evnevik.domain.conversations.models.MessageType;
import com.evnevik.util.exceptions.StateException;

import kotlin.NoWhenBranchMatchedException;

public final class ContentTypeMapper {

    public static final ContentTypeMapper INSTANCE = new ContentTypeMapper();

    private ContentTypeMapper() {
    }

    public final short toCode(MessageType messageContentType) {
        switch (messageContentType) {
            case TEXT:
                return 0;
            case PHOTO:
                return 1;
            case DOCUMENT:
                return 2;
            case TECHNICAL:
                return 3;
            case VIDEO:
                return 4;
            default:
                // Reached only by a MessageType constant that none of the five cases covers; a
                // null argument fails at the switch with a NullPointerException.
                throw new NoWhenBranchMatchedException();
        }
    }

    public final MessageType fromCode(short code) {
        String messageContentType = "Unknown MessageContentType: " + code;
        switch (code) {
            case 0:
                return MessageType.TEXT;
            case 1:
                return MessageType.PHOTO;
            case 2:
                return MessageType.DOCUMENT;
            case 3:
                return MessageType.TECHNICAL;
            case 4:
                return MessageType.VIDEO;
            default:
                // Any code outside 0 to 4 fails here; for example, 7 gives a StateException
                // reading "Unknown MessageContentType: 7".
                throw sneakyThrow(new StateException(messageContentType));
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
