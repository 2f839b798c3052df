/*
 * Declares a source of key characters and a way to clear that key.
 */
package com.evnevik.data.security;

public interface KeyProvider {
    char[] getKey();

    void clear();
}
