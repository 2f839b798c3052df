/*
 * Maps upload events for a document onto its FileItemView by setting progress, read and muted per
 * transfer state. Thumbnail events return early, so only the document's own transfer changes the
 * view.
 */
package com.evnevik.mvp.chat.upload;

import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.mvp.chat.transfer.TransferItemUpdater;
import com.evnevik.mvp.chat.view.message.file.FileItemView;

class DocumentUploadListener implements TransferItemUpdater<FileItemView> {
    @Override
    public void onTransferEvent(AttachmentTransferEvent event, FileItemView fileItemView) {

        if (event.getAttachmentType() == AttachmentType.THUMBNAIL) {
            // thumbnail events are ignored for documents
            return;
        }

        switch (event.getState()) {
            case COMPLETED:
                // Completion forces progress to 100 instead of using the event's last progress.
                fileItemView.setProgress(100);
                // Completion clears read but keeps muted set, leaving the view in a different
                // state from the transferring one.
                fileItemView.setRead(false);
                fileItemView.setMuted(true);
                break;
            case TRANSFERRING:
                // Progress is logged with %d, so getProgress must yield an integral value.
                timber.log.Timber.v("Transferring document %d", event.getProgress());
                fileItemView.setMuted(true);
                fileItemView.setProgress(event.getProgress());
                fileItemView.setRead(true);
                break;
            // Failure only clears read, so progress and muted keep the values from the last event;
            // for example, a view that stopped at 40 still shows 40.
            case FAILED:
                timber.log.Timber.e("Cannot upload document");
                fileItemView.setRead(false);
                break;
            // Any other state is only logged and leaves the view unchanged.
            default:
                timber.log.Timber.e("%s is not supported", event.getState());
        }
    }
}
