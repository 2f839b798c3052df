/*
 * Contract for a component that is started and stopped and exposes encrypted messages as a
 * Flowable.
 */
package com.evnevik.domain.sync2;

import io.reactivex.Flowable;

import com.evnevik.domain.conversations.models.EncryptedMessage;

public interface SyncController {
    Flowable<EncryptedMessage> observeState();

    void start();

    void stop();
}
