/*
 * Enumerates four device kinds, each carrying a lowercase label that getLabel returns.
 */
package com.evnevik.domain.device2;

public enum DeviceType {
    PHONE("phone"),
    TABLET("tablet"),
    DESKTOP("desktop"),
    UNKNOWN("unknown");

    private final String label;

    private DeviceType(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}
