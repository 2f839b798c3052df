/*
 * Immutable value holding the original message parameter, the conversation id and the reply text
 * for a reply, with value equality over all three fields.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.mvp.common.OriginalMessageParam;

import java.util.Objects;

public final class ReplyToMessageParam {

    private final OriginalMessageParam originalMessageParam;
    private final String conversationId;
    private final String replyText;

    public ReplyToMessageParam(OriginalMessageParam originalMessageParam, String conversationId, String replyText) {
        this.originalMessageParam = originalMessageParam;
        this.conversationId = conversationId;
        this.replyText = replyText;
    }

    public final OriginalMessageParam getOriginalMessageParam() {
        return originalMessageParam;
    }

    public final String getConversationId() {
        return conversationId;
    }

    public final String getReplyText() {
        return replyText;
    }

    /**
     * Returns true for the same instance. Otherwise the argument must be a ReplyToMessageParam
     * whose three fields each match under Objects.equals, which treats two nulls as equal. Because
     * the class is final, instanceof here accepts no subclasses.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ReplyToMessageParam) {
                ReplyToMessageParam replyToMessageParam = (ReplyToMessageParam)o;
                if (Objects.equals(this.originalMessageParam, replyToMessageParam.originalMessageParam) && Objects.equals(this.conversationId, replyToMessageParam.conversationId) && Objects.equals(this.replyText, replyToMessageParam.replyText)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        OriginalMessageParam original = this.originalMessageParam;
        // Null fields contribute 0, and the steps add up to h(original)*961 + h(conversationId)*31
        // + h(replyText). For example, hashes 1, 2 and 3 give 961 + 62 + 3 = 1026, and an all-null
        // param hashes to 0.
        int result = (original != null ? original.hashCode() : 0) * 31;
        String value = this.conversationId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.replyText;
        return result + (value != null ? value.hashCode() : 0);
    }

    public String toString() {
        return "ReplyToMessageUseCaseParam(originalMessageParam=" + this.originalMessageParam + ", conversationId=" + this.conversationId + ", replyText=" + this.replyText + ")";
    }
}
