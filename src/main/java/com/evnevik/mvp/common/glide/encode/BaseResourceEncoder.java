package com.evnevik.mvp.common.glide.encode;

import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.crypto.Base64Codec;
import com.evnevik.util.crypto.AesGcmCipher;
import com.evnevik.util.crypto.CryptoException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base of the disk-cache encoders: cache files are written and read through AES-GCM with the
 * storage credentials (Base64 key and IV), so no decoded image lands on disk in plain form.
 */
public abstract class BaseResourceEncoder {

    protected OutputStream openEncryptedOutputStream(CipherParams key, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            return AesGcmCipher.instance.encryptStream(out,
                    Base64Codec.instance.decodeBytes(key.getIv()), Base64Codec.instance.decodeBytes(key.getKey()));
        } catch (CryptoException e) {
            out.close();
            throw new IOException(e);
        }
    }

    /**
     * Counterpart of openEncryptedOutputStream, for the decoders that read the cache back.
     */
    public static InputStream openDecryptedInputStream(CipherParams key, File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return AesGcmCipher.instance.decryptStream(in,
                    Base64Codec.instance.decodeBytes(key.getIv()), Base64Codec.instance.decodeBytes(key.getKey()));
        } catch (CryptoException e) {
            in.close();
            throw new IOException(e);
        }
    }
}
