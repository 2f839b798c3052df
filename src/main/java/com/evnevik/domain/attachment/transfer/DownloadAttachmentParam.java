/*
 * Immutable bundle of the inputs one attachment download needs: the encrypted media content, the
 * attachment type, a progress callback taking Long values, and whether the result is also exported
 * afterwards. The two- and three-argument constructors route through the masked constructor, which
 * fills in the shared no-op callback and a false save flag for the bits set in its mask. It then
 * hands off to the four-argument constructor that stores the fields.
 */
package com.evnevik.domain.attachment.transfer;

import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.domain.messaging.attachment.EncryptedMediaContent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import rx.functions.Action1;

public final class DownloadAttachmentParam {
  private final EncryptedMediaContent content;
  private final AttachmentType attachmentType;
  /**
   * Receives progress values as Long; built through the two-argument constructor it is the shared
   * no-op instance, never null.
   */
  private final Action1<Long> onProgressUpdate;
  private final boolean saveAfterDownload;

  public DownloadAttachmentParam(EncryptedMediaContent encryptedMediaContent,
                                 AttachmentType attachmentType,
                                 Action1<Long> onProgressUpdate,
                                 boolean saveAfterDownload) {
    this.content = encryptedMediaContent;
    this.attachmentType = attachmentType;
    this.onProgressUpdate = onProgressUpdate;
    this.saveAfterDownload = saveAfterDownload;
  }

  public EncryptedMediaContent getContent() {
    return this.content;
  }

  public AttachmentType getAttachmentType() {
    return this.attachmentType;
  }

  // Default-argument form: bit 4 picks the no-op progress callback, bit 8 turns saving off.
  public DownloadAttachmentParam(EncryptedMediaContent content, AttachmentType attachmentType, Action1 onProgressUpdate,
                                 boolean saveAfterDownload, int defaults, DefaultConstructorMarker marker) {
    this(content, attachmentType,
        (defaults & 4) != 0 ? (Action1) NoOpProgressUpdate.INSTANCE : onProgressUpdate,
        (defaults & 8) != 0 ? false : saveAfterDownload);
  }

  public Action1<Long> getOnProgressUpdate() {
    return this.onProgressUpdate;
  }

  public boolean isSaveAfterDownload() {
    return this.saveAfterDownload;
  }

  public DownloadAttachmentParam(EncryptedMediaContent content, AttachmentType attachmentType) {
    // Mask 12 sets bits 4 and 8, so the null callback becomes the no-op instance and saving is
    // off.
    this(content, attachmentType, null, false, 12, null);
  }

  public DownloadAttachmentParam(EncryptedMediaContent content, AttachmentType attachmentType,
                                 Action1<Long> onProgressUpdate) {
    // Mask 8 sets only bit 8: the given callback is kept exactly as passed, null included, and
    // saving is off.
    this(content, attachmentType, onProgressUpdate, false, 8, null);
  }
}
