/*
 * Turns an encrypted attachment into a plain file on disk and optionally exports a copy. The work
 * runs once per subscription and emits a single Boolean: false when the content is not media or
 * the cipher or file-open step fails, true otherwise. The path resolver supplies both the
 * encrypted source path and the decrypted target path. When the type checker accepts the
 * attachment type, name and message id, decoding is skipped and only the optional export runs.
 * Export reads the decrypted path, so it runs only after that file is in place.
 */
package com.evnevik.domain.attachment.transfer;

import io.reactivex.Observable;

import com.evnevik.domain.UseCase;
import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.EncryptedMediaContent;
import com.evnevik.domain.messaging.attachment.MediaCipher;
import com.evnevik.domain.messaging.attachment.MediaPathResolver;
import com.evnevik.domain.messaging.attachment.MediaTypeChecker;
import com.evnevik.domain.conversations.models.CipherParams;
import com.evnevik.domain.scheduling.SchedulerProvider;
import com.evnevik.util.FileUtils;
import com.evnevik.util.crypto.CryptoException;
import rx.functions.Action1;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import timber.log.Timber;

public class DownloadAttachmentUseCase
    extends UseCase<DownloadAttachmentParam, Boolean> {

  private final MediaPathResolver pathResolver;
  private final MediaTypeChecker mediaTypeChecker;
  private final MediaCipher decryptor;

  public DownloadAttachmentUseCase(
      SchedulerProvider schedulerProvider,
      MediaPathResolver pathResolver,
      MediaTypeChecker mediaTypeChecker,
      MediaCipher decryptor
  ) {
    super(schedulerProvider);
    this.pathResolver = pathResolver;
    this.mediaTypeChecker = mediaTypeChecker;
    this.decryptor = decryptor;
  }

  @Override
  protected Observable<Boolean> buildObservable(DownloadAttachmentParam param) {
    // fromCallable defers the file work until subscription, and an exception thrown inside becomes
    // onError rather than escaping here.
    return Observable.fromCallable(() -> downloadAttachment(param));
  }

  private Boolean downloadAttachment(DownloadAttachmentParam param) throws Exception {
    return downloadToFile(
        param.getContent(),
        param.getAttachmentType(),
        param.getOnProgressUpdate(),
        param.isSaveAfterDownload()
    );
  }

  private boolean downloadToFile(
      EncryptedMediaContent content,
      AttachmentType attachmentType,
      Action1<Long> onProgressUpdate,
      Boolean saveAfterDownload
  ) {

    // Non-media content returns false before any path is resolved or any file is touched.
    if (!content.getMediaType().isMedia()) {
      Timber.e("Message has not downloadable attachment %s", content);
      return false;
    }

    final String messageId = content.getMessageId();
    final String contentName = content.getContent();
    final CipherParams cipherParams = content.getMediaEncryptionKey();

    String encryptedMediaPath = pathResolver.resolvePath(
        attachmentType,
        messageId);
    String decryptedMediaPath = pathResolver.resolvePathWithSuffix(
        attachmentType,
        contentName,
        messageId
    );

    // When the checker accepts this attachment, the existing decrypted path is used as is and no
    // stream is opened.
    if (mediaTypeChecker.isOfTypeAndMime(attachmentType, contentName, messageId)) {
      if(saveAfterDownload) {
        exportFile(decryptedMediaPath, contentName, attachmentType, messageId);
      }
      return true;
    }

    try {
      // A missing encrypted file throws FileNotFoundException here, which the outer catch turns
      // into false.
      FileInputStream inputStream = new FileInputStream(encryptedMediaPath);
      InputStream decryptedInputStream;
      try {
        decryptedInputStream =
            attachmentType == AttachmentType.VIDEO ?
                decryptor.encryptInput(inputStream, cipherParams) :
                decryptor.decryptInput(inputStream, cipherParams);
      } catch (CryptoException exception) {
        // If building the cipher stream fails, the raw stream is closed before rethrowing so its
        // file handle is released; a close failure is ignored so the original CryptoException is
        // the one reported.
        try {
          inputStream.close();
        } catch (IOException ignored) {
        }
        throw exception;
      }

      // Progress values go to the param's callback, which is the no-op instance unless the caller
      // supplied one.
      FileUtils.INSTANCE.copyStreamWithProgress(
          decryptedInputStream,
          new File(decryptedMediaPath),
          onProgressUpdate
      );
    } catch (CryptoException | FileNotFoundException exception) {
      // Only crypto and missing-file failures map to false; other runtime exceptions propagate out
      // of fromCallable as an error.
      Timber.e(exception, "Could not decrypt attachment");
      return false;
    }

    // Export happens only after the copy has finished, so the exported file is the fully written
    // one.
    if(saveAfterDownload) {
      exportFile(decryptedMediaPath, contentName, attachmentType, messageId);
    }

    return true;
  }

  private void exportFile(
      String sourcePath,
      String name,
      AttachmentType attachmentType,
      String messageId
  ) {
    String fileName = name;
    // A null or empty name falls back to the message id; image types add a .jpg extension, e.g.
    // message id m1 with PHOTO becomes m1.jpg, and with any other type just m1.
    if (fileName == null || fileName.isEmpty()) {
      switch (attachmentType) {
        case AVATAR:
        case THUMBNAIL:
        case PHOTO: {
          fileName = messageId + ".jpg";
        }
        break;
        default: {
          fileName = messageId;
        }
        break;
      }
    }

    FileUtils.INSTANCE.copyToDownloads(
        new File(sourcePath),
        fileName
    );
  }
}
