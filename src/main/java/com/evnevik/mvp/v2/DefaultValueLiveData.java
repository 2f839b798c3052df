package com.evnevik.mvp.v2;

import androidx.lifecycle.p;

/**
 * @param defaultValue Returned when the live data has no value
 */
public final class DefaultValueLiveData<T> extends p<T> {
    private final T defaultValue;

    public DefaultValueLiveData(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public T a() {
        T value = super.a();

        // A stored null cannot be told apart from no value, because both yield defaultValue.
        return value == null ? this.defaultValue : value;
    }
}
