/*
 * Tracks attachment transfers: four lifecycle calls take a PlainChatMessage, recordOutputPath and
 * cancelTransfer take a message id, hasTransfer takes an attachment id, and observeTransfers
 * streams AttachmentTransferEvent updates.
 */
package com.evnevik.domain.messaging.attachment.transfer;

import io.reactivex.Observable;

import com.evnevik.domain.conversations.models.PlainChatMessage;

public interface TransferStateStore {
    void startTransfer(PlainChatMessage message);

    void failTransfer(PlainChatMessage message);

    void retryTransfer(PlainChatMessage message);

    void completeTransfer(PlainChatMessage message);

    void recordOutputPath(String messageId, String path);

    void cancelTransfer(String messageId);

    boolean hasTransfer(String attachmentId);

    Observable<AttachmentTransferEvent> observeTransfers();
}
