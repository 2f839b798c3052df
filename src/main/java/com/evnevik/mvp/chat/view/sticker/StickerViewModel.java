/*
 * Extends the message model with sticker values read from a sticker builder, and offers the
 * full-size sticker path as the icon path for the icon-holder contract. The builder adds public
 * fields with matching final getters and setters. The constructor reads them through the getters
 * after the base constructor has checked the shared message fields, so a missing sticker value is
 * stored as null without any check.
 */
package com.evnevik.mvp.chat.view.sticker;

import com.evnevik.mvp.chat.view.contract.IconHolder;
import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

public abstract class StickerViewModel extends ChatMessageViewModel implements IconHolder {
    private final String stickerId;
    private final String stickerPackId;
    private final String fullSizeStickerPath;

    public StickerViewModel(Builder builder) {
        super(builder);

        this.stickerId = builder.getStickerId();
        this.stickerPackId = builder.getStickerPackId();
        this.fullSizeStickerPath = builder.getFullSizeStickerPath();
    }

    @Override
    public String getIconPath() {
        return fullSizeStickerPath;
    }

    public String getStickerId() {
        return stickerId;
    }

    /**
     * Sticker setters return this builder type, so they belong before the base setters in a chain:
     * a base setter returns the base builder, which does not have these methods.
     */
    public static abstract class Builder extends ChatMessageViewModel.Builder {
        public String stickerId;
        public String stickerPackId;
        public String fullSizeStickerPath;

        public final String getStickerId() {
            return stickerId;
        }

        public final String getStickerPackId() {
            return stickerPackId;
        }

        public final String getFullSizeStickerPath() {
            return fullSizeStickerPath;
        }

        public final Builder setStickerId(String stickerId) {
            this.stickerId = stickerId;
            return this;
        }

        public final Builder setStickerPackId(String stickerPackId) {
            this.stickerPackId = stickerPackId;
            return this;
        }

        public final Builder setFullSizeStickerPath(String fullSizeStickerPath) {
            this.fullSizeStickerPath = fullSizeStickerPath;
            return this;
        }
    }
}
