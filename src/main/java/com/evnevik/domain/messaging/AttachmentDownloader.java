package com.evnevik.domain.messaging;

import io.reactivex.Completable;

import com.evnevik.domain.conversations.models.MessageHeader;

public interface AttachmentDownloader {
    Completable fetchAttachment(MessageHeader concealer);

    /**
     * Takes an external URI alongside the header that fetchAttachment alone receives.
     */
    Completable fetchAttachmentWithKey(MessageHeader concealer, String externalUri);
}
