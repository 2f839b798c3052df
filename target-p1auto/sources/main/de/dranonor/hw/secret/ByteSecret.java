package de.dranonor.hw.secret;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A {@link ByteSecret} encapsulates a secret and can
 * wipe it as soon as it is no longer needed.
 */
public class ByteSecret {
    /**
     * Null once wiped. Every accessor except wipe() throws IllegalStateException from then on.
     */
    private ByteBuffer buffer;

    /**
     * Construct a new secret by wrapping an existing byte array.
     * Use only if you already got the secret into memory securely.
     *
     * You may use a {@link SecretFactory} to generate secrets and derive secrets
     * from other secrets.
     */
    public static ByteSecret wrap(byte[] bytes) {
        // A null array is treated as a secret that has already been wiped, not as an empty secret.
        if (bytes == null) {
            throw new IllegalStateException("Secret has been cleared up before this call!");
        }
        // The buffer shares the caller's array, so wipe() zeroes that array as well.
        return new ByteSecret(ByteBuffer.wrap(bytes));
    }

    /**
     * Construct a new secret by copying data from an existing byte[] and wiping this.
     */
    public static ByteSecret copyAndWipe(byte[] bytes) {
        // copy into a direct buffer, then wipe the source array
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        // put() leaves the position at the end. The constructor's clear() resets it to 0 so reads
        // start at the first byte.
        buffer.put(bytes);
        // The source is zeroed only after the copy, so the secret stays intact in the direct
        // buffer.
        Arrays.fill(bytes, (byte) 0);
        return new ByteSecret(buffer);
    }

    public static ByteSecret fromString(String string) {
        // This uses the platform default charset. The String itself cannot be wiped.
        byte[] bytes = string.getBytes();
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        return new ByteSecret(buffer);
    }

    /**
     * Callers pass a buffer no other secret owns. clear() sets position 0 and limit to capacity.
     */
    private ByteSecret(ByteBuffer buffer) {
        this.buffer = buffer;

        // clear the buffer to make sure position is 0
        ((Buffer) buffer).clear();
    }

    /**
     * Get the byte[] data of this secret.
     * Does <strong>NOT</strong> wipe the secret.
     */
    public byte[] toByteArray() {
        if (buffer == null) {
            throw new IllegalStateException("Secret has been cleared up before this call!");
        }

        // The length comes from capacity, not limit: the whole buffer is the secret.
        byte[] result = new byte[buffer.capacity()];
        // get() moves the position to the end. The following clear() resets it, so repeated calls
        // return the same bytes.
        buffer.get(result);
        ((Buffer) buffer).clear();
        return result;
    }

    /**
     * Get the byte[] data of this secret and wipe the secret.
     * The returned array is a copy and is not cleared by the wipe.
     */
    public byte[] toByteArrayAndWipe() {
        // The finally clause wipes even when the read throws. On an already wiped secret the
        // exception still propagates and wipe() returns at once.
        try {
            return toByteArray();
        } finally {
            wipe();
        }
    }

    /**
     * Get the length of this secret. Does not wipe the secret.
     */
    public int length() {
        if (buffer == null) {
            throw new IllegalStateException("Secret has been cleared up before this call!");
        }
        return buffer.capacity();
    }

    /**
     * Overwrite the content of this secret, subsequent calls to {@link #toByteArray()} will fail.
     */
    public void wipe() {
        // A second call does nothing.
        if (buffer == null) {
            return;
        }
        // reset position and limit, then overwrite every byte with zero
        ((Buffer) buffer).clear();
        while (buffer.hasRemaining()) {
            buffer.put((byte) 0x00);
        }
        // Dropping the reference marks the secret as wiped for the null checks.
        buffer = null;
    }

    @Override
    public void finalize() throws Throwable {
        // This is a backup wipe when the object is collected. When, or whether, it runs is not
        // guaranteed.
        wipe();
        super.finalize();
    }

    public ByteSecret copy() {
        // toByteArray() returns a fresh array, so the copy and this secret can be wiped
        // independently.
        return ByteSecret.wrap(toByteArray());
    }
}
