/*
 * Pairs an ErrorCode with a detail string for a message that could not be handled. The detail is
 * normalised so getDetailedMessage never returns null, and the code is checked once both fields
 * are set.
 */
package com.evnevik.domain.conversations.models;

import com.evnevik.util.exceptions.Preconditions;

public class MessageError {

    public enum ErrorCode {
        ERROR_UNKNOWN(0),
        ERROR_DECODE(1),
        ERROR_MESSAGE_FOR_SENDER(2),
        ERROR_MESSAGE_DUPLICATED(3);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }
    }

    private final ErrorCode code;
    private final String detailedMessage;

    public MessageError(ErrorCode code, String detailedMessage) {
        super();

        this.code = code;
        this.detailedMessage = detailedMessage == null ? "" : detailedMessage;

        // validate runs after the assignments because it reads the code field rather than the
        // constructor argument.
        validate();
    }

    @Override
    public String toString() {
        return "MessageError{" +
                "errorCode=" + code +
                ", detailedMessage='" + detailedMessage + '\'' +
                '}';
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getDetailedMessage() {
        return detailedMessage;
    }

    private void validate() {
        Preconditions.checkNotEmpty(code);
    }
}
