/*
 * Stateless shared callback that logs a throwable at error level with a fixed metadata-removal
 * message; it is attached before account-removal errors are dropped.
 */
package com.evnevik.domain.profile.usecase;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class MetaDataErrorConsumer<T> implements Consumer<Throwable> {
    public static final MetaDataErrorConsumer INSTANCE = new MetaDataErrorConsumer();

    @Override
    public final void accept(Throwable it) {
        logMetaDataError(it);
    }

    public final void logMetaDataError(Throwable e) {
        Timber.e(e, "Cannot removeProfileMetaData");
    }
}
