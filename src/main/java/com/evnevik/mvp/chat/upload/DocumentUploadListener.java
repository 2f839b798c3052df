package com.evnevik.mvp.chat.upload;

import com.evnevik.domain.messaging.attachment.AttachmentTransferType;
import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.mvp.chat.transfer.TransferItemUpdater;
import com.evnevik.mvp.chat.view.message.file.FileItemView;

class DocumentUploadListener implements TransferItemUpdater<FileItemView> {
    @Override
    public void onTransferEvent(AttachmentTransferEvent event, FileItemView fileItemView) {

        if (event.getAttachmentType() == AttachmentTransferType.THUMBNAIL) {
            // thumbnail events are ignored for documents
            return;
        }

        switch (event.getState()) {
            case COMPLETED:
                // Completion forces status to 100 instead of using the event's last progress.
                fileItemView.setStatus(100);
                fileItemView.setRead(false);
                fileItemView.setMuted(true);
                break;
            case TRANSFERRING:
                h.a.a_2.a("Transferring document %d", event.getProgress());
                fileItemView.setMuted(true);
                fileItemView.setStatus(event.getProgress());
                fileItemView.setRead(true);
                break;
            // Failure only clears the read flag; status keeps the last reported progress and muted
            // keeps its earlier value.
            case FAILED:
                h.a.a_2.e("Cannot upload document");
                fileItemView.setRead(false);
                break;
            // Any other state leaves the view unchanged.
            default:
                h.a.a_2.e("%s is not supported", event.getState());
        }
    }
}
