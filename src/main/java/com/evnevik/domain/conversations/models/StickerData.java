package com.evnevik.domain.conversations.models;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A serializable pair with no setters, holding a sticker id and its sticker pack id, compared by
 * value.
 */
public final class StickerData implements Serializable {
    private final String id;
    private final String stickerPackId;

    public StickerData(String id, String stickerPackId) {
        // Both ids are required; Intrinsics.checkParameterIsNotNull throws on null and names the
        // parameter in its message.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(stickerPackId, "stickerPackId");
        this.id = id;
        this.stickerPackId = stickerPackId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getStickerPackId() {
        return this.stickerPackId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StickerData) {
                StickerData that = (StickerData) obj;
                // Equal only when both ids match; areEqual would also cope with nulls.
                if (Intrinsics.areEqual(id, that.id) && Intrinsics.areEqual(stickerPackId, that.stickerPackId)) {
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
        String value = id;
        // Computes h(id) * 31 + h(stickerPackId), with h of null as 0. For example, hashes 1 and 2
        // give 33.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = stickerPackId;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StickerData(id=" + id + ", stickerPackId=" + stickerPackId + ")";
    }
}
