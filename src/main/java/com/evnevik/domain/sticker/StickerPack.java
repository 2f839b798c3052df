/*
 * Groups a pack id, name, creator and a list of Sticker values into one value object with
 * field-wise equality, hashing and a readable toString. The list is stored and returned by
 * reference, so edits made through the caller's list or through getStickers change this pack's
 * equals and hashCode results.
 */
package com.evnevik.domain.sticker;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StickerPack {
    private final String id;
    private final String name;
    private final String creator;
    private List<Sticker> stickers;

    public StickerPack(String id, String name, String creator, List<Sticker> stickers) {
        this.id = id;
        this.name = name;
        this.creator = creator;
        this.stickers = stickers;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getCreator() {
        return creator;
    }

    public final List<Sticker> getStickers() {
        return stickers;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StickerPack) {
                StickerPack stickerPack = (StickerPack) obj;
                // The stickers comparison uses the list's own equals, which under the
                // java.util.List contract means same size and pairwise Sticker.equals in the same
                // order.
                if (Intrinsics.areEqual((Object) this.id, (Object) stickerPack.id) && Intrinsics.areEqual((Object) this.name, (Object) stickerPack.name) && Intrinsics.areEqual((Object) this.creator, (Object) stickerPack.creator) && Intrinsics.areEqual(this.stickers, stickerPack.stickers)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Uses the same 31-multiplier fold as Sticker, with a null field counting as 0. The list hash
     * depends on element order, so two packs holding the same stickers in a different order
     * usually hash differently.
     */
    public int hashCode() {
        String id = this.id;
        int stickersHash = 0;
        int result = (id != null ? id.hashCode() : 0) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        String creator = this.creator;
        result = (result + (creator != null ? creator.hashCode() : 0)) * 31;
        List<Sticker> list = this.stickers;
        if (list != null) {
            stickersHash = list.hashCode();
        }
        return result + stickersHash;
    }

    public String toString() {
        return "StickerPack(id=" + this.id + ", name=" + this.name + ", creator=" + this.creator + ", stickers=" + this.stickers + ")";
    }
}
