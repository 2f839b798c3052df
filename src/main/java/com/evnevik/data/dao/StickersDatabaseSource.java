/*
 * Uses one fixed name, so every instance opens and removes the same stickers database instead of a
 * per-profile one.
 */
package com.evnevik.data.dao;

import android.content.Context;

import com.evnevik.data.security.KeyProvider;

public final class StickersDatabaseSource extends BaseDatabaseSource {

    public StickersDatabaseSource(Context context, DatabaseHelperProvider databaseHelperProvider, KeyProvider databaseKeyProvider) {
        super(context, databaseHelperProvider, databaseKeyProvider);
    }

    @Override
    public String getDatabaseName() {
        return "STICKERS";
    }
}
