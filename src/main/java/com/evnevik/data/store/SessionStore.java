package com.evnevik.data.store;

import com.b.a.a.e_2;
import com.b.a.g_2;
import com.evnevik.data.dao.DatabaseSource;
import com.evnevik.data.dao.SessionDataDao;
import com.evnevik.data.dao.TungstenDaoMaster;
import com.evnevik.data.dao.TungstenDaoSession;
import com.evnevik.data.entity.DetailedBlob;
import com.evnevik.data.mapper.DetailedBlobMapper;
import com.evnevik.data.model.DetailedContent;
import h.a.a_2;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Session records keyed by a name together with a device id. Every call creates its own session.
 */
public class SessionStore {
    private final TungstenDaoMaster daoMaster;

    public SessionStore(DatabaseSource source) {
        Database database = source.getWritableDatabase();
        this.daoMaster = new TungstenDaoMaster(database);
    }

    public DetailedContent getSession(String name, String deviceId) {
        DetailedBlob sessionBlob = findSession(name, deviceId);
        if (sessionBlob == null) return null;

        // Both a missing row and a mapping failure return null.
        try {
            return DetailedBlobMapper.toModel(sessionBlob);
        } catch (Exception e) {
            a_2.e(e, "Cannot load stored Session");
            return null;
        }
    }

    public void saveSession(DetailedContent content) {
        DetailedBlob toSave = DetailedBlobMapper.toEntity(content);

        TungstenDaoSession session = daoMaster.createSession();
        session.getSessionDataDao().f(toSave);
    }

    /**
     * Returns one value per row whose name matches. The value is read through getCategory, not
     * from the deviceId column that the other queries here filter on.
     */
    public List<String> getSessionIds(String identifier) {
        List<DetailedBlob> sessionsWithSameIdentifier = daoMaster.createSession()
                .getSessionDataDao()
                .i()
                .a(SessionDataDao.Properties.name.a(identifier), new WhereCondition[0])
                .a()
                .c();

        List<String> deviceIds = g_2.a(sessionsWithSameIdentifier)
                .a((e_2<DetailedBlob, String>) DetailedBlob::getCategory)
                .f();

        return deviceIds;
    }

    /**
     * True for any existing row, even one whose mapping would fail. InitKeyStore.hasInitKey, by
     * contrast, requires the mapping to succeed.
     */
    public boolean hasSession(String identifier, String deviceId) {
        return findSession(identifier, deviceId) != null;
    }

    /**
     * Only deviceId is filtered, so matching rows under every name are affected.
     */
    public void deleteSessions(List<String> deviceIds) {
        TungstenDaoSession session = daoMaster.createSession();
        session.getSessionDataDao()
                .i()
                .a(SessionDataDao.Properties.deviceId.a(deviceIds), new WhereCondition[0])
                .b()
                .b();

        // The session is cleared after the bulk call so it keeps no entities read before it.
        session.clear();
    }

    /**
     * Both name and deviceId must match. The result may be null, which every caller checks.
     */
    private DetailedBlob findSession(String identifier, String deviceId) {
        return daoMaster.createSession()
                .getSessionDataDao()
                .i()
                .a(SessionDataDao.Properties.name.a(identifier), new WhereCondition[0])
                .a(SessionDataDao.Properties.deviceId.a(deviceId), new WhereCondition[0])
                .a()
                .e();
    }

}
