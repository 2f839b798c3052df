/*
 * Contract for turning an attachment type and its content uri into thumbnail details.
 */
package com.evnevik.data.attachment;

import android.net.Uri;

import com.evnevik.domain.attachment.AttachmentType;
import com.evnevik.domain.attachment.ThumbnailDetails;

public interface MediaItemMapper {
    ThumbnailDetails mapItem(AttachmentType attachmentType, Uri uri);
}
