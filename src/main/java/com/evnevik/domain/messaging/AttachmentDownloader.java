package com.evnevik.domain.messaging;

import io.reactivex.Completable;

import com.evnevik.domain.conversations.models.MessageHeader;

public interface AttachmentDownloader {
    Completable sendSuccessAck(MessageHeader messageHeader);

    /**
     * Takes an error text alongside the header that sendSuccessAck alone receives.
     */
    Completable sendErrorAck(MessageHeader messageHeader, String errorMessage);
}
