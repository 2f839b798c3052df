/*
 * Brings stored data up to version 2 by running each migration after the recorded version in
 * ascending order, saving the new version after each success. A missing step is reported and
 * skipped.
 */
package com.evnevik.domain.storage.migration;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import com.j.core.report.CrashReporter;

public final class StorageMigrator {
    private final StorageMigrationRepository repository;

    public StorageMigrator(StorageMigrationRepository storageMigrationRepository) {
        Intrinsics.checkParameterIsNotNull(storageMigrationRepository, "storageMigrationRepository");

        this.repository = storageMigrationRepository;
    }

    public final void migrate() {
        // 2 is the latest storage version
        int current = repository.getCurrentVersion();
        if (current == 2) return;

        // Trace: a recorded version of 0 runs steps 1 then 2, and 1 runs only step 2. A version
        // above 2 starts next past 2, so nothing runs.
        int next = current + 1;
        while (next <= 2) {

            StorageMigration migration = repository.getMigration(next);
            // With a recorded version of 0, a missing step 1 and a successful step 2 record
            // version 2, so step 1 is not attempted on later runs.
            if (migration == null) {
                Timber.e("Cannot find migration for version " + next);
                CrashReporter.report("Cannot find migration for version " + next);
                next++;
                continue;
            }

            try {
                Timber.i("Running storage migration " + next);
                migration.migrate();
                repository.setCurrentVersion(next);
            } catch (Exception e) {
                // A failed step leaves the last recorded version in place, and the later steps
                // do not run.
                Timber.e(e, "Cannot perform migration " + next);
                return;
            }

            next++;
        }
    }
}
