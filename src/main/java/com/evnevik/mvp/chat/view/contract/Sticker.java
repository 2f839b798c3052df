/*
 * Immutable view model for one sticker in the picker grid, holding its id, pack id, icon path and
 * emoji. It is one of the two kinds of StickerListItem shown here, and its equality, hashing and
 * text form all cover the same four fields.
 */
package com.evnevik.mvp.chat.view.contract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Sticker extends StickerListItem implements IconHolder {
    private final String id;
    private final String packId;
    private final String iconPath;
    private final String emoji;

    public final String getId() {
        return this.id;
    }

    public final String getPackId() {
        return this.packId;
    }

    @Override
    public String getIconPath() {
        return this.iconPath;
    }

    public final String getEmoji() {
        return this.emoji;
    }

    /**
     * Each argument is rejected when null before any field is set, so all four fields are non-null
     * once the object exists.
     */
    public Sticker(String id, String packId, String iconPath, String emoji) {
        super((DefaultConstructorMarker)null);
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(packId, "packId");
        Intrinsics.checkParameterIsNotNull(iconPath, "iconPath");
        Intrinsics.checkParameterIsNotNull(emoji, "emoji");
        this.id = id;
        this.packId = packId;
        this.iconPath = iconPath;
        this.emoji = emoji;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Sticker) {
                Sticker sticker = (Sticker)other;
                // Two stickers are equal only when id, packId, iconPath and emoji all match. The
                // instanceof test is an exact class check because Sticker is final.
                if (Intrinsics.areEqual((Object) this.id, (Object) sticker.id) && Intrinsics.areEqual((Object) this.packId, (Object) sticker.packId) && Intrinsics.areEqual((Object) this.getIconPath(), (Object) sticker.getIconPath()) && Intrinsics.areEqual((Object) this.emoji, (Object) sticker.emoji)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // The fields are folded in declaration order with factor 31, giving ((h(id)*31 +
        // h(packId))*31 + h(iconPath))*31 + h(emoji), so the hash agrees with equals.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String value = this.packId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.getIconPath();
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.emoji;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The text is labelled StickerViewModel rather than Sticker, so log lines show that label.
        return "StickerViewModel(id=" + this.id + ", packId=" + this.packId + ", iconPath=" + this.getIconPath() + ", emoji=" + this.emoji + ")";
    }
}
