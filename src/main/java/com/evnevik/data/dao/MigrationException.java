/*
 * Checked error for a failed schema upgrade; MigrationOpenHelper.onUpgrade answers any such error
 * by dropping and recreating all tables.
 */
package com.evnevik.data.dao;

public class MigrationException extends Exception {

    public MigrationException() {
        super();
    }

    public MigrationException(String reason) {
        super(reason);
    }

    public MigrationException(String reason, Throwable cause) {
        super(reason, cause);
    }

    public MigrationException(Throwable cause) {
        super(cause);
    }

}
