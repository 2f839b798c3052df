/*
 * Retry policy whose getMaxAttempts, which MessageSender reads as seconds, is five; with the
 * default 3000 ms delay this allows at most one retry.
 */
package com.evnevik.domain.message.factory;

public class ShortRetryPolicy extends RetryPolicy {

  @Override public int getMaxAttempts() {
    return 5;
  }
}
