/*
 * Pairs a setter and a getter for a single enabled flag.
 */
package com.evnevik.domain.notifications.presentation;

public interface NotificationToggle {
    void setEnabled(boolean value);

    boolean isEnabled();
}
