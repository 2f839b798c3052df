package com.j.core.config;

/**
 * The app-wide debug switch, set once at start-up. It turns on the push "development" flag, HTTP
 * and permission logging.
 */
public final class DebugFlags {

    private static volatile boolean enabled;

    private DebugFlags() {
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isDebug() {
        return enabled;
    }
}
