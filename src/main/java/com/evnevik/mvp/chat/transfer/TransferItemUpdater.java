/*
 * Applies one attachment transfer event to a chat view item of type T.
 */
package com.evnevik.mvp.chat.transfer;

import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.mvp.chat.view.bubble.ChatItem;

public interface TransferItemUpdater<T extends ChatItem> {

  void onTransferEvent(AttachmentTransferEvent event, T viewModelItem);
}
