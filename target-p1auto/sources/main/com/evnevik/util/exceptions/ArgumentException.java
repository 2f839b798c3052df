package com.evnevik.util.exceptions;

/**
 * An invalid argument exception
 */
@SuppressWarnings("WeakerAccess")
public class ArgumentException extends PreconditionException {

  /**
   * A PreconditionException subtype that is unchecked, so callers need not declare it.
   */
  public ArgumentException() {
  }

  public ArgumentException(String s) {
    super(s);
  }

  public ArgumentException(String s, Throwable throwable) {
    super(s, throwable);
  }

  public ArgumentException(Throwable throwable) {
    super(throwable);
  }
}
