/*
 * Picks an updater for an item and event; the raw return type skips generic checks.
 */
package com.evnevik.mvp.chat.transfer;

import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.mvp.chat.view.bubble.ChatItem;

public interface TransferUpdaterFactory {

  TransferItemUpdater createUpdater(ChatItem viewModelItem, AttachmentTransferEvent event);

}
