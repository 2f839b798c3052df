package com.evnevik.data.dao;

import android.content.Context;

import com.evnevik.domain.sync.Task;

/**
 * Builds the task that removes a named database (BaseDatabaseSource.getCleanupHelper). The task
 * deletes on the calling thread and throws when the database cannot be removed.
 */
final class DatabaseCleanupHelper {

    private DatabaseCleanupHelper() {
    }

    static Task removeDatabase(Context context, String databaseName) {
        return () -> DatabaseDeleter.deleteDatabaseAsync(context, databaseName).blockingAwait();
    }
}
