/*
 * Carries what the preview screen returns: the attachment type and Uri, an optional thumbnail Uri,
 * and the comment message.
 */
package com.evnevik.mvp.chat.upload.attachmentpreview.param

import android.net.Uri
import com.evnevik.domain.attachment.AttachmentType
import org.parceler.Parcel

@Parcel
data class ResultAttachmentPreviewParam(val attachmentPreviewType: AttachmentType,
                                        val attachmentUri: Uri,
                                        val thumbnailAttachmentUri: Uri?,
                                        val message: String)
