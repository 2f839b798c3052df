/*
 * Hands Glide a decrypted input stream for each EncryptedImageStreamModel. The factory builds a
 * loader around a media cipher, and the loader pairs each model with a fetcher. The fetcher opens
 * the model's file and wraps it in the cipher with the model's own key. It keeps the decrypted
 * stream in a field so that cleanup can close it after Glide has read it.
 */
package com.evnevik.mvp.common.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.evnevik.domain.messaging.attachment.MediaCipher;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads an encrypted photo or thumbnail (EncryptedImageStreamModel) as the decrypted stream of its
 * file, through the media cipher and the model's own key.
 */
public final class ImageModelLoader implements ModelLoader<EncryptedImageStreamModel, InputStream> {

    private final MediaCipher mediaCipher;

    public ImageModelLoader(MediaCipher mediaCipher) {
        this.mediaCipher = mediaCipher;
    }

    @Override
    public LoadData<InputStream> buildLoadData(EncryptedImageStreamModel model, int width, int height, Options options) {
        // The model itself is the cache key, so models that compare equal share cached results.
        // Width and height play no part here, because the whole file is always streamed.
        return new LoadData<>(model, new EncryptedFileFetcher(model, mediaCipher));
    }

    @Override
    public boolean handles(EncryptedImageStreamModel model) {
        // Every model of this type is accepted.
        return true;
    }

    private static final class EncryptedFileFetcher implements DataFetcher<InputStream> {
        private final EncryptedImageStreamModel model;
        private final MediaCipher mediaCipher;
        /**
         * Set only after decryptInput returns, so null means decryption never produced a stream.
         */
        private InputStream stream;

        EncryptedFileFetcher(EncryptedImageStreamModel model, MediaCipher mediaCipher) {
            this.model = model;
            this.mediaCipher = mediaCipher;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            FileInputStream fileStream = null;
            try {
                fileStream = new FileInputStream(model.getPath());
                stream = mediaCipher.decryptInput(fileStream, model.getEncryptionKey());
                callback.onDataReady(stream);
            } catch (Exception e) {
                // If opening the file failed, fileStream is null and nothing is open. If
                // decryptInput threw, stream is still null and the raw file stream would stay
                // open, so it is closed here before the failure is reported.
                if (stream == null && fileStream != null) {
                    try {
                        fileStream.close();
                    } catch (IOException closeError) {
                        timber.log.Timber.w(closeError, "Cannot close image file stream");
                    }
                }
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            // Closes the decrypted stream that was handed to the callback; there is nothing to do
            // when loading failed before it was created.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    timber.log.Timber.w(e, "Cannot close image stream");
                }
            }
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // Reports the bytes as coming from the device rather than from a remote download.
            return DataSource.LOCAL;
        }
    }

    /**
     * Registered by GlideConfigModule for EncryptedImageStreamModel.
     */
    public static final class ImageModelLoaderFactory implements ModelLoaderFactory<EncryptedImageStreamModel, InputStream> {
        private final MediaCipher mediaCipher;

        public ImageModelLoaderFactory(MediaCipher mediaCipher) {
            this.mediaCipher = mediaCipher;
        }

        @Override
        public ModelLoader<EncryptedImageStreamModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new ImageModelLoader(mediaCipher);
        }

        @Override
        public void teardown() {
        }
    }
}
