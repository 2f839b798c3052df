package com.evnevik.mvp.chat.view.contract;

import e.e.b.g_2;
import e.e.b.j;

/**
 * Section title placed before each pack's stickers in the picker's flat item list.
 */
public final class StickerListHeader extends StickerListItem {
    private final String id;
    private final String title;

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public StickerListHeader(String id, String title) {
        super((g_2) null);
        j.b(id, "id");
        j.b(title, "title");
        this.id = id;
        this.title = title;
    }

    @Override
    public String toString() {
        return "StickerListHeader(id=" + this.id + ", title=" + this.title + ")";
    }

    /**
     * Consistent with equals: 31 * id hash + title hash. For example, hashes 1 and 2 give 33.
     */
    @Override
    public int hashCode() {
        String id = this.id;
        int result = (id != null ? id.hashCode() : 0) * 31;
        String title = this.title;
        return result + (title != null ? title.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Two headers are equal when id and title match, even if they were created separately.
        if (this != other) {
            if (other instanceof StickerListHeader) {
                StickerListHeader header = (StickerListHeader) other;
                if (j.a((Object) this.id, (Object) header.id) && j.a((Object) this.title, (Object) header.title)) {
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
