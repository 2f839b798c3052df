/*
 * Resolves the app's log file path under the private files folder, and packs that folder into a
 * zip in the cache folder that is handed out as a FileProvider content Uri. getLogFilePath and
 * zipLogsAndGetZipUri both go through logDirectory, so the file the log writer appends to is the
 * one that gets zipped. Each zip call rewrites the same cache file, because FileOutputStream
 * truncates it.
 */
package com.evnevik.util.logging;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.inject.Inject;

/**
 * Keeps the log in files/logs/app.log; the zip for feedback goes to the cache folder, which the
 * app's FileProvider shares.
 */
public class FileLogPathResolver implements LogFilePathProvider {

    static final String LOG_DIRECTORY = "logs";
    static final String LOG_FILE_NAME = "app.log";
    static final String ZIP_FILE_NAME = "logs.zip";

    private final Context context;

    @Inject
    public FileLogPathResolver(Context context) {
        // The application context is kept rather than the given one, so a resolver held by
        // injection does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public String getLogFilePath() {
        return new File(logDirectory(), LOG_FILE_NAME).getPath();
    }

    @Override
    public Uri zipLogsAndGetZipUri() {
        File zipFile = new File(context.getCacheDir(), ZIP_FILE_NAME);
        try {
            zipDirectory(logDirectory(), zipFile);
        } catch (IOException e) {
            // IOException is checked and the interface method declares none, so it is rethrown
            // unchecked; the caller gets the failure instead of a Uri.
            throw new UncheckedIOException("Cannot zip the logs", e);
        }
        // The authority is the package name plus ".fileprovider", and it must match the provider
        // the app declares; getUriForFile throws IllegalArgumentException if it does not, or if
        // the cache file lies outside the paths that provider shares.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", zipFile);
    }

    File logDirectory() {
        return new File(context.getFilesDir(), LOG_DIRECTORY);
    }

    /**
     * Every file of the folder becomes one entry; a missing folder gives an empty zip.
     */
    static void zipDirectory(File directory, File zipFile) throws IOException {
        // listFiles gives null for a missing or unreadable folder; the stream below is still
        // opened and closed in that case, so a valid empty zip is always written.
        File[] files = directory.listFiles();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            if (files == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            for (File file : files) {
                // Subfolders are skipped rather than recursed into, so only files at the top level
                // of the log folder reach the zip.
                if (!file.isFile()) {
                    continue;
                }
                // Entries are named by file name alone, so the zip is flat.
                out.putNextEntry(new ZipEntry(file.getName()));
                try (InputStream in = new FileInputStream(file)) {
                    for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                }
                out.closeEntry();
            }
        }
    }
}
