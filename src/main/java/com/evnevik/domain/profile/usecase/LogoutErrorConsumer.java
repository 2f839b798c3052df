/*
 * Stateless shared callback that logs any throwable at error level as a logout error;
 * ProfileLogoutLogic attaches it to the whole removal chain.
 */
package com.evnevik.domain.profile.usecase;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

final class LogoutErrorConsumer<T> implements Consumer<Throwable> {
    public static final LogoutErrorConsumer INSTANCE = new LogoutErrorConsumer();

    @Override
    public final void accept(Throwable it) {
        logLogoutError(it);
    }

    public final void logLogoutError(Throwable e) {
        Timber.e(e, "Logout error");
    }
}
