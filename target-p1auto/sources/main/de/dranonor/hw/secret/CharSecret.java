package de.dranonor.hw.secret;

import java.nio.Buffer;
import java.nio.CharBuffer;

/**
 * A {@link CharSecret} encapsulates a secret and can
 * wipe it as soon as it is no longer needed.
 */
public class CharSecret {
    /**
     * Null once wiped. toCharArray() throws from then on.
     */
    private CharBuffer buffer;

    /**
     * Construct a new secret by wrapping an existing char array.
     * Use only if you already got the secret into memory securely.
     *
     * You may use a {@link SecretFactory} to generate secrets and derive secrets
     * from other secrets.
     */
    public static CharSecret wrap(char[] chars) {
        // A null array is treated as a secret that has already been wiped.
        if (chars == null) {
            throw new IllegalStateException("Secret has been cleared up before this call!");
        }
        // The buffer shares the caller's array, so wipe() zeroes that array as well.
        return new CharSecret(CharBuffer.wrap(chars));
    }

    private CharSecret(CharBuffer buffer) {
        this.buffer = buffer;

        // clear the buffer to make sure position is 0
        ((Buffer) buffer).clear();
    }

    /**
     * Get the char[] data of this secret.
     * Does <strong>NOT</strong> wipe the secret.
     */
    public char[] toCharArray() {
        if (buffer == null) {
            throw new IllegalStateException("Secret has been cleared up before this call!");
        }

        char[] result = new char[buffer.capacity()];
        for (int i = 0; i < result.length; i++) {
            // Absolute get(i) leaves the position untouched, so no reset is needed afterwards.
            result[i] = buffer.get(i);
        }
        return result;
    }

    /**
     * Get the char[] data of this secret and wipe the secret.
     * The returned array is a copy and is not cleared by the wipe.
     */
    public char[] toCharArrayAndWipe() {
        // The finally clause wipes even when the read throws, so the secret never outlives this
        // call.
        try {
            return toCharArray();
        } finally {
            wipe();
        }
    }

    /**
     * Overwrite the content of this secret, subsequent calls to {@link #toCharArray()} will fail.
     */
    public void wipe() {
        if (buffer == null) {
            return;
        }
        // reset position and limit, then overwrite every char with zero
        ((Buffer) buffer).clear();
        // clear() has set the limit to capacity, so every char is overwritten, not just up to an
        // earlier limit.
        while (buffer.hasRemaining()) {
            buffer.put('\0');
        }
        buffer = null;
    }

    @Override
    public void finalize() throws Throwable {
        // This is a backup wipe when the object is collected. When, or whether, it runs is not
        // guaranteed.
        wipe();
        super.finalize();
    }
}
