package com.evnevik.mvp.v2;

import androidx.lifecycle.MutableLiveData;

/**
 * @param defaultValue Returned when the live data has no value
 */
public final class DefaultValueLiveData<T> extends MutableLiveData<T> {
    private final T defaultValue;

    public DefaultValueLiveData(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public T getValue() {
        T value = super.getValue();

        // A stored null cannot be told apart from no value, because both yield defaultValue.
        return value == null ? this.defaultValue : value;
    }
}
