/*
 * Maps event metadata records to the TUNGSTEN_EVENT_DATA table for greenDAO. The table has a text
 * id primary key, an event type, two REAL timestamps, plaintext and encrypted JSON payload text, a
 * sender id and an associated object id. bindValues writes the eight fields to statement
 * parameters 1 to 8, and readEntity reads them back from cursor columns offset to offset + 7. The
 * table, both binders, both readers and Properties therefore share one column order. This DAO
 * keeps no session field and does not override attachEntity.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.eventing.metadata.EventMetadata;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TungstenEventDataDao extends AbstractDao<EventMetadata, String> {

    public static final String TABLENAME = "TUNGSTEN_EVENT_DATA";


    /**
     * Builds the DAO without a session.
     */
    public TungstenEventDataDao(DaoConfig config) {
        super(config);
    }

    public TungstenEventDataDao(DaoConfig config, TungstenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is rather than making the
        // statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GENERATED_AT and PERSISTED_AT are REAL columns, so both timestamps are stored as
        // doubles; nothing in this DAO fixes their unit.
        db.execSQL("CREATE TABLE " + constraint + "\"TUNGSTEN_EVENT_DATA\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"EVENT_TYPE\" TEXT," + // 1: eventType
                "\"GENERATED_AT\" REAL," + // 2: generatedAt
                "\"PERSISTED_AT\" REAL," + // 3: persistedAt
                "\"PAYLOAD_JSON\" TEXT," + // 4: payloadJson
                "\"ENCRYPTED_PAYLOAD_JSON\" TEXT," + // 5: encryptedPayloadJson
                "\"SENDER_ID\" TEXT," + // 6: senderId
                "\"ASSOCIATED_OBJECT_ID\" TEXT);"); // 7: associatedObjectId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TUNGSTEN_EVENT_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventMetadata entity) {
        // Clearing matters because the statement is reused and each null field below skips its
        // bind. The parameter then becomes NULL rather than keeping the last entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(2, eventType);
        }

        // The boxed Double is unboxed only after the null check. A value such as 1.5 is bound as
        // REAL at index 3, while null leaves the parameter NULL.
        Double generatedAt = entity.getGeneratedAt();
        if (generatedAt != null) {
            stmt.bindDouble(3, generatedAt);
        }

        Double persistedAt = entity.getPersistedAt();
        if (persistedAt != null) {
            stmt.bindDouble(4, persistedAt);
        }

        // Both payloads are bound as plain text; this DAO never parses or changes their JSON.
        String payloadJson = entity.getPayloadJson();
        if (payloadJson != null) {
            stmt.bindString(5, payloadJson);
        }

        String encryptedPayloadJson = entity.getEncryptedPayloadJson();
        if (encryptedPayloadJson != null) {
            stmt.bindString(6, encryptedPayloadJson);
        }

        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(7, senderId);
        }

        String associatedObjectId = entity.getAssociatedObjectId();
        if (associatedObjectId != null) {
            stmt.bindString(8, associatedObjectId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EventMetadata entity) {
        // Mirrors the DatabaseStatement overload for the platform statement type; both must keep
        // the same eight indexes.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(2, eventType);
        }

        Double generatedAt = entity.getGeneratedAt();
        if (generatedAt != null) {
            stmt.bindDouble(3, generatedAt);
        }

        Double persistedAt = entity.getPersistedAt();
        if (persistedAt != null) {
            stmt.bindDouble(4, persistedAt);
        }

        String payloadJson = entity.getPayloadJson();
        if (payloadJson != null) {
            stmt.bindString(5, payloadJson);
        }

        String encryptedPayloadJson = entity.getEncryptedPayloadJson();
        if (encryptedPayloadJson != null) {
            stmt.bindString(6, encryptedPayloadJson);
        }

        String senderId = entity.getSenderId();
        if (senderId != null) {
            stmt.bindString(7, senderId);
        }

        String associatedObjectId = entity.getAssociatedObjectId();
        if (associatedObjectId != null) {
            stmt.bindString(8, associatedObjectId);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public EventMetadata readEntity(Cursor cursor, int offset) {
        // isNull is checked before getDouble because getDouble on a NULL column yields 0.0. The
        // check keeps a missing timestamp null instead of turning it into zero.
        EventMetadata entity = new EventMetadata(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eventType
                cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // generatedAt
                cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // persistedAt
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // payloadJson
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // encryptedPayloadJson
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // senderId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // associatedObjectId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EventMetadata entity, int offset) {
        // Refills an existing instance in place with the same eight-column order and the same null
        // handling as the creating overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEventType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGeneratedAt(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setPersistedAt(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setPayloadJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEncryptedPayloadJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSenderId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAssociatedObjectId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final String updateKeyAfterInsert(EventMetadata entity, long rowId) {
        // The stored key is the caller-supplied string id, so the insert's rowId is ignored.
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(EventMetadata entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EventMetadata entity) {
        // True only when the entity already has an id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Each ordinal equals the column's position used by the cursor reads, and Id alone is flagged
     * as primary key.
     */
    public static class Properties {

        public final static Property Id = new Property(0, String.class, "id", true, "ID");

        public final static Property EventType = new Property(1, String.class, "eventType", false, "EVENT_TYPE");

        /**
         * Typed as Double to match the REAL column. Query conditions built on this property, such
         * as a greater-than on a time, compare numbers rather than text.
         */
        public final static Property GeneratedAt = new Property(2, Double.class, "generatedAt", false, "GENERATED_AT");

        public final static Property PersistedAt = new Property(3, Double.class, "persistedAt", false, "PERSISTED_AT");

        public final static Property PayloadJson = new Property(4, String.class, "payloadJson", false, "PAYLOAD_JSON");

        public final static Property EncryptedPayloadJson = new Property(5, String.class, "encryptedPayloadJson", false, "ENCRYPTED_PAYLOAD_JSON");

        public final static Property SenderId = new Property(6, String.class, "senderId", false, "SENDER_ID");

        public final static Property AssociatedObjectId = new Property(7, String.class, "associatedObjectId", false, "ASSOCIATED_OBJECT_ID");
    }
}
