/*
 * Opens a database at schema version 40 and either builds it fresh or upgrades it one version at a
 * time. On creation it builds the current tables and then fires each callback's create hook. On
 * upgrade it indexes the static migration list by target version and runs one migration per
 * version from oldVersion+1 to newVersion, in ascending order. Any MigrationException, including a
 * duplicated version or a version with no migration, drops all tables, fires the cleanup hooks and
 * runs onCreate again, so old data is discarded instead of being left half migrated.
 */
package com.evnevik.data.dao;

import android.content.Context;

import com.annimon.stream.Stream;
import com.evnevik.data.dao.migrations.BurnOnReadMigration;
import com.evnevik.data.dao.migrations.CleanupMigration;
import com.evnevik.data.dao.migrations.ContactRequestTableMigration;
import com.evnevik.data.dao.migrations.ConversationDeletedOnBackendMigration;
import com.evnevik.data.dao.migrations.ConversationSentToBackendMigration;
import com.evnevik.data.dao.migrations.DeviceDataMigration;
import com.evnevik.data.dao.migrations.JoinProfilesCleanupMigration;
import com.evnevik.data.dao.migrations.MessageEditedMigration;
import com.evnevik.data.dao.migrations.MessageForwardedMigration;
import com.evnevik.data.dao.migrations.MessageOriginalSenderMigration;
import com.evnevik.data.dao.migrations.MessageReplyMigration;
import com.evnevik.data.dao.migrations.MessageStickerMigration;
import com.evnevik.data.dao.migrations.ProfileDeletedMigration;
import com.evnevik.data.dao.migrations.ProfileOneToOneConversationMigration;
import com.evnevik.data.dao.migrations.ShareSettingsMigration;
import com.evnevik.data.dao.migrations.TungstenEventTableMigration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

class MigrationOpenHelper extends DatabaseOpenHelper {

    /**
     * Must match the highest version in MIGRATIONS; raising it without adding a step for the new
     * version makes every upgrade throw and rebuild the database.
     */
    private static final int CURRENT_SCHEMA_VERSION = 40;

    /**
     * List order does not matter, because runMigrations looks each step up by getVersion. Versions
     * 25 to 40 each appear once, so any database below 25 is rebuilt: from 24 the first step is
     * CleanupMigration, and from lower versions the absent step throws.
     */
    private static final List<SchemaMigration> MIGRATIONS = Arrays.asList(
            new CleanupMigration(),
            new ContactRequestTableMigration(),
            new JoinProfilesCleanupMigration(),
            new ConversationDeletedOnBackendMigration(),
            new ConversationSentToBackendMigration(),
            new MessageForwardedMigration(),
            new ProfileDeletedMigration(),
            new MessageOriginalSenderMigration(),
            new MessageReplyMigration(),
            new MessageEditedMigration(),
            new ProfileOneToOneConversationMigration(),
            new MessageStickerMigration(),
            new BurnOnReadMigration(),
            new ShareSettingsMigration(),
            new TungstenEventTableMigration(),
            new DeviceDataMigration()
    );

    private final List<DatabaseCallbacks> callbacks;

    MigrationOpenHelper(Context context, String name, List<DatabaseCallbacks> callbacks) {
        super(context, name, CURRENT_SCHEMA_VERSION);
        this.callbacks = callbacks;
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
        Timber.d("Creating tables for schema version %d", CURRENT_SCHEMA_VERSION);
        // A new database gets the current tables directly, so no migration step runs for it.
        TungstenDaoMaster.createAllTables(db, true);
        // Callbacks fire only once tables exist; this also runs after cleanupAndRecreate, which
        // calls onCreate.
        Stream.of(callbacks).forEach(DatabaseCallbacks::onDatabaseCreate);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        Timber.d("Schema upgrade from version %s to %s, performing migrations", oldVersion, newVersion);
        try {
            // Example: upgrading from 38 to 40 runs TungstenEventTableMigration, then
            // DeviceDataMigration. Only MigrationException and its subclass lead to a rebuild; an
            // unchecked error from execSQL leaves onUpgrade.
            runMigrations(db, oldVersion, newVersion);
        } catch (CleanupRequiredException e) {
            Timber.w(e, "Requested DB cleanup");
            cleanupAndRecreate(db);
        } catch (MigrationException e) {
            Timber.w(e);
            cleanupAndRecreate(db);
        }
    }

    private void cleanupAndRecreate(Database db) {
        // Each callback sees cleanup first and then, through onCreate, create.
        TungstenDaoMaster.dropAllTables(db, true);
        Stream.of(callbacks).forEach(DatabaseCallbacks::onDatabaseCleanup);
        onCreate(db);
    }

    /**
     * Runs all migrations for paths <code>(v:oldVersion, v:newVersion]</code>. Throws exception if
     * some migrations are not found or their implementations were duplicated.
     */
    private void runMigrations(Database db, int oldVersion, int newVersion) throws MigrationException {
        // All duplicates are detected before any step touches the database.
        HashMap<Integer, SchemaMigration> migrations = new HashMap<>();
        for (SchemaMigration migration : MIGRATIONS) {
            int version = migration.getVersion();
            if (migrations.containsKey(version))
                throw new MigrationException("Migration for schema version " + version + " is duplicated, check your implementation.");
            migrations.put(version, migration);
        }

        // The range excludes oldVersion and includes newVersion: 37 to 40 runs 38, 39 and 40. When
        // oldVersion is at least newVersion, nothing runs.
        for (int version = oldVersion + 1;
             version <= newVersion;
             ++version) {
            // Steps already applied stay applied, but the caller then drops every table anyway.
            if (!migrations.containsKey(version))
                throw new MigrationException("Migration for schema version " + version + " does not exist, check your implementation.");
            migrations.get(version).migrate(db);
        }
    }

}
