/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.evnevik.domain.observer;

public interface Observer { }
