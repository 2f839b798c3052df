package com.evnevik.crypto.tasks.executor;

import com.evnevik.crypto.keys.PublicKey;
import com.evnevik.crypto.protocol.InitKeyMessage;
import com.evnevik.protocol.message.InitKeySecretMessage;
import com.evnevik.protocol.message.SecretMessage;

/**
 * Builds the messages that sessions exchange and parses them back from bytes. The parse methods
 * throw a CryptoException for bytes of another kind.
 */
public interface SessionMessageCodec {
    SecretMessage createSecretMessage(int messageVersion, PublicKey senderRatchetKey, int counter, int previousCounter, byte[] body);

    InitKeySecretMessage createInitKeySecretMessage(InitKeyMessage header, SecretMessage message);

    SecretMessage parseSecretMessage(byte[] serialized);

    InitKeySecretMessage parseInitKeyMessage(byte[] serialized);
}
