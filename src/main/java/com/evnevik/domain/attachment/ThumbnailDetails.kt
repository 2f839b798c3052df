package com.evnevik.domain.attachment

/**
 * What the attachment preview shows: the thumbnail's uri, the kind of attachment it turned out to
 * be and, for files, the file name.
 */
data class ThumbnailDetails(
        val pathToThumbnail: String,
        val attachmentPreviewType: AttachmentType,
        val fileName: String? = null
)
