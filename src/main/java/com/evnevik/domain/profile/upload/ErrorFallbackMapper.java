package com.evnevik.domain.profile.upload;

import c.a.w;
import c.a.y;

import e.j;

import java.util.NoSuchElementException;

// A missing profile counts as success; any other error is passed on.
final class ErrorFallbackMapper<T, R> implements c.a.d.g_2<Throwable, y<? extends j>> {
    public static final ErrorFallbackMapper INSTANCE = new ErrorFallbackMapper();

    @Override
    public y<? extends j> apply(Throwable t) {
        return recoverFromNoSuchElement(t);
    }

    public final y<? extends j> recoverFromNoSuchElement(Throwable t) {
        y<j> fallback;
        e.e.b.j.b(t, "t");
        // The instanceof test means subclasses of NoSuchElementException also count as "no profile
        // found".
        if (t instanceof NoSuchElementException) {
            fallback = w.a(j.a);
        } else {
            // The error passes through unchanged, so storage failures still stop the key setup.
            fallback = w.a(t);
        }
        return fallback;
    }
}
