/*
 * Gives each profile its own database by appending the profile id to a fixed prefix.
 */
package com.evnevik.data.dao;

import android.content.Context;

import com.evnevik.data.security.KeyProvider;

public final class ProfileDatabaseSource extends BaseDatabaseSource {

    private final String profileId;

    public ProfileDatabaseSource(
            Context context, DatabaseHelperProvider databaseHelperProvider, KeyProvider databaseKeyProvider, String profileId) {
        super(context, databaseHelperProvider, databaseKeyProvider);
        this.profileId = profileId;
    }

    @Override
    public String getDatabaseName() {
        // Profile id "abc" gives "profile-db-abc"; a null id gives "profile-db-null" through
        // string concatenation.
        return "profile-db-" + profileId;
    }
}
