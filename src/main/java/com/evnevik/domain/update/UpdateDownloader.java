/*
 * Starts a download that yields a long reference id, then checks completion by that id.
 */
package com.evnevik.domain.update;

public interface UpdateDownloader {

    long enqueueDownload();

    boolean isDownloadComplete(long downloadReferenceId);

}
