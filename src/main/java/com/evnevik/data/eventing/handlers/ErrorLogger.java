/*
 * Logs any Throwable it receives at info level through Timber; the shared INSTANCE is passed as
 * the doOnError callback of RxJava chains.
 */
package com.evnevik.data.eventing.handlers;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void logError(Throwable it) {
        Timber.i(it);
    }

    @Override
    public void accept(Throwable throwable) {
        logError(throwable);
    }
}
