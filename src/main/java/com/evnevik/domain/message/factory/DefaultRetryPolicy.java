/*
 * Retry policy whose getMaxAttempts, which MessageSender reads as seconds, is ten.
 */
package com.evnevik.domain.message.factory;

public class DefaultRetryPolicy extends RetryPolicy {

  @Override public int getMaxAttempts() {
    return 10;
  }
}
