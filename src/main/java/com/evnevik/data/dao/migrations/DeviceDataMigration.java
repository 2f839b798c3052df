/*
 * Step to version 40 that creates the device data table through DeviceDataDao, so the table layout
 * comes from that DAO rather than from SQL written here.
 */
package com.evnevik.data.dao.migrations;

import com.evnevik.data.dao.DeviceDataDao;
import com.evnevik.data.dao.MigrationException;
import com.evnevik.data.dao.SchemaMigration;

import org.greenrobot.greendao.database.Database;

public final class DeviceDataMigration implements SchemaMigration {

    @Override
    public void migrate(Database db) throws MigrationException {
        DeviceDataDao.createTable(db, true);
    }

    @Override
    public int getVersion() {
        return 40;
    }
}
