package com.j.core.util;

import kotlin.jvm.functions.Function0;

/**
 * Creates its value on the first get() and hands out the same value afterwards.
 */
public final class LazyValue<T> {

    private Function0<? extends T> initializer;
    private T value;

    public LazyValue(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    public synchronized T get() {
        if (initializer != null) {
            value = initializer.invoke();
            // The supplier is dropped so that whatever it captured can be collected.
            initializer = null;
        }
        return value;
    }
}
