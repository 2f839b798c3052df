/*
 * Holds a sticker pack as read from JSON. Jackson calls the no-argument constructors and then
 * fills the private fields named by @JsonProperty, and the nested Sticker follows the same pattern
 * for each list entry. The getters expose the values read-only, and nothing here validates ids or
 * names.
 */
package com.evnevik.data.stickerpack.remote;

import com.fasterxml.jackson.annotation.JsonProperty;

import com.evnevik.domain.observer.Observer;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StickerPack implements Observer {

    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("stickers")
    private List<Sticker> stickers = CollectionsKt.emptyList();

    public StickerPack() {
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final List<Sticker> getStickers() {
        return stickers;
    }

    public StickerPack(String id, String name, List<Sticker> stickers) {
        // Only stickers is checked: a null list throws here, while id and name may be null.
        Intrinsics.checkParameterIsNotNull(stickers, "stickers");
        this.id = id;
        this.name = name;
        this.stickers = stickers;
    }

    public static final class Sticker implements Observer {

        @JsonProperty("id")
        private String id;
        @JsonProperty("fileName")
        private String fileName;
        @JsonProperty("emojiMapping")
        private String emojiMapping;

        public Sticker() {
        }

        public final String getId() {
            return id;
        }

        public final String getFileName() {
            return fileName;
        }

        public final String getEmojiMapping() {
            return emojiMapping;
        }

        public Sticker(String id, String fileName, String emojiMapping) {
            this.id = id;
            this.fileName = fileName;
            this.emojiMapping = emojiMapping;
        }
    }
}
