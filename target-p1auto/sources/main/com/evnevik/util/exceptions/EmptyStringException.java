package com.evnevik.util.exceptions;

/**
 * An empty string exception
 */
@SuppressWarnings("WeakerAccess")
public final class EmptyStringException extends StateException {

  /**
   * Extends StateException, so handlers for StateException or PreconditionException catch it.
   */
  public EmptyStringException(String s) {
    super(s);
  }

  public EmptyStringException() {
  }

  public EmptyStringException(String s, Throwable throwable) {
    super(s, throwable);
  }

  public EmptyStringException(Throwable throwable) {
    super(throwable);
  }
}
