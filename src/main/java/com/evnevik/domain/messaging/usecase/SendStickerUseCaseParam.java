/*
 * Immutable value pairing a conversation id with the Sticker to send there, with value equality
 * and a readable toString.
 */
package com.evnevik.domain.messaging.usecase;

import com.evnevik.domain.sticker.Sticker;

import java.util.Objects;

public final class SendStickerUseCaseParam {
    private final String conversationId;
    private final Sticker sticker;

    public final String getConversationId() {
        return this.conversationId;
    }

    public final Sticker getSticker() {
        return this.sticker;
    }

    public SendStickerUseCaseParam(String conversationId, Sticker sticker) {
        this.conversationId = conversationId;
        this.sticker = sticker;
    }

    public String toString() {
        return "SendStickerUseCaseParam(conversationId=" + this.conversationId + ", sticker=" + this.sticker + ")";
    }

    /**
     * Null fields count as 0, giving 31*h(conversationId) + h(sticker). For example, hashes 2 and
     * 5 give 62 + 5 = 67, and an all-null param hashes to 0.
     */
    public int hashCode() {
        String id = this.conversationId;
        int result = (id != null ? id.hashCode() : 0) * 31;
        Sticker value = this.sticker;
        return result + (value != null ? value.hashCode() : 0);
    }

    /**
     * The same instance is equal. Otherwise the argument must be a SendStickerUseCaseParam with
     * both fields matching under Objects.equals, where two nulls match.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SendStickerUseCaseParam) {
                SendStickerUseCaseParam other = (SendStickerUseCaseParam)o;
                if (Objects.equals(this.conversationId, other.conversationId) && Objects.equals(this.sticker, other.sticker)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
