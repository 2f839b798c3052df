/*
 * Queues an APK download from the server's update URL with the system DownloadManager and later
 * checks it by the id that enqueueDownload returns, so enqueueDownload must run first. The manager
 * is looked up once, when the object is built, from the given context.
 */
package com.evnevik.data.update

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import com.tungsten.app.R
import com.evnevik.domain.update.UpdateDownloader
import com.evnevik.util.ServerEndpoints
import com.evnevik.util.android.ResourceProvider
import timber.log.Timber

class AppUpdateDownloader(
        context: Context,
        private val resourcesProvider: ResourceProvider,
        private val urlProvider: ServerEndpoints
) : UpdateDownloader {

    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    override fun enqueueDownload(): Long {
        val request = DownloadManager.Request(Uri.parse(urlProvider.getApkDownloadUrl()))
        // Wi-Fi and mobile data are both allowed, but the next line blocks the download while
        // roaming.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        request.setAllowedOverRoaming(false)
        request.setTitle(resourcesProvider.getString(R.string.update__notification_title))
        request.setVisibleInDownloadsUi(true)
        // The system notification appears only when the download finishes, not while it runs.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION)
        // The package-archive MIME type marks the finished file as an installable APK.
        request.setMimeType("application/vnd.android.package-archive")
        val downloadId = downloadManager.enqueue(request)

        Timber.d("downloading %d", downloadId)
        return downloadId
    }

    /**
     * Returns false when the query gives no cursor or no row for the id, for example an id the
     * manager does not know.
     */
    override fun isDownloadComplete(downloadId: Long): Boolean {
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor = downloadManager.query(query)

        var isComplete = false
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                // paused, pending and running downloads are reported as true
                isComplete = status == DownloadManager.STATUS_PAUSED
                        || status == DownloadManager.STATUS_PENDING
                        || status == DownloadManager.STATUS_RUNNING
            }
            // The cursor is closed whether or not a row was found.
            cursor.close()
        }
        return isComplete
    }
}
