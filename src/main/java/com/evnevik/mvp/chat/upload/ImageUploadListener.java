/*
 * Applies photo upload events to an OutgoingMessageView. Completion pins progress at 100,
 * transferring copies the event's progress, and failure refreshes the view. Each branch passes
 * opposite values to setRead and markRead.
 */
package com.evnevik.mvp.chat.upload;

import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.mvp.chat.transfer.TransferItemUpdater;
import com.evnevik.mvp.chat.view.message.model.OutgoingMessageView;

class ImageUploadListener implements TransferItemUpdater<OutgoingMessageView> {
    @Override
    public void onTransferEvent(AttachmentTransferEvent event, OutgoingMessageView outgoingMessageView) {
        switch (event.getState()) {
            case COMPLETED:
                outgoingMessageView.setProgress(100);
                outgoingMessageView.setRead(false);
                outgoingMessageView.markRead(true);
                break;
            case TRANSFERRING:
                outgoingMessageView.setProgress(event.getProgress());
                outgoingMessageView.setRead(true);
                outgoingMessageView.markRead(false);
                break;
            // Failure keeps the last progress value and ends with the same read flags as
            // completion.
            case FAILED:
                timber.log.Timber.e("Cannot upload image");
                outgoingMessageView.refreshView();
                outgoingMessageView.setRead(false);
                outgoingMessageView.markRead(true);
                break;
            // Unknown states are only logged.
            default:
                timber.log.Timber.e("%s is not supported", event.getState());
        }
    }
}
