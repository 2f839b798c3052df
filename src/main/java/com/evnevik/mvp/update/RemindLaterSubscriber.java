package com.evnevik.mvp.update;

import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only the error path is overridden. A failed reminder goes to Timber.e with no feedback in the
 * view.
 */
public final class RemindLaterSubscriber extends CallbackSubscriber<Unit> {

    RemindLaterSubscriber() {
    }

    @Override
    public void handleError(Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        timber.log.Timber.e(e, "Error while setting remider about update");
    }

}
