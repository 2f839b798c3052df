/*
 * Hooks run after tables are created and after cleanup drops them.
 */
package com.evnevik.data.dao;

public interface DatabaseCallbacks {

    void onDatabaseCreate();

    void onDatabaseCleanup();
    
}
