/*
 * Maps a throwable to a MessageError whose text is always the throwable's localized message,
 * choosing the error code from the throwable's type.
 */
package com.evnevik.domain.error2;

import com.evnevik.data.network.errors.DuplicateMessageException;
import com.evnevik.domain.conversations.errors.ConversationException;
import com.evnevik.domain.conversations.models.MessageError;
import com.evnevik.domain.error.ValidationException;

import java.io.IOException;

public final class ErrorMapper {

    public static MessageError toErrorInfo(Throwable throwable) {
        // The checks run in order and the first match wins, so a throwable that fits two branches
        // gets the earlier code.
        if (throwable instanceof ConversationException)
            return new MessageError(MessageError.ErrorCode.ERROR_MESSAGE_FOR_SENDER, throwable.getLocalizedMessage());
        else if (throwable instanceof IOException || throwable instanceof ValidationException)
            return new MessageError(MessageError.ErrorCode.ERROR_DECODE, throwable.getLocalizedMessage());
        else if (throwable instanceof DuplicateMessageException || throwable.getCause() instanceof DuplicateMessageException)
            return new MessageError(MessageError.ErrorCode.ERROR_MESSAGE_DUPLICATED, throwable.getLocalizedMessage());

        // Reached when no branch matches, including a DuplicateMessageException nested deeper than
        // the immediate cause.
        return new MessageError(MessageError.ErrorCode.ERROR_UNKNOWN, throwable.getLocalizedMessage());
    }
}
