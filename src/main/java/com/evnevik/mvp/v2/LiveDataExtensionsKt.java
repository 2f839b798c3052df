package com.evnevik.mvp.v2;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataExtensionsKt {

    /**
     * Sets the value and returns the same live data.
     */
    public static final <T> MutableLiveData<T> setValue(MutableLiveData<T> receiver, T value) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");

        receiver.setValue(value);
        // Returns the receiver itself so the assignment can be chained.
        return receiver;
    }
}
