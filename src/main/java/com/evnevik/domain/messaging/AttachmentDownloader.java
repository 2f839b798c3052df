package com.evnevik.domain.messaging;

import c.a.b_2;

import com.evnevik.domain.conversations.models.MessageHeader;

public interface AttachmentDownloader {
    b_2 fetchAttachment(MessageHeader concealer);

    /**
     * Takes an external URI alongside the header that fetchAttachment alone receives.
     */
    b_2 fetchAttachmentWithKey(MessageHeader concealer, String externalUri);
}
