/*
 * Persists init-key records, each an IndexedRecord keyed by an int id, in a greenDAO table reached
 * through InitKeyDataDao, using IdBlobMapper to convert in both directions. Every method opens a
 * fresh DAO session from the shared daoMaster, so no session state carries between calls. Mapping
 * failures on read are logged and turned into null or a shorter list instead of being thrown.
 */
package com.evnevik.data.store;

import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.dao.InitKeyDataDao;
import com.evnevik.data.dao.TungstenDaoMaster;
import com.evnevik.data.dao.TungstenDaoSession;
import com.evnevik.data.entity.IdBlob;
import com.evnevik.data.mapper.IdBlobMapper;
import com.evnevik.data.model.IndexedRecord;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

public class InitKeyStore {
    private final TungstenDaoMaster daoMaster;

    public InitKeyStore(DatabaseSource source) {
        Database database = source.getWritableDatabase();
        daoMaster = new TungstenDaoMaster(database);
    }

    // region InitKey

    public IndexedRecord getInitKey(int id) {
        TungstenDaoSession session = daoMaster.createSession();

        // unique() yields null when no row has this primary key and throws if the query finds more
        // than one.
        IdBlob existingKey = session.getInitKeyDataDao()
                .queryBuilder()
                .where(InitKeyDataDao.Properties.primaryKey.eq(id), new WhereCondition[0])
                .build()
                .unique();

        if (existingKey == null) return null;

        try {
            return IdBlobMapper.toModel(existingKey);
        } catch (Exception e) {
            Timber.e(e, "Cannot load stored InitKey");
            return null;
        }
    }

    public void saveInitKey(IndexedRecord record) {
        IdBlob toSave = IdBlobMapper.toEntity(record);
        TungstenDaoSession session = daoMaster.createSession();
        session.getInitKeyDataDao()
                .insertOrReplace(toSave);
    }

    public boolean hasInitKey(int id) {
        // Goes through the full load and mapping, so a row that fails to map counts as absent.
        return getInitKey(id) != null;
    }

    public void deleteInitKey(int id) {
        daoMaster.createSession().getInitKeyDataDao().deleteByKey(Long.valueOf(id));
    }

    public int countInitKeys() {
        // The long row count is narrowed to int.
        return (int) daoMaster.createSession().getInitKeyDataDao().queryBuilder().count();
    }

    public List<IndexedRecord> getAllInitKeys() {
        List<IdBlob> arrInitKeys = daoMaster.createSession().getInitKeyDataDao().queryBuilder().list();
        List<IndexedRecord> result = new ArrayList<>(arrInitKeys.size());

        // The try wraps the whole loop, so if one entity fails to map, the loop stops and the list
        // holds only the records mapped before it. For three rows where the second fails, one
        // record is returned.
        try {
            for (IdBlob entity : arrInitKeys) {
                IndexedRecord key = IdBlobMapper.toModel(entity);
                result.add(key);
            }
        } catch (Exception e) {
            Timber.e(e, "Cannot load stored InitKey");
        }

        return result;
    }
    //endregion
}
