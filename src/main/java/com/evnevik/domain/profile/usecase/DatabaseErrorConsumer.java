/*
 * Stateless shared callback that logs a throwable at error level with a fixed database-removal
 * message; ProfileLogoutLogic attaches it before dropping database cleanup errors.
 */
package com.evnevik.domain.profile.usecase;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class DatabaseErrorConsumer<T> implements Consumer<Throwable> {
    public static final DatabaseErrorConsumer INSTANCE = new DatabaseErrorConsumer();

    @Override
    public final void accept(Throwable it) {
        logDatabaseError(it);
    }

    public final void logDatabaseError(Throwable e) {
        Timber.e(e, "Cannot remove database");
    }
}
