package com.evnevik.util.logging;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * Appends every log line to the app's log file, the one the feedback screen zips and sends.
 */
public class LogTree extends Timber.DebugTree {

    private final File logFile;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public LogTree(Context context) {
        this.logFile = new File(new FileLogPathResolver(context).getLogFilePath());
    }

    @Override
    protected synchronized void log(int priority, String tag, String message, Throwable t) {
        File directory = logFile.getParentFile();
        if (directory != null && !directory.isDirectory()) {
            directory.mkdirs();
        }
        try (PrintWriter writer = new PrintWriter(new FileWriter(logFile, true))) {
            // The message already holds the stack trace of t (Timber appends it).
            writer.println(timeFormat.format(new Date()) + ' ' + levelLetter(priority) + '/' + tag + ": " + message);
        } catch (IOException e) {
            // Logging must never break the app; the line only goes to logcat then.
            Log.w("LogTree", "Cannot write the log file", e);
        }
    }

    private static char levelLetter(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return 'V';
            case Log.DEBUG:
                return 'D';
            case Log.INFO:
                return 'I';
            case Log.WARN:
                return 'W';
            case Log.ERROR:
                return 'E';
            default:
                return 'A';
        }
    }
}
