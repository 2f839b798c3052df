/*
 * Immutable value pairing a conversation id with a writing flag. equals and hashCode both use the
 * two fields, which lets distinctUntilChanged in UpdateWritingStatusUseCase drop consecutive
 * repeats of the same conversation and flag.
 */
package com.evnevik.domain.typing;

import java.util.Objects;

public final class UpdateWritingStatusUseCaseParam {
    private final String conversationId;
    private final boolean writingStatus;

    public final String getConversationId() {
        return this.conversationId;
    }

    public final boolean getWritingStatus() {
        return this.writingStatus;
    }

    public UpdateWritingStatusUseCaseParam(String conversationId, boolean writingStatus) {
        this.conversationId = conversationId;
        this.writingStatus = writingStatus;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal. Otherwise the other object must be this class, with ids
        // equal through Objects.equals (two null ids count as equal) and the same flag.
        if (this != other) {
            if (other instanceof UpdateWritingStatusUseCaseParam) {
                UpdateWritingStatusUseCaseParam param = (UpdateWritingStatusUseCaseParam) other;
                if (Objects.equals(this.conversationId, param.conversationId)) {
                    boolean ownStatus = this.writingStatus;
                    boolean otherStatus = param.writingStatus;
                    if (ownStatus == otherStatus) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String id = this.conversationId;
        // Example: an id hashing to h with flag true gives h * 31 + 1; a null id gives 0 or 1.
        // Equal params always get equal hashes.
        int result = (id != null ? id.hashCode() : 0) * 31;
        int statusHash = this.writingStatus ? 1 : 0;

        return result + statusHash;
    }

    @Override
    public String toString() {
        return "UpdateWritingStatusUseCaseParam(conversationId=" + this.conversationId + ", writingStatus=" + this.writingStatus + ")";
    }
}
