/*
 * Modes for the lock screen: set a new lock or change one.
 */
package com.evnevik.mvp.v2.security.manage;

public enum ManageLockMode {
    Set, Change
}
