/*
 * Carries the original messages to forward and the id of the target conversation, with value
 * equality over both.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.mvp.common.OriginalMessageParam;

import java.util.List;
import java.util.Objects;

public final class ForwardMessageUseCaseParam {
    private final List<OriginalMessageParam> originalMessageParams;
    private final String conversationId;

    public ForwardMessageUseCaseParam(List<OriginalMessageParam> originalMessageParams, String conversationId) {
        // The list is stored as given, so changes made later through the caller's reference are
        // visible here and in the forward.
        this.originalMessageParams = originalMessageParams;
        this.conversationId = conversationId;
    }

    public final List<OriginalMessageParam> getOriginalMessageParams() {
        return this.originalMessageParams;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    @Override
    public String toString() {
        return "ForwardMessageUseCaseParam(originalMessageParams=" + this.originalMessageParams + ", conversationId=" + this.conversationId + ")";
    }

    @Override
    public int hashCode() {
        List<OriginalMessageParam> list = this.originalMessageParams;
        // Null fields hash as 0; the list hash depends on its elements in order, so the same
        // messages in another order usually hash differently.
        int n = (list != null ? list.hashCode() : 0) * 31;
        String id = this.conversationId;
        return n + (id != null ? id.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ForwardMessageUseCaseParam) {
                ForwardMessageUseCaseParam other = (ForwardMessageUseCaseParam) object;
                // List equality compares element by element in order, so the same messages in a
                // different order are not equal.
                if (Objects.equals(this.originalMessageParams, other.originalMessageParams) && Objects.equals(this.conversationId, other.conversationId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
