package com.evnevik.util.exceptions;

/**
 * An invalid precondition exception
 */
@SuppressWarnings("WeakerAccess")
public class PreconditionException extends RuntimeException {

  /**
   * Root of these checks; extending RuntimeException keeps every thrown check unchecked.
   */
  public PreconditionException() {
  }

  public PreconditionException(String s) {
    super(s);
  }

  public PreconditionException(String s, Throwable throwable) {
    super(s, throwable);
  }

  public PreconditionException(Throwable throwable) {
    super(throwable);
  }
}
