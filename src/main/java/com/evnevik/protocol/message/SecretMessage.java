package com.evnevik.protocol.message;

import com.evnevik.crypto.keys.PublicKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * A message of an established session: the sender's current ratchet key, the index of the message
 * in the sender's chain, the length of the sender's previous chain and the encrypted body.
 */
public final class SecretMessage implements EncryptedKeyMessage {
    private final int messageVersion;
    private final PublicKey senderRatchetKey;
    private final int counter;
    private final int previousCounter;
    private final byte[] body;
    private final byte[] serialized;

    public SecretMessage(int messageVersion, PublicKey senderRatchetKey, int counter, int previousCounter, byte[] body, byte[] serialized) {
        Intrinsics.checkParameterIsNotNull(senderRatchetKey, "senderRatchetKey");
        Intrinsics.checkParameterIsNotNull(body, "body");
        Intrinsics.checkParameterIsNotNull(serialized, "serialized");
        this.messageVersion = messageVersion;
        this.senderRatchetKey = senderRatchetKey;
        this.counter = counter;
        this.previousCounter = previousCounter;
        this.body = body;
        this.serialized = serialized;
    }

    public final int getMessageVersion() {
        return this.messageVersion;
    }

    public final PublicKey getSenderRatchetKey() {
        return this.senderRatchetKey;
    }

    public final int getCounter() {
        return this.counter;
    }

    public final int getPreviousCounter() {
        return this.previousCounter;
    }

    public final byte[] getBody() {
        return this.body;
    }

    @Override
    public byte[] getCiphertext() {
        return this.serialized;
    }
}
