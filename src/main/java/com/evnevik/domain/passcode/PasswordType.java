/*
 * The two kinds of password an AppLockStore can be given.
 */
package com.evnevik.domain.passcode;

public enum PasswordType {
    Numeric,
    Alphanumeric
}
