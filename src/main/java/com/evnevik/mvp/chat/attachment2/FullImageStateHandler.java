/*
 * Updates an outgoing message view as its full-resolution photo transfers. In-progress events copy
 * the progress, set read to true and call markRead(false). Failure refreshes the view and clears
 * both flags. Completion clears read, calls markRead(true) and refreshes, but only when isRead()
 * is false beforehand.
 */
package com.evnevik.mvp.chat.attachment2;

import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.mvp.chat.transfer.TransferItemUpdater;
import com.evnevik.mvp.chat.view.message.model.OutgoingMessageView;
import timber.log.Timber;

class FullImageStateHandler implements TransferItemUpdater<OutgoingMessageView> {

    @Override
    public void onTransferEvent(AttachmentTransferEvent event, OutgoingMessageView view) {
        switch (event.getState()) {
            case COMPLETED:
                // A completed event changes nothing while isRead() reports true.
                if (!view.isRead()) {
                    view.setRead(false);
                    view.markRead(true);
                    view.refreshView();
                }
                break;
            case FAILED:
                Timber.e("Cannot load full resolution image");
                view.refreshView();
                view.setRead(false);
                view.markRead(false);
                break;
            case TRANSFERRING:
                view.setProgress(event.getProgress());
                view.setRead(true);
                view.markRead(false);
                break;
            default:
                Timber.e("%s is not supported", event.getState());
        }
    }
}
