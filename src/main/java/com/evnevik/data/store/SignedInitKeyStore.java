/*
 * Persists signed init keys as RowContent in a greenDAO table looked up by a string identifier,
 * using LabelledBlobMapper to convert to and from LabelledBlob entities. Each call opens its own
 * session from daoMaster.
 */
package com.evnevik.data.store;

import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.dao.SignedInitKeyDataDao;
import com.evnevik.data.dao.TungstenDaoMaster;
import com.evnevik.data.dao.TungstenDaoSession;
import com.evnevik.data.entity.LabelledBlob;
import com.evnevik.data.mapper.LabelledBlobMapper;
import com.evnevik.data.model.RowContent;
import timber.log.Timber;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

public class SignedInitKeyStore {
    private final TungstenDaoMaster daoMaster;

    public SignedInitKeyStore(DatabaseSource source) {
        Database database = source.getWritableDatabase();
        daoMaster = new TungstenDaoMaster(database);
    }

    // region SignedInitKey
    public RowContent getSignedInitKey(String identifier) {
        TungstenDaoSession session = daoMaster.createSession();

        // unique() gives null when no row has the identifier and throws if several do. A mapping
        // failure is logged and also returns null, so callers cannot tell a missing key from an
        // unreadable one.
        LabelledBlob entity = session.getSignedInitKeyDataDao()
                .queryBuilder()
                .where(SignedInitKeyDataDao.Properties.identifier.eq(identifier), new WhereCondition[0])
                .build()
                .unique();

        if (entity == null) return null;

        try {
            return LabelledBlobMapper.toModel(entity);
        } catch (Exception e) {
            Timber.e(e, "Cannot load stored SignedInitKey");
            return null;
        }
    }

    public void saveSignedInitKey(RowContent content) {
        TungstenDaoSession session = daoMaster.createSession();

        // insertOrReplace replaces an existing row only when the entity's primary key matches.
        session.getSignedInitKeyDataDao()
                .insertOrReplace(LabelledBlobMapper.toEntity(content));
    }
    //endregion
}
