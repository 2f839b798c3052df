/*
 * Sets up the greenDAO schema at version 40. The constructor registers one DAO class per table,
 * and the static helpers create or drop every table. Sessions are built from the same database and
 * from the per-DAO config map the base class fills during registration, so registration has
 * finished before any session is made. createAllTables, dropAllTables and the constructor name the
 * same nineteen DAO classes, so a new table has to be added in all three.
 */
package com.evnevik.data.dao;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class TungstenDaoMaster extends AbstractDaoMaster {

    @Override
    public TungstenDaoSession newSession() {
        return createSession();
    }

    public TungstenDaoSession createSession() {
        return new TungstenDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public TungstenDaoSession newSession(IdentityScopeType type) {
        // The caller picks the cache behaviour; for example, IdentityScopeType.None gives a
        // session without an entity cache.
        return new TungstenDaoSession(db, type, daoConfigMap);
    }

    /**
     * Issues one CREATE TABLE per DAO in this order. With ifNotExists false, a table that already
     * exists makes execSQL throw at that point. Tables created earlier in the call remain, because
     * no transaction is opened here.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        JoinRecipientProfilesWithReceivedMessagesDao.createTable(db, ifNotExists);
        ProfileDataDao.createTable(db, ifNotExists);
        JoinProfilesWhoReadWithReadMessagesDao.createTable(db, ifNotExists);
        JoinProfilesWithConversationsDao.createTable(db, ifNotExists);
        ConversationDataDao.createTable(db, ifNotExists);
        ContactRequestDataDao.createTable(db, ifNotExists);
        MessageDataDao.createTable(db, ifNotExists);
        TungstenEventDataDao.createTable(db, ifNotExists);
        DeviceDataDao.createTable(db, ifNotExists);
        AuthenticatedDeviceDataDao.createTable(db, ifNotExists);
        SignedInitKeyDataDao.createTable(db, ifNotExists);
        LocalIdentityDataDao.createTable(db, ifNotExists);
        RemoteIdentityDataDao.createTable(db, ifNotExists);
        SessionDataDao.createTable(db, ifNotExists);
        InitKeyDataDao.createTable(db, ifNotExists);
        MockEntityDao.createTable(db, ifNotExists);
        LocalSignedInitKeyDataDao.createTable(db, ifNotExists);
        StickerDataDao.createTable(db, ifNotExists);
        StickerPackDataDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists false, the first table that is missing makes its DROP statement throw, and the
     * DAOs after it are not reached.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        JoinRecipientProfilesWithReceivedMessagesDao.dropTable(db, ifExists);
        ProfileDataDao.dropTable(db, ifExists);
        JoinProfilesWhoReadWithReadMessagesDao.dropTable(db, ifExists);
        JoinProfilesWithConversationsDao.dropTable(db, ifExists);
        ConversationDataDao.dropTable(db, ifExists);
        ContactRequestDataDao.dropTable(db, ifExists);
        MessageDataDao.dropTable(db, ifExists);
        TungstenEventDataDao.dropTable(db, ifExists);
        DeviceDataDao.dropTable(db, ifExists);
        AuthenticatedDeviceDataDao.dropTable(db, ifExists);
        SignedInitKeyDataDao.dropTable(db, ifExists);
        LocalIdentityDataDao.dropTable(db, ifExists);
        RemoteIdentityDataDao.dropTable(db, ifExists);
        SessionDataDao.dropTable(db, ifExists);
        InitKeyDataDao.dropTable(db, ifExists);
        MockEntityDao.dropTable(db, ifExists);
        LocalSignedInitKeyDataDao.dropTable(db, ifExists);
        StickerDataDao.dropTable(db, ifExists);
        StickerPackDataDao.dropTable(db, ifExists);
    }


    /**
     * Wraps the platform SQLiteDatabase in greenDAO's StandardDatabase adapter and continues in
     * the Database constructor.
     */
    public TungstenDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public TungstenDaoMaster(Database db) {
        // Passes 40 to the base class as the schema version.
        super(db, 40);
        // Each registration stores a DaoConfig under the DAO class in daoConfigMap.
        // TungstenDaoSession looks these up by class, so a DAO missing here would give the session
        // a null config.
        registerDaoClass(JoinRecipientProfilesWithReceivedMessagesDao.class);
        registerDaoClass(ProfileDataDao.class);
        registerDaoClass(JoinProfilesWhoReadWithReadMessagesDao.class);
        registerDaoClass(JoinProfilesWithConversationsDao.class);
        registerDaoClass((Class) ConversationDataDao.class);
        registerDaoClass(ContactRequestDataDao.class);
        registerDaoClass(MessageDataDao.class);
        registerDaoClass(TungstenEventDataDao.class);
        registerDaoClass((Class) DeviceDataDao.class);
        registerDaoClass(AuthenticatedDeviceDataDao.class);
        registerDaoClass(SignedInitKeyDataDao.class);
        registerDaoClass(LocalIdentityDataDao.class);
        registerDaoClass(RemoteIdentityDataDao.class);
        registerDaoClass(SessionDataDao.class);
        registerDaoClass(InitKeyDataDao.class);
        registerDaoClass(MockEntityDao.class);
        registerDaoClass(LocalSignedInitKeyDataDao.class);
        registerDaoClass(StickerDataDao.class);
        registerDaoClass(StickerPackDataDao.class);
    }


}
