package com.evnevik.util.android;

/**
 * Implementations report whether the app's recorded installer is the Play Store.
 */
public interface InstallSourceChecker {
    boolean isInstalledFromPlayStore();
}
