/*
 * Error handler for onErrorResumeNext. It turns a NoSuchElementException into a successful Single
 * of Unit and re-emits every other throwable unchanged as an error.
 */
package com.evnevik.domain.profile.upload;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.Unit;

import java.util.NoSuchElementException;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

// A missing profile counts as success; any other error is passed on.
final class ErrorFallbackMapper<T, R> implements Function<Throwable, SingleSource<? extends Unit>> {
    /**
     * Shared instance; the class holds no state, so one mapper serves all callers.
     */
    public static final ErrorFallbackMapper INSTANCE = new ErrorFallbackMapper();

    @Override
    public SingleSource<? extends Unit> apply(Throwable t) {
        return recoverFromNoSuchElement(t);
    }

    public final SingleSource<? extends Unit> recoverFromNoSuchElement(Throwable t) {
        SingleSource<Unit> fallback;
        // A null throwable fails here with an exception instead of reaching the type check.
        Intrinsics.checkParameterIsNotNull(t, "t");
        if (t instanceof NoSuchElementException) {
            fallback = Single.just(Unit.INSTANCE);
        } else {
            fallback = Single.error(t);
        }
        return fallback;
    }
}
