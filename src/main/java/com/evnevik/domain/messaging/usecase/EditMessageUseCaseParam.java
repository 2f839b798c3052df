/*
 * Holds the two inputs of an edit, the id of the message to change and its new text, with value
 * equality over both fields.
 */
package com.evnevik.domain.messaging.usecase;

import java.util.Objects;

public final class EditMessageUseCaseParam {
    private final String originalMessageId;
    private final String editedMessageText;

    public EditMessageUseCaseParam(String originalMessageId, String editedMessageText) {
        this.originalMessageId = originalMessageId;
        this.editedMessageText = editedMessageText;
    }

    public final String getOriginalMessageId() {
        return this.originalMessageId;
    }

    public final String getEditedMessageText() {
        return this.editedMessageText;
    }

    @Override
    public String toString() {
        // The edited text appears in full in the string, so logging this object logs message
        // content.
        return "EditMessageUseCaseParam(originalMessageId=" + this.originalMessageId + ", editedMessageText=" + this.editedMessageText + ")";
    }

    @Override
    public int hashCode() {
        String originalId = this.originalMessageId;
        // Null fields hash as 0, so the result is 31 times the id hash plus the text hash; two
        // null fields give 0.
        int n = (originalId != null ? originalId.hashCode() : 0) * 31;
        String editedText = this.editedMessageText;
        return n + (editedText != null ? editedText.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        EditMessageUseCaseParam editMessageUseCaseParam;
        // The same reference is equal at once; otherwise both fields must match by Objects.equals,
        // which treats two nulls as equal.
        if (this != object) {
            if (object instanceof EditMessageUseCaseParam) {
                editMessageUseCaseParam = (EditMessageUseCaseParam) object;
                if (Objects.equals(this.originalMessageId, editMessageUseCaseParam.originalMessageId) && Objects.equals(this.editedMessageText, editMessageUseCaseParam.editedMessageText)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
