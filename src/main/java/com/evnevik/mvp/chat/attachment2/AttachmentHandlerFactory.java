/*
 * Picks the transfer updater for an attachment transfer event from the kind of chat item and the
 * event's attachment type. Outgoing message views accept only photo or thumbnail events. File item
 * views send thumbnails to the thumbnail handler and every other type to the document handler.
 * Each call returns a new handler instance.
 */
package com.evnevik.mvp.chat.attachment2;

import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.mvp.chat.transfer.TransferItemUpdater;
import com.evnevik.mvp.chat.transfer.TransferUpdaterFactory;
import com.evnevik.mvp.chat.view.bubble.ChatItem;
import com.evnevik.mvp.chat.view.message.file.FileItemView;
import com.evnevik.mvp.chat.view.message.model.OutgoingMessageView;

public class AttachmentHandlerFactory implements TransferUpdaterFactory {

    @Override
    public TransferItemUpdater createUpdater(ChatItem viewModel, AttachmentTransferEvent event) {
        if (viewModel instanceof OutgoingMessageView) {
            switch (event.getAttachmentType()) {
                case PHOTO:
                    return new FullImageStateHandler();
                case THUMBNAIL:
                    return new ThumbnailStateHandler();
                default:
                    throw new IllegalArgumentException("Invalid attachment type " + event.getAttachmentType());
            }
        } else if (viewModel instanceof FileItemView) {
            switch (event.getAttachmentType()) {
                case THUMBNAIL:
                    return new ThumbnailStateHandler();
                default:
                    return new DocumentStateHandler();
            }
        } else {
            // Any other chat item kind is rejected, so callers must pass only outgoing message
            // views or file item views.
            throw new IllegalArgumentException("Invalid view model");
        }
    }
}
