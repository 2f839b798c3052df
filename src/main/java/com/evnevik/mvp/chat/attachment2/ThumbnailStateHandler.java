/*
 * Handles thumbnail transfer events for any chat message view. Completion refreshes the view
 * before clearing the read and markRead flags, and failure only clears them. In-progress events
 * leave the view untouched.
 */
package com.evnevik.mvp.chat.attachment2;

import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.mvp.chat.transfer.TransferItemUpdater;
import com.evnevik.mvp.chat.view.message.ChatMessageView;
import timber.log.Timber;

class ThumbnailStateHandler implements TransferItemUpdater<ChatMessageView> {

    @Override
    public void onTransferEvent(AttachmentTransferEvent event, ChatMessageView view) {
        switch (event.getState()) {
            case COMPLETED:
                view.refreshView();
                view.setRead(false);
                view.markRead(false);
                break;
            case FAILED:
                view.setRead(false);
                view.markRead(false);
                break;
            case TRANSFERRING:
                break;
            // Unknown states are only logged.
            default:
                Timber.e("%s is not supported", event.getState());
        }
    }
}
