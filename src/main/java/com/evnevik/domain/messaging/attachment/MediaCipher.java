/*
 * Wraps streams for media encryption and decryption with given CipherParams: each method takes an
 * input or output stream and returns one of the same direction, and may throw CryptoException when
 * wrapping fails.
 */
package com.evnevik.domain.messaging.attachment;

import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.util.crypto.CryptoException;

import java.io.InputStream;
import java.io.OutputStream;

public interface MediaCipher {
    OutputStream encryptOutput(OutputStream output, CipherParams cipherParams)
            throws CryptoException;

    OutputStream decryptOutput(OutputStream output, CipherParams cipherParams)
            throws CryptoException;

    InputStream decryptInput(InputStream input, CipherParams cipherParams)
            throws CryptoException;

    InputStream encryptInput(InputStream input, CipherParams cipherParams)
            throws CryptoException;

    OutputStream wrapUploadOutput(OutputStream output, CipherParams cipherParams)
            throws CryptoException;
}
