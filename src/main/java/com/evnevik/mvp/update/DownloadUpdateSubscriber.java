package com.evnevik.mvp.update;

import com.evnevik.util.schedulers.CallbackSubscriber;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only the error path is overridden. A failure to start the download goes to Timber.e and nothing
 * is shown to the user.
 */
public final class DownloadUpdateSubscriber extends CallbackSubscriber<Unit> {

    DownloadUpdateSubscriber() {
    }

    @Override
    public void handleError(Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        timber.log.Timber.e(e, "Error while starting update download");
    }

}
