package com.evnevik.util.crypto;

/**
 * An exception raised while interacting with the crypto system
 */
public class CryptoException extends Exception {

  /**
   * Checked, unlike the precondition exceptions, so callers must handle or declare it.
   */
  public CryptoException() {
  }

  public CryptoException(String message) {
    super(message);
  }

  public CryptoException(String message, Throwable cause) {
    super(message, cause);
  }

  public CryptoException(Throwable cause) {
    super(cause);
  }

}
