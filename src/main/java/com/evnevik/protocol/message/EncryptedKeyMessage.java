package com.evnevik.protocol.message;

/**
 * A message produced by a session, ready to send.
 */
public interface EncryptedKeyMessage {
    /**
     * The whole message as bytes, which the receiving side parses back.
     */
    byte[] getCiphertext();
}
