/*
 * One storage migration step, run synchronously by a single migrate call.
 */
package com.evnevik.domain.storage.migration;

public interface StorageMigration {
    void migrate();
}
