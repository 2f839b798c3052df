/*
 * Contract for sending message content, uploading media for a conversation, watching transfers and
 * recording an attachment's status. Sends and uploads return Completables that report only
 * completion or failure, while transfer events are observed separately through observeUploads.
 */
package com.evnevik.domain.message.upload;

import io.reactivex.Observable;

import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;
import io.reactivex.Completable;

public interface MessageUploadRepository {

    Completable sendMessage(MessageHeader messageHeader, MessageContent message);

    Completable uploadMedia(String conversationId, String name, String mediaUrl);

    Observable<AttachmentTransferEvent> observeUploads();

    void updateStatus(String id, AttachmentType attachmentType);

}
