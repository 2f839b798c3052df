package com.evnevik.data.eventing.handlers;

/**
 * Holds no state, so the single INSTANCE is shared by every chain that uses it.
 */
final class ErrorLogger<T> implements c.a.d.f_2<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void logError(Throwable it) {
        h.a.a_2.c(it);
    }

    @Override
    public void accept(Throwable throwable) {
        logError(throwable);
    }
}
