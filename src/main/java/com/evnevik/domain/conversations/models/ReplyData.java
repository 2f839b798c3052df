/*
 * A serializable pair with no setters, holding the originalMessageId and replyText of a reply,
 * with value equality over both.
 */
package com.evnevik.domain.conversations.models;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ReplyData implements Serializable {
    private final String originalMessageId;
    private final String replyText;

    public ReplyData(String originalMessageId, String replyText) {
        // replyText must be non-null while originalMessageId may be null; equals and hashCode
        // handle a null id.
        Intrinsics.checkParameterIsNotNull(replyText, "replyText");
        this.originalMessageId = originalMessageId;
        this.replyText = replyText;
    }

    public final String getOriginalMessageId() {
        return this.originalMessageId;
    }

    public final String getReplyText() {
        return this.replyText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ReplyData) {
                ReplyData that = (ReplyData) obj;
                // Intrinsics.areEqual compares null-safely, so two replies with null ids and the
                // same text are equal.
                if (Intrinsics.areEqual(originalMessageId, that.originalMessageId)
                        && Intrinsics.areEqual(replyText, that.replyText)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = originalMessageId;
        // Computes h(originalMessageId) * 31 + h(replyText), with h of null as 0. For example,
        // hashes 2 and 5 give 67.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = replyText;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ReplyData(originalMessageId=" + originalMessageId + ", replyText=" + replyText + ")";
    }
}
