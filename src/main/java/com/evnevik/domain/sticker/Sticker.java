/*
 * Holds four strings for one sticker (its id, pack id, file name and emoji mapping) as an
 * immutable value with field-by-field equality. equals, hashCode and toString all read the same
 * four fields, so they stay consistent with each other.
 */
package com.evnevik.domain.sticker;

import kotlin.jvm.internal.Intrinsics;

public final class Sticker {
    private final String id;
    private final String packId;
    private final String fileName;
    private final String emojiMapping;

    public Sticker(String id, String packId, String fileName, String emojiMapping) {
        this.id = id;
        this.packId = packId;
        this.fileName = fileName;
        this.emojiMapping = emojiMapping;
    }

    public final String getId() {
        return id;
    }

    public final String getPackId() {
        return packId;
    }

    public final String getFileName() {
        return fileName;
    }

    public final String getEmojiMapping() {
        return emojiMapping;
    }

    /**
     * Compares all four fields with Intrinsics.areEqual, which treats two nulls as equal. A null
     * or non-Sticker argument fails the instanceof test and returns false.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Sticker) {
                Sticker sticker = (Sticker) obj;
                if (Intrinsics.areEqual((Object) this.id, (Object) sticker.id) && Intrinsics.areEqual((Object) this.packId, (Object) sticker.packId) && Intrinsics.areEqual((Object) this.fileName, (Object) sticker.fileName) && Intrinsics.areEqual((Object) this.emojiMapping, (Object) sticker.emojiMapping)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the four field hashes in declaration order with a multiplier of 31, counting a null
     * field as 0. For example, a sticker whose only non-null field is emojiMapping hashes to
     * exactly emojiMapping.hashCode().
     */
    public int hashCode() {
        String id = this.id;
        int emojiMappingHash = 0;
        int result = (id != null ? id.hashCode() : 0) * 31;
        String packId = this.packId;
        result = (result + (packId != null ? packId.hashCode() : 0)) * 31;
        String fileName = this.fileName;
        result = (result + (fileName != null ? fileName.hashCode() : 0)) * 31;
        String emojiMapping = this.emojiMapping;
        if (emojiMapping != null) {
            emojiMappingHash = emojiMapping.hashCode();
        }
        return result + emojiMappingHash;
    }

    public String toString() {
        return "Sticker(id=" + this.id + ", packId=" + this.packId + ", fileName=" + this.fileName + ", emojiMapping=" + this.emojiMapping + ")";
    }
}
