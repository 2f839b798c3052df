/*
 * Immutable value holding the id of the conversation the settings screen works on; equality,
 * hashing and the string form depend on that id alone.
 */
package com.evnevik.mvp.chat.burnonread.settings;

import kotlin.jvm.internal.Intrinsics;

public final class BurnOnReadSettingsParam {
    private final String conversationId;

    public final String getConversationId() {
        return this.conversationId;
    }

    public BurnOnReadSettingsParam(String conversationId) {
        Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
        this.conversationId = conversationId;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true at once. Otherwise only another param with an equal
        // conversation id counts as equal, so two params built from the same intent extra compare
        // equal.
        if (this != other) {
            if (other instanceof BurnOnReadSettingsParam) {
                BurnOnReadSettingsParam param = (BurnOnReadSettingsParam)other;
                // Object casts select the equality overload.
                if (Intrinsics.areEqual((Object) this.conversationId, (Object) param.conversationId)) {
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
        // Equal ids give equal hashes, which keeps hashCode consistent with equals.
        return this.conversationId != null ? this.conversationId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "BurnOnReadSettingsParam(conversationId=" + this.conversationId + ")";
    }
}
