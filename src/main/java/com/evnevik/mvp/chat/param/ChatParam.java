/*
 * Carries the arguments for opening a chat: a conversation id plus at most one of a list of
 * original messages, a shared file or shared text. The static forConversation overloads delegate
 * to the Companion builders. Each builder checks its non-null arguments and calls the mask
 * constructor, which fills omitted arguments with defaults before the private constructor stores
 * them. shareableFile is the only field that can change after construction.
 */
package com.evnevik.mvp.chat.param;

import com.evnevik.mvp.common.OriginalMessageParam;
import com.evnevik.mvp.util.SharedContent;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChatParam implements Serializable {
    private final String conversationId;
    /**
     * Never null when built through Companion, because an omitted list becomes an empty list.
     */
    private final List<OriginalMessageParam> originalMessageParams;
    /**
     * Mutable, so a file can be attached or cleared after construction; hashCode and toString read
     * its current value.
     */
    private SharedContent shareableFile;
    private final String shareableText;
    public static final ChatParam.Companion Companion = new ChatParam.Companion((DefaultConstructorMarker) null);

    public final String getConversationId() {
        return this.conversationId;
    }

    public final List<OriginalMessageParam> getOriginalMessageParams() {
        return this.originalMessageParams;
    }

    public final SharedContent getShareableFile() {
        return this.shareableFile;
    }

    public final void setShareableFile(SharedContent shareableFile) {
        this.shareableFile = shareableFile;
    }

    public final String getShareableText() {
        return this.shareableText;
    }

    public static final ChatParam forConversation(String conversationId) {
        return Companion.forConversation(conversationId);
    }

    /**
     * The three two-argument overloads differ only in the type of the second argument, so a bare
     * null there is ambiguous in Java and needs a cast.
     */
    public static final ChatParam forConversation(String conversationId, SharedContent shareableFile) {
        return Companion.forShareableFile(conversationId, shareableFile);
    }

    public static final ChatParam forConversation(String conversationId, String shareableText) {
        return Companion.forShareableText(conversationId, shareableText);
    }

    public static final ChatParam forConversation(String conversationId, List<OriginalMessageParam> originalMessageParams) {
        return Companion.forMessages(conversationId, originalMessageParams);
    }

    private ChatParam(String conversationId, List originalMessageParams, SharedContent shareableFile, String shareableText) {
        this.conversationId = conversationId;
        this.originalMessageParams = originalMessageParams;
        this.shareableFile = shareableFile;
        this.shareableText = shareableText;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        equal: {
            if (this != other) {
                if (other instanceof ChatParam) {
                    ChatParam param = (ChatParam) other;
                    if (Intrinsics.areEqual(this.conversationId, param.conversationId) && Intrinsics.areEqual(this.originalMessageParams, param.originalMessageParams) && Intrinsics.areEqual(this.shareableFile, param.shareableFile) && Intrinsics.areEqual(this.shareableText, param.shareableText)) {
                        break equal;
                    }
                }

                result = false;
                return result;
            }

            result = true;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String id = this.conversationId;
        // Each field is null-tolerant and counts as 0 when null, combined with the usual ×31
        // chaining.
        int hash = (id != null ? id.hashCode() : 0) * 31;
        List params = this.originalMessageParams;
        int paramsHash = (hash + (params != null ? params.hashCode() : 0)) * 31;
        SharedContent file = this.shareableFile;
        hash = (paramsHash + (file != null ? file.hashCode() : 0)) * 31;
        String text = this.shareableText;
        return hash + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ChatParam(conversationId=" + this.conversationId + ", originalMessageParam=" + this.originalMessageParams + ", shareableFile=" + this.shareableFile + ", shareableText=" + this.shareableText + ")";
    }

    // Default-arguments constructor: set bits in mask mark omitted arguments.
    ChatParam(String conversationId, List originalMessageParams, SharedContent shareableFile, String shareableText, int mask, DefaultConstructorMarker marker) {
        // Bit 2 swaps the list for an empty list, bit 4 sets the file to null and bit 8 sets the
        // text to null; the id is passed through whatever the mask holds.
        this(conversationId,
                (mask & 2) != 0 ? CollectionsKt.emptyList() : originalMessageParams,
                (mask & 4) != 0 ? (SharedContent) null : shareableFile,
                (mask & 8) != 0 ? (String) null : shareableText);
    }

    public static final class Companion {
        public final ChatParam forConversation(String conversationId) {
            Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
            // Mask 14 is 2|4|8, so all three optional arguments take defaults: an empty list, no
            // file and no text.
            return new ChatParam(conversationId, (List) null, (SharedContent) null, (String) null, 14, (DefaultConstructorMarker) null);
        }

        public final ChatParam forMessages(String conversationId, List<OriginalMessageParam> originalMessageParams) {
            Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
            Intrinsics.checkParameterIsNotNull(originalMessageParams, "originalMessageParam");
            // Mask 12 is 4|8, which keeps the given list and sets the file and the text to null.
            return new ChatParam(conversationId, originalMessageParams, (SharedContent) null, (String) null, 12, (DefaultConstructorMarker) null);
        }

        public final ChatParam forShareableFile(String conversationId, SharedContent shareables) {
            Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
            // Mask 10 is 2|8, which keeps the file and uses an empty list. The file is not
            // null-checked, so passing null gives the same result as forConversation.
            return new ChatParam(conversationId, (List) null, shareables, (String) null, 10, (DefaultConstructorMarker) null);
        }

        public final ChatParam forShareableText(String conversationId, String shareableText) {
            Intrinsics.checkParameterIsNotNull(conversationId, "conversationId");
            Intrinsics.checkParameterIsNotNull(shareableText, "shareableText");
            // Mask 6 is 2|4, which keeps the text and uses an empty list and no file.
            return new ChatParam(conversationId, (List) null, (SharedContent) null, shareableText, 6, (DefaultConstructorMarker) null);
        }

        private Companion() {
        }

        /**
         * The marker only separates this constructor's signature from the private one and is
         * otherwise ignored.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
