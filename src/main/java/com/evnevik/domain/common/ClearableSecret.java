/*
 * Exposes a secret password as a char array, plus an operation to clear it.
 */
package com.evnevik.domain.common;

public interface ClearableSecret {

    char[] getPassword();

    void clear();
}
