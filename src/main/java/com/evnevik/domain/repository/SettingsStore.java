package com.evnevik.domain.repository;

/**
 * Synchronous settings store. Every call returns its result directly, with no Rx wrapper.
 */
public interface SettingsStore {
    void clearAll();

    double getDouble(String str);

    boolean getBooleanOrDefault(String str, boolean z);

    void setDouble(String str, double d);

    boolean hasKey(String str);

    void setBoolean(String str, boolean z);
}
