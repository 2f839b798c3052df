/*
 * Frames a message as a type byte, a field-count byte and length-prefixed fields, and reverses
 * that strictly. unpack rejects a wrong type, a field that overruns the data, truncated data and
 * trailing bytes, each with a CryptoException.
 */
package com.evnevik.crypto.tasks.pool;

import com.evnevik.util.crypto.CryptoException;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Lays a message out as one type byte, one field-count byte, then each field as a four-byte
 * length followed by its bytes.
 */
public final class ThreadPool implements WorkerPool {
    @Override
    public byte[] pack(int type, List<byte[]> fields) {
        // Two header bytes plus four length bytes per field: fields of 3 and 0 bytes give 2 + 7 +
        // 4 = 13.
        int size = 2;
        for (byte[] field : fields) {
            size += 4 + field.length;
        }
        ByteBuffer buffer = ByteBuffer.allocate(size);
        // Only the low eight bits of the type and of the field count are written, so both must lie
        // in 0..255 to come back unchanged from unpack.
        buffer.put((byte) type);
        buffer.put((byte) fields.size());
        for (byte[] field : fields) {
            buffer.putInt(field.length);
            buffer.put(field);
        }
        return buffer.array();
    }

    @Override
    public List<byte[]> unpack(int type, byte[] data) {
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            if (buffer.get() != (byte) type) {
                throw new CryptoException("Not a message of type " + type);
            }
            // Masked so the count reads as unsigned, 0..255, matching the byte pack wrote.
            int count = buffer.get() & 255;
            List<byte[]> fields = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                int length = buffer.getInt();
                // Checked before allocating, so a bogus length cannot request a huge array.
                if (length < 0 || length > buffer.remaining()) {
                    throw new CryptoException("Field " + i + " runs past the end of the message");
                }
                byte[] field = new byte[length];
                buffer.get(field);
                fields.add(field);
            }
            if (buffer.hasRemaining()) {
                throw new CryptoException("Trailing bytes after the message");
            }
            return fields;
        } catch (BufferUnderflowException e) {
            // Empty or short data underflows on get or getInt, and this is reported as a truncated
            // message.
            throw sneakyThrow(new CryptoException("Truncated message", e));
        } catch (CryptoException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the given exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
