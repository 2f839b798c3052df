/*
 * Final sticker model adding no state of its own; build yields it through create, which returns
 * the exact type, and equals keeps it apart from other types sharing an id.
 */
package com.evnevik.mvp.chat.view.sticker;

import com.evnevik.mvp.chat.view.message2.ChatMessageViewModel;

public final class IncomingStickerViewModel extends StickerViewModel {
    public IncomingStickerViewModel(Builder builder) {
        super(builder);
    }

    public static final class Builder extends StickerViewModel.Builder {
        @Override
        public ChatMessageViewModel build() {
            return create();
        }

        public IncomingStickerViewModel create() {
            return new IncomingStickerViewModel(this);
        }
    }
}
