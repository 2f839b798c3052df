/*
 * Deletes an app-private SQLite database by name, wrapped in an RxJava Completable, so the
 * deletion runs only when subscribed and a failed delete reaches the subscriber as an error.
 */
package com.evnevik.data.dao;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;
import io.reactivex.Completable;
import kotlin.Unit;

public final class DatabaseDeleter {

    public static Completable deleteDatabaseAsync(final Context appContext, final String databaseName) {
        return Completable.fromCallable((Callable<Object>) () -> DatabaseDeleter.deleteDatabaseOrThrow(appContext, databaseName));
    }

    private static Object deleteDatabaseOrThrow(final Context appContext, final String databaseName) throws Exception {
        boolean wipeSuccessful = appContext.deleteDatabase(databaseName);

        // A false result from Context.deleteDatabase becomes an IOException, so the Completable
        // signals onError instead of completing.
        if (!wipeSuccessful) throw new IOException(String.format("Cannot remove database: %s", databaseName));

        return Unit.INSTANCE;
    }
}
