/*
 * Looks up the chat view item for a message id, which may be absent.
 */
package com.evnevik.mvp.chat.transfer;

import com.annimon.stream.Optional;
import com.evnevik.mvp.chat.view.bubble.ChatItem;

public interface ViewModelItemFinder {

  Optional<ChatItem> findViewModelItem(String messageId);
}
