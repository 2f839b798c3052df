/*
 * Maps the state of a document transfer event onto a file item view's progress, read flag and
 * muted flag. Completion mutes the item, and failure resets progress to zero and unmutes it. A
 * transfer in progress copies the event's progress and sets read.
 */
package com.evnevik.mvp.chat.attachment2;

import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.mvp.chat.transfer.TransferItemUpdater;
import com.evnevik.mvp.chat.view.message.file.FileItemView;
import timber.log.Timber;

class DocumentStateHandler implements TransferItemUpdater<FileItemView> {

    @Override
    public void onTransferEvent(AttachmentTransferEvent event, FileItemView view) {
        switch (event.getState()) {
            case COMPLETED:
                view.setRead(false);
                view.setMuted(true);
                break;
            case FAILED:
                Timber.e("Could not download document attachment");
                view.setProgress(0);
                view.setRead(false);
                view.setMuted(false);
                break;
            case TRANSFERRING:
                view.setProgress(event.getProgress());
                view.setRead(true);
                view.setMuted(false);
                break;
            // Any other state is only logged and leaves the view unchanged.
            default:
                Timber.e("State is null!");
                break;
        }
    }
}
