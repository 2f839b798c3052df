/*
 * A single boolean flag that can be read and set synchronously.
 */
package com.evnevik.domain.repository;

public interface ToggleSetting {
    boolean isEnabled();

    void setEnabled(boolean enabled);
}
