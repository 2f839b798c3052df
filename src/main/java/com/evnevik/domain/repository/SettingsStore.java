/*
 * Synchronous key-based settings with double and boolean values, a presence check and a full wipe.
 */
package com.evnevik.domain.repository;

public interface SettingsStore {
    void clearAll();

    double getDouble(String key);

    boolean getBooleanOrDefault(String key, boolean defaultValue);

    void setDouble(String key, double value);

    boolean hasKey(String key);

    void setBoolean(String key, boolean value);
}
