package com.evnevik.crypto.tasks.pool;

import java.util.List;

/**
 * The byte layout of the messages sent between sessions: a type tag and a list of fields.
 */
public interface WorkerPool {
    byte[] pack(int type, List<byte[]> fields);

    /**
     * Throws a CryptoException when the data is not a message of the given type.
     */
    List<byte[]> unpack(int type, byte[] data);
}
