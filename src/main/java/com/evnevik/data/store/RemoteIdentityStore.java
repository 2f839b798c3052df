/*
 * Keeps the local identity and the identities of remote name/device pairs in two greenDAO tables,
 * reached through DAO sessions created from one daoMaster. The local table is kept to a single row
 * by clearing it before every save, and reads take the first row. Remote identities are written
 * with insertOrReplace and looked up by name plus device id. Loads that fail in mapping are logged
 * at info level and reported as null.
 */
package com.evnevik.data.store;

import com.evnevik.util.crypto.CryptoException;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.dao.RemoteIdentityDataDao;
import com.evnevik.data.dao.TungstenDaoMaster;
import com.evnevik.data.dao.TungstenDaoSession;
import com.evnevik.data.entity.KeyedBlob;
import com.evnevik.data.entity.TaggedBlob;
import com.evnevik.data.mapper.KeyedBlobMapper;
import com.evnevik.data.mapper.TaggedBlobMapper;
import com.evnevik.data.model.KeyedContent;
import com.evnevik.data.model.LabelledPayload;
import timber.log.Timber;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

public class RemoteIdentityStore {
    private final Database database;
    private final TungstenDaoMaster daoMaster;

    public RemoteIdentityStore(DatabaseSource source) {
        database = source.getWritableDatabase();
        daoMaster = new TungstenDaoMaster(database);
    }

    public void saveLocalIdentity(KeyedContent content) {
        // Only one local account is kept, so the old one is dropped first
        TungstenDaoSession clearSession = daoMaster.createSession();
        clearSession.getLocalIdentityDataDao()
                .deleteAll();

        // A new session is opened for the insert; after deleteAll the table is empty, so the
        // insert leaves exactly one row.
        TungstenDaoSession session = daoMaster.createSession();
        session.getLocalIdentityDataDao()
                .insertOrReplace(KeyedBlobMapper.toEntity(content));
    }

    public KeyedContent getLocalIdentity() {
        TungstenDaoSession session = daoMaster.createSession();
        List<KeyedBlob> results = session.getLocalIdentityDataDao()
                .queryBuilder()
                .build()
                .list();

        // Because saveLocalIdentity keeps a single row, the first result is the only row; an empty
        // table or a CryptoException from mapping yields null.
        if (!results.isEmpty()) {
            try {
                return KeyedBlobMapper.toModel(results.get(0));
            } catch (CryptoException e) {
                Timber.i(e);
            }
        }

        return null;
    }

    /**
     * Unlike saveLocalIdentity, nothing is removed before this write.
     */
    public void saveRemoteIdentity(LabelledPayload labelledPayload) {
        TungstenDaoSession session = daoMaster.createSession();
        TaggedBlob identityData = TaggedBlobMapper.toEntity(labelledPayload);

        // insertOrReplace overwrites a row only when the entity's primary key matches; otherwise
        // it adds a new row.
        session.getRemoteIdentityDataDao()
                .insertOrReplace(identityData);
    }

    public LabelledPayload getRemoteIdentity(String name, String deviceId) {
        TungstenDaoSession session = daoMaster.createSession();
        List<TaggedBlob> dataSet = session.getRemoteIdentityDataDao()
                .queryBuilder()
                .where(RemoteIdentityDataDao.Properties.name.eq(name), new WhereCondition[0])
                .where(RemoteIdentityDataDao.Properties.deviceId.eq(deviceId), new WhereCondition[0])
                .build()
                .list();

        // Both where clauses must hold, so a row has to match name and device id; when several
        // match, the first is used, and only a RuntimeException from mapping is caught.
        if (dataSet.isEmpty()) return null;

        try {
            return TaggedBlobMapper.toModel(dataSet.get(0));
        } catch (RuntimeException e) {
            Timber.i(e);
        }

        return null;
    }
}
