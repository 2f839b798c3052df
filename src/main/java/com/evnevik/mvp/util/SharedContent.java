/*
 * Holds an attachment type and a uri string taken from an intent's clip data, and is Serializable.
 * The companion reads the first MIME type and the first clip item. An instance is valid only when
 * both were found and the uri is not blank. A shared EMPTY instance with both fields null stands
 * for no shared content.
 */
package com.evnevik.mvp.util;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;

import com.evnevik.domain.messaging.attachment.AttachmentType;
import com.evnevik.mvp.navigation.MimeTypeMapper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.io.Serializable;

public final class SharedContent implements Serializable {

  public final static Companion Companion = new Companion(null);

  /**
   * Mask 3 sets both bits, so both fields end up null whatever arguments are passed.
   */
  private static final SharedContent EMPTY = new SharedContent((AttachmentType) null, (String) null, 3, (DefaultConstructorMarker) null);

  private final AttachmentType type;
  private final String uri;

  public static final class Companion {

    public final SharedContent getEmpty() {
      return SharedContent.empty();
    }

    public final SharedContent fromIntent(Intent intent) {
      // With no ClipData, parseType returns null and parseUri returns null.
      ClipData cd = intent.getClipData();
      return new SharedContent(parseType(cd), parseUri(cd));
    }

    private final String parseUri(ClipData cd) {
      // The item count is checked but does not guard the read of the first item.
      if (cd != null && cd.getItemCount() > 0) {
      }
      Uri uri = null;
      if (cd != null) {
        ClipData.Item uriClip = cd.getItemAt(0);
        // Only the first item is read; any later items in the clip data are ignored.
        if (uriClip != null) {
          uri = uriClip.getUri();
        }
      }

      // A missing Uri stays null, so isValid() is false and getUri() returns null.
      return uri != null ? uri.toString() : null;
    }

    private Companion() {
    }

    /**
     * The marker argument is ignored; this only delegates to the private constructor so the static
     * Companion field can be built.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private final AttachmentType parseType(ClipData cd) {
      if (cd != null) {
        ClipDescription description = cd.getDescription();
        if (description != null && description.getMimeTypeCount() > 0) {
          MimeTypeMapper mimeTypeMapper = MimeTypeMapper.INSTANCE;
          // Only the first MIME type decides the attachment type, and the result of mediaTypeOf is
          // returned as is.
          String mimeType = description.getMimeType(0);
          return mimeTypeMapper.mediaTypeOf(mimeType);
        }
      }

      return null;
    }
  }
  public final AttachmentType getType() {
    return type;
  }

  public final boolean isValid() {
    // For example, a uri of three spaces with a known type is still invalid, as is any instance
    // built by the no-argument constructor.
    return null != type && null != uri && !StringsKt.isBlank((CharSequence) uri);
  }

  public final Uri getUri() {
    // Parses the stored string again on each call.
    return uri != null ? Uri.parse(uri) : null;
  }

  public SharedContent(AttachmentType type, String uri) {
    this.type = type;
    this.uri = uri;
  }

  // Bit 1 of mask leaves the type unset, bit 2 leaves the uri unset.
  public SharedContent(AttachmentType type,
      String uri, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? (AttachmentType)null : type, (mask & 2) != 0 ? (String)null : uri);
  }

  public SharedContent() {
    this(null, (String) null, 3, null);
  }

  public static final SharedContent empty() {
    return EMPTY;
  }

  public static final SharedContent fromIntent(Intent intent) {
    return Companion.fromIntent(intent);
  }
}
