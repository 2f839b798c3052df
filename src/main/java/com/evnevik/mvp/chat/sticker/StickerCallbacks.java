/*
 * Notified with the chat message produced once a sticker is sent.
 */
package com.evnevik.mvp.chat.sticker;

import com.evnevik.domain.conversations.models.PlainChatMessage;

public interface StickerCallbacks {

  void onStickerSent(PlainChatMessage message);

}
