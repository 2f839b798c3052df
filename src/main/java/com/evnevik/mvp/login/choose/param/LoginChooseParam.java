/*
 * Immutable, Serializable value holding one flag, so it can travel as an Intent extra; equality,
 * hashing and the text form all derive from that flag.
 */
package com.evnevik.mvp.login.choose.param;

import java.io.Serializable;

public final class LoginChooseParam implements Serializable {
    private final boolean shouldShowCreateNewPersona;

    public LoginChooseParam(boolean shouldShowCreateNewPersona) {
        this.shouldShowCreateNewPersona = shouldShowCreateNewPersona;
    }

    public final boolean getShouldShowCreateNewPersona() {
        return shouldShowCreateNewPersona;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance is equal at once; otherwise only another LoginChooseParam with the
        // same flag is equal, and null fails the instanceof test.
        if (this != other) {
            if (other instanceof LoginChooseParam) {
                LoginChooseParam param = (LoginChooseParam) other;
                if (shouldShowCreateNewPersona == param.shouldShowCreateNewPersona) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Maps true to 1 and false to 0, so equal params always hash alike.
        int hash = shouldShowCreateNewPersona ? 1 : 0;
        return hash;
    }

    @Override
    public String toString() {
        // For example, new LoginChooseParam(true) prints as
        // LoginChooseParam(shouldShowCreateNewPersona=true).
        return "LoginChooseParam(shouldShowCreateNewPersona=" + shouldShowCreateNewPersona + ")";
    }
}
