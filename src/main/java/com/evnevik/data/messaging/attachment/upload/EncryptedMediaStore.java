/*
 * Copies picked media from content Uris into encrypted local files for later upload. Each public
 * method wraps its work in Completable.fromAction, so copying happens on subscription on the
 * subscriber's thread, and any thrown exception becomes the Completable's error. Paths come from
 * MediaPathResolver by attachment type and message id, and each store step first asks
 * MediaTypeChecker whether that type is already stored for the message, so repeating a call skips
 * files already written. Photos and videos store the thumbnail before the main file.
 */
package com.evnevik.data.messaging.attachment.upload;

import android.net.Uri;

import io.reactivex.Completable;

import com.evnevik.domain.conversations.models.MessageHeader;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.messaging.attachment.UriStreamOpener;
import com.evnevik.domain.message.upload.UriMediaRepository;
import com.evnevik.util.crypto.CryptoException;
import com.evnevik.util.files.ImageWriter;
import com.evnevik.util.files.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import timber.log.Timber;

public class EncryptedMediaStore implements UriMediaRepository {

    private final UriStreamOpener mediaSource;
    private final MediaPathResolver fileLocator;
    private final MediaTypeChecker mediaRepository;
    private final MediaCipher encryptor;
    private final ImageWriter thumbnailCompressor;

    public EncryptedMediaStore(UriStreamOpener mediaSource, MediaPathResolver fileLocator, MediaTypeChecker mediaRepository,
                               MediaCipher encryptor, ImageWriter thumbnailCompressor) {
        this.mediaSource = mediaSource;
        this.fileLocator = fileLocator;
        this.mediaRepository = mediaRepository;
        this.encryptor = encryptor;
        this.thumbnailCompressor = thumbnailCompressor;
    }

    @Override
    public Completable sendMedia(final Uri uri, final MessageHeader header) {
        return Completable.fromAction(() -> {
            storeImageWithThumbnail(uri, header);
        });
    }

    @Override
    public Completable sendMediaWithThumbnail(final Uri videoUri, final Uri thumbnailUri,
                                     final MessageHeader header) {
        return Completable.fromAction(() -> {
            storeVideoWithThumbnail(thumbnailUri, header, videoUri);
        });
    }

    @Override
    public Completable saveMedia(final Uri uri, final MessageHeader header) {
        return Completable.fromAction(() -> {
            storeDocument(uri, header);
        });
    }

    private void storeImageWithThumbnail(Uri imageUri, MessageHeader header) throws Exception {
        // The same Uri feeds both steps; 160 is the resolution given to the thumbnail writer here,
        // while video thumbnails get Integer.MAX_VALUE. A thumbnail failure does not stop the
        // photo from being stored.
        storeThumbnail(imageUri, header, 160);
        storePhoto(imageUri, header);
    }

    private void storeVideoWithThumbnail(Uri thumbnailUri, MessageHeader header, Uri videoUri) throws Exception {
        storeThumbnail(thumbnailUri, header, Integer.MAX_VALUE);
        storeVideo(videoUri, header);
    }

    private void storeDocument(Uri documentUri, MessageHeader header) throws Exception {
        storeFile(documentUri, header, AttachmentType.DOCUMENT);
    }

    /**
     * Encrypts the source into the resolved path with the message's key. On any copy failure the
     * partial file is deleted and the error rethrown as IOException; the stream is closed in
     * finally either way. An existing file of that type makes the call a no-op.
     */
    private void storeFile(Uri imageUri, MessageHeader header, AttachmentType attachmentType) throws IOException, CryptoException {
        if (mediaRepository.isOfType(attachmentType, header.getId()))
            return;
        String imagePath = fileLocator.resolvePath(attachmentType, header.getId());
        OutputStream imageStream = encryptor.encryptOutput(new FileOutputStream(imagePath), header.getEncryptionKey());
        try {
            int bytesCopied = StreamUtils.copy(mediaSource.openStream(imageUri), imageStream);
            Timber.d("Copied input stream to the encrypted localization, bytes %d", bytesCopied);
        } catch (Exception e) {
            Timber.e(e, "Could not encrypt full resolution image, removing file");
            deleteFile(imagePath);
            throw new IOException(e);
        } finally {
            imageStream.close();
        }
    }

    /**
     * Same steps as storeFile for VIDEO, except the output goes through the cipher's
     * wrapUploadOutput instead of encryptOutput.
     */
    private void storeVideo(Uri imageUri, MessageHeader header) throws IOException, CryptoException {
        if (mediaRepository.isOfType(AttachmentType.VIDEO, header.getId()))
            return;
        String imagePath = fileLocator.resolvePath(AttachmentType.VIDEO, header.getId());
        OutputStream imageStream = encryptor.wrapUploadOutput(new FileOutputStream(imagePath), header.getEncryptionKey());
        try {
            int bytesCopied = StreamUtils.copy(mediaSource.openStream(imageUri), imageStream);
            Timber.d("Copied input stream to the encrypted localization, bytes %d", bytesCopied);
        } catch (Exception e) {
            Timber.e(e, "Could not encrypt full resolution image, removing file");
            deleteFile(imagePath);
            throw new IOException(e);
        } finally {
            imageStream.close();
        }
    }

    /**
     * Same steps as storeFile with the type fixed to PHOTO.
     */
    private void storePhoto(Uri imageUri, MessageHeader header) throws CryptoException, IOException {
        if (mediaRepository.isOfType(AttachmentType.PHOTO, header.getId()))
            return;
        String imagePath = fileLocator.resolvePath(AttachmentType.PHOTO, header.getId());
        OutputStream imageStream = encryptor.encryptOutput(new FileOutputStream(imagePath), header.getEncryptionKey());
        try {
            int bytesCopied = StreamUtils.copy(mediaSource.openStream(imageUri), imageStream);
            Timber.d("Copied input stream to the encrypted localization, bytes %d", bytesCopied);
        } catch (Exception e) {
            Timber.e(e, "Could not encrypt full resolution image, removing file");
            deleteFile(imagePath);
            throw new IOException(e);
        } finally {
            imageStream.close();
        }
    }

    /**
     * Unlike the other store methods, a failure here deletes the partial thumbnail and only logs;
     * the method returns normally, so callers go on to store the main file.
     */
    private void storeThumbnail(Uri imageUri, MessageHeader header, int resolution)
            throws CryptoException, IOException {
        if (mediaRepository.isOfType(AttachmentType.THUMBNAIL, header.getId()))
            return;
        String thumbnailPath = fileLocator.resolvePath(AttachmentType.THUMBNAIL, header.getId());
        OutputStream imageStream = encryptor.encryptOutput(new FileOutputStream(thumbnailPath), header.getEncryptionKey());
        try {
            thumbnailCompressor.writeToStream(imageUri, imageStream, resolution);
        } catch (Exception e) {
            Timber.e(e, "Could not encrypt thumbnail image, removing file");
            deleteFile(thumbnailPath);
        } finally {
            imageStream.close();
        }
    }

    /**
     * A missing file is ignored; the delete result is only logged, never checked.
     */
    private void deleteFile(String localizationPath) {
        File file = new File(localizationPath);
        if (file.exists()) {
            boolean deleted = file.delete();
            Timber.i("Deleted file with result %b", deleted);
        }
    }
}
