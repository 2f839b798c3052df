/*
 * Wraps an Android Context so callers can reach the app's private files directory.
 */
package com.evnevik.data.storage;

import android.content.Context;

import java.io.File;

public class AppFilesDir {
    private final Context context;

    public AppFilesDir(Context context) {
        this.context = context;
    }

    public File getFilesDirectory() {
        return context.getFilesDir();
    }
}
