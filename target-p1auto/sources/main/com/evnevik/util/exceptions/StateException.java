package com.evnevik.util.exceptions;

/**
 * An invalid state exception
 */
@SuppressWarnings("WeakerAccess")
public class StateException extends PreconditionException {

  /**
   * Shares a base with ArgumentException, so the two can be caught apart or together.
   */
  public StateException(String s) {
    super(s);
  }

  public StateException() {
  }

  public StateException(String s, Throwable throwable) {
    super(s, throwable);
  }

  public StateException(Throwable throwable) {
    super(throwable);
  }
}
