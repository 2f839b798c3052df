/*
 * Immutable value that pairs a conversation id with an allowed flag, and is the input to each
 * burn-on-read use case in this package. Equality, hashing and the text form all depend on both
 * fields. Two params for the same conversation with different flags are therefore distinct.
 */
package com.evnevik.domain.burnonread;

import kotlin.jvm.internal.Intrinsics;

public final class BurnOnReadShareChangeParam {
    private final String conversationId;
    private final boolean allowed;

    public BurnOnReadShareChangeParam(String conversationId, boolean allowed) {
        // A null id is rejected before any field is set, so a constructed param always holds a
        // non-null id.
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        this.conversationId = conversationId;
        this.allowed = allowed;
    }

    public final String getConversationId() {
        return this.conversationId;
    }

    public final boolean isAllowed() {
        return this.allowed;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BurnOnReadShareChangeParam) {
                BurnOnReadShareChangeParam other = (BurnOnReadShareChangeParam)o;
                if (Intrinsics.areEqual(this.conversationId, other.conversationId) && this.allowed == other.allowed) {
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
        String id = this.conversationId;
        int result = (id != null?id.hashCode():0) * 31;
        int allowedBit = this.allowed?1:0;
        // The flag adds 0 or 1 to the id hash times 31. For example, an id hashing to 10 gives 310
        // when not allowed and 311 when allowed.
        return result + (allowedBit != 0?1:allowedBit);
    }

    @Override
    public String toString() {
        return "BurnOnReadShareChangeParam(conversationId=" + this.conversationId + ", allowed=" + this.allowed + ")";
    }
}
