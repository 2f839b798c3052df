package com.evnevik.domain.contacts;

import io.reactivex.functions.Consumer;

/**
 * Logs each number as it enters hashing; doOnNext passes it on unchanged.
 */
final class BeforeHashLogger<T> implements Consumer {

  public static final BeforeHashLogger INSTANCE = new BeforeHashLogger();

  @Override
  public void accept(Object phoneNumber) {
    logBefore((String) phoneNumber);
  }

  public final void logBefore(String phoneNumber) {
    h.a.a_2.b("hashPhoneNumbers before: " + phoneNumber);
  }
}
