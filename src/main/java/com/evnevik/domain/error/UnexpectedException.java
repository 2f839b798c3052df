/*
 * DomainException subtype built with neither message nor cause.
 */
package com.evnevik.domain.error;

public class UnexpectedException extends DomainException {
}
