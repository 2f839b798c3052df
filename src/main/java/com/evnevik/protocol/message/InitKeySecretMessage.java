package com.evnevik.protocol.message;

import com.evnevik.crypto.protocol.InitKeyMessage;

import kotlin.jvm.internal.Intrinsics;

/**
 * The first messages of a session, sent until the other side answers: the header that lets the
 * receiver build the session, and the message itself.
 */
public final class InitKeySecretMessage implements EncryptedKeyMessage {
    private final InitKeyMessage header;
    private final SecretMessage message;
    private final byte[] serialized;

    public InitKeySecretMessage(InitKeyMessage header, SecretMessage message, byte[] serialized) {
        Intrinsics.checkParameterIsNotNull(header, "header");
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(serialized, "serialized");
        this.header = header;
        this.message = message;
        this.serialized = serialized;
    }

    public final InitKeyMessage getHeader() {
        return this.header;
    }

    public final SecretMessage getMessage() {
        return this.message;
    }

    @Override
    public byte[] getCiphertext() {
        return this.serialized;
    }
}
