/*
 * Produces EncryptedFileDataSource instances for ExoPlayer, giving each one the same Cipher, key,
 * IV and listener objects, so all sources from one factory share a single Cipher's state.
 * createDataSource delegates to createFileDataSource, which returns the concrete type.
 */
package com.evnevik.mvp.player.video.datasource;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedFileDataSourceFactory implements DataSource.Factory {

    /**
     * Typed against DataSource, which also satisfies the data source's narrower listener
     * parameter.
     */
    private final TransferListener<? super DataSource> listener;
    private final Cipher cipher;
    private final SecretKeySpec secretKey;
    private final IvParameterSpec iv;

    public EncryptedFileDataSourceFactory(Cipher cipher,
                                          SecretKeySpec secretKey,
                                          IvParameterSpec iv,
                                          TransferListener<? super DataSource> listener) {
        this.cipher = cipher;
        this.secretKey = secretKey;
        this.iv = iv;
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        return createFileDataSource();
    }

    public EncryptedFileDataSource createFileDataSource() {
        return new EncryptedFileDataSource(cipher, secretKey, iv, listener);
    }
}
