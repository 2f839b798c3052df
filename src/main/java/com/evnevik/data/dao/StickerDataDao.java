/*
 * Maps StickerEntity objects to STICKER_DATA rows for greenDAO's AbstractDao, keyed by a text ID
 * and grouped by STICKER_PACK_ID. The entity's LocalDateTime Uri value is turned into a REAL
 * column value by a TimestampConverter in the bind methods and turned back in the read methods.
 * When the DAO is built with a session, attachEntity passes that session to each entity it
 * attaches. _queryStickerPackEntity_Stickers lists the stickers of one pack: it builds a
 * parameterised query once, then gives each thread its own copy with the pack id filled in.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.stickerpack.repository.entity.StickerEntity;
import com.evnevik.data.dao.converters.TimestampConverter;
import org.threeten.bp.LocalDateTime;
import java.util.List;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "STICKER_DATA": the stickers of each sticker pack.
 */
public class StickerDataDao extends AbstractDao<StickerEntity, String> {

    public static final String TABLENAME = "STICKER_DATA";
    /**
     * Used both when binding (LocalDateTime to double) and when reading (double to LocalDateTime),
     * so the two directions must stay consistent.
     */
    private final TimestampConverter UriConverter = new TimestampConverter();
    /**
     * Set only by the two-argument constructor; with the one-argument constructor, attachEntity
     * hands entities a null session.
     */
    private TungstenDaoSession daoSession;
    /**
     * Built lazily on the first call to _queryStickerPackEntity_Stickers and then reused by later
     * calls.
     */
    private Query<StickerEntity> stickerPackEntity_StickersQuery;

    /** Properties of entity StickerEntity, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "Id", true, "ID");
        public final static Property FileName = new Property(1, String.class, "FileName", false, "FILE_NAME");
        public final static Property EmojiMapping = new Property(2, String.class, "EmojiMapping", false, "EMOJI_MAPPING");
        public final static Property StickerPackId = new Property(3, String.class, "StickerPackId", false, "STICKER_PACK_ID");
        /**
         * Declared as Double because the column holds the converter's double, not the
         * LocalDateTime that the entity exposes.
         */
        public final static Property Uri = new Property(4, Double.class, "Uri", false, "URI");
    }

    public StickerDataDao(DaoConfig config) {
        super(config);
    }

    public StickerDataDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is TEXT PRIMARY KEY NOT NULL, so ids come from the caller and a duplicate id fails
        // the insert. URI is REAL, to hold the converted value.
        db.execSQL("CREATE TABLE " + constraint + "\"STICKER_DATA\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: Id
                "\"FILE_NAME\" TEXT," + // 1: FileName
                "\"EMOJI_MAPPING\" TEXT," + // 2: EmojiMapping
                "\"STICKER_PACK_ID\" TEXT," + // 3: StickerPackId
                "\"URI\" REAL);"); // 4: Uri
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STICKER_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, StickerEntity entity) {
        // Clearing the bindings turns each skipped null field into NULL rather than a value left
        // over from an earlier entity.
        stmt.clearBindings();

        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }

        String FileName = entity.getFileName();
        if (FileName != null) {
            stmt.bindString(2, FileName);
        }

        String EmojiMapping = entity.getEmojiMapping();
        if (EmojiMapping != null) {
            stmt.bindString(3, EmojiMapping);
        }

        String StickerPackId = entity.getStickerPackId();
        if (StickerPackId != null) {
            stmt.bindString(4, StickerPackId);
        }

        // The converter is called only for a non-null LocalDateTime, so a null value is stored as
        // NULL without passing through it.
        LocalDateTime Uri = entity.getUri();
        if (Uri != null) {
            stmt.bindDouble(5, UriConverter.convertToDatabaseValue(Uri));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, StickerEntity entity) {
        // Mirrors the DatabaseStatement overload, so any change must be made in both.
        stmt.clearBindings();

        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(1, Id);
        }

        String FileName = entity.getFileName();
        if (FileName != null) {
            stmt.bindString(2, FileName);
        }

        String EmojiMapping = entity.getEmojiMapping();
        if (EmojiMapping != null) {
            stmt.bindString(3, EmojiMapping);
        }

        String StickerPackId = entity.getStickerPackId();
        if (StickerPackId != null) {
            stmt.bindString(4, StickerPackId);
        }

        LocalDateTime Uri = entity.getUri();
        if (Uri != null) {
            stmt.bindDouble(5, UriConverter.convertToDatabaseValue(Uri));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public StickerEntity readEntity(Cursor cursor, int offset) {
        // Fields are read from offset+0 to offset+4; the Uri column becomes a LocalDateTime only
        // when it is not NULL.
        StickerEntity entity = new StickerEntity(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // FileName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // EmojiMapping
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // StickerPackId
                cursor.isNull(offset + 4) ? null : UriConverter.convertToEntityProperty(cursor.getDouble(offset + 4)) // Uri
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, StickerEntity entity, int offset) {
        // Refills an existing entity, using the same converter and NULL checks as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmojiMapping(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStickerPackId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUri(cursor.isNull(offset + 4) ? null : UriConverter.convertToEntityProperty(cursor.getDouble(offset + 4)));
    }

    @Override
    protected final String updateKeyAfterInsert(StickerEntity entity, long rowId) {
        // rowId is unused because the key is the caller-set Id.
        return entity.getId();
    }

    @Override
    public String getKey(StickerEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StickerEntity entity) {
        // A non-null Id tells AbstractDao.save to update the row instead of inserting it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(StickerEntity entity) {
        super.attachEntity(entity);
        // Gives the entity the session stored by the two-argument constructor, after the base
        // class's attach step.
        entity.__setDaoSession(daoSession);
    }

    /** Internal query to resolve the "stickers" to-many relationship of StickerPackEntity. */
    public List<StickerEntity> _queryStickerPackEntity_Stickers(String stickerPackId) {
        // The lock lets only one thread build the shared query, and the null check inside it skips
        // the build on later calls.
        synchronized (this) {
            if (stickerPackEntity_StickersQuery == null) {
                QueryBuilder<StickerEntity> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; setParameter fills in the pack id on each
                // call, so one built query serves every pack.
                queryBuilder.where(Properties.StickerPackId.eq(null));
                stickerPackEntity_StickersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy of the query, so setting its parameter
        // cannot disturb another thread using the same query.
        Query<StickerEntity> query = stickerPackEntity_StickersQuery.forCurrentThread();
        query.setParameter(0, stickerPackId);
        // For example, pack id "p1" lists every row whose STICKER_PACK_ID is "p1", and an id with
        // no rows gives an empty list.
        return query.list();
    }

}
