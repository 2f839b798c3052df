package com.evnevik.util.exceptions;

/**
 * A null value exception
 */
@SuppressWarnings("WeakerAccess")
public class NullValueException extends StateException {

  /**
   * Not final, and a StateException, so PreconditionException handlers catch it too.
   */
  public NullValueException(String s) {
    super(s);
  }

  public NullValueException() {
  }

  public NullValueException(String s, Throwable throwable) {
    super(s, throwable);
  }

  public NullValueException(Throwable throwable) {
    super(throwable);
  }
}
