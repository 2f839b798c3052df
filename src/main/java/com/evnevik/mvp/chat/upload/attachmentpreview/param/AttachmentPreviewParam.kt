/*
 * Holds the preview screen's input. The type is a var because the presenter overwrites it after
 * the thumbnail lookup.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview.param

import android.net.Uri
import com.evnevik.domain.attachment.AttachmentType
import org.parceler.Parcel

@Parcel
data class AttachmentPreviewParam(
        var attachmentPreviewType: AttachmentType,
        val attachmentUri: Uri,
        val addresseeName: String
)
