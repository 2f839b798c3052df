/*
 * Converts a list of domain sticker packs into view StickerPacks in the same order, mapping each
 * pack's stickers with toSticker and the shared path provider. A pack's icon is the file name of
 * its first sticker, so every input pack needs at least one sticker. Each result pack starts
 * unselected.
 */
package com.evnevik.mvp.chat.view.contract;

import com.evnevik.domain.stickers.StickerPathProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class StickerPackMapper {

    private final StickerPathProvider pathProvider;

    public final List<StickerPack> map(List<com.evnevik.domain.sticker.StickerPack> stickerPacks) {
        Intrinsics.checkParameterIsNotNull(stickerPacks, "stickerPacks");
        Iterable packs = (Iterable) stickerPacks;
        // The capacity is the input size when the input is a Collection and 10 otherwise; it only
        // presizes the list.
        Collection result = (Collection) (new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(packs, 10)));
        Iterator packIterator = packs.iterator();

        while (packIterator.hasNext()) {
            Object packItem = packIterator.next();
            com.evnevik.domain.sticker.StickerPack pack = (com.evnevik.domain.sticker.StickerPack) packItem;
            String id = pack.getId();
            String name = pack.getName();
            // first throws NoSuchElementException for a pack with no stickers, which aborts the
            // whole mapping before any result is returned.
            String iconPath = this.pathProvider.getStickerFileName((com.evnevik.domain.sticker.Sticker) kotlin.collections.CollectionsKt.first(pack.getStickers()));
            Iterable domainStickers = (Iterable) pack.getStickers();
            Collection mappedStickers = (Collection) (new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(domainStickers, 10)));
            Iterator stickerIterator = domainStickers.iterator();

            while (stickerIterator.hasNext()) {
                Object stickerItem = stickerIterator.next();
                com.evnevik.domain.sticker.Sticker domainSticker = (com.evnevik.domain.sticker.Sticker) stickerItem;
                Sticker sticker = StickerMapperKt.toSticker(domainSticker, this.pathProvider);
                mappedStickers.add(sticker);
            }

            List stickers = (List) mappedStickers;
            // Mask 16 drops the passed false anyway, so each pack starts unselected. Selection is
            // changed later through setSelected.
            StickerPack stickerPack = new StickerPack(id, name, iconPath, stickers, false, 16, (DefaultConstructorMarker) null);
            result.add(stickerPack);
        }

        return (List) result;
    }

    /**
     * The path provider is required, and null is rejected.
     */
    public StickerPackMapper(StickerPathProvider stickerPathProvider) {
        super();
        Intrinsics.checkParameterIsNotNull(stickerPathProvider, "stickerPathProvider");
        this.pathProvider = stickerPathProvider;
    }
}
