/*
 * Maps DeviceModel objects to rows of the DEVICE_DATA SQLite table for greenDAO's AbstractDao,
 * which calls the binding, reading and key methods here during inserts, updates, loads and
 * queries. bindEntity and bindValues fill statement parameters 1 to 12 in the order of the
 * Properties ordinals and the CREATE TABLE columns, and readEntity reads cursor columns offset to
 * offset+11 in that same order. The three timestamp fields are LocalDateTime values on the model
 * but are stored as REAL numbers through TimestampConverter instances, one per column. The string
 * ID column is the key, so the key methods return the model's id and the SQLite row id is not
 * used.
 */
package com.evnevik.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evnevik.data.dao.converters.TimestampConverter;
import com.evnevik.data.device.model.DeviceModel;

import org.threeten.bp.LocalDateTime;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.rx.RxDao;

public class DeviceDataDao extends AbstractDao {
    public static final String TABLENAME = "DEVICE_DATA";
    /**
     * Each timestamp column has its own converter instance, used both when binding that column and
     * when reading it back.
     */
    private final TimestampConverter createdAtConverter = new TimestampConverter();
    private final TimestampConverter lastSeenAtConverter = new TimestampConverter();
    private final TimestampConverter verifiedAtByOwnerConverter = new TimestampConverter();

    /**
     * Ordinals are the cursor offsets used in readEntity and one less than the parameter indexes
     * in bindEntity and bindValues; a column change must keep these, createTable and both bind
     * methods in step.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ModelDisplayName = new Property(1, String.class, "modelDisplayName", false, "MODEL_DISPLAY_NAME");
        public final static Property DeviceType = new Property(2, String.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property SdkId = new Property(3, String.class, "sdkId", false, "SDK_ID");
        public final static Property MulticastId = new Property(4, String.class, "multicastId", false, "MULTICAST_ID");
        /**
         * Declared as Double because the stored form is the converter's double, while the model
         * holds a LocalDateTime.
         */
        public final static Property CreatedAt = new Property(5, Double.class, "createdAt", false, "CREATED_AT");
        public final static Property ProfileId = new Property(6, String.class, "profileId", false, "PROFILE_ID");
        /**
         * Primitive boolean, matching a NOT NULL column that always receives 0 or 1.
         */
        public final static Property VerifiedByMe = new Property(7, boolean.class, "verifiedByMe", false, "VERIFIED_BY_ME");
        public final static Property VerifiedByOwner = new Property(8, boolean.class, "verifiedByOwner", false, "VERIFIED_BY_OWNER");
        public final static Property SuggestedSignedInitkeyPublicId = new Property(9, String.class, "suggestedSignedInitkeyPublicId", false, "SUGGESTED_SIGNED_INITKEY_PUBLIC_ID");
        public final static Property LastSeenAt = new Property(10, Double.class, "lastSeenAt", false, "LAST_SEEN_AT");
        public final static Property VerifiedAtByOwner = new Property(11, Double.class, "verifiedAtByOwner", false, "VERIFIED_AT_BY_OWNER");
    }

    // Untyped overrides of the base DAO; each forwards to the typed method below.
    @Override
    protected Object updateKeyAfterInsert(Object o, long rowId) {
        return updateKeyAfterInsert((DeviceModel) o, rowId);
    }

    @Override
    public void readEntity(Cursor cursor, Object o, int offset) {
        readEntity(cursor, (DeviceModel) o, offset);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object o) {
        bindValues(stmt, (DeviceModel) o);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Object o) {
        // Forwards to bindEntity rather than bindValues; both must bind the same columns in the
        // same order.
        bindEntity(stmt, (DeviceModel) o);
    }

    @Override
    public boolean hasKey(Object o) {
        return hasKey((DeviceModel) o);
    }

    @Override
    public Object getKey(Object o) {
        return getKey((DeviceModel) o);
    }

    // Typed views of the base DAO's query builder and Rx DAO, so callers get DeviceModel back.
    @SuppressWarnings("unchecked")
    @Override
    public QueryBuilder<DeviceModel> queryBuilder() {
        return super.queryBuilder();
    }

    @SuppressWarnings("unchecked")
    @Override
    public RxDao<DeviceModel, String> rx() {
        return super.rx();
    }

    public DeviceDataDao(DaoConfig config) {
        super(config);
    }

    public DeviceDataDao(DaoConfig config, TungstenDaoSession daoSession) {
        // The session is passed only to the base class; this DAO keeps no reference to it.
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, so a repeated call then does
        // nothing instead of failing on the existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_DATA\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"MODEL_DISPLAY_NAME\" TEXT," + // 1: modelDisplayName
                "\"DEVICE_TYPE\" TEXT," + // 2: deviceType
                "\"SDK_ID\" TEXT," + // 3: sdkId
                "\"MULTICAST_ID\" TEXT," + // 4: multicastId
                "\"CREATED_AT\" REAL," + // 5: createdAt
                "\"PROFILE_ID\" TEXT," + // 6: profileId
                "\"VERIFIED_BY_ME\" INTEGER NOT NULL ," + // 7: verifiedByMe
                "\"VERIFIED_BY_OWNER\" INTEGER NOT NULL ," + // 8: verifiedByOwner
                "\"SUGGESTED_SIGNED_INITKEY_PUBLIC_ID\" TEXT," + // 9: suggestedSignedInitkeyPublicId
                "\"LAST_SEEN_AT\" REAL," + // 10: lastSeenAt
                "\"VERIFIED_AT_BY_OWNER\" REAL);"); // 11: verifiedAtByOwner
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Adds IF EXISTS when requested so dropping an absent table does not raise an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_DATA\"";
        db.execSQL(sql);
    }

    protected final void bindEntity(DatabaseStatement stmt, DeviceModel entity) {
        // Clearing first sets every parameter to NULL, so fields skipped below because they are
        // null end up as SQL NULL instead of a value left from a previous entity on a reused
        // statement.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String modelDisplayName = entity.getModelDisplayName();
        if (modelDisplayName != null) {
            stmt.bindString(2, modelDisplayName);
        }

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(3, deviceType);
        }

        String sdkId = entity.getSdkId();
        if (sdkId != null) {
            stmt.bindString(4, sdkId);
        }

        String multicastId = entity.getMulticastId();
        if (multicastId != null) {
            stmt.bindString(5, multicastId);
        }

        LocalDateTime createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            // The LocalDateTime is converted to a double before binding; readEntity reverses this
            // with convertToEntityProperty on the same converter field.
            stmt.bindDouble(6, createdAtConverter.convertToDatabaseValue(createdAt));
        }

        String profileId = entity.getProfileId();
        if (profileId != null) {
            stmt.bindString(7, profileId);
        }
        // Written as 1 or 0 even when false, because the column is NOT NULL; for example
        // verifiedByMe true stores 1 in VERIFIED_BY_ME.
        stmt.bindLong(8, entity.getVerifiedByMe() ? 1L: 0L);
        stmt.bindLong(9, entity.getVerifiedByOwner() ? 1L: 0L);

        String suggestedSignedInitkeyPublicId = entity.getSuggestedSignedInitkeyPublicId();
        if (suggestedSignedInitkeyPublicId != null) {
            stmt.bindString(10, suggestedSignedInitkeyPublicId);
        }

        LocalDateTime lastSeenAt = entity.getLastSeenAt();
        if (lastSeenAt != null) {
            stmt.bindDouble(11, lastSeenAtConverter.convertToDatabaseValue(lastSeenAt));
        }

        LocalDateTime verifiedAtByOwner = entity.getVerifiedAtByOwner();
        if (verifiedAtByOwner != null) {
            stmt.bindDouble(12, verifiedAtByOwnerConverter.convertToDatabaseValue(verifiedAtByOwner));
        }
    }

    /**
     * Mirrors bindEntity for the platform SQLiteStatement; the two methods must change together.
     */
    protected final void bindValues(SQLiteStatement stmt, DeviceModel entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String modelDisplayName = entity.getModelDisplayName();
        if (modelDisplayName != null) {
            stmt.bindString(2, modelDisplayName);
        }

        String deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindString(3, deviceType);
        }

        String sdkId = entity.getSdkId();
        if (sdkId != null) {
            stmt.bindString(4, sdkId);
        }

        String multicastId = entity.getMulticastId();
        if (multicastId != null) {
            stmt.bindString(5, multicastId);
        }

        LocalDateTime createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindDouble(6, createdAtConverter.convertToDatabaseValue(createdAt));
        }

        String profileId = entity.getProfileId();
        if (profileId != null) {
            stmt.bindString(7, profileId);
        }
        stmt.bindLong(8, entity.getVerifiedByMe() ? 1L: 0L);
        stmt.bindLong(9, entity.getVerifiedByOwner() ? 1L: 0L);

        String suggestedSignedInitkeyPublicId = entity.getSuggestedSignedInitkeyPublicId();
        if (suggestedSignedInitkeyPublicId != null) {
            stmt.bindString(10, suggestedSignedInitkeyPublicId);
        }

        LocalDateTime lastSeenAt = entity.getLastSeenAt();
        if (lastSeenAt != null) {
            stmt.bindDouble(11, lastSeenAtConverter.convertToDatabaseValue(lastSeenAt));
        }

        LocalDateTime verifiedAtByOwner = entity.getVerifiedAtByOwner();
        if (verifiedAtByOwner != null) {
            stmt.bindDouble(12, verifiedAtByOwnerConverter.convertToDatabaseValue(verifiedAtByOwner));
        }
    }

    public String readKey(Cursor cursor, int offset) {
        // The key is the ID string in this table's first column at offset; a NULL column gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * Builds a new model from columns starting at offset, so rows where this table's columns
     * follow others can be read; for example with offset 2, id comes from column 2 and
     * verifiedAtByOwner from column 13. A NULL timestamp stays null and never reaches the
     * converter, and booleans are read without a null check because their columns are NOT NULL.
     */
    public DeviceModel readEntity(Cursor cursor, int offset) {
        DeviceModel entity = new DeviceModel(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // modelDisplayName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceType
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sdkId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // multicastId
                cursor.isNull(offset + 5) ? null : createdAtConverter.convertToEntityProperty(cursor.getDouble(offset + 5)), // createdAt
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // profileId
                cursor.getShort(offset + 7) != 0, // verifiedByMe
                cursor.getShort(offset + 8) != 0, // verifiedByOwner
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // suggestedSignedInitkeyPublicId
                cursor.isNull(offset + 10) ? null : lastSeenAtConverter.convertToEntityProperty(cursor.getDouble(offset + 10)), // lastSeenAt
                cursor.isNull(offset + 11) ? null : verifiedAtByOwnerConverter.convertToEntityProperty(cursor.getDouble(offset + 11)) // verifiedAtByOwner
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing model from the cursor, in the same column order as the
     * constructor path, setting nullable fields to null where the column is NULL.
     */
    public void readEntity(Cursor cursor, DeviceModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setModelDisplayName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSdkId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMulticastId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedAt(cursor.isNull(offset + 5) ? null : createdAtConverter.convertToEntityProperty(cursor.getDouble(offset + 5)));
        entity.setProfileId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero stored value reads back as true.
        entity.setVerifiedByMe(cursor.getShort(offset + 7) != 0);
        entity.setVerifiedByOwner(cursor.getShort(offset + 8) != 0);
        entity.setSuggestedSignedInitkeyPublicId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastSeenAt(cursor.isNull(offset + 10) ? null : lastSeenAtConverter.convertToEntityProperty(cursor.getDouble(offset + 10)));
        entity.setVerifiedAtByOwner(cursor.isNull(offset + 11) ? null : verifiedAtByOwnerConverter.convertToEntityProperty(cursor.getDouble(offset + 11)));
    }

    /**
     * rowId is not used because the key is the model's own string id, which the insert does not
     * change.
     */
    protected final String updateKeyAfterInsert(DeviceModel entity, long rowId) {
        return entity.getId();
    }

    /**
     * A null model yields a null key rather than an exception.
     */
    public String getKey(DeviceModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calls getId on the argument directly, so a null model is not accepted here; a model whose id
     * is null has no key.
     */
    public boolean hasKey(DeviceModel entity) {
        return entity.getId() != null;
    }

    // Entities of this table may be updated.
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO issue updates for device rows.
        return true;
    }
}
