package com.evnevik.mvp.chat.view.contract;

import com.evnevik.domain.stickers.StickerPathProvider;

import e.e.b.g_2;
import e.e.b.j;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class StickerPackMapper {

    private final StickerPathProvider pathProvider;

    /**
     * Maps each domain pack to one view pack, keeping the order of the packs and of their
     * stickers. An empty input gives an empty list.
     */
    public final List<StickerPack> map(List<com.evnevik.domain.stickers.model.StickerPack> stickerPacks) {
        j.b(stickerPacks, "stickerPacks");
        Iterable packs = (Iterable) stickerPacks;
        Collection result = (Collection) (new ArrayList(e.a.j.a(packs, 10)));
        Iterator packIterator = packs.iterator();

        while (packIterator.hasNext()) {
            Object packItem = packIterator.next();
            com.evnevik.domain.stickers.model.StickerPack pack = (com.evnevik.domain.stickers.model.StickerPack) packItem;
            String id = pack.getId();
            // The domain name becomes the view title.
            String name = pack.getName();
            // The pack icon path comes from the path provider applied to a sticker taken from the
            // pack's own list.
            String iconPath = this.pathProvider.getStickerFileName((com.evnevik.domain.stickers.model.Sticker) e.a.j.d(pack.getStickers()));
            Iterable domainStickers = (Iterable) pack.getStickers();
            Collection mappedStickers = (Collection) (new ArrayList(e.a.j.a(domainStickers, 10)));
            Iterator stickerIterator = domainStickers.iterator();

            while (stickerIterator.hasNext()) {
                Object stickerItem = stickerIterator.next();
                com.evnevik.domain.stickers.model.Sticker domainSticker = (com.evnevik.domain.stickers.model.Sticker) stickerItem;
                Sticker sticker = StickerMapperKt.toSticker(domainSticker, this.pathProvider);
                mappedStickers.add(sticker);
            }

            List stickers = (List) mappedStickers;
            // Mapped packs always start unselected because mask bit 16 forces selected to false.
            StickerPack stickerPack = new StickerPack(id, name, iconPath, stickers, false, 16, (g_2) null);
            result.add(stickerPack);
        }

        return (List) result;
    }

    public StickerPackMapper(StickerPathProvider stickerPathProvider) {
        super();
        j.b(stickerPathProvider, "stickerPathProvider");
        this.pathProvider = stickerPathProvider;
    }
}
