package com.evnevik.domain.sync2;

import c.a.f_2;

import com.evnevik.domain.conversations.models.EncryptedMessage;

/**
 * start and stop bracket the period in which observeState delivers EncryptedMessage items.
 */
public interface SyncController {
    f_2<EncryptedMessage> observeState();

    void start();

    void stop();
}
