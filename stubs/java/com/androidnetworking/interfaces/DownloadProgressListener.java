// Stand-in for Android Networking (com.androidnetworking), which Maven Central does not serve:
// told of a download's progress.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    /**
     * @param totalBytes -1 when the server gives no length
     */
    void onProgress(long bytesDownloaded, long totalBytes);
}
