package com.evnevik.mvp.player.video.datasource;

import com.google.android.exoplayer2.j.d_2;
import com.google.android.exoplayer2.j.i;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every source created here shares one Cipher instance. Each open re-initialises that cipher, so
 * only one source should read at a time.
 */
public class EncryptedFileDataSourceFactory implements d_2.a_2 {

    private final i<? super d_2> listener;
    private final Cipher cipher;
    private final SecretKeySpec secretKey;
    private final IvParameterSpec iv;

    public EncryptedFileDataSourceFactory(Cipher cipher,
                                          SecretKeySpec secretKey,
                                          IvParameterSpec iv,
                                          i<? super d_2> listener) {
        this.cipher = cipher;
        this.secretKey = secretKey;
        this.iv = iv;
        this.listener = listener;
    }

    @Override
    public d_2 a() {
        return createFileDataSource();
    }

    /**
     * This returns a new source on each call. Every source gets the same cipher, key, IV and
     * listener.
     */
    public EncryptedFileDataSource createFileDataSource() {
        return new EncryptedFileDataSource(cipher, secretKey, iv, listener);
    }
}
