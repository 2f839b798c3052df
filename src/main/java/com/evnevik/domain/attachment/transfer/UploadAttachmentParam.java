/*
 * Value object for an upload: the target conversation id, the content Uri and an optional
 * thumbnail Uri. Equality and hashing cover all three fields, with two nulls counted as equal, so
 * params built from the same values compare equal and hash alike. The two-argument constructor
 * leaves the thumbnail null through the masked constructor.
 */
package com.evnevik.domain.attachment.transfer;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UploadAttachmentParam {

  private final String conversationId;
  private final Uri uri;
  private final Uri thumbnailUri;


  public UploadAttachmentParam(String conversationId, Uri uri, Uri thumbnailUri) {
    this.conversationId = conversationId;
    this.uri = uri;
    this.thumbnailUri = thumbnailUri;
  }

  public String getConversationId() {
    return this.conversationId;
  }

  public Uri getUri() {
    return this.uri;
  }

  // Default-argument form: bit 4 leaves the thumbnail out.
  public UploadAttachmentParam(String conversationId, Uri uri, Uri thumbnailUri, int defaults, DefaultConstructorMarker marker) {
    this(conversationId, uri, (defaults & 4) != 0 ? (Uri) null : thumbnailUri);
  }

  public final Uri getThumbnailUri() {
    return this.thumbnailUri;
  }

  public UploadAttachmentParam(String conversationId, Uri uri) {
    this(conversationId, uri, null, 4, null);
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof UploadAttachmentParam) {
        UploadAttachmentParam param = (UploadAttachmentParam) other;
        // Intrinsics.areEqual is null-safe, so two null fields count as a match.
        if (Intrinsics.areEqual(this.conversationId, param.conversationId) && Intrinsics.areEqual(this.uri, param.uri) && Intrinsics.areEqual(this.thumbnailUri, param.thumbnailUri)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * Combines field hashes with multiplier 31 and 0 for null fields: for hashes a, b, c the result
   * is (a*31 + b)*31 + c, e.g. 1, 2, 3 give (31 + 2)*31 + 3 = 1026.
   */
  public int hashCode() {
    String conversationId = this.conversationId;
    int thumbnailHash = 0;
    int fieldHash;
    if (conversationId != null) {
      fieldHash = conversationId.hashCode();
    } else {
      fieldHash = 0;
    }

    int result = (fieldHash + 0) * 31;
    Uri uri = this.uri;
    if (uri != null) {
      fieldHash = uri.hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    uri = this.thumbnailUri;
    if (uri != null) {
      thumbnailHash = uri.hashCode();
    }

    return result + thumbnailHash;
  }

  public String toString() {
    return "UploadAttachmentUseCaseParam(conversationId=" + this.conversationId + ", uri=" + this.uri + ", thumbnailUri=" + this.thumbnailUri + ")";
  }
}
