package com.evnevik.mvp.v2;

import androidx.lifecycle.p;

import e.e.b.j;

public final class LiveDataExtensionsKt {

    /**
     * Sets the value and returns the same live data.
     */
    public static final <T> p<T> setValue(p<T> receiver, T value) {
        j.b(receiver, "receiver$0");

        receiver.b(value);
        // Returns the receiver itself so the assignment can be chained.
        return receiver;
    }
}
