/*
 * Gives callers an encrypted writable greenDAO database and a task that deletes it, with
 * subclasses choosing only the database name. Both the open path and the removal task use the same
 * name from getDatabaseName, so they always target one file.
 */
package com.evnevik.data.dao;

import android.content.Context;

import com.evnevik.domain.sync.Task;

import com.evnevik.data.security.KeyProvider;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class BaseDatabaseSource implements DatabaseSource {

    private final Context context;
    private final DatabaseHelperProvider databaseHelperProvider;
    private final KeyProvider databaseKeyProvider;

    public BaseDatabaseSource(Context context, DatabaseHelperProvider databaseHelperProvider, KeyProvider databaseKeyProvider) {
        this.context = context;
        this.databaseHelperProvider = databaseHelperProvider;
        this.databaseKeyProvider = databaseKeyProvider;
    }

    public abstract String getDatabaseName();

    @Override
    public Database getWritableDatabase() {
        // Asks the provider for a helper on every call, then opens it with the key supplied by the
        // key provider.
        DatabaseOpenHelper helper = databaseHelperProvider.createOpenHelper(getDatabaseName());
        return helper.getEncryptedWritableDb(databaseKeyProvider.getKey());
    }

    @Override
    public Task getCleanupHelper() {
        return DatabaseCleanupHelper.removeDatabase(context, getDatabaseName());
    }
}
