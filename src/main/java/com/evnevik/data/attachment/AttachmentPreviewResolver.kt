/*
 * Builds a ThumbnailDetails preview for an attached Uri: images use the Uri itself, videos get a
 * generated thumbnail file, and anything else gets a bundled icon plus its name. mapItem is the
 * single entry point. It classifies the Uri by MIME type and sends it to the video or file branch,
 * and any exception on the way becomes the unknown-file icon. Video previews resolve a filesystem
 * path from document, content or file Uris, extract a mini thumbnail and save it as a PNG; if
 * there is no path or no bitmap, they fall back to the file preview. Every metadata lookup goes
 * through queryColumn, which reads one column from the first row of a query.
 */
package com.evnevik.data.attachment

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.tungsten.app.R
import com.evnevik.domain.attachment.AttachmentType
import com.evnevik.domain.attachment.ThumbnailDetails
import com.evnevik.util.FileUtils
import com.evnevik.util.PathUtils
import timber.log.Timber
import java.io.File

class AttachmentPreviewResolver(private val context: Context): MediaItemMapper {

    override fun mapItem(attachmentPreviewType: AttachmentType, uri: Uri): ThumbnailDetails {
        return try {
            when {
                isImage(attachmentPreviewType, uri) -> ThumbnailDetails(uri.toString(), AttachmentType.PHOTO)
                isVideo(uri) -> createVideoPreview(uri)
                else -> createFilePreview(uri)
            }
        } catch (e: Exception) {
            // Logs the failure and returns the generic icon as a FILE preview, without passing a
            // file name.
            Timber.e(e)
            ThumbnailDetails(
                    getResourceUri(R.drawable.ic_file_unknown),
                    AttachmentType.FILE)
        }
    }

    private fun createVideoPreview(uri: Uri): ThumbnailDetails {
        // A null path is passed on as an empty string so createVideoThumbnail can still be called.
        // A null path comes from an unrecognised scheme or authority, or a non-primary storage
        // volume. The path != null check below still sends such Uris to the file preview, whatever
        // the bitmap is.
        val path = getFilePath(uri, context)
        val thumbnail: Bitmap? =
                ThumbnailUtils.createVideoThumbnail(
                        path.orEmpty(),
                        MediaStore.Images.Thumbnails.MINI_KIND)
        // Both values must be present. A missing path or a null bitmap drops to the icon preview,
        // so the video still gets a file name.
        return if (path != null && thumbnail != null) {
            // Each video thumbnail is written to its own file in filesDir.
            val saveUri = saveThumbnail(thumbnail, context).toString()
            ThumbnailDetails(saveUri, AttachmentType.VIDEO)
        } else {
            Timber.e( "Couldn't find thumbnail path for video")
            createFilePreview(uri)
        }
    }

    private fun createFilePreview(uri: Uri): ThumbnailDetails {
        // The icon comes from a MIME_TYPE column query and the name from getFileName, so a content
        // Uri costs two resolver queries here.
        return ThumbnailDetails(getFileIconUri(uri), AttachmentType.FILE, getFileName(uri, context))
    }

    private fun getFileName(uri: Uri, context: Context): String {
        return when (uri.scheme) {
            "file" -> uri.lastPathSegment.orEmpty()
            "content" -> getDisplayName(uri, context)
            else -> "".also {
                Timber.e("Couldn't find file name")
            }
        }
    }

    private fun isVideo(uri: Uri): Boolean {
        return getContentType(uri).startsWith("video/")
    }

    /**
     * A caller-supplied PHOTO type wins without a resolver lookup. Otherwise the resolver's MIME
     * type decides: image/png counts as an image, while application/pdf does not.
     */
    private fun isImage(attachmentType: AttachmentType, uri: Uri): Boolean {
        return if (attachmentType == AttachmentType.PHOTO) {
            true
        } else getContentType(uri).startsWith("image/")
    }

    private fun saveThumbnail(thumbnail: Bitmap, context: Context): Uri {
        // The PNG is written to app-private filesDir, and the caller receives a file-scheme Uri
        // pointing at it.
        val fileName = PathUtils.joinPath(context.filesDir.absolutePath, "temp_thumbnail_${System.nanoTime()}.png")
        val file = File(fileName)
        FileUtils.INSTANCE.saveBitmap(thumbnail, file)
        return Uri.fromFile(file)
    }

    private fun getContentType(uri: Uri): String {
        // Throws when the resolver has no type for the Uri; mapItem's catch block handles that
        // case.
        return context.contentResolver.getType(uri)!!
    }

    private fun getFileIconUri(uri: Uri): String {
        // Only exact string matches pick a specific icon. A null column value becomes an empty
        // string and, like any unlisted type such as application/zip, falls back to the unknown
        // icon.
        val mimeType = getMimeType(uri, context)
        return getResourceUri(
                when (mimeType) {
                    MIME_PDF -> R.drawable.pdf
                    MIME_XLS -> R.drawable.xls
                    MIME_DOC -> R.drawable.doc
                    else -> R.drawable.ic_file_unknown
                })
    }

    private fun getResourceUri(resId: Int): String {
        val res = context.resources
        return ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + res.getResourcePackageName(resId) +
                '/'.toString() + res.getResourceTypeName(resId) +
                '/'.toString() + res.getResourceEntryName(resId)
    }

    /**
     * Document Uris are dispatched by provider authority, other content Uris read the data column
     * directly, and file Uris use their own path. A document Uri from any other authority, or any
     * other scheme, gives null.
     */
    private fun getFilePath(uri: Uri, context: Context): String? {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            when {
                isExternalStorageDocument(uri) -> {
                    return getExternalStoragePath(uri)
                }
                // DownloadsProvider
                isDownloadsDocument(uri) -> {
                    return getDownloadsPath(uri, context)
                }

                // MediaProvider
                isMediaDocument(uri) -> {
                    return getMediaStorePath(uri, context)
                }

            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {

            return getDataPath(uri, context, null, null)

        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }

        return null
    }

    private fun getExternalStoragePath(uri: Uri): String? {
        val docId = DocumentsContract.getDocumentId(uri)
        // Document ids here take the form volume:relative/path, and only the primary volume is
        // mapped. For example, primary:Movies/clip.mp4 becomes <external storage
        // dir>/Movies/clip.mp4, while any other volume returns null.
        val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if ("primary".equals(split[0], ignoreCase = true)) {
            return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
        }
        return null
    }

    private fun getMediaStorePath(uri: Uri, context: Context): String {
        val docId = DocumentsContract.getDocumentId(uri)
        val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // The id prefix picks the MediaStore table and the part after the colon becomes the bound
        // _id. For example, video:42 queries the video table for _id 42. Any prefix other than
        // image or video is treated as audio.
        val type = split[0]

        val contentUri: Uri = when (type) {
            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        val selection = "_id=?"
        val selectionArgs = arrayOf(split[1])

        return getDataPath(contentUri, context, selection, selectionArgs)
    }

    private fun getDownloadsPath(uri: Uri, context: Context): String {
        val docId = DocumentsContract.getDocumentId(uri)
        // The document id is parsed as a number and appended to the public downloads Uri. A
        // non-numeric id throws NumberFormatException, which mapItem's catch absorbs.
        val contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"),
                docId.toLong())

        return getDataPath(contentUri, context, null, null)
    }

    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return EXTERNAL_STORAGE_AUTHORITY == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return DOWNLOADS_AUTHORITY == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return MEDIA_AUTHORITY == uri.authority
    }

    /**
     * Callers get an empty string, never null, when no row or value is found, so the content and
     * provider branches of getFilePath never return null.
     */
    private fun getDataPath(
            uri: Uri,
            context: Context,
            selection: String?,
            selectionArgs: Array<String>?): String {
        return queryColumn(uri, context, DATA_PATH, selection, selectionArgs) ?: ""
    }

    private fun getMimeType(
            uri: Uri,
            context: Context): String {
        return queryColumn(uri, context, MIME_TYPE) ?: ""
    }

    private fun getDisplayName(
            uri: Uri,
            context: Context): String {
        return queryColumn(uri, context, DISPLAY_NAME) ?: ""
    }

    /**
     * Projects only the requested column and reads it from the first row. The cursor is closed on
     * every return path. A null cursor or a query with no rows gives null, and a null cell also
     * comes back as null.
     */
    private fun queryColumn(
            uri: Uri,
            context: Context,
            column: String,
            selection: String? = null,
            selectionArgs: Array<String>? = null): String? {
        var cursor: Cursor? = null
        val projection = arrayOf(column)
        cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            try {
                // Throws if the provider leaves out the column; the finally block still closes the
                // cursor before the exception propagates.
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            } finally {
                cursor.close()
            }
        }
        // Empty result: release the cursor as well
        cursor?.close()
        return null
    }

    /**
     * The authority strings identify the platform's document providers, and the three MIME
     * constants are the only types with their own icons.
     */
    companion object {
        private val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"
        private val DOWNLOADS_AUTHORITY = "com.android.providers.downloads.documents"
        private val MEDIA_AUTHORITY = "com.android.providers.media.documents"
        private val MIME_PDF = "application/pdf"
        private val MIME_XLS = "application/vnd.ms-excel"
        private val MIME_DOC = "application/msword"
        private val DATA_PATH = MediaStore.MediaColumns.DATA
        private val DISPLAY_NAME = OpenableColumns.DISPLAY_NAME
        private val MIME_TYPE = MediaStore.Files.FileColumns.MIME_TYPE
    }
}
