/*
 * Declares read access to a username, a password and a token, all as strings.
 */
package com.evnevik.domain.security;

public interface Credentials {
    String getUsername();

    String getPassword();

    String getToken();
}
