/*
 * Stateless shared Action that logs one info line; ProfileLogoutLogic runs it when local profile
 * removal completes.
 */
package com.evnevik.domain.profile.usecase;

import io.reactivex.functions.Action;
import timber.log.Timber;

final class LogRemoveSuccessAction implements Action {
    public static final LogRemoveSuccessAction INSTANCE = new LogRemoveSuccessAction();

    @Override
    public final void run() {
        Timber.i("RemoveProfileLocally succeeded");
    }
}
