/*
 * Maps sticker pack entities to and from the STICKER_PACK_DATA table for greenDAO, using three
 * text columns with the string id as primary key. Writes go through bindValues, which fills
 * statement parameters 1 to 3. Reads go through readEntity, which takes columns from a cursor
 * offset in the same id, name, creator order. The session given to the two-argument constructor is
 * handed to each entity this DAO attaches.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.stickerpack.repository.entity.StickerPackEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class StickerPackDataDao extends AbstractDao<StickerPackEntity, String> {

    public static final String TABLENAME = "STICKER_PACK_DATA";

    /**
     * Kept only so attachEntity can pass it to entities; it stays null when the single-argument
     * constructor is used.
     */
    private TungstenDaoSession daoSession;


    public StickerPackDataDao(DaoConfig config) {
        super(config);
    }

    public StickerPackDataDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema leaves the table as it is instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STICKER_PACK_DATA\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"CREATOR\" TEXT);"); // 2: creator
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STICKER_PACK_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StickerPackEntity entity) {
        // Statements are reused between entities, and a null field skips its bind below. Clearing
        // first makes that parameter NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // Parameter indexes are one-based and follow the column order id, name, creator. A null id
        // leaves parameter 1 NULL, which the NOT NULL primary key refuses on insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(3, creator);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StickerPackEntity entity) {
        // Same binding as the DatabaseStatement overload, for the platform statement type; both
        // must bind the same indexes.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String creator = entity.getCreator();
        if (creator != null) {
            stmt.bindString(3, creator);
        }
    }

    @Override
    protected final void attachEntity(StickerPackEntity entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, then gives the entity this DAO's
        // session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the key sits at offset + 0;
        // with offset 3 it reads cursor column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public StickerPackEntity readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the table's column order; isNull is checked first
        // so a NULL column is passed as null.
        StickerPackEntity entity = new StickerPackEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // creator
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, StickerPackEntity entity, int offset) {
        // Refills an existing instance in place rather than allocating a new entity, using the
        // same column order as the creating overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreator(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final String updateKeyAfterInsert(StickerPackEntity entity, long rowId) {
        // The key is the caller-supplied string id, so the SQLite rowId returned by the insert
        // plays no part.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(StickerPackEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StickerPackEntity entity) {
        // True only when the entity already carries an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each ordinal matches the column's position used by the cursor reads above, and only Id is
     * flagged as the primary key.
     */
    public static class Properties {

        public final static Property Id = new Property(0, String.class, "id", true, "ID");

        public final static Property Name = new Property(1, String.class, "name", false, "NAME");

        public final static Property Creator = new Property(2, String.class, "creator", false, "CREATOR");

    }
}
