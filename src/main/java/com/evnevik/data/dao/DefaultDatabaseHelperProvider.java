/*
 * Builds a new MigrationOpenHelper for each requested database name and hands every helper the
 * same context and callback list. As a result, each database gets the same versioned migration
 * path and the same create and cleanup hooks.
 */
package com.evnevik.data.dao;

import android.content.Context;

import java.util.List;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class DefaultDatabaseHelperProvider implements DatabaseHelperProvider {

    private final Context context;
    private final List<DatabaseCallbacks> callbacks;

    public DefaultDatabaseHelperProvider(Context context, List<DatabaseCallbacks> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public DatabaseOpenHelper createOpenHelper(String databaseName) {
        return new MigrationOpenHelper(context, databaseName, callbacks);
    }
    
}
