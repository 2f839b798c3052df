/*
 * Wraps attachment streams in ciphers using the key and IV held by CipherParams. decryptInput and
 * encryptOutput delegate to the shared AesGcmCipher, passing key and IV decoded from Base64
 * strings. The other three methods build a fresh AES/CTR/NoPadding JCE Cipher per call from the
 * key and IV specs that CipherParams supplies, and wrap the stream in a CipherInputStream or
 * CipherOutputStream. Any failure while setting up one of those ciphers is logged and rethrown as
 * CryptoException with the cause attached.
 */
package com.evnevik.data.messaging.attachment;

import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.crypto.Base64Codec;
import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.util.crypto.AesGcmCipher;
import com.evnevik.util.crypto.CryptoException;

import timber.log.Timber;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AttachmentCipher implements MediaCipher {

    @Override
    public InputStream decryptInput(InputStream in, CipherParams cipherParams) throws CryptoException {
        // The argument order is stream, IV, then key, and both byte arrays are Base64-decoded from
        // CipherParams on every call.
        return AesGcmCipher.instance
                .decryptStream(in, Base64Codec.instance.decodeBytes(cipherParams.getIv()),
                        Base64Codec.instance.decodeBytes(cipherParams.getKey()));
    }

    @Override
    public OutputStream encryptOutput(OutputStream out, CipherParams cipherParams) throws CryptoException {
        return AesGcmCipher.instance.encryptStream(out, Base64Codec.instance.decodeBytes(cipherParams.getIv()),
                Base64Codec.instance.decodeBytes(cipherParams.getKey()));
    }

    @Override
    public InputStream encryptInput(InputStream in, CipherParams cipherParams) throws CryptoException {
        SecretKeySpec sks = cipherParams.getSecretKeySpec();
        IvParameterSpec ivPS = cipherParams.getIvBlockSpec();
        try {
            Cipher cipher = createCipher();
            cipher.init(Cipher.DECRYPT_MODE, sks, ivPS);
            return new CipherInputStream(in, cipher);
        }catch (Exception e){
            Timber.e(e, "Cannot decrypt video file");
            throw new CryptoException("Cannot decrypt video file ", e);
        }
    }

    @Override
    public OutputStream decryptOutput(OutputStream decryptedOut, CipherParams cipherParams) throws CryptoException {
        SecretKeySpec sks = cipherParams.getSecretKeySpec();
        IvParameterSpec ivPS = cipherParams.getIvBlockSpec();
        try {
            Cipher cipher = createCipher();
            cipher.init(Cipher.DECRYPT_MODE, sks, ivPS);
            // CipherOutputStream only writes its final output when closed, so callers need to
            // close it to flush every byte into decryptedOut and close that stream.
            return new CipherOutputStream(decryptedOut, cipher);
        }catch (Exception e){
            Timber.e(e, "Cannot decrypt video file");
            throw new CryptoException("Cannot decrypt video file ", e);
        }
    }

    @Override
    public OutputStream wrapUploadOutput(OutputStream decryptedOut, CipherParams cipherParams) throws CryptoException {
        SecretKeySpec sks = cipherParams.getSecretKeySpec();
        IvParameterSpec ivPS = cipherParams.getIvBlockSpec();

        /*Code to Encrypt Video*/

        try {
            Cipher cipher = createCipher();
            cipher.init(Cipher.ENCRYPT_MODE, sks, ivPS);
            return new CipherOutputStream(decryptedOut, cipher);
        }catch (Exception e){
            Timber.e(e, "Cannot encrypt video file");
            throw new CryptoException("Cannot encrypt video file ", e);
        }
    }

    /**
     * A new Cipher is made on each call because a Cipher holds per-stream state and is not meant
     * to be shared between threads; with CTR and no padding, output length equals input length.
     */
    private Cipher createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance("AES/CTR/NoPadding");
    }
}
