/*
 * Turns session messages into bytes and back by handing a list of byte fields to the WorkerPool
 * given at construction, which adds the type tag and framing. Integers travel as four-byte
 * big-endian values, string ids as UTF-8, and keys as their raw bytes. Each create method packs
 * the fields and keeps the result as the message's serialized form. Each parse method unpacks the
 * fields in the same order, so every field index must stay the same on both sides. An init-key
 * message carries the inner message's ciphertext bytes as its last field, and parsing reads that
 * field back as a type 1 message.
 */
package com.evnevik.crypto.tasks.executor;

import com.evnevik.crypto.keys.IdentityKey;
import com.evnevik.crypto.keys.PublicKey;
import com.evnevik.crypto.protocol.InitKeyMessage;
import com.evnevik.crypto.tasks.pool.WorkerPool;
import com.evnevik.protocol.message.InitKeySecretMessage;
import com.evnevik.protocol.message.SecretMessage;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Message codec over the field layout of a WorkerPool. A SecretMessage is type 1; an
 * InitKeySecretMessage is type 2 and carries its SecretMessage as the last field.
 */
public final class ExecutorImpl implements SessionMessageCodec {
    /**
     * The two tags let unpack tell the kinds apart: passing a type 2 message to parseSecretMessage
     * fails on its first byte.
     */
    private static final int SECRET_MESSAGE = 1;
    private static final int INIT_KEY_MESSAGE = 2;

    private final WorkerPool pool;

    public ExecutorImpl(WorkerPool pool) {
        // Fails at construction on a null pool, instead of at the first pack or unpack.
        Intrinsics.checkParameterIsNotNull(pool, "pool");
        this.pool = pool;
    }

    @Override
    public SecretMessage createSecretMessage(int messageVersion, PublicKey senderRatchetKey, int counter, int previousCounter, byte[] body) {
        byte[] serialized = pool.pack(SECRET_MESSAGE, Arrays.asList(intBytes(messageVersion), senderRatchetKey.getBytes(),
                intBytes(counter), intBytes(previousCounter), body));
        return new SecretMessage(messageVersion, senderRatchetKey, counter, previousCounter, body, serialized);
    }

    @Override
    public InitKeySecretMessage createInitKeySecretMessage(InitKeyMessage header, SecretMessage message) {
        // A missing init key id is written as an empty field, and parseInitKeyMessage reads a
        // zero-length field back as null. Id 7 becomes the four bytes 00 00 00 07.
        Integer initKeyId = header.getInitKeyId();
        byte[] serialized = pool.pack(INIT_KEY_MESSAGE, Arrays.asList(intBytes(header.getMessageVersion()),
                header.getRegistrationId().getBytes(StandardCharsets.UTF_8),
                initKeyId != null ? intBytes(initKeyId) : new byte[0],
                header.getSignedInitKeyId().getBytes(StandardCharsets.UTF_8),
                header.getBaseKey().getBytes(),
                header.getIdentityKey().getPublicKey().getBytes(),
                message.getCiphertext()));
        return new InitKeySecretMessage(header, message, serialized);
    }

    @Override
    public SecretMessage parseSecretMessage(byte[] serialized) {
        List<byte[]> fields = pool.unpack(SECRET_MESSAGE, serialized);
        return new SecretMessage(readInt(fields.get(0)), new PublicKey(fields.get(1)), readInt(fields.get(2)),
                readInt(fields.get(3)), fields.get(4), serialized);
    }

    @Override
    public InitKeySecretMessage parseInitKeyMessage(byte[] serialized) {
        List<byte[]> fields = pool.unpack(INIT_KEY_MESSAGE, serialized);
        byte[] initKeyId = fields.get(2);
        InitKeyMessage header = new InitKeyMessage(readInt(fields.get(0)),
                new String(fields.get(1), StandardCharsets.UTF_8),
                initKeyId.length == 0 ? null : Integer.valueOf(readInt(initKeyId)),
                new String(fields.get(3), StandardCharsets.UTF_8),
                new PublicKey(fields.get(4)),
                new IdentityKey(fields.get(5)));
        return new InitKeySecretMessage(header, parseSecretMessage(fields.get(6)), serialized);
    }

    private static byte[] intBytes(int value) {
        // Big-endian, ByteBuffer's default order: 258 gives 00 00 01 02.
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    private static int readInt(byte[] bytes) {
        // Reads the first four bytes big-endian, the inverse of intBytes.
        return ByteBuffer.wrap(bytes).getInt();
    }
}
