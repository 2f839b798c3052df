package com.evnevik.domain.message.upload;

import c.a.n;

import com.evnevik.domain.conversations.models.MessageContent;
import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.transfer.AttachmentTransferEvent;

/**
 * These operations are keyed by message header or conversation id. observeUploads streams
 * AttachmentTransferEvent values, and updateStatus returns nothing to wait on.
 */
public interface MessageUploadRepository {

    c.a.b_2 sendMessage(MessageHeader messageHeader, MessageContent message);

    c.a.b_2 uploadMedia(String conversationId, String name, String mediaUrl);

    n<AttachmentTransferEvent> observeUploads();

    void updateStatus(String id, AttachmentType attachmentType);

}
