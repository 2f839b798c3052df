/*
 * Section title row placed before each pack's stickers in the picker's flat list. It carries the
 * pack id, which indexOfStickerPack matches to find the row's position, and the title that is
 * shown.
 */
package com.evnevik.mvp.chat.view.contract;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StickerListHeader extends StickerListItem {
    private final String id;
    private final String title;

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Both values must be non-null, and null is rejected before either field is set.
     */
    public StickerListHeader(String id, String title) {
        super((DefaultConstructorMarker) null);
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.id = id;
        this.title = title;
    }

    @Override
    public String toString() {
        return "StickerListHeader(id=" + this.id + ", title=" + this.title + ")";
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // The hash is h(id)*31 + h(title), built from the same two fields that equals compares.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String title = this.title;
        return result + (title != null ? title.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StickerListHeader) {
                StickerListHeader header = (StickerListHeader) other;
                if (Intrinsics.areEqual((Object) this.id, (Object) header.id) && Intrinsics.areEqual((Object) this.title, (Object) header.title)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}
