package com.evnevik.util.logging;

import android.net.Uri;

/**
 * Where the app's log file lives, and a shareable zip of the logs for feedback.
 */
public interface LogFilePathProvider {

    String getLogFilePath();

    /**
     * Zips the log folder and returns a content Uri that other apps may read.
     */
    Uri zipLogsAndGetZipUri();
}
