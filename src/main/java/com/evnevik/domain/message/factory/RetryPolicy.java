package com.evnevik.domain.message.factory;

public abstract class RetryPolicy {

  /**
   * How long to wait between retries (millis).
   */
  public int getRetryDelayMs() {
    // Every policy uses this delay unless a subclass overrides it.
    return 3000;
  }

  public abstract int getMaxAttempts();
}
