/*
 * Factory for a greenDAO open helper bound to a database name.
 */
package com.evnevik.data.dao;

import org.greenrobot.greendao.database.DatabaseOpenHelper;

public interface DatabaseHelperProvider {

    DatabaseOpenHelper createOpenHelper(String databaseName);
    
}
