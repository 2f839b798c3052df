package com.evnevik.util.exceptions;

/**
 * An empty collection exception
 */
@SuppressWarnings("WeakerAccess")
public final class EmptyCollectionException extends StateException {

  /**
   * Extends StateException, so handlers for StateException or PreconditionException also catch it.
   */
  public EmptyCollectionException(String s) {
    super(s);
  }

  public EmptyCollectionException() {
  }

  public EmptyCollectionException(String s, Throwable throwable) {
    super(s, throwable);
  }

  public EmptyCollectionException(Throwable throwable) {
    super(throwable);
  }
}
