package com.evnevik.crypto.handshake;

/**
 * Common type for both handshake sides. It declares no members.
 */
public interface CryptoParameters {
}
