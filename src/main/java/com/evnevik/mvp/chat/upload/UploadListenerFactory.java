/*
 * Chooses the updater for an upload event from the view's type and, for outgoing messages, from
 * the attachment type. Each call returns a new instance.
 */
package com.evnevik.mvp.chat.upload;

import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import com.evnevik.mvp.chat.transfer.TransferItemUpdater;
import com.evnevik.mvp.chat.transfer.TransferUpdaterFactory;
import com.evnevik.mvp.chat.view.bubble.ChatItem;
import com.evnevik.mvp.chat.view.message.file.FileItemView;
import com.evnevik.mvp.chat.view.message.model.OutgoingMessageView;

public class UploadListenerFactory implements TransferUpdaterFactory {
    @Override
    public TransferItemUpdater createUpdater(ChatItem chatItem, AttachmentTransferEvent event) {
        // OutgoingMessageView is checked first, so an item of both types gets a thumbnail or image
        // updater.
        if (chatItem instanceof OutgoingMessageView) {
            switch (event.getAttachmentType()) {
                case THUMBNAIL:
                    return new ThumbnailUploadListener();

                case PHOTO:
                    return new ImageUploadListener();

                // Outgoing messages accept only THUMBNAIL and PHOTO; any other type throws.
                default:
                    throw new IllegalArgumentException("Invalid attachment type " + event.getAttachmentType());
            }
        } else if (chatItem instanceof FileItemView) {
            // File items get the document updater whatever the attachment type, and
            // DocumentUploadListener itself drops thumbnail events.
            return new DocumentUploadListener();
        } else {
            // A null chatItem fails both instanceof tests and reaches getClass, which throws
            // NullPointerException.
            throw new IllegalArgumentException("Invalid view model type " + chatItem.getClass());
        }
    }
}
