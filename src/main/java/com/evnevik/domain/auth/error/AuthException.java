/*
 * Unchecked exception type with no members of its own, so throwers need not declare it.
 */
package com.evnevik.domain.auth.error;

public class AuthException extends RuntimeException {
}
