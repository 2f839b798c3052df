package com.evnevik.data.dao;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DatabaseDeleter {

    /**
     * Nothing is deleted when this method returns; the Callable is handed to b() to run as its
     * body.
     */
    public static c.a.b_2 deleteDatabaseAsync(final Context appContext, final String databaseName) {
        return c.a.b_2.b((Callable<Object>) () -> DatabaseDeleter.deleteDatabaseOrThrow(appContext, databaseName));
    }

    /**
     * Context.deleteDatabase returns false when nothing was deleted, including when no database by
     * that name exists, so that case also ends in an IOException.
     */
    private static Object deleteDatabaseOrThrow(final Context appContext, final String databaseName) throws Exception {
        boolean wipeSuccessful = appContext.deleteDatabase(databaseName);

        if (!wipeSuccessful) throw new IOException(String.format("Cannot remove database: %s", databaseName));

        return com.j.a.f.c_2.a;
    }
}
