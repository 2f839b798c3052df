/*
 * Stores DetailedContent sessions in a greenDAO table keyed by name and device id, converting with
 * DetailedBlobMapper in both directions. findSession is the shared lookup behind getSession,
 * saveSession and hasSession. A mapping failure on read is logged and returned as null.
 */
package com.evnevik.data.store;

import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.dao.SessionDataDao;
import com.evnevik.data.dao.TungstenDaoMaster;
import com.evnevik.data.dao.TungstenDaoSession;
import com.evnevik.data.entity.DetailedBlob;
import com.evnevik.data.mapper.DetailedBlobMapper;
import com.evnevik.data.model.DetailedContent;
import timber.log.Timber;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

public class SessionStore {
    private final TungstenDaoMaster daoMaster;

    public SessionStore(DatabaseSource source) {
        Database database = source.getWritableDatabase();
        this.daoMaster = new TungstenDaoMaster(database);
    }

    public DetailedContent getSession(String name, String deviceId) {
        DetailedBlob sessionBlob = findSession(name, deviceId);
        if (sessionBlob == null) return null;

        try {
            return DetailedBlobMapper.toModel(sessionBlob);
        } catch (Exception e) {
            Timber.e(e, "Cannot load stored Session");
            return null;
        }
    }

    public void saveSession(DetailedContent content) {
        DetailedBlob toSave = DetailedBlobMapper.toEntity(content);
        // A ratcheted session replaces the stored row of its name and device.
        DetailedBlob stored = findSession(toSave.getName(), toSave.getCategory());
        if (stored != null) {
            // Without the copied id, insertOrReplace would add a second row for the same pair, and
            // findSession's unique() would then throw.
            toSave.setId(stored.getId());
        }

        TungstenDaoSession session = daoMaster.createSession();
        session.getSessionDataDao().insertOrReplace(toSave);
    }

    public List<String> getSessionIds(String identifier) {
        List<DetailedBlob> sessionsWithSameIdentifier = daoMaster.createSession()
                .getSessionDataDao()
                .queryBuilder()
                .where(SessionDataDao.Properties.name.eq(identifier), new WhereCondition[0])
                .build()
                .list();

        // Every session row stored under the identifier contributes its category; an identifier
        // with no sessions gives an empty list.
        List<String> deviceIds = Stream.of(sessionsWithSameIdentifier)
                .map((Function<DetailedBlob, String>) DetailedBlob::getCategory)
                .toList();

        return deviceIds;
    }

    public boolean hasSession(String identifier, String deviceId) {
        return findSession(identifier, deviceId) != null;
    }

    public void deleteSessions(List<String> deviceIds) {
        TungstenDaoSession session = daoMaster.createSession();
        // Rows are matched on device id alone, so a session under any name whose device id is in
        // the list is removed.
        session.getSessionDataDao()
                .queryBuilder()
                .where(SessionDataDao.Properties.deviceId.in(deviceIds), new WhereCondition[0])
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

        // The bulk delete leaves cached entities attached, so the session's identity scopes are
        // cleared to drop stale copies.
        session.clearIdentityScopes();
    }

    private DetailedBlob findSession(String identifier, String deviceId) {
        // unique() returns null when nothing matches and throws when more than one row does.
        return daoMaster.createSession()
                .getSessionDataDao()
                .queryBuilder()
                .where(SessionDataDao.Properties.name.eq(identifier), new WhereCondition[0])
                .where(SessionDataDao.Properties.deviceId.eq(deviceId), new WhereCondition[0])
                .build()
                .unique();
    }

}
