/*
 * Gives access to a writable database and its removal task.
 */
package com.evnevik.data.dao;

import com.evnevik.domain.sync.Task;

import org.greenrobot.greendao.database.Database;

public interface DatabaseSource {

    Database getWritableDatabase();

    Task getCleanupHelper();
    
}
