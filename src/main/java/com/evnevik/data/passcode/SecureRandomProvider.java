/*
 * Hands every caller the same SecureRandom, which is created once when the class loads.
 */
package com.evnevik.data.passcode;

import java.security.SecureRandom;

public final class SecureRandomProvider {
    private static final SecureRandom secureRandom = new SecureRandom();

    public static final SecureRandom getSecureRandom() {
        return secureRandom;
    }
}
