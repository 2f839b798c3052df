package com.evnevik.mvp.update;

import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only the error path is overridden. A failed ignore goes to Timber.e and the dialog is not shown
 * again.
 */
public final class IgnoreUpdateSubscriber extends CallbackSubscriber<Unit> {

    IgnoreUpdateSubscriber() {
    }

    @Override
    public void handleError(Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        timber.log.Timber.e(e, "Error while ignoring update");
    }

}
