/*
 * Wraps a CharSecret as a ClearableSecret: getPassword returns its characters and clear() wipes
 * it. equals and hashCode defer to the wrapped CharSecret, so two wrappers are equal exactly when
 * their CharSecrets are equal, and toString embeds the CharSecret's own toString.
 */
package com.evnevik.data.security;

import com.evnevik.domain.common.ClearableSecret;

import de.dranonor.hw.secret.CharSecret;
import kotlin.jvm.internal.Intrinsics;

public final class SecurityKeyProfileSecret implements ClearableSecret {
    private final CharSecret charSecret;

    public SecurityKeyProfileSecret(CharSecret charSecret) {
        Intrinsics.checkParameterIsNotNull(charSecret, "charSecret");
        this.charSecret = charSecret;
    }

    @Override
    public char[] getPassword() {
        // toCharArray runs on every call; a null result raises a NullPointerException through
        // throwNpe instead of being returned.
        char[] password = this.charSecret.toCharArray();
        if (password == null) {
            Intrinsics.throwNpe();
        }
        return password;
    }

    @Override
    public void clear() {
        this.charSecret.wipe();
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this != other) {
            if (other instanceof SecurityKeyProfileSecret) {
                SecurityKeyProfileSecret that = (SecurityKeyProfileSecret) other;
                if (Intrinsics.areEqual(this.charSecret, that.charSecret)) {
                    result = true;
                    return result;
                }
            }

            result = false;
        } else {
            result = true;
        }

        return result;
    }

    @Override
    public int hashCode() {
        CharSecret secret = this.charSecret;
        // charSecret is checked non-null in the constructor and is final, so the 0 branch is not
        // reached.
        return secret != null ? secret.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SecurityKeyProfileSecret(charSecret=" + this.charSecret + ")";
    }
}
