/*
 * Marks a migration step that wants all tables dropped and rebuilt; MigrationOpenHelper logs it as
 * a cleanup request before rebuilding.
 */
package com.evnevik.data.dao;

public class CleanupRequiredException extends MigrationException {

    public CleanupRequiredException() {
        super();
    }

    public CleanupRequiredException(String reason) {
        super(reason);
    }

    public CleanupRequiredException(String reason, Throwable cause) {
        super(reason, cause);
    }

    public CleanupRequiredException(Throwable cause) {
        super(cause);
    }

}
