package com.evnevik.mvp.update;

import com.evnevik.util.schedulers.CallbackSubscriber;

import e.j;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only the error path is overridden. A failed ignore goes to h.a.a_2.e and the dialog is not shown
 * again.
 */
public final class IgnoreUpdateSubscriber extends CallbackSubscriber<j> {

    IgnoreUpdateSubscriber() {
    }

    @Override
    public void handleError(Throwable e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        h.a.a_2.e(e, "Error while ignoring update");
    }

}
