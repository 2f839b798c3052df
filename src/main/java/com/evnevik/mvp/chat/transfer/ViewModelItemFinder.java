package com.evnevik.mvp.chat.transfer;

import com.b.a.f_2;
import com.evnevik.mvp.chat.view.bubble.ChatItem;

public interface ViewModelItemFinder {

  /**
   * TransferEventSubscriber checks the result before reading the item from it.
   */
  f_2<ChatItem> findViewModelItem(String messageId);
}
